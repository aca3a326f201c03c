/*
 * Provides a WebView for the dynamic course. It applies cache and user-agent settings and ignores
 * touch input. It reports page start, finish and load errors to one WebLoadCallback and records
 * finish and error events with Tracker. A handler posts a timeout message when waitForCallback is
 * called, and a finished or failed page cancels it. If the message fires first, the callback's
 * onPageTimeOut runs. loadWeb loads pages, while loadUrl is overridden to run JavaScript.
 */
package com.cyvonex.sdk.ppt.view.dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import com.cyvonex.sdk.ppt.tracker.Tracker;
import com.cyvonex.sdk.ppt.utils.L;
import com.cyvonex.vkhybridge.appBrigdgeContainer.CommonWebView;
import com.cyvonex.vkhybridge.appbridge.AppBridge;
import com.cyvonex.vkhybridge.utils.WebUtils;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DynamicCourseView extends CommonWebView {
    /**
     * CASE_TIME_OUT is the handler message code. TIME_OUT is the delay in milliseconds, so 30000
     * means 30 seconds.
     */
    public static final int CASE_TIME_OUT = 10;
    public static final int TIME_OUT = 30 * 1000;
    public WebLoadCallback mLoadCallback;
    public WebHandler mHandler;


    public DynamicCourseView(Context context) {
        this(context, null);
    }

    public DynamicCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The handler is created on the constructing thread's looper, so timeout callbacks run on
        // that thread.
        mHandler = new WebHandler(this);
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        WebUtils.setUserAgent(settings, AppBridge.getInstance().getUserAgentInfo());
        setWebViewClient(new WebClient());
    }

    /**
     * Calls the WebView's own loadUrl directly, because this class's loadUrl override treats its
     * argument as script.
     */
    public void loadWeb(String url) {
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String js) {
        // From API 19, the string runs through evaluateJavascript and its result is ignored. On
        // older versions it goes through the plain loadUrl, which expects a "javascript:" URL.
        if (Build.VERSION.SDK_INT >= 19) {
            evaluateJavascript(js, null);
        } else {
            super.loadUrl(js);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //屏蔽触摸事件
        return false;
    }

    private class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mLoadCallback != null) {
                mLoadCallback.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finished page cancels any pending timeout before the success event is tracked and
            // reported.
            finishWaitCallback();
            JSONObject dataTrack = new JSONObject();
            try {
                dataTrack.put("url", url);
                dataTrack.put("type", "load_container");
                dataTrack.put("msg", "succ");
                com.cyvonex.sdk.ppt.tracker.Tracker.track(dataTrack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            L.e("course onPageFinished-------->");
            if (mLoadCallback != null) {
                mLoadCallback.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            JSONObject dataTrack = new JSONObject();
            try {
                dataTrack.put("url", failingUrl);
                dataTrack.put("type", "load_container");
                dataTrack.put("msg", description);
                com.cyvonex.sdk.ppt.tracker.Tracker.track(dataTrack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mLoadCallback != null) {
                mLoadCallback.onReceivedError();
            }
            L.e("course onReceivedError-------->");
            //直接认为加载失败容器加载失败
            finishWaitCallback();
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Starts the 30-second timeout. Only this call arms it, so without it onPageTimeOut never
     * fires.
     */
    public void waitForCallback() {
        mHandler.sendEmptyMessageDelayed(CASE_TIME_OUT, TIME_OUT);
    }

    private void finishWaitCallback() {
        mHandler.removeMessages(CASE_TIME_OUT);
    }

    public void setLoadCallback(WebLoadCallback callback) {
        this.mLoadCallback = callback;
    }

    public interface WebLoadCallback {
        void onPageStarted();

        void onPageFinished();

        void onReceivedError();

        void onPageTimeOut();
    }

    private static class WebHandler extends Handler {
        /**
         * The soft reference lets the view be collected while a timeout message is still waiting.
         */
        public SoftReference<DynamicCourseView> viewRef;

        private WebHandler(DynamicCourseView view) {
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DynamicCourseView view = viewRef.get();
            // If the view is already gone, any other pending timeouts are dropped instead of
            // delivered.
            if (view == null) {
                removeMessages(CASE_TIME_OUT);
                return;
            }
            if (msg.what == CASE_TIME_OUT) {
                //加载没有响应，确定加载失败
                view.loadUrlTimeOut();
            }
        }
    }

    private void loadUrlTimeOut() {
        if (mLoadCallback != null) {
            mLoadCallback.onPageTimeOut();
        }
    }

    //统一释放动作
    public void release() {
        // Loads an empty page first so the current content stops. It then clears cache (disk files
        // included), history and form data.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearCache(true);
        clearHistory();
        clearFormData();
        removeAllViews();
    }
}
