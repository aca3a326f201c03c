/*
 * A WebChromeClient that logs script alerts, load progress and page titles, then defers to the
 * default behaviour for each.
 */
package com.cyvonex.sdk.ppt.view.webppt;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LiveWebChromeClient extends WebChromeClient {
    public static final String TAG = "LiveWebChromeClient";

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.d(TAG, String.format("onJsAlert: url=%s, message=%s",url,message));
        // The default returns false, which lets WebView show its own alert dialog.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100.
        Log.d(TAG, "onProgressChanged: newProgress=" + newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.d(TAG, "onReceivedTitle: title=" + title);
        super.onReceivedTitle(view, title);
    }
}
