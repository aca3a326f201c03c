/*
 * AppCompat counterpart of BaseActivity: it makes the same ActivityStack and Router calls at the
 * same lifecycle points and logs each lifecycle callback it overrides under TAG. It also keeps an
 * isDestroy flag, which other code can read through isDestroy() to tell whether onDestroy has
 * already run.
 */
package com.cyvonex.app.framework.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvonex.android.router.Router;

import unnamed.ActivityStack;
import unnamed.Logger;

public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * An instance field built from this base class, so subclasses log under this same name unless
     * they use a tag of their own.
     */
    public final String TAG = BaseAppCompatActivity.class.getSimpleName();

    public boolean isDestroy = false;

    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityStack.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        Router.getInstance().inject(this);
        // Reset here so the flag reads false for the whole span from creation until onDestroy sets
        // it.
        isDestroy = false;
        ActivityStack.registerActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        isDestroy = true;
        ActivityStack.unregisterActivity(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        ActivityStack.clearCurrentActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        ActivityStack.setCurrentActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop");
    }
}
