package com.cyvonex.fengxiao.base;

import com.cyvonex.app.framework.activity.BaseAppCompatActivity;

/**
 * Base of the screens that host fragments (home's tabs, the live room): the framework's AppCompat
 * activity, whose support FragmentManager the fragments use.
 */
public class BaseFragmentActivity extends BaseAppCompatActivity {
}
