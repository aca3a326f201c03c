/*
 * Sends native events to a web view's JavaScript side. Each send method picks a module key and a
 * distribution key and hands a JSON payload and callback to callJs, which calls invokeJsMethod on
 * the web view. The web view is held weakly, so most send methods skip the call once it has been
 * collected.
 */
package unnamed;

import com.cyvonex.libs.hyper.webview.HyperWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge implements NativeJsBridge {
    /**
     * Weak so the bridge does not keep the web view alive; get() may return null at any time.
     */
    public WeakReference<HyperWebView> webViewRef;

    public JsBridge(HyperWebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public void sendVideoTime(float seconds, JsMethodCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("time", seconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.webViewRef.get() != null) {
            callJs("video", "updateTime", jsonObject, callback);
        }
    }

    public void sendAppState(JSONObject json, JsMethodCallback callback) {
        if (this.webViewRef.get() != null) {
            callJs("system", "applicationState", json, callback);
        }
    }

    public void sendVideoInfo(JSONObject videoInfo, JsMethodCallback callback) {
        if (this.webViewRef.get() != null) {
            callJs("video", "videoInfo", videoInfo, callback);
        }
    }

    public void sendSpeechEvaluation(JSONObject se, JsMethodCallback callback) {
        if (this.webViewRef.get() != null) {
            callJs("speecheva", "result", se, callback);
        }
    }

    public void setVideoSize(JSONObject size, JsMethodCallback callback) {
        if (this.webViewRef.get() != null) {
            callJs("video", "videoSize", size, callback);
        }
    }

    public void sendBackKey(JsMethodCallback callback) {
        callJs("backKey", "down", null, callback);
    }

    /**
     * Expects the web view to still be reachable; the senders above, except sendBackKey, check
     * get() before calling.
     */
    public final void callJs(String key, String distributionKey, JSONObject info, JsMethodCallback callback) {
        this.webViewRef.get().invokeJsMethod(key, distributionKey, info, callback);
    }
}
