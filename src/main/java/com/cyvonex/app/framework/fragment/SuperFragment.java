/*
 * Gives fragments a single switch, showLayout, that makes one page state visible and hides the
 * others, plus Sensors Analytics auto-track hooks on resume, hidden changes, visibility hints and
 * view creation. The view fields are public and are never assigned in this class, so subclasses
 * must set them before calling showLayout.
 */
package com.cyvonex.app.framework.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SuperFragment extends Fragment {

    /**
     * These four must be non-null before showLayout, which uses them without null checks in each
     * state case.
     */
    public RelativeLayout mLoadingPage;
    public LinearLayout mErrorPage;
    public LinearLayout mServerErrorPage;
    public ViewGroup mContentLayout;
    /**
     * Detect, reload and retry controls, held as public fields for subclasses; showLayout does not
     * touch them.
     */
    public View mDetectTvServer;
    public View mDetectTvNet;
    public View mReloadTv;
    public View mRetryTv;
    /**
     * Optional: showLayout skips these two when they are null.
     */
    public ViewGroup mNoContentLayout;
    public ViewGroup mOtherLayout;

    /**
     * index is one of LOADING to OTHER (0 to 5); any other value falls to default and leaves
     * visibility unchanged. Example: NOCONTENT with mNoContentLayout null hides the loading page,
     * both error pages and the content, so none of these views is visible.
     */
    public void showLayout(int index) {
        switch (index) {
            // Each case repeats one pattern, differing only in which single view is made VISIBLE.
            case LOADING:
                //显示loading
                mLoadingPage.setVisibility(View.VISIBLE);
                mErrorPage.setVisibility(View.GONE);
                mServerErrorPage.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                if (null != mNoContentLayout) {
                    mNoContentLayout.setVisibility(View.GONE);
                }

                if (null != mOtherLayout) {
                    mOtherLayout.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                //网络错误
                mLoadingPage.setVisibility(View.GONE);
                mErrorPage.setVisibility(View.VISIBLE);
                mServerErrorPage.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                if (null != mNoContentLayout) {
                    mNoContentLayout.setVisibility(View.GONE);
                }
                if (null != mOtherLayout) {
                    mOtherLayout.setVisibility(View.GONE);
                }
                break;
            case SERVERERROR:
                //服务器错误
                mLoadingPage.setVisibility(View.GONE);
                mErrorPage.setVisibility(View.GONE);
                mServerErrorPage.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                if (null != mNoContentLayout) {
                    mNoContentLayout.setVisibility(View.GONE);
                }
                if (null != mOtherLayout) {
                    mOtherLayout.setVisibility(View.GONE);
                }
                break;
            case NOCONTENT:
                //无数据
                mLoadingPage.setVisibility(View.GONE);
                mErrorPage.setVisibility(View.GONE);
                mServerErrorPage.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                if (null != mNoContentLayout) {
                    mNoContentLayout.setVisibility(View.VISIBLE);
                }
                if (null != mOtherLayout) {
                    mOtherLayout.setVisibility(View.GONE);
                }
                break;
            case OTHER:
                //其他
                mLoadingPage.setVisibility(View.GONE);
                mErrorPage.setVisibility(View.GONE);
                mServerErrorPage.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                if (null != mNoContentLayout) {
                    mNoContentLayout.setVisibility(View.GONE);
                }
                if (null != mOtherLayout) {
                    mOtherLayout.setVisibility(View.VISIBLE);
                }
                break;
            // This is the only case that makes mContentLayout visible; LOADING, both error cases,
            // NOCONTENT and OTHER all hide it.
            case SHOWCONTENT:
                //显示内容
                mLoadingPage.setVisibility(View.GONE);
                mErrorPage.setVisibility(View.GONE);
                mServerErrorPage.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                if (null != mNoContentLayout) {
                    mNoContentLayout.setVisibility(View.GONE);
                }
                if (null != mOtherLayout) {
                    mOtherLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keys for showLayout. Values 0 to 4 match SuperActivity's constants of the same meaning, and
     * OTHER (5) exists only here.
     */
    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int SERVERERROR = 2;
    public static final int NOCONTENT = 3;
    public static final int SHOWCONTENT = 4;
    public static final int OTHER = 5;

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // Unlike BaseTabFragment, this class calls the tracker after super, both here and in
        // setUserVisibleHint.
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
