/*
 * Implementing CancelAdapt makes the autosize library skip density adaptation for this landscape
 * activity.
 */
package com.cyvonex.fengxiao.base.view;

import me.jessyan.autosize.internal.CancelAdapt;

public class WebViewFoAllActivityLandscape extends WebViewFoAllActivity implements CancelAdapt {
}
