/*
 * A WebView base set up for scripted content. The constructor enables JavaScript, DOM storage,
 * zoom and file access, disables caching and starts on an empty page. clear blanks the page and
 * wipes cache, history and form data. loadJs runs a script on the UI thread by way of post.
 * onTouchEvent returns false without calling super, so touches never reach the page and go to
 * parent views.
 */
package com.cyvonex.sdk.ppt.view.webppt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LiveWebView extends WebView {
    public static final String TAG = "LiveWebView";


    public LiveWebView(Context context) {
        super(context);
        init();
    }

    public LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //开启硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings ws = getSettings();

        // 支持JavaScript
        ws.setJavaScriptEnabled(true);
        //是否允许 JavaScript 打开新窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // html 是否可以使用画面缩小功能
        ws.setUseWideViewPort(true);
        ws.setDomStorageEnabled(true);
        //是否支持缩放，缺省为true.
        ws.setSupportZoom(true);
        //是否显示webview缩放按钮，默认为false
        ws.setBuiltInZoomControls(true);
        ws.setAllowFileAccess(true);

        //不使用缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //媒体播放不需要用户手势触发
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ws.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Remote debugging follows the app's debuggable flag, so it is on only in debuggable
            // builds.
            setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        ws.setLoadsImagesAutomatically(true);
        //移除系统注入的 JS 接口
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        loadData("","text/html", "UTF-8");
    }

    public void clear() {
        //加载空白页面
        loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        clearCache(true);
        clearHistory();
        clearFormData();
    }

    public void loadJs(final String script) {
        // post defers the work to the UI thread, so loadJs may be called from any thread, such as
        // bridge callbacks.
        post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Below KitKat there is no evaluateJavascript, so the script must be a
                    // javascript: URL to run through loadUrl.
                    loadUrl(script);
                } else {
                    evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // The script's result arrives as JSON text and is only logged.
                            Log.d(TAG, "evaluateJavascript onReceiveValue: value=" + value);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
