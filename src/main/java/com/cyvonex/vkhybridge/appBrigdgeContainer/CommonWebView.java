/*
 * WebView whose constructor enables JavaScript and exposes a NativeInterface as vkNative. Page
 * scripts use that object to call registered native methods and to answer native calls.
 */
package com.cyvonex.vkhybridge.appBrigdgeContainer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvonex.vkhybridge.VkHybridge;

/**
 * 带桥的 WebView：页面经 vkNative 调端上的方法
 */
public class CommonWebView extends WebView {

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeInterface(this), VkHybridge.NATIVE_NAME);
    }

    /**
     * 页面脚本在其线程上调用，VkHybridge 转到主线程
     */
    public static class NativeInterface {
        /**
         * Passed with every call so VkHybridge can match a method against the view that registered
         * it.
         */
        private final WebView webView;

        NativeInterface(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void call(String name, String data, String callbackId) {
            VkHybridge.callFromJs(webView, name, data, callbackId);
        }

        @JavascriptInterface
        public void callback(String callbackId, String data) {
            // A reply carries only the id, which by itself identifies the waiting native callback.
            VkHybridge.callbackFromJs(callbackId, data);
        }
    }
}
