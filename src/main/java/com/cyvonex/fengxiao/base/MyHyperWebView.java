/*
 * HyperWebView subclass that leaves the parent's scrolling behaviour unchanged and only logs the
 * values passed to the fling, scroll-change and nested-scroll callbacks, each time after
 * delegating to the superclass.
 */
package com.cyvonex.fengxiao.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvonex.libs.hyper.webview.HyperWebView;

import unnamed.Logger2;

public class MyHyperWebView extends HyperWebView {
    public MyHyperWebView(Context context) {
        super(context);
    }

    public MyHyperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHyperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void flingScroll(int vx, int vy) {
        super.flingScroll(vx, vy);
        Logger2.logInfo("vx:" + vx);
        Logger2.logInfo("vy:" + vy);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Writes four log lines per scroll change, which can be frequent while a page is being
        // scrolled.
        Logger2.logInfo("onScrollChanged l:" + l);
        Logger2.logInfo("onScrollChanged t:" + t);
        Logger2.logInfo("onScrollChanged oldl:" + oldl);
        Logger2.logInfo("onScrollChanged oldt:" + oldt);
    }

    @Override
    public void onNestedScroll(View target, int dx1,int dx2,int dx3,int dx4) {
        super.onNestedScroll(target, dx1, dx2, dx3, dx4);
        // Only the first delta argument is logged; the other three go to the superclass without
        // being recorded.
        Logger2.logInfo("onNestedScroll :" + dx1);
    }

}
