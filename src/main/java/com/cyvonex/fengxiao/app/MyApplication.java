/*
 * Sets up app-wide services when the process starts and pins the font scale to 1. onCreate stores
 * the instance for static access and suppresses the hidden API warning on API 28 and up. It then
 * configures AppContext, registers the audio service and initializes the H5-native bridge with its
 * listener, log interceptor and modules. Finally it creates the database and runs AppInitializer.
 * getResources and onConfigurationChanged together reset any font scale other than 1.
 */
package com.cyvonex.fengxiao.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.cyvonex.app.share.module.ShareModule;
import com.cyvonex.fengxiao.app.H5AndNative.ClassRoomModule;
import com.cyvonex.fengxiao.app.H5AndNative.IpadcommonModule;
import com.cyvonex.fengxiao.app.H5AndNative.NativeCommonModule;
import com.cyvonex.fengxiao.app.H5AndNative.PayModule;
import com.cyvonex.fengxiao.app.H5AndNative.SettingModule;
import com.cyvonex.fengxiao.app.H5AndNative.TVAudioModule;
import com.cyvonex.fengxiao.app.H5AndNative.TVSpeechevaModule;
import com.cyvonex.fengxiao.app.H5AndNative.TVVideoModule;
import com.cyvonex.fengxiao.app.db.AppDatabase;
import com.cyvonex.fengxiao.base.BaseApplication;
import com.cyvonex.fengxiao.classroom.view.fragment.special.GameHyperModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.AudioTestService;
import unnamed.HyperHelper;
import unnamed.HyperInitListener;
import unnamed.ProcessLogInterceptor;
import unnamed.RemoteAudioPlayer;
import unnamed.ShareTrackListener;
import unnamed.ShareUtils;

public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate; getMyApplication returns null before that.
     */
    public static MyApplication myApplication;
    /**
     * Mirrors the last value given to setUserId; it is "0" until then.
     */
    public String uid = "0";

    /**
     * On API 28 and up, finds the current ActivityThread by reflection and sets its
     * mHiddenApiWarningShown field to true. Lower versions return at once, and any reflection
     * failure is only printed.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            //noinspection JavaReflectionMemberAccess
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the font scale is not 1, for example 1.3 from system settings, the configuration is
     * replaced by setToDefaults values, which include scale 1, so text sizes ignore the user
     * setting. At scale 1 the resources are returned untouched.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1){
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= 17){
                createConfigurationContext(newConfig);
            }else
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Calls getResources before super so a font-scale change is reset before the default handling
     * runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(newConfig.fontScale != 1){
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * AppContext gets its config before anything is registered in it, and HyperHelper is
     * initialized before its listener, interceptor and modules are added.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        myApplication = this;

        disableAPIDialog();

        AppContext.getInstance().setConfig(new AppConfig());
        AppContext.getInstance();
        /**
         * 注册服务
         * @param clazz clazz
         * @param obj,obj
         */
        AppContext.register(AudioTestService.class, new RemoteAudioPlayer());

        /* 注册H5和MNative交互
         * @param application this
         * @param appClientUI
         *
         *
         */
        HyperHelper.init(this, true);
        HyperHelper.setListener(new HyperInitListener(this));
        HyperHelper.addInterceptor(new ProcessLogInterceptor(this));
        HyperHelper.registerModule(ClassRoomModule.class);
        HyperHelper.registerModule(SettingModule.class);
        HyperHelper.registerModule(PayModule.class);
        HyperHelper.registerModule(TVAudioModule.class);
        HyperHelper.registerModule(TVSpeechevaModule.class);
        HyperHelper.registerModule(TVVideoModule.class);
        HyperHelper.registerModule(IpadcommonModule.class);
        HyperHelper.registerModule(GameHyperModule.class);
        HyperHelper.registerModule(NativeCommonModule.class);
        HyperHelper.registerModule(ShareModule.class);
        ShareUtils.listener = new ShareTrackListener();
        AppDatabase.getInstance(this);  // 创建Dao层
        new AppInitializer();
        AppInitializer.init(this);
    }

    public static MyApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        this.uid = userId;
    }

    public String getUid() {
        return this.uid;
    }

}
