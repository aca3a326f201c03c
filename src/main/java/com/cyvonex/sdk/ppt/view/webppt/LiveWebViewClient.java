/*
 * A WebViewClient that logs page starts, finishes, resource loads, URL overrides and errors, and
 * otherwise keeps default behaviour. Its one outward signal is Callback.onReceivedError, raised
 * from the older error overload. The newer overload only logs request and error details, guarded
 * by API level. The callback is passed at construction; a null callback just skips the
 * notification.
 */
package com.cyvonex.sdk.ppt.view.webppt;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LiveWebViewClient extends WebViewClient {
    public static final String TAG = "LiveWebViewClient";
    public Callback mCallback;

    public interface Callback {
        void onReceivedError();
    }

    public LiveWebViewClient(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(TAG, String.format("onPageStarted: url=%s",url));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(TAG, String.format("onPageFinished: url=%s",url));
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.d(TAG, String.format("onLoadResource: url=%s",url));
        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(TAG, String.format("shouldOverrideUrlLoading: url=%s",url));
        // The default returns false, so the WebView loads the URL itself rather than handing it
        // off.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * The older overload, used below API 23 and reached through super for main-frame errors on newer levels; it is the only place the callback fires.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // errorCode is one of the WebViewClient.ERROR_* constants, which are negative.
        Log.d(TAG, String.format("onReceivedError: errorCode=%d, description=%s, failingUrl=%s", errorCode, description, failingUrl));
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (null != mCallback) {
            mCallback.onReceivedError();
        }
    }

    /**
     * This overload logs, then lets super forward main-frame errors to the older overload, which notifies mCallback.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request != null) {
            // Request getters are read from API 21 and isRedirect only from 24, hence the separate
            // checks.
            if (Build.VERSION.SDK_INT >= 21) {
                Uri requestUrl = request.getUrl();
                Log.d(TAG, "onReceivedError: requestUrl=" + (requestUrl==null?null:requestUrl.toString()));
                Log.d(TAG, "onReceivedError: request.isForMainFrame()=" + request.isForMainFrame());
                Log.d(TAG, "onReceivedError: request.hasGesture()=" + request.hasGesture());
                Log.d(TAG, "onReceivedError: request.getMethod()=" + request.getMethod());
            }
            if (Build.VERSION.SDK_INT >= 24) {
                Log.d(TAG, "onReceivedError: request.isRedirect()=" + request.isRedirect());
            }
        } else {
            Log.d(TAG, "onReceivedError: request=(null)");
        }
        if (error != null) {
            // Logged only from level 24; below that a non-null error produces no log line.
            if (Build.VERSION.SDK_INT >= 24) {
                Log.d(TAG, "onReceivedError: error.getErrorCode()=" + error.getErrorCode());
                Log.d(TAG, "onReceivedError: error.getDescription()=" + error.getDescription());
            }
        } else {
            Log.d(TAG, "onReceivedError: error=(null)");
        }
        // Without this call, mCallback would stop firing for errors on API 23 and later, since the
        // older overload is reached only through it.
        super.onReceivedError(view, request, error);
    }
}
