/*
 * Callback given to a module for one page call. invoke turns the data into JSON and wraps it in a
 * callback script for callbackId. JsScripts formats that script as a URL, which the web view then
 * loads. A JsResult2 becomes an object with code, message and data; any other value goes through
 * JSONObject.wrap.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import com.cyvonex.libs.hyper.webview.HyperWebView;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page call to a module: the module's answer goes back to the page's callback of this id,
 * on the web view's thread.
 */
public class HyperInvocation implements JSCallback {

    public final HyperWebView webView;
    public final String callbackId;

    public HyperInvocation(HyperWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void invoke(Object data) {
        // 页面没有给回调 id 时不回传
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        final String url = JsScripts.format(JsScripts.buildCallbackScript(callbackId, toJson(data)));
        // A WebView must be called on the main thread, so a call from any other thread posts the
        // load to the view's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url);
        } else {
            webView.post(() -> webView.loadUrl(url));
        }
    }

    private static Object toJson(Object data) {
        if (!(data instanceof JsResult2)) {
            // JSONObject.wrap turns maps, collections and arrays into JSON types and passes
            // strings and primitives through.
            return JSONObject.wrap(data);
        }
        JsResult2 result = (JsResult2) data;
        JSONObject json = new JSONObject();
        try {
            json.put("code", result.getCode());
            json.put("message", result.getMessage());
            // The payload is read straight from the result's data field.
            json.put("data", result.data);
        } catch (JSONException e) {
            // If a put fails, it is only printed, and the partly filled object is still sent.
            e.printStackTrace();
        }
        return json;
    }
}
