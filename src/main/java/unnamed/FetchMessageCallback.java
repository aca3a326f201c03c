package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.cyvonex.libs.hyper.webview.HyperWebView;

import org.apache.commons.lang3.StringEscapeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchMessageCallback implements ValueCallback<String> {
    public final HyperWebView webView;

    public FetchMessageCallback(HyperWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String value) {
        // The WebView returns a JSON string literal, so the outer quotes are cut and escapes
        // undone before parsing; two characters or fewer leave nothing inside.
        if (!TextUtils.isEmpty(value) && value.length() > 2) {
            value = value.substring(1, value.length() - 1);
            value = StringEscapeUtils.UNESCAPE_JAVA.translate(value);
            try {
                JSONObject object = new JSONObject(value);
                String module = object.optString("module");
                String method = object.optString("method");
                JSONObject data = object.optJSONObject("data");
                // A message without a module, a method or a data object is dropped.
                if (TextUtils.isEmpty(module)
                        || TextUtils.isEmpty(method)
                        || data == null) {
                    return;
                }
                HyperDispatcher.instance.dispatch(module, method, data);
            } catch (JSONException e) {
                e.printStackTrace();
                // Text that is not a JSON object is retried as an array of event ids, used only
                // when the client is a HyperWebViewClient.
                try {
                    if (webView.mCacheClient instanceof HyperWebViewClient) {
                        JSONArray array = new JSONArray(value);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                String eventId = array.getString(i);
                                ((HyperWebViewClient) webView.mCacheClient).handleMessage(webView, eventId);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
