/*
 * Turns fragment lifecycle steps and tab-visibility hints into paired onUserSeen and onUserHide
 * callbacks, so subclasses learn when their page becomes visible or hidden to the user. onResume,
 * onPause and setUserVisibleHint share the isResume, isPause and isLastUserVisibleHint flags to
 * decide when to fire. Both callbacks, and onDestroy, send a page-lifecycle event carrying
 * getAliasName() through SensorsTracker. Several overrides also forward to the Sensors Analytics
 * auto-track helper.
 */
package com.cyvonex.app.framework.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.SensorsTracker;

/**
 * BaseTabFragment
 */
public class BaseTabFragment extends Fragment {
    public static final String TAG = "BaseTabFragment";
    /**
     * The last visibility hint already reported; comparing it with the current hint detects a
     * change and stops onUserSeen or onUserHide from firing twice for the same state.
     */
    public boolean isLastUserVisibleHint = false;
    public boolean isResume = false;
    public boolean isPause = false;

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i(TAG, "onActivityCreated: f=" + this.toString());
        isPause = false;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate: f=" + this.hashCode());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView: f=" + this.toString());
        // Returns no view; subclasses that show UI must override this.
        return null;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy: f=" + this.toString());
        recordLifecycle(getAliasName(),"onDestroy");
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(TAG, "onDestroyView: f=" + this.toString());
    }

    @CallSuper
    @Override
    public void onPause() {
        //加入isPause
        isPause = true;
        // A pause while the tab is visible counts as a hide, with isTabChange false.
        // isLastUserVisibleHint stays true here, so the next onResume reports onUserSeen(false).
        if (this.getUserVisibleHint()) {
            onUserHide(false);
        }
        super.onPause();
        Logger.i(TAG, "onPause: f=" + this.toString());
        isResume = false;
    }

    @CallSuper
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        super.onResume();
        Logger.i(TAG, "onResume: f=" + this.toString());
        isResume = true;
        if (this.getUserVisibleHint()) {
            // Example: a tab receives setUserVisibleHint(true) before it resumes, so nothing fires
            // yet and the flag stays false; here false != true gives onUserSeen(true), and the
            // flag becomes true.
            onUserSeen(isLastUserVisibleHint != this.getUserVisibleHint());
            isLastUserVisibleHint = this.getUserVisibleHint();
        }
        isPause = false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart: f=" + this.toString());
        isPause = false;
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop: f=" + this.toString());
    }

    @CallSuper
    public void onUserHide(boolean isTabChange) {
        Logger.i(TAG, "onUserHide: f=" + this.toString() + ",isTabChange = " + isTabChange);
        recordLifecycle(getAliasName(),"onPause");
    }

    @CallSuper
    public void onUserSeen(boolean isTabChange) {
        Logger.i(TAG, "onUserSeen: f=" + this.toString() + ",isTabChange = " + isTabChange);
        recordLifecycle(getAliasName(),"onResume");
    }

    /**
     * @see Fragment#setMenuVisibility(boolean)
     */
    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        Logger.i(TAG, "setMenuVisibility: f=" + this.toString() + " menuVisible=" + menuVisible);
    }

    /**
     * tab切换导致可见性变化时，回调本类中的{@link #onUserSeen(boolean)}和{@link #onUserHide(boolean)}
     *
     * @see Fragment#setUserVisibleHint(boolean)
     */
    @Override
    @SensorsDataInstrumented
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i(TAG, "setUserVisibleHint: f=" + this.toString() + " isVisibleToUser=" + isVisibleToUser);
        // Hidden to visible: fires only once resumed; before that the flag stays false, so
        // onResume reports the change instead.
        if (!isLastUserVisibleHint && this.getUserVisibleHint()) {
            if (isResume) {
                onUserSeen(isLastUserVisibleHint != this.getUserVisibleHint());
                isLastUserVisibleHint = this.getUserVisibleHint();
            }
        } else if (isLastUserVisibleHint && !this.getUserVisibleHint()) {

            // Visible to hidden: reported as a tab change only while resumed and not paused,
            // because onPause has otherwise already sent the hide; the flag is updated in both
            // cases.
            if (!isPause && isResume ) {
                onUserHide(true);
            }
            isLastUserVisibleHint = this.getUserVisibleHint();
        }
    }

    /**
     * 子类需要重写,提供唯一的pagename的字段,表辅助来分析用户是否一直在同一个页面!
     *
     * @return 页面名称,默认返回BaseTabFragment
     */
    public String getAliasName() {
        // Subclasses that do not override this all share this name, so their events cannot be told
        // apart.
        return BaseTabFragment.class.getSimpleName();
    }

    private void recordLifecycle(String stackName, String createTypes) {
        JSONObject obj = new JSONObject();
        // A JSONException is only printed; the event is still sent with whichever fields were put.
        try {
            obj.put("page_name", stackName);
            obj.put("lifecycle", createTypes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackEvent("parent_app_page_lifecycle_track", obj);
    }
}
