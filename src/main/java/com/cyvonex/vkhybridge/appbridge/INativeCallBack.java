/*
 * Called once, on the main thread, with the reply parsed to JSON.
 */
package com.cyvonex.vkhybridge.appbridge;

import org.json.JSONObject;

/**
 * 页面对端上调用的回答
 */
public interface INativeCallBack {

    void onCallBackFormJs(JSONObject data);
}
