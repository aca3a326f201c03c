/*
 * Base DialogFragment that sets a frameless style in onCreate, inflates the subclass layout in
 * onCreateView, calls initView once the view exists and loadData with the arguments once the
 * activity is created. show(fm, bundle, tag, from) is the entry point: it returns early when a
 * dialog is already showing, calls the onShow hook, removes any fragment under the same tag and
 * attaches the bundle before committing. Window helpers act only while the dialog exists, and
 * several callbacks report to the analytics SDK.
 */
package com.cyvonex.fengxiao.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.base.R;

public abstract class BaseDialog extends DialogFragment {

    public static final String TAG = "BaseDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);

        // 0, the value getDialogStyle returns unless overridden, falls back to the module's
        // default dialog style; any nonzero value is used as the style resource.
        int style = getDialogStyle();
        if (style == 0) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.default_dialog_style);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, style);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 lets DialogFragment build its default view and skips the window
        // animation setup.
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The dialog already exists when onCreateView runs, which is why its window can be
        // configured here.
        if (getWindowAnimationsStyle() != 0) {
            getDialog().getWindow().setWindowAnimations(getWindowAnimationsStyle());
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            initView(view);
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: ");
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 设置窗口大小
     * @param width 宽
     * @param height 高
     */
    public void setDialogWidthAndHeight(int width, int height) {
        // Has no effect before the dialog exists; setDialogWidth and setDialogHeight both route
        // through here with WRAP_CONTENT for the other dimension.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    /**
     * 设置窗口宽度
     * @param width 宽
     */
    public void setDialogWidth(int width) {
        setDialogWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置窗口高度
     * @param height 高
     */
    public void setDialogHeight(int height) {
        setDialogWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, height);
    }

    public void setGravity(int gravity) {
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            // The attributes are read, changed and written back because setAttributes is what
            // applies the new gravity to the window.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = gravity;
            dialogWindow.setAttributes(lp);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }


    /**
     * Returns false while no dialog exists, which lets show() proceed on an instance that has not
     * been shown yet.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }


    /**
     * 设置对话框弹出动画
     * @return 弹出动画
     */
    public int getWindowAnimationsStyle() {
       return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments set by show(fm, bundle, ...) reach loadData here; it gets null when no bundle
        // was ever supplied.
        loadData(getArguments());
    }

    public void show(FragmentManager fm, Bundle bundle, String tag, String from) {
        // A null manager or an already visible dialog turns the call into a no-op, so repeated
        // calls do not stack copies of the same instance.
        if(fm == null || isShowing()) {
            return;
        }

        android.util.Log.d(TAG,  "BaseDialog,show " + " fragment: " + tag);
        onShow(fm, from);
        FragmentTransaction ft = fm.beginTransaction();
        // Removing the fragment already registered under this tag, in the same transaction, leaves
        // one dialog per tag.
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            android.util.Log.d(TAG, "BaseDialog,remove old fragment: "+ prev);
            ft.remove(prev);
        }

        if (bundle != null) {
            setArguments(bundle);
        }
        // DialogFragment.show(transaction, tag) adds this fragment and commits the transaction
        // that also carries the removal above.
        show(ft, tag);
    }

    public abstract void onShow(FragmentManager fm, String from);

    public int getDialogStyle() {
        return 0;
    }

    public abstract void loadData(Bundle bundle);

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public <T extends View> T createView(Context context, int viewResId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root drops the layout params of the resource's root element; the
        // cast to T is unchecked, so a wrong type fails where the caller uses the result.
        return (T) inflater.inflate(viewResId, null);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
