package com.cyvonex.libs.hyper;

import android.content.Context;

import com.cyvonex.libs.hyper.webview.HyperWebView;

import unnamed.HyperHelper;

/**
 * Base of the native modules that pages call through the bridge. Before each call the bridge sets
 * who calls and, for a web page, the calling web view.
 */
public class HyperModule {

    public enum Caller {
        WEBVIEW,
        WEEX
    }

    public Caller caller;
    public HyperWebView webView;

    public void setCaller(Caller caller) {
        this.caller = caller;
    }

    public void setWebView(HyperWebView webView) {
        this.webView = webView;
    }

    /**
     * The calling page's context (its activity), or the application when no web view calls.
     */
    public Context getContext() {
        // The web view wins whatever caller is set. An application context can start an activity
        // only with NEW_TASK.
        if (webView != null) {
            return webView.getContext();
        }
        return HyperHelper.getApplication();
    }
}
