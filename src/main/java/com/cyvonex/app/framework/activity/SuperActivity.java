/*
 * Wraps each activity's layout in a shared shell that also holds lazily inflated loading,
 * network-error and server-error views, and switches among them. setContentView installs the shell
 * and appends the caller's layout. Each show method inflates its ViewStub on first use, caches the
 * result in a field, attaches listeners once, and hides the competing views before showing its
 * own. The hide methods accept views that were never inflated, while showContent expects
 * setContentView to have run.
 */
package com.cyvonex.app.framework.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.cyvonex.app.framework.R;

import unnamed.LoadingTouchListener;
import unnamed.Logger;
import unnamed.NetworkRefreshListener;
import unnamed.RouterClickListener;
import unnamed.ServerRefreshListener;

public abstract class SuperActivity extends BaseActivity {
    public static final String TAG = "SuperActivity";

    /**
     * Match-parent in both directions; it is applied to the inflated content because inflating
     * with a null parent drops the root's own layout params.
     */
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
    //loding
    public static final int LOADING = 0;
    //反馈网络异常
    public static final int ERROR = 1;
    //服务器异常
    public static final int SERVERERROR = 2;
    //无数据
    public static final int NODATA = 3;
    //显示数据
    public static final int SHOWDATA = 4;

    public View mLoadingView;
    public View mContentView;

    public View mNetworkErrorView;
    public View mServerErrorView;

    @Override
    public void setContentView(@LayoutRes int resID) {
        Logger.d(TAG, "setContentView: ");
        // The fixed shell, not resID, becomes the window content; resID is then inflated and added
        // into the shell's base_parent_view container.
        super.setContentView(R.layout.lib_framework_activity_super);
        LinearLayout layout = (LinearLayout) findViewById(R.id.base_parent_view);

        //先删掉子View  然后线添加
        if (null != mContentView) {
            layout.removeView(mContentView);
        }

        mContentView = getLayoutInflater().inflate(resID, null);
        layout.addView(mContentView, SuperActivity.LAYOUT_PARAMS);
    }

    /**
     * 开始加载页面
     *
     * @param absoluteStay 是否是全局加载提交
     */
    public void showLoadingView(boolean absoluteStay) {
        hideErrorView();
        if (null == mLoadingView) {
            ViewStub layout = (ViewStub) findViewById(R.id.loadingView);
            // A ViewStub can be inflated only once, so the result is cached and the null check
            // above keeps later calls from inflating it again.
            mLoadingView = layout.inflate();
            mLoadingView.setOnTouchListener(new LoadingTouchListener(this));
        }

        // true gives the loading view a transparent backdrop; false gives it an opaque white one.
        if (absoluteStay) {
            mLoadingView.setBackgroundColor(getResources().getColor(R.color.lib_framework_transparent));
        } else {
            mLoadingView.setBackgroundColor(getResources().getColor(R.color.lib_framework_white));
        }

        mLoadingView.setVisibility(View.VISIBLE);
    }

    public boolean isLoadingShown() {
        // isShown also requires every ancestor to be visible, so this can be false even while the
        // view itself is VISIBLE.
        return null != mLoadingView && mLoadingView.isShown();
    }

    /**
     * 提交网络处理错误页面
     */
    public void showNetworkErrorView() {
        // The two error views and the loading view exclude each other: each error method first
        // hides the other error view and the loading view.
        hideServerErrorView();
        hideLoadingView();
        if (null == mNetworkErrorView) {
            ViewStub layout = (ViewStub) findViewById(R.id.networkErrorView);
            mNetworkErrorView = layout.inflate();
            View retry = mNetworkErrorView.findViewById(R.id.webview_error_hint_refresh_textview);
            View detect = mNetworkErrorView.findViewById(R.id.webview_error_hint_detect_textview);

            retry.setOnClickListener(new NetworkRefreshListener(this));
            detect.setOnClickListener(new RouterClickListener(this));
        }
        mNetworkErrorView.setVisibility(View.VISIBLE);

    }

    /**
     * 显示请求错误提示
     */
    public void showServerErrorView() {
        hideNetworkErrorView();
        hideLoadingView();
        if (null == mServerErrorView) {
            ViewStub layout = (ViewStub) findViewById(R.id.serverErrorView);
            mServerErrorView = layout.inflate();
            View refresh = mServerErrorView.findViewById(R.id.refresh);

            View detect = mServerErrorView.findViewById(R.id.detect);

            refresh.setOnClickListener(new ServerRefreshListener(this));
            detect.setOnClickListener(new RouterClickListener(this));
        }
        mServerErrorView.setVisibility(View.VISIBLE);

    }

    /**
     * 显示内容
     */
    public void showContent() {

        // setContentView must have run first, since mContentView is read here without a null
        // check.
        mContentView.setVisibility(View.VISIBLE);

        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
        }
        hideErrorView();
    }

    /**
     * Each concrete subclass must implement this.
     */
    public abstract void onRetry();

    public void hideErrorView() {
        if (null != mServerErrorView) {
            mServerErrorView.setVisibility(View.GONE);
        }
        if (null != mNetworkErrorView) {
            mNetworkErrorView.setVisibility(View.GONE);
        }
    }

    public void hideLoadingView() {
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void hideServerErrorView() {
        if (null != mServerErrorView) {
            mServerErrorView.setVisibility(View.GONE);
        }
    }

    public void hideNetworkErrorView() {
        if (null != mNetworkErrorView) {
            mNetworkErrorView.setVisibility(View.GONE);
        }
    }
}
