/*
 * Keeps one page call's WebView and callback id so a handler can reply later.
 */
package com.cyvonex.vkhybridge.appbridge;

import android.webkit.WebView;

import com.cyvonex.vkhybridge.VkHybridge;

import org.json.JSONObject;

/**
 * 回答页面的一次调用
 */
public class JsCallBack {
    private final WebView webView;
    private final String callbackId;

    public JsCallBack(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    /**
     * Sends nothing when the page gave no callback id; null data goes back as {}.
     */
    public void onSuccess(JSONObject data) {
        VkHybridge.answer(webView, callbackId, data);
    }
}
