/*
 * Shows the school mobile site in a HyperWebView inside a fragment, after seeding the site's
 * cookies. onCreateView inflates the layout, sets file-access rules and installs an
 * InterceptWebViewClient that gets this fragment as its page listener. onActivityCreated writes
 * the stored token and several app flags as cookies for the site's origin. On Lollipop and later
 * the first page load waits on the last cookie write; older versions call loadWeb right after the
 * writes. loadWeb loads the remote page when online and a bundled error page when offline. The
 * other lifecycle overrides only report to the analytics auto-track helper.
 */
package com.cyvonex.fengxiao.app.main;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.R;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import unnamed.ChromeClient;
import unnamed.CookieCallback2;
import unnamed.InterceptWebViewClient;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.PageListener;
import unnamed.ToastHelper;

public class SellFragment extends Fragment implements PageListener{

    /**
     * Built in onCreateView with this fragment as listener and stays null until then, so
     * setIntercept depends on the view having been created.
     */
    public InterceptWebViewClient webViewClient;


    public final void loadWeb(){
        // Skips the load before onCreateView has assigned hyperWebView or once the fragment has no
        // context.
        if(getContext()==null||hyperWebView==null){
            return;
        }
        // Connectivity is checked only at load time. When offline, the bundled netWorkError.html
        // asset is shown instead of an empty view.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            Logger2.logInfo("网络没有问题");
            hyperWebView.load("https://m.school.example/mobile/");
        } else {
            ToastHelper.show(getContext(),"请检查您的网络",Toast.LENGTH_LONG);
            Logger2.logInfo("网络有问题");
            hyperWebView.load("file:///android_asset/netWorkError.html");
        }
    }
    public HyperWebView hyperWebView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fengxiao, container , false);
        hyperWebView = view.findViewById(R.id.webview);
        hyperWebView.getSettings().setUseWideViewPort(true);
        // The client takes this fragment as its PageListener, which is why the empty onPageStarted
        // and onPageFinished overrides are needed.
        webViewClient = new InterceptWebViewClient(this,getActivity());
        hyperWebView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hyperWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            hyperWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        hyperWebView.setWebViewClient(webViewClient);
        hyperWebView.setWebChromeClient(new ChromeClient());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // A missing token gives an empty string, so the cookie is still written as "user-token="
        // with no value. The log prints only whether a token exists.
        String string  = getActivity().getSharedPreferences("user_config",0).getString("token","");
        Logger2.logInfo("token"+(TextUtils.isEmpty(string) ? "" : "***"));
        // Both branches write the same five cookies to the same origin, in a different order. Only
        // this branch calls setAcceptCookie, and only it uses the setCookie overload that takes a
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie("https://m.school.example/", "user-token="+string);
            cookieManager.setCookie("https://m.school.example/","native-version=1.2.8.0");
            cookieManager.setCookie("https://m.school.example/","device-checkable=1");
            cookieManager.setCookie("https://m.school.example/","isFromApp=1");
            // the page is loaded from the callback once the last cookie is set
            cookieManager.setCookie("https://m.school.example/","native-platform=android",new CookieCallback2(this));
        } else {
            // This branch has no callback to wait on, so loadWeb is called right after the writes.
            cookieManager.setCookie("https://m.school.example/", "user-token="+string);
            cookieManager.setCookie("https://m.school.example/","native-version=1.2.8.0");
            cookieManager.setCookie("https://m.school.example/","native-platform=android");
            cookieManager.setCookie("https://m.school.example/","isFromApp=1");
            cookieManager.setCookie("https://m.school.example/","device-checkable=1");
            loadWeb();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Forwards to the web client's intercept flag. This throws if called before onCreateView has
     * created webViewClient.
     */
    public void setIntercept(boolean intercept){
        this.webViewClient.setIntercepting(intercept);

    }

    /**
     * Clears the back stack, then reloads the entry URL through the same connectivity check.
     */
    public void clearHistoryAndGoMain(){
        hyperWebView.clearHistory();
        loadWeb();
    }

    /**
     * Returns true only when a step back inside the web view was taken. It returns false when
     * there is no history or no view yet, so the caller can handle the back press itself.
     */
    public boolean goback(){
        if(hyperWebView!=null){
            if(hyperWebView.canGoBack()){
                hyperWebView.goBack();
                return true;
            }else{
                return false;
            }
        }
        return  false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished() {

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
