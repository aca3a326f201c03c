/*
 * Shows the course list in a HyperWebView with pull-to-refresh, and serves as the PageListener
 * that tracks the page title and back history. Each onStart writes login and app cookies to
 * CookieManager, and calls loadWeb itself only before Lollipop. onPageFinished records the title,
 * turns refresh on or off and sets disableReLoad, which the next onStart reads to keep a page the
 * user has navigated into. When offline, loadWeb shows a bundled error page instead.
 */
package com.cyvonex.fengxiao.app.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvonex.fengxiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import unnamed.ChromeClient;
import unnamed.InterceptWebViewClient;
import unnamed.Logger;
import unnamed.ToastHelper;
import unnamed.NetworkUtil;
import unnamed.MainFragmentLoadCallback;
import unnamed.MainUrlInterceptor;
import unnamed.MainPageFinishListener;
import unnamed.MainRefreshListener;
import unnamed.PageListener;

/**
 * 描述：课程页面
 */
public class MainFragment extends Fragment implements PageListener {

    public HyperWebView hyperWebView;
    public static final String TITLE_MY_LESSONS = "我的课程";
    public static final String TITLE_AFTER_CLASS_EXERCISE = "课后作业";

    /**
     * Title of the last finished page, or TITLE_MY_LESSONS when that page has no title.
     */
    public String curTitle = "";
    /**
     * True while the WebView can go back; it makes onStart skip the cookie writes and the reload.
     */
    public boolean disableReLoad = false;
    //下拉刷新
    public SmartRefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        hyperWebView = (HyperWebView) view.findViewById(R.id.hyperView);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        // Runs only after both views have been found, since it configures each of them.
        initWebView();
        return view;
    }

    private void initWebView() {
        // File access stays on so the asset error page can load, while file pages reading other
        // file or any-origin content is turned off on API 16 and later, where those settings
        // exist. Pull-to-refresh starts disabled and is first enabled by onPageFinished.
        InterceptWebViewClient allWebViewClient = new InterceptWebViewClient(this, getActivity());

        hyperWebView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hyperWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            hyperWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        hyperWebView.setWebViewClient(allWebViewClient);
        hyperWebView.setWebChromeClient(new ChromeClient());

        hyperWebView.setUrlInterceptor(new MainUrlInterceptor(this));
        hyperWebView.setFinishListener(new MainPageFinishListener(this));
        hyperWebView.getSettings().setUseWideViewPort(true);

        mRefreshLayout.setOnRefreshListener(new MainRefreshListener(this));
        mRefreshLayout.setEnabled(false);
    }

    /**
     * Nothing needs doing when a page starts; only the finish of a page matters here.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    /**
     * For example, a finished page titled 课后作业 keeps refresh off, while any other title, or no
     * title (which becomes 我的课程), turns it on. disableReLoad follows canGoBack, and any refresh in
     * progress is ended.
     */
    @Override
    public void onPageFinished() {
        if (hyperWebView != null && !TextUtils.isEmpty(hyperWebView.getTitle())) {
            curTitle = hyperWebView.getTitle();
        } else {
            curTitle = TITLE_MY_LESSONS;
        }
        if (curTitle.equals(MainFragment.TITLE_AFTER_CLASS_EXERCISE)) {
            mRefreshLayout.setEnabled(false);
        } else {
            mRefreshLayout.setEnabled(true);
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
     * WebView能后退时拦截返回并后退
     *
     * @return 是否已处理返回
     */
    public boolean goback() {
        // Called from the activity's back handling; true means the WebView stepped back and the
        // key press is consumed.
        if (hyperWebView != null && hyperWebView.canGoBack()) {
            hyperWebView.goBack();
            return true;
        }
        return false;
    }

    public final void loadWeb() {
        // When offline, it loads the bundled error page from assets and shows the toast only while
        // a context is still attached; when online, it loads the course list.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            if (getContext() != null)
                ToastHelper.show(getContext(), "请检查您的网络", Toast.LENGTH_LONG);
            Logger.log("网络有问题");
            hyperWebView.load("file:///android_asset/netWorkError.html");
        } else {
            Logger.log("网络没有问题");
            hyperWebView.load("https://m.kidclass.example/mobile/courselist");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Creates the CookieSyncManager, which older releases need before CookieManager is used.
        CookieSyncManager.createInstance(getContext());
        CookieManager coo = CookieManager.getInstance();
        SharedPreferences shared = getActivity().getSharedPreferences("user_config", Activity.MODE_PRIVATE);
        String token = shared.getString("token", "");
        Logger.log("token" + (TextUtils.isEmpty(token) ? "" : "****"));

        // The token is read before this check, from the same user_config file the activity uses
        // and defaulting to empty, and only whether it is present is logged.
        if (disableReLoad) {
            return;
        }

        // From Lollipop on, the same four cookies go to both hosts, and native-platform is set
        // last with a callback that CookieManager invokes once that cookie is set; loadWeb is not
        // called directly in this branch. Before Lollipop, all five cookies go to the first host
        // only and the page loads right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coo.setAcceptCookie(true);
            coo.setCookie("https://m.kidclass.example/", "user-token=" + token);
            coo.setCookie("https://m.kidclass.example/", "native-version=1.2.8.0");
            coo.setCookie("https://m.kidclass.example/", "device-checkable=1");
            coo.setCookie("https://m.kidclass.example/", "isFromApp=1");

            coo.setCookie("https://www.kidclass.example/", "user-token=" + token);
            coo.setCookie("https://www.kidclass.example/", "native-version=1.2.8.0");
            coo.setCookie("https://www.kidclass.example/", "device-checkable=1");
            coo.setCookie("https://www.kidclass.example/", "isFromApp=1");


            coo.setCookie("https://m.kidclass.example/", "native-platform=android", new MainFragmentLoadCallback(this));
        } else {
            coo.setCookie("https://m.kidclass.example/", "user-token=" + token);
            coo.setCookie("https://m.kidclass.example/", "native-version=1.2.8.0");
            coo.setCookie("https://m.kidclass.example/", "native-platform=android");
            coo.setCookie("https://m.kidclass.example/", "isFromApp=1");
            coo.setCookie("https://m.kidclass.example/", "device-checkable=1");
            loadWeb();
        }

    }

    /**
     * These lifecycle overrides call super first and then report the same event to the Sensors
     * analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
