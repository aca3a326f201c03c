/*
 * Provides a WebView that runs JavaScript, blocks file access, appends a suffix to the user agent
 * and installs a HyperWebViewClient when it is built. Pages load either directly or after a URL
 * interceptor (the view's own, else a global default) rewrites or rejects the URL. A call into
 * page script first stores its callback in the callbacks map under an id built from the method
 * name. It then builds a script from the namespace, method, params and that id and runs it through
 * loadUrl. Lifecycle resume and pause events become pageshow and pagehide calls in the event
 * namespace, and the last WebViewClient set is kept in mCacheClient.
 */
package com.cyvonex.libs.hyper.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyvonex.libs.hyper.HyperContainer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.HyperFinishListener;
import unnamed.HyperHelper;
import unnamed.HyperLoadingListener;
import unnamed.FetchMessageCallback;
import unnamed.HyperWebViewClient;
import unnamed.JsMethodCallback;
import unnamed.InterceptedUrl;
import unnamed.TransformFunction;
import unnamed.JsScripts;

public class HyperWebView extends WebView implements HyperContainer {

    public static final String TAG = "hyper";
    public HyperFinishListener finishListener;
    public HyperLoadingListener loadingListener;
    public TransformFunction interceptor;

    /**
     * Read through isJsBridgeLoaded(); no code in this class sets it, so it stays false unless the
     * public field is written elsewhere.
     */
    public boolean isJsBridgeLoaded = false;
    public Set<String> jsMethods = new HashSet<>();
    /**
     * Keyed by the id that invokeJsMethod builds; storing a callback under an id already present
     * replaces the earlier one, as HashMap.put does.
     */
    public Map<String, JsMethodCallback> callbacks = new HashMap<>();

    /**
     * Written by the setWebViewClient override, so it holds the client set last, starting with the
     * one init installs.
     */
    public WebViewClient mCacheClient;

    public HyperWebView(Context context) {
        super(context);
        init();
    }

    public HyperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HyperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // In the layout editor preview, no settings, user agent or client are applied.
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);

        // 设置userAgent
        String userAgent = settings.getUserAgentString();
        // The suffix is appended to the platform's own user agent string, which is kept; init runs
        // once per constructor, so the suffix is added once per instance.
        userAgent += HyperHelper.getUserAgentSuffix();
        settings.setUserAgentString(userAgent);

        // Goes through the override below, so mCacheClient is filled here as well.
        setWebViewClient(new HyperWebViewClient());
    }

    /**
     * Prefers the interceptor set on this view; otherwise it returns the global default, and
     * callers treat a null result as no interception.
     */
    public TransformFunction getAvailableInterceptor() {
        if (interceptor != null) {
            return interceptor;
        }
        // 默认全局
        return HyperHelper.getDefaultInterceptor();
    }

    public void load(String url) {
        loadUrl(url);
    }

    /**
     * With no interceptor the URL loads unchanged. A rejected URL loads nothing, and an allowed
     * one loads whatever URL the transform returned; for example, a transform mapping a to b loads
     * b.
     */
    public void loadWithInterceptor(String url) {
        TransformFunction tf = getAvailableInterceptor();
        if (tf != null) {
            InterceptedUrl result = tf.transform(InterceptedUrl.create(url));
            if (!result.isAllowed()) {
                return;
            }

            // 目前仅对URL
            url = result.getUrl();
        }

        loadUrl(url);
    }

    public void setFinishListener(HyperFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setLoadingListener(HyperLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setUrlInterceptor(TransformFunction transformFunction) {
        this.interceptor = transformFunction;
    }

    @Override
    public HyperFinishListener getFinishListener() {
        return finishListener;
    }

    @Override
    public HyperLoadingListener getLoadingListener() {
        return loadingListener;
    }

    public TransformFunction getUrlInterceptor() {
        return interceptor;
    }

    public boolean isJsBridgeLoaded() {
        return isJsBridgeLoaded;
    }

    /**
     * Same as the four-argument form with a null namespace.
     */
    public boolean invokeJsMethod(String method, JSONObject params, JsMethodCallback callback) {
        return invokeJsMethod(null, method, params, callback);
    }

    /**
     * Returns true every time; the callback is only stored here, and the built script is passed
     * through JsScripts.format before loadUrl runs it.
     */
    public boolean invokeJsMethod(String namespace, String method, JSONObject params, JsMethodCallback callback) {
        String callBackId = JsScripts.format(method);
        callbacks.put(callBackId, callback);
        String jsScripts = JsScripts.buildInvokeScript(namespace, method, params, callBackId);
        loadUrl(JsScripts.format(jsScripts));
        return true;
    }

    public void invokeFetchMessage() {
        // evaluateJavascript exists only from API 19, so older devices just log an error and fetch
        // nothing; FetchMessageCallback is given this view along with the script result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String method = JsScripts.fetchMessageScript();
            evaluateJavascript(method, new FetchMessageCallback(this));
        } else {
            Log.e(TAG, "evaluateJavascript method not support Android Version < 4.4");
        }
    }

    /**
     * Runs only while this view observes a lifecycle; since the callback is null, a null entry is
     * stored in callbacks under the event's id.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        // invoke js event#pageshow
        invokeJsMethod("event", "pageshow", null, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        // invoke js event#pagehide
        invokeJsMethod("event", "pagehide", null, null);

    }

    /**
     * Calls super first so the platform receives the client, then caches the same object.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        mCacheClient = client;
    }
}
