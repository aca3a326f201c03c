/*
 * Fragment base that implements the view contract with empty loading indicators, shows errors in a
 * continue dialog, ties Rx streams to its own lifecycle and forwards visibility, hidden, resume
 * and view-creation events to the analytics SDK after calling the superclass.
 */
package com.cyvonex.fengxiao.base.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import unnamed.BaseView;
import unnamed.MaterialDialogHelper;

public class BaseFragment extends Fragment implements BaseView {
    @Override
    public void showError(String msg) {
        // Errors are dropped when the fragment has no activity, since the dialog needs one, or
        // when there is no message.
        if (getActivity() == null || msg == null) {
            return;
        }
        MaterialDialogHelper.showContinueDialog(getActivity(), msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // With no explicit event, disposal happens at the lifecycle event mirroring the one where
        // the stream was subscribed, for example ON_PAUSE for a subscription made in onResume.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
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
}
