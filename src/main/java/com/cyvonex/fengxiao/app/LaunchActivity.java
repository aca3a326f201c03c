/*
 * Shows the launch layout, then after a two-second delay runs LaunchRedirectTask on the looper of
 * the thread that created the screen.
 */
package com.cyvonex.fengxiao.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyvonex.fengxiao.base.view.BaseActivity;

import unnamed.LaunchRedirectTask;

public class LaunchActivity extends BaseActivity {

    private void isLogin() {

        // onCreate runs on the main thread, so this handler posts to the main looper.
        final Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new LaunchRedirectTask(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        isLogin();
    }

}
