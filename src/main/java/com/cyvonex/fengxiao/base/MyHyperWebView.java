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
        Logger2.log("vx:" + vx);
        Logger2.log("vy:" + vy);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Logger2.log("onScrollChanged l:" + l);
        Logger2.log("onScrollChanged t:" + t);
        Logger2.log("onScrollChanged oldl:" + oldl);
        Logger2.log("onScrollChanged oldt:" + oldt);
    }

    @Override
    public void onNestedScroll(View target, int dx1,int dx2,int dx3,int dx4) {
        super.onNestedScroll(target, dx1, dx2, dx3, dx4);
        Logger2.log("onNestedScroll :" + dx1);
    }

}
