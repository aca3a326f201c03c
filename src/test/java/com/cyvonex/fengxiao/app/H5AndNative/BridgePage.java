package com.cyvonex.fengxiao.app.H5AndNative;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.cyvonex.libs.hyper.webview.HyperWebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * A page in a HyperWebView that calls the bridge as a web page does and reads the answers it gets.
 */
final class BridgePage {
    final HyperWebView webView;
    private final ShadowWebView shadow;

    BridgePage(Activity activity) {
        webView = new HyperWebView(activity);
        activity.setContentView(webView);
        shadow = shadowOf(webView);
    }

    /** The page calls module.method with the query's parameters; its callback id is the method's. */
    void call(String module, String method, String query) {
        String url = "hyper://" + module + "/" + method + (query.isEmpty() ? "" : "?" + query) + "#" + method;
        // true means the bridge took the URL rather than letting the view load it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    static String param(String name, String value) {
        // Encoding keeps any & or = inside the value from splitting the query.
        return name + "=" + Uri.encode(value);
    }

    /** The answer to the page's call of method, or null while none came. */
    JSONObject answer(String method) throws JSONException {
        String prefix = "javascript:window.hyper&&window.hyper.callback(\"" + method + "\",";
        String url = shadow.getLastLoadedUrl();
        // Only the last loaded URL is read, so an answer is lost once another URL loads after it.
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        // Drops the callback's closing ")" to leave the JSON.
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }
}
