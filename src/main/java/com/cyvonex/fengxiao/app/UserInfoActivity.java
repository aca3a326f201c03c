/*
 * Shows a page in the shared web-view activity, replacing its web client with
 * UserInfoWebViewClient after the base setup.
 */
package com.cyvonex.fengxiao.app;

import android.os.Bundle;

import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

import unnamed.UserInfoWebViewClient;

public class UserInfoActivity extends WebViewFoAllActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        hyperView.setWebViewClient(new UserInfoWebViewClient(this));

    }

}
