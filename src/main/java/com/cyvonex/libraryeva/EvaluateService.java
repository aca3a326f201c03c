/*
 * Singleton entry point for evaluation: init records the debug flag, a configuration and the
 * application context once, while getStatus, reset, start and stop forward to the
 * EvaluationManager singleton. Every start overload funnels into the three-argument version. Both
 * start and stop turn any Exception from the manager into a false return instead of throwing.
 */
package com.cyvonex.libraryeva;

import android.content.Context;

import androidx.annotation.Keep;

import com.cyvonex.libraryeva.core.EnginType;
import com.cyvonex.libraryeva.listener.EvaluateCallback;
import com.cyvonex.libraryeva.model.EvConfig;
import com.cyvonex.libraryeva.model.EvaluateParam;

import unnamed.DebugConfig;
import unnamed.EvaluateCallback2;
import unnamed.EvaluateReporter;
import unnamed.EvaluationManager;
import unnamed.Logger;
import unnamed.UploadCallback;

@Keep
public class EvaluateService {
    public static EvaluateService mInstance;
    public  static Context mAppContext;
    public EvConfig mConfig;
    public boolean mDebug;

    /**
     * The class lock is taken only while mInstance is still null, and the second check inside it
     * keeps two racing callers from each creating an instance.
     */
    public static EvaluateService getService() {
        if (mInstance == null) {
            synchronized (EvaluateService.class) {
                if (mInstance == null) {
                    mInstance = new EvaluateService();
                }
            }
        }
        return mInstance;
    }

    public static void setTrakListener(EvaluateCallback2 trakListener) {
        EvaluateReporter.reporter = trakListener;
    }

    public  int getStatus(){
        return EvaluationManager.getInstance().getStatus();
    }

    /**
     * Only the first call takes effect: mConfig is non-null whenever this method gets past the
     * guard, so later calls return at once even with different arguments.
     */
    public void init(Context context, boolean debug, EvConfig config) {
        if (this.mConfig != null) {
            return;
        }
        this.mDebug = debug;
        DebugConfig.debug = this.mDebug;
        // A null config is replaced by a default EvConfig, which also arms the guard above.
        if (config == null) {
            this.mConfig = new EvConfig();
        } else {
            this.mConfig = config;
        }
        // Keeps the application context, not the one passed in, so a short-lived context such as
        // an Activity is not held in this static field.
        mAppContext = context.getApplicationContext();
    }

    public void reset() {
        EvaluationManager.getInstance().reset();
    }


    public boolean start(EnginType type, EvaluateParam param, EvaluateCallback callback) {
        return start(param, callback);
    }

    /**
     * Returns true only when the manager's stop throws nothing.
     */
    public boolean stop() {
        try {
            EvaluationManager.getInstance().stop();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean start(EvaluateParam param, EvaluateCallback callback) {
        return start(param, callback,null);
    }

    /**
     * Logging happens only after the manager's start returns without throwing, and uploadCallback
     * may be null, as the two-argument overload passes.
     */
    public boolean start(EvaluateParam param, EvaluateCallback callback, UploadCallback uploadCallback) {
        try {
            EvaluationManager.getInstance().start(null, param, callback,uploadCallback);
            Logger.log("EvaluateService","start");
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
