/*
 * Hosts the lesson site in a HyperWebView and keeps it tied to the app's login state and audio
 * service. Each onStart reads the saved token from "user_config", writes session cookies for the
 * lesson host, and then loads either the course list or a bundled offline page, depending on the
 * network. EventBus events close the activity on logout, reload the page, or drive the bound
 * MediaService through its binder. Page-finish callbacks update the title, pull-to-refresh and
 * disableReLoad, and that flag stops onStart from reloading while the web view has back history.
 * The back key walks web history before finishing.
 */
package com.cyvonex.fengxiao.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.app.live.sound.MediaService;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;
import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;
import com.cyvonex.fengxiao.base.view.BaseMVPActivity;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioEvent;
import unnamed.BasePresenter;
import unnamed.ChromeClient;
import unnamed.InterceptWebViewClient;
import unnamed.LogoutEvent;
import unnamed.Logger2;
import unnamed.MainActivityFinishListener;
import unnamed.NetworkUtil;
import unnamed.PageListener;
import unnamed.RefreshListener;
import unnamed.ReloadEvent;
import unnamed.SensorsTracker;
import unnamed.ToastHelper;
import unnamed.ActivityStyler;
import unnamed.UrlInterceptor;

public class MainActivity extends BaseMVPActivity<BasePresenter> implements PageListener {

    /**
     * Titles shown in the toolbar; TITLE_AFTER_CLASS_EXERCISE is matched against the loaded page
     * title in onPageFinished to turn pull-to-refresh off.
     */
    public static final String TAG = "MainActivity";
    public static final String TITLE_MY_LESSONS = "我的课程";
    public static final String TITLE_AFTER_CLASS_EXERCISE = "课后作业";
    public static final String TITLE_USER_INFO = "个人信息";


    public ImageView goBackImage;
    public ImageView userImage;
    public RelativeLayout toolbarRL;
    public TextView toolbarTitle;
    public SmartRefreshLayout mRefreshLayout;
    public HyperWebView hyperWebView;

    /**
     * Binder of MediaService, null until MusicServiceConnection receives it; audio events that
     * arrive before then are dropped by the null checks in play.
     */
    public MediaService.MediaBinder musicControl;
    public MusicServiceConnection conn;

    public String curTitle = "";
    /**
     * Set in onPageFinished to whether the web view has back history. While it is true, onStart
     * returns before resetting cookies and reloading, so coming back to the activity keeps the
     * page the user navigated to.
     */
    public boolean disableReLoad = false;

    /**
     * Must run after hyperWebView is assigned. File access stays on, but from API 16 file URLs may
     * not read other files or other origins. Pull-to-refresh starts off and is turned on by
     * onPageFinished. The service is bound with BIND_AUTO_CREATE, which creates it if needed, and
     * the connection is kept in conn so onDestroy can unbind it.
     */
    private void initWebView() {
        InterceptWebViewClient client = new InterceptWebViewClient(this, this);
        hyperWebView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hyperWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            hyperWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        hyperWebView.setWebViewClient(client);
        hyperWebView.setWebChromeClient(new ChromeClient());
        hyperWebView.setUrlInterceptor(new UrlInterceptor(this));
        hyperWebView.setFinishListener(new MainActivityFinishListener(this));
        hyperWebView.getSettings().setUseWideViewPort(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mRefreshLayout.setEnabled(false);
        Intent intent = new Intent(this, MediaService.class);
        conn = new MusicServiceConnection();
        bindService(intent, conn, BIND_AUTO_CREATE);
    }



    /**
     * Loads the course list when a network is reported available; otherwise shows a long toast and
     * the bundled error page from assets. Called from onStart, the cookie callback and
     * ReloadEvent.
     */
    public final void loadWeb(){
        if (NetworkUtil.isNetworkAvailable(this)) {
            Logger2.logInfo("网络没有问题");
            hyperWebView.load("https://m.lessons.example/mobile/courselist");
        } else {
            ToastHelper.show(this, "请检查您的网络", Toast.LENGTH_LONG);
            Logger2.logInfo("网络有问题");

            hyperWebView.load("file:///android_asset/netWorkError.html");

        }
    }

    /**
     * AutoDispose converter scoped to this activity's lifecycle, so subscriptions using it end at
     * the matching lifecycle event.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void loadData() {

    }

    /**
     * Hides the back arrow on this top-level screen and shows the user icon. Tapping the icon
     * records the click for analytics and opens UserInfoActivity with a bundle under
     * "WebView_Bundle_Name" holding the personal page URL and the user-info title.
     */
    @Override
    public void initView() {
        goBackImage.setVisibility(View.GONE);
        userImage.setVisibility(View.VISIBLE);
        toolbarRL.setBackgroundColor(getResources().getColor(R.color.button_text_enabled));
        toolbarTitle.setTextColor(getResources().getColor(R.color.toolbar_title_text));
        userImage.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            Logger2.logInfoTagged("dev", "去个人中心");
            Intent intent = new Intent(MainActivity.this, UserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("WebView_URL", "https://m.lessons.example/mobile/user/personal");
            bundle.putString("WebView_Title", TITLE_USER_INFO);
            intent.putExtra("WebView_Bundle_Name", bundle);
            startActivity(intent);
        });
    }

    @Override
    public void initTitle() {
        toolbarTitle.setText(TITLE_MY_LESSONS);
        curTitle = TITLE_MY_LESSONS;
    }

    /**
     * ButterKnife binds the toolbar views first; the web view is looked up directly and registered
     * as a lifecycle observer. An absent accountId reads as 0, so analytics and crash reports get
     * the string "0". initWebView runs before the intent checks. "setpassword" wins over
     * "showUploadStudent" when both are set, opening SetPasswordActivity with type 2 and the
     * passed mobile.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActivityStyler.setTranslucent(this, 0);
        ActivityStyler.setLightMode(this);
        hyperWebView = (HyperWebView) findViewById(R.id.hyperView);
        getLifecycle().addObserver(hyperWebView);
        int accountId = getSharedPreferences("user_config", Context.MODE_PRIVATE).getInt("accountId", 0);
        Logger2.logInfo("accountID:" + accountId);
        SensorsTracker.setAccountId("" + accountId);
        CrashReport.setUserId(this, "" + accountId);
        initWebView();
        if (getIntent().getBooleanExtra("setpassword", false)) {
            String mobile = getIntent().getStringExtra("mobile");
            startActivity(new Intent(this, SetPasswordActivity.class).putExtra("type", 2)
                    .putExtra("mobile", mobile));
        } else if (getIntent().getBooleanExtra("showUploadStudent", false)) {
            startActivity(new Intent(this, UploadPersionInforActivity.class));
        }
    }

    /**
     * Finishes this activity when a logout event is posted; EventBus delivers it on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutMsg(LogoutEvent event) {
        Logger2.logInfo("logout msg");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ReloadEvent event) {
        loadWeb();
    }

    /**
     * Steps back in web history if there is any, otherwise closes the activity. Used by the back
     * key and, through the binding, by the toolbar back arrow.
     */
    public void goBack() {
        if (hyperWebView.canGoBack()) {
            hyperWebView.goBack();
        } else {
            finish();
        }
    }
    /**
     * Runs on every start. The token is read with an empty default and logged only as "***" when
     * present. Unless disableReLoad is set, it writes the session cookies for the lesson host and
     * then loads the page.
     */
    @Override
    public void onStart() {
        super.onStart();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        SharedPreferences spf = this.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        String token = spf.getString("token", "");
        Logger2.logInfo("token" + (TextUtils.isEmpty(token) ? "" : "***"));
        if (disableReLoad) {
            return;
        }
        // On API 21 and up, loadWeb runs from the callback of the last setCookie, so the page
        // loads after that cookie write is reported; older versions load right after the writes.
        // An empty token still yields a "user-token=" cookie with no value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie("https://m.lessons.example/", "user-token=" + token);
            cookieManager.setCookie("https://m.lessons.example/", "native-version=1.2.8.0");
            cookieManager.setCookie("https://m.lessons.example/", "device-checkable=1");
            cookieManager.setCookie("https://m.lessons.example/", "isFromApp=" + 1);
            cookieManager.setCookie("https://m.lessons.example/", "native-platform=" + "android", new CookieCallback(this));
        } else {
            cookieManager.setCookie("https://m.lessons.example/", "user-token=" + token);
            cookieManager.setCookie("https://m.lessons.example/", "native-version=1.2.8.0");
            cookieManager.setCookie("https://m.lessons.example/", "native-platform=" + "android");
            cookieManager.setCookie("https://m.lessons.example/", "device-checkable=" + 1);
            cookieManager.setCookie("https://m.lessons.example/", "isFromApp=" + 1);
            loadWeb();
        }
    }

    /**
     * Undoes the EventBus registration from onCreate and the service binding from initWebView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbindService(conn);
    }

    /**
     * Dispatches on the event's action string, and unknown actions do nothing. "isTXLine" and
     * "isZYLine" apply the flag to one line and clear the other, so these events leave at most one
     * set; for example, isZYLine with flag true gives ZY true and TX false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void play(AudioEvent messageEvent) {
        Logger2.logInfo("messageEvent:" + messageEvent.getAction());
        if (messageEvent.getAction().equals("play")) {
            if (musicControl != null) {
                musicControl.playAssetAudio(messageEvent.getResId());
            }
        } else if (messageEvent.getAction().equals("reset")) {
            if (musicControl != null) {
                musicControl.release();
            }
        } else if (messageEvent.getAction().equals("isTXLine")) {
            if (musicControl != null) {
                musicControl.setTXLine(messageEvent.getFlag());
                musicControl.setZYLine(false);
            }
        } else if (messageEvent.getAction().equals("isZYLine")) {
            if (musicControl != null) {
                musicControl.setZYLine(messageEvent.getFlag());
                musicControl.setTXLine(false);
            }
        } else if (messageEvent.getAction().equals("playLocal")) {
            if (musicControl != null) {
                musicControl.playAppInternalAudio(messageEvent.getPath());
            }
        } else if (messageEvent.getAction().equals("stop")) {
            if (musicControl != null) {
                musicControl.stopAudio();
            }
        }

    }


    /**
     * The back key is passed to goBack and not to super; every other key takes the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //大多数的时候，点击返回键是退出一个Activity，但是对于WebView来说，
        // 需要的仅仅是返回上一级页面，这里就有了条件
        // 如果WebView的历史是有多页，点击返回按钮只是回退
        // 表示按返回键时的操作
        //此处覆盖了Activity.onBackPressed()的方法
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            //已处理
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    /**
     * Takes the page title, falling back to 我的课程 when it is empty. A page titled 课后作业 turns
     * pull-to-refresh off, and any other title turns it on. It then records back history for
     * onStart and ends any refresh in progress.
     */
    @Override
    public void onPageFinished() {
        if (hyperWebView != null && !TextUtils.isEmpty(hyperWebView.getTitle())) {
            curTitle = hyperWebView.getTitle();
        } else {
            curTitle = "我的课程";
        }

        if (curTitle.equals(TITLE_AFTER_CLASS_EXERCISE)) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnabled(false);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnabled(true);
            }
        }

        if (hyperWebView.canGoBack()) {
            disableReLoad = true;
        } else {
            disableReLoad = false;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * The loading and error callbacks only log.
     */
    @Override
    public void showLoading() {
        Log.d(TAG, "showLoading: ");
    }

    @Override
    public void hideLoading() {
        Log.d(TAG, "hideLoading: ");
    }

    @Override
    public void showError(String errorMsg) {
        Log.d(TAG, "showError: ");
    }

    /**
     * Holds the activity weakly so a pending cookie callback does not keep a finished activity
     * alive; if the activity is gone, nothing is loaded. The constructor rejects null.
     */
    static final class CookieCallback implements ValueCallback<Boolean> {

        public WeakReference<MainActivity> activityRef;

        public CookieCallback(MainActivity activity) {
            if (activity == null) {
                throw new IllegalArgumentException("activityWeakReference is null!");
            }
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onReceiveValue(Boolean value) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().loadWeb();
                CookieManager.getInstance().getCookie("https://m.lessons.example/");

            }

        }
    }


    /**
     * Stores the service binder for play; on disconnect it only logs and leaves musicControl as it
     * was.
     */
    private class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicControl = (MediaService.MediaBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.logInfo("连接失败");
        }
    }
}
