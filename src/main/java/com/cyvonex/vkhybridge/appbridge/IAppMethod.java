/*
 * Base for a native method a page may call. VkHybridge keys it by getName and, on the main thread,
 * passes onCalledFromJs the parsed data and a JsCallBack for the reply.
 */
package com.cyvonex.vkhybridge.appbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 端上的一个方法，页面按名称调用；只回应注册它的 WebView
 */
public abstract class IAppMethod {
    private final String name;
    private final WebView webView;

    public IAppMethod(String name, WebView webView) {
        this.name = name;
        this.webView = webView;
    }

    public String getName() {
        return name;
    }

    public WebView getWebView() {
        return webView;
    }

    public abstract void onCalledFromJs(JSONObject data, JsCallBack apiCallBack);
}
