/*
 * A web view for animated slides that reports page load progress to a WebLoadCallback and enforces
 * a 30-second timeout. WebClient starts a delayed timeout message in onPageStarted and cancels it
 * on finish or error. If the message fires first, the handler calls onPageTimeOut. A LiveJsBridge
 * exposed to page script calls FinishLoadReady, which reports onPageReady, and it passes
 * retrieve-status requests to a listener. clear cancels the timer and reload restarts it.
 */
package com.cyvonex.sdk.ppt.view.webppt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvonex.sdk.ppt.interfaces.RetrieveStatusListener;
import com.cyvonex.sdk.ppt.view.ICourseView;

import java.lang.ref.SoftReference;

/**
 * 动态阅读 webview
 */
public class DynamicSlideView extends LiveWebView implements ICourseView {

    //超时时间
    public static final int TIME_OUT = 30 * 1000;
    /**
     * Handler message code for the load timeout, the only message kind WebHandler acts on.
     */
    public static final int CASE_TIME_OUT = 0;

    public WebHandler mHandler;
    public WebLoadCallback mLoadCallback;

    public LiveJsBridge liveJsBridge;

    public DynamicSlideView(Context context) {
        super(context);
        initData();
    }

    public DynamicSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public DynamicSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    @SuppressLint("AddJavascriptInterface")
    private void initData() {
        mHandler = new WebHandler(this);
        setWebViewClient(new WebClient());

        liveJsBridge = new LiveJsBridge(this);
        // Page script reaches the bridge under JS_NAME; on Android 4.2 and later only its
        // @JavascriptInterface methods are callable.
        addJavascriptInterface(liveJsBridge, LiveJsBridge.JS_NAME);
    }

    @Override
    public void clear() {
        super.clear();
        finishWaitCallback();
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        // Unlike clear, this does not go through super.clear, and it also removes child views.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearCache(true);
        clearHistory();
        clearFormData();
        removeAllViews();
    }

    @Override
    public void reload() {
        waitForCallback();
        super.reload();
    }

    public void setLoadCallback(WebLoadCallback callback) {
        mLoadCallback = callback;
    }

    private void waitForCallback() {
        // Removing first keeps at most one timeout queued, so each start restarts the full 30
        // seconds.
        mHandler.removeMessages(CASE_TIME_OUT);
        mHandler.sendEmptyMessageDelayed(CASE_TIME_OUT, TIME_OUT);
    }

    private void finishWaitCallback() {
        mHandler.removeMessages(CASE_TIME_OUT);
    }

    private void loadUrlTimeOut() {
        if (mLoadCallback != null) {
            mLoadCallback.onPageTimeOut();
        }
    }

    /**
     * Static, so queued messages hold the view only through the SoftReference, which lets the view
     * be collected while a timeout is pending.
     */
    private static class WebHandler extends Handler {
        public SoftReference<DynamicSlideView> viewRef;

        private WebHandler(DynamicSlideView webView) {
            viewRef = new SoftReference<>(webView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DynamicSlideView webView = viewRef.get();
            // If the view has been collected, pending timeouts are dropped and nothing is
            // reported.
            if (webView == null) {
                removeMessages(CASE_TIME_OUT);
                return;
            }
            switch (msg.what){
                case CASE_TIME_OUT:
                    webView.loadUrlTimeOut();
                    break;
            }
        }
    }

    private class WebClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(mLoadCallback != null) {
                mLoadCallback.onPageFinished();
            }
            // Finish and error both cancel the timeout, so either one ends the wait.
            finishWaitCallback();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if(mLoadCallback != null) {
                mLoadCallback.onReceivedError();
            }
            finishWaitCallback();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(mLoadCallback != null) {
                mLoadCallback.onPageStarted();
            }
            // Each page start restarts the 30-second window.
            waitForCallback();
        }

    }

    /**
     * Called from the bridge when the page signals readiness; WebView runs bridge methods on a
     * background thread, so onPageReady arrives off the main thread.
     */
    public void FinishLoadReady() {
        if(mLoadCallback != null) {
            mLoadCallback.onPageReady();
        }
    }

    public void setRetrieveStatusListener(RetrieveStatusListener listener) {
        if(liveJsBridge != null) {
            liveJsBridge.setRetrieveStatusListener(listener);
        }
    }

    public interface WebLoadCallback {
        void onPageReady();
        void onPageTimeOut();
        void onPageStarted();
        void onPageFinished();
        void onReceivedError();
    }
}
