package com.cyvonex.fengxiao.base.view;

import com.cyvonex.app.framework.activity.BaseAppCompatActivity;

/**
 * Base of the app's plain screens: the framework's AppCompat activity with its ActivityStack and
 * Router bookkeeping.
 */
public class BaseActivity extends BaseAppCompatActivity {
}
