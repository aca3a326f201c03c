/*
 * Base for plain platform activities that reports lifecycle steps to ActivityStack: it registers
 * after creation, sets and clears the current activity on resume and pause, unregisters on
 * destroy, and forwards each activity result. In onCreate, Router.getInstance().inject(this) runs
 * before registration.
 */
package com.cyvonex.app.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.cyvonex.android.router.Router;

import unnamed.ActivityStack;

public class BaseActivity extends Activity {
    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityStack.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.getInstance().inject(this);
        ActivityStack.registerActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.unregisterActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This call and the one in onResume tell ActivityStack each time this activity leaves and
        // enters the foreground.
        ActivityStack.clearCurrentActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStack.setCurrentActivity(this);
    }
}
