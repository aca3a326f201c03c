/*
 * Extends HyperWebViewClient to report WebView load errors to SensorsTracker under "webViewError",
 * to log every URL that is about to load, and to serve local image files straight from disk. There
 * are two error overloads. The older one reports only below API 23, and the WebResourceRequest
 * overload reports otherwise. Both send the same keys: url, code: and description.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class VKWebViewClient extends HyperWebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d("BaseWebViewClient", "onReceivedError: " + errorCode + "," + failingUrl + "\t" + description);
        // From API 23 this overload sends nothing, so the report comes only from the newer
        // overload below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 由 WebResourceRequest 重载上报
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("url", failingUrl).put("code:", errorCode).put("description", description);
                SensorsTracker.trackEnterClass("webViewError", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.startsWith("file:///")
                && String.valueOf(URLConnection.guessContentTypeFromName(url)).startsWith("image/")) {
            try {
                FileInputStream fileInputStream = new FileInputStream(url.replace("file:///", ""));
                return new WebResourceResponse("image/*", "utf-8", fileInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.logInfo("url:" + url);
        // The URL is only logged; the loading decision is left entirely to the superclass.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.d("BaseWebViewClient", "onReceivedError2: " + error);

        JSONObject object = new JSONObject();
        try {
            object.put("url", request.getUrl()).put("code:", error.getErrorCode()).put("description", error.getDescription());
            SensorsTracker.trackEnterClass("webViewError", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
