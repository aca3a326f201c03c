/*
 * Static registry that joins pages and native code in both directions. Page calls are posted to
 * the main thread, looked up by method name and answered by id. A native call that wants a reply
 * stores its callback under a generated id until the page answers; the callback is then removed
 * and run once. The method map, callback map and id counter are touched only under the class lock.
 */
package com.cyvonex.vkhybridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.cyvonex.vkhybridge.appbridge.IAppMethod;
import com.cyvonex.vkhybridge.appbridge.INativeCallBack;
import com.cyvonex.vkhybridge.appbridge.JsCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 端与页面的桥。页面调端上注册的方法：{@code vkNative.call(name, json, callbackId)}，端的回答到
 * {@code window.vkHybridge.onCallback(callbackId, json)}；端调页面的方法：
 * {@code window.vkHybridge.onInvoke(name, json, callbackId)}，页面以 {@code vkNative.callback(callbackId, json)} 回答。
 */
public class VkHybridge {
    public static final String TAG = "VkHybridge";
    public static final String NATIVE_NAME = "vkNative";
    public static final String JS_OBJECT = "window.vkHybridge";

    /**
     * Keyed by name, so registering another method with the same name replaces the first.
     */
    private static final Map<String, IAppMethod> methods = new HashMap<>();
    private static final Map<String, INativeCallBack> nativeCallBacks = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int nextId;

    public static synchronized void registMethod(IAppMethod method) {
        methods.put(method.getName(), method);
    }

    public static synchronized void unRegistMethod(IAppMethod method) {
        // Removes the entry only if this exact instance is still registered, so unregistering a
        // replaced method leaves its successor in place.
        if (method != null && methods.get(method.getName()) == method) {
            methods.remove(method.getName());
        }
    }

    public static void callJsMethod(WebView webView, String name, JSONObject data, INativeCallBack callBack) {
        String callbackId = "";
        if (callBack != null) {
            synchronized (VkHybridge.class) {
                callbackId = "native_" + (++nextId);
                nativeCallBacks.put(callbackId, callBack);
            }
        }
        // The window.vkHybridge&& guard keeps the script from throwing where the page has no
        // bridge object. quote() escapes name and id as JSON strings, and data is inlined as a
        // JSON literal.
        evaluate(webView, JS_OBJECT + "&&" + JS_OBJECT + ".onInvoke(" + JSONObject.quote(name) + ","
                + (data == null ? "{}" : data.toString()) + "," + JSONObject.quote(callbackId) + ")");
    }

    /**
     * 页面调用端上方法，在主线程执行
     */
    public static void callFromJs(final WebView webView, final String name, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IAppMethod method;
                synchronized (VkHybridge.class) {
                    method = methods.get(name);
                }
                // A method registered for another WebView is treated as missing, so a page reaches
                // only its own view's methods.
                if (method == null || method.getWebView() != webView) {
                    Log.w(TAG, "no method " + name);
                    return;
                }
                method.onCalledFromJs(parse(data), new JsCallBack(webView, callbackId));
            }
        });
    }

    /**
     * 页面对端上调用的回答
     */
    public static void callbackFromJs(final String callbackId, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                INativeCallBack callBack;
                synchronized (VkHybridge.class) {
                    // Removal makes each callback run at most once; a repeated or unknown id finds
                    // nothing and is ignored.
                    callBack = nativeCallBacks.remove(callbackId);
                }
                if (callBack != null) {
                    callBack.onCallBackFormJs(parse(data));
                }
            }
        });
    }

    public static void answer(WebView webView, String callbackId, JSONObject data) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        evaluate(webView, JS_OBJECT + "&&" + JS_OBJECT + ".onCallback(" + JSONObject.quote(callbackId) + ","
                + (data == null ? "{}" : data.toString()) + ")");
    }

    private static void evaluate(WebView webView, String script) {
        // A javascript: url runs the script in the loaded page; like other WebView calls, it must
        // be made on the view's thread.
        webView.loadUrl("javascript:" + script);
    }

    private static JSONObject parse(String data) {
        try {
            // Empty or malformed data becomes an empty object, so handlers never receive null.
            return TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            Log.w(TAG, "not json: " + data);
            return new JSONObject();
        }
    }
}
