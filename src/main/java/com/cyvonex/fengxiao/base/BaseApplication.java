/*
 * Application subclass that installs multidex before onCreate and then, in onCreate, publishes
 * itself through a static field and runs start-up setup in a fixed order: app context, stored
 * environment selection, general initializer, analytics, router.
 */
package com.cyvonex.fengxiao.base;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import unnamed.AppContext;
import unnamed.EnvRepository;
import unnamed.EnvironmentManager;
import unnamed.AppInitializer;
import unnamed.ARouterInitializer;
import unnamed.SensorsTracker;

public class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static BaseApplication baseApplication;

    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    public void setUserId(String userId) {
    }

    private void initARouter() {
        ARouterInitializer.init(this);
    }

    private void initLoadSir() {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load during the
        // initialization that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppContext.init(this);
        baseApplication = this;
        // 调试界面所选的服务环境在重启后生效
        EnvironmentManager.getInstance().environment = EnvRepository.getInstance(this).getSelectedEnv();
        AppInitializer.init(this, false);
        SensorsTracker.initSensors(this);
        initARouter();
        initLoadSir();
    }
}
