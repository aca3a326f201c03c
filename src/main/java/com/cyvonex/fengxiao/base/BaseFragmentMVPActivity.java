/*
 * Base activity for MVP screens that builds its screen in onCreate in a fixed order (content
 * layout, view binding, title hook, view hook, optional event bus registration) and undoes the
 * presenter, binding and registration in onDestroy. Every lifecycle callback reports its name and
 * the concrete class name to the analytics tracker. Subclasses supply the layout id and the init
 * hooks, and set the presenter and the regEvent flag themselves.
 */
package com.cyvonex.fengxiao.base;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import org.greenrobot.eventbus.EventBus;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.LoadingDialog;
import unnamed.SensorsTracker;

public abstract class BaseFragmentMVPActivity<T extends BasePresenter> extends BaseFragmentActivity implements BaseView {

    public T mPresenter;
    public Unbinder unBinder;
    /**
     * Read in onCreate after initView and again in onDestroy; it must hold the same value at both
     * points so register and unregister stay paired.
     */
    public boolean regEvent;
    /**
     * Becomes true only at the end of onDestroy.
     */
    public boolean isDestory = false;

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this stay alive until the activity reaches ON_DESTROY, whatever
        // lifecycle event they were subscribed in.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsTracker.trackEnterClassMessage("onCreate", getClass().getName());
        setContentView(getLayoutId());

        // Binding must follow setContentView so that the annotated views already exist in the
        // inflated layout.
        unBinder = ButterKnife.bind(this);

        initTitle();
        initView();
        if (regEvent) {
            EventBus.getDefault().register(this);
        }
    }

    public void setImmeriveStatuBar() {

    }

    @Override
    public void onStart() {
        super.onStart();
        SensorsTracker.trackEnterClassMessage("onStart", getClass().getName());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SensorsTracker.trackEnterClassMessage("onRestart", getClass().getName());
    }

    /**
     * Called when the host should resume. On the activity is event: onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        SensorsTracker.trackEnterClassMessage("onResume", getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsTracker.trackEnterClassMessage("onPause", getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        SensorsTracker.trackEnterClassMessage("onStop", getClass().getName());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SensorsTracker.trackEnterClassMessage("onDestroy", getClass().getName());
        if (mPresenter != null) mPresenter.detachView();
        if (unBinder != null) unBinder.unbind();
        if (regEvent) {
            EventBus.getDefault().unregister(this);
        }
        isDestory = true;
    }

    public abstract void loadData();

    /**
     * 初始化标题栏
     */
    public abstract void initTitle();

    /**
     * 页面布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SensorsTracker.trackEnterClassMessage("onSaveInstanceState", getClass().getName());
        if (outState != null) {
            // With a support-fragments entry present, only that entry is nulled so fragments are
            // not restored on recreation and other saved state survives; without it, all saved
            // state is cleared.
            if (outState.containsKey("android:support:fragments")) {
                outState.putParcelable("android:support:fragments", null);
            } else {
                outState.clear();
            }
        }
    }



}
