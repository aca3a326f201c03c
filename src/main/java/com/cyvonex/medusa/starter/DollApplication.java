/*
 * Forwards each Application lifecycle callback to an ApplicationLifecycle object that a subclass
 * supplies through dispatchLifecycle. Every override calls the framework's super method first and
 * only then passes the same argument on.
 */
package com.cyvonex.medusa.starter;

import android.app.Application;
import android.content.res.Configuration;

/**
 * <p/>
 * 自定义Application的父类，主要进行了生命周期事件的分发
 * <p/>
 */
public abstract class DollApplication extends Application {

    /**
     * This runs while the base constructor is still executing, before any subclass field
     * initializers, so a subclass's dispatchLifecycle must not depend on its own fields.
     */
    public ApplicationLifecycle lifecycleCallbacks = dispatchLifecycle();

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleCallbacks.onCreate(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        lifecycleCallbacks.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        lifecycleCallbacks.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycleCallbacks.onConfigurationChanged(newConfig);
    }

    /**
     * 由子类来分发
     *
     * @return 生命周期的实现者
     */
    public abstract ApplicationLifecycle dispatchLifecycle();

}
