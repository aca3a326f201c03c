/*
 * Shows the user's personal page in a HyperWebView and reloads it on every onStart. It also lets
 * the activity's back key step back through the page's web history, and when offline it loads the
 * bundled error page instead.
 */
package com.cyvonex.fengxiao.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvonex.fengxiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import unnamed.ToastHelper;
import unnamed.NetworkUtil;

/**
 * 描述：我的页面
 */
public class PersonFragment extends Fragment {

    public HyperWebView hyperView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_person, container, false);

        hyperView = (HyperWebView) view.findViewById(R.id.hyperView);
        hyperView.getSettings().setUseWideViewPort(true);


        return view;
    }

    /**
     * WebView能后退时拦截返回并后退
     *
     * @return 是否已处理返回
     */
    public boolean goback() {
        // Same rule as MainFragment.goback: true means the WebView stepped back and the press is
        // consumed.
        if (hyperView != null && hyperView.canGoBack()) {
            hyperView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no back-history check here, unlike MainFragment, so each return to this page
        // loads it afresh and drops any page the user had opened.
        loadWeb();
    }

    public void loadWeb() {
        // Reload events from the activity also call this method, but only once the fragment's view
        // exists.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastHelper.show(getContext(), "请检查您的网络", Toast.LENGTH_LONG);
            hyperView.load("file:///android_asset/netWorkError.html");
        } else {
            hyperView.load("https://m.kidclass.example/mobile/user/personal");
        }
    }

    /**
     * Each of these overrides calls super and then reports the same lifecycle event to the Sensors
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
