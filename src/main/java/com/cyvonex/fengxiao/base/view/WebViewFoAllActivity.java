/*
 * Hosts a web page in a WebView, configured from the launching Intent's bundle. onCreate reads the
 * URL, title and an optional JSON config, sets up the toolbar and WebView, then stores session
 * cookies for the web app's host before loading. Page loads go through loadWeb, which falls back
 * to a bundled error page when offline. An EventBus registration spans onCreate to onDestroy so
 * that logout and reload events can reach the activity. Lifecycle changes are forwarded to the
 * page's JavaScript as applicationState and pagehide events.
 */
package com.cyvonex.fengxiao.base.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvonex.fengxiao.base.MyHyperWebView;
import com.cyvonex.fengxiao.base.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStyler;
import unnamed.CookieCallback;
import unnamed.FinishListener;
import unnamed.IdentityTransformer;
import unnamed.JsBridge2;
import unnamed.LogoutEvent;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.ReloadEvent;
import unnamed.ToastHelper;
import unnamed.VKWebViewClient;
import unnamed.WebViewLifecycleListener;

/**
 * Webview 容器
 **/
public class WebViewFoAllActivity extends BaseActivity {
    public TextView                titleTV;
    public MyHyperWebView          hyperView;
    public RelativeLayout          relativeLayout;
    /**
     * Starts empty; a page only loads if onCreate fills this from the bundle or the JSON config.
     */
    public String                  url                  = "";
    public String                  title                = "学习课堂";
    public boolean canRefresh;
    public static final String WebView_Bundle_Name = "WebView_Bundle_Name";
    public static final String WebView_URL         = "WebView_URL";
    public static final String WebView_Title       = "WebView_Title";
    /**
     * Bundle key for a JSON string. Its url, titleBar, pullRefresh and title fields override the
     * plain bundle values.
     */
    public static final String WebView_Config       = "param";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_base);
        // Registered before anything can fail so that onDestroy's unregister always has a matching
        // register.
        EventBus.getDefault().register(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.toolbar);
        titleTV = (TextView) findViewById(R.id.tv_toolbar_title);
        hyperView = (MyHyperWebView) findViewById(R.id.hyperView);
        Bundle bundle = getIntent().getBundleExtra(WebView_Bundle_Name);
        if (bundle != null) {
            url = bundle.getString(WebView_URL, "");
            title = bundle.getString(WebView_Title, "学习课堂");
            String param = bundle.getString(WebView_Config, "");
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject object = new JSONObject(param);
                    // Whenever a config string parses, this replaces the bundle's URL, even with
                    // an empty one. optString yields "" when the field is missing, and "" decodes
                    // to "".
                    String url = object.optString("url");
                    try {
                        this.url = URLDecoder.decode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // A missing titleBar defaults to 1, so only an explicit 0 hides the toolbar.
                    // Likewise, only a pullRefresh of exactly 1 enables refresh.
                    int titleBar = object.optInt("titleBar", 1);
                    int pullRefresh = object.optInt("pullRefresh", 0);
                    if (pullRefresh == 1) {
                        canRefresh = true;
                    } else {
                        canRefresh = false;
                    }
                    if (titleBar == 0) {
                        relativeLayout.setVisibility(View.GONE);
                    } else {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }

                    // An empty or missing JSON title keeps the bundle title, or the default when
                    // there is no bundle title.
                    if (!TextUtils.isEmpty(object.optString("title", ""))) {
                        title = object.optString("title", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        titleTV.setText(title);
        hyperView.getSettings().setUseWideViewPort(true);
        hyperView.getSettings().setAllowFileAccess(true);
        //使用js代码
        hyperView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 16) {
            //file页面不可跨源访问其他文件或地址；
            hyperView.getSettings().setAllowFileAccessFromFileURLs(false);
            hyperView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        //WebViewClient
        hyperView.setWebViewClient(new VKWebViewClient());
        hyperView.setWebChromeClient(new WebChromeClient());

        hyperView.setUrlInterceptor(new IdentityTransformer(this));
        hyperView.setFinishListener(new FinishListener(this));
        hyperView.setLoadingListener(new WebViewLifecycleListener(this));
        hyperView.getSettings().setUseWideViewPort(true);
        ActivityStyler.setStyle(this, 0);
        ActivityStyler.setStyle(WebViewFoAllActivity.this);
        //进行cookie注入
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        SharedPreferences sharedPreferences = getSharedPreferences("user_config", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        // Only whether the token is present is logged, never its value.
        Logger2.logInfo("token" + (TextUtils.isEmpty(token) ? " empty" : " present"));
        // On API 21 and later this branch does not call loadWeb itself. The last setCookie is
        // given a CookieCallback built with this activity, and that callback receives the result
        // only after that cookie is stored.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie("https://m.webapp.example/", "user-token=" + token);
            cookieManager.setCookie("https://m.webapp.example/", "native-version=1.2.8.0");
            cookieManager.setCookie("https://m.webapp.example/", "device-checkable=" + 1);
            cookieManager.setCookie("https://m.webapp.example/", "isFromApp=" + 1);
            cookieManager.setCookie("https://m.webapp.example/", "native-platform=" + "android", new CookieCallback(this));
        } else {
            // Older platforms have no callback overload, so the page is loaded right after the
            // cookies are set.
            cookieManager.setCookie("https://m.webapp.example/", "user-token=" + token);
            cookieManager.setCookie("https://m.webapp.example/", "native-version=1.2.8.0");
            cookieManager.setCookie("https://m.webapp.example/", "native-platform=" + "android");
            cookieManager.setCookie("https://m.webapp.example/", "isFromApp=" + 1);
            cookieManager.setCookie("https://m.webapp.example/", "device-checkable=" + 1);
            loadWeb();
        }
        new JsBridge2(this, this);
    }

    public final void loadWeb() {
        // When offline, the bundled error page is shown instead of the target URL, and the URL is
        // kept for a later reload.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastHelper.show(this, "请检查您的网络", Toast.LENGTH_LONG);
            hyperView.load("file:///android_asset/netWorkError.html");
        } else {
            hyperView.load(url);
        }
    }

    /**
     * hook返回event
     */

    public void goBack(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the page it is being hidden. This runs after super.onDestroy, while the WebView is
        // still referenced.
        hyperView.invokeJsMethod("event", "pagehide", null, null);
        // Pairs with the register in onCreate. Without it, the bus would keep a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutMsg(LogoutEvent event) {
        Logger2.logInfo("logout msg");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ReloadEvent event) {
        // Reuses loadWeb, so a reload while offline shows the error page again.
        loadWeb();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.logInfo("WebViewFoAllActivity -> onRestart");
        // Sends state 1 when the activity returns from being stopped. onStop sends state 2, giving
        // the page a foreground/background signal through the "system" channel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applicationState", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hyperView.invokeJsMethod("system", "applicationState", jsonObject, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only logs. Foreground notification is sent from onRestart, so the first start sends no
        // state.
        Logger2.logInfo("WebViewFoAllActivity -> onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.logInfo("WebViewFoAllActivity -> onStop");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applicationState", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hyperView.invokeJsMethod("system", "applicationState", jsonObject, null);
    }
}
