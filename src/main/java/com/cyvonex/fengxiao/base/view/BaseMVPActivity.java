/*
 * Base activity for MVP screens: onCreate sets the layout, binds views, runs the title and view
 * hooks, then attaches the presenter and optionally registers for EventBus; onDestroy detaches,
 * unbinds, unregisters and marks the screen destroyed.
 */
package com.cyvonex.fengxiao.base.view;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import org.greenrobot.eventbus.EventBus;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.LoadingDialog;

public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    public T mPresenter;
    public Unbinder unBinder;
    public boolean regEvent;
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
        // Streams subscribed in onCreate are disposed in onDestroy and ones subscribed in onResume
        // in onPause, following the matching lifecycle event.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        unBinder = ButterKnife.bind(this);
        initTitle();
        initView();
        // Only a presenter assigned by the time this line runs, for example in initTitle or
        // initView, gets attached; one assigned later stays unattached.
        if (mPresenter != null)  mPresenter.attachView(this);
        // regEvent must hold the same value here and in onDestroy so registration and
        // unregistration stay paired.
        if (regEvent) {
            EventBus.getDefault().register(this);
        }
    }

    public void setImmeriveStatuBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

}
