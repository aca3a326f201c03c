/*
 * Runnable that initialises the Weex SDK. It marks engine initialisation on the WXSDKManager
 * singleton, applies the optional InitConfig and loads the weexjsc native library. Only if that
 * load succeeds does it start the script framework and record how long the work took. A null
 * config is allowed and turns every config-derived argument into null.
 */
package unnamed;

import android.app.Application;

import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.utils.WXExceptionUtils;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

public final class WeexSdkInitTask implements Runnable {
  public final InitConfig config;

  public final Application application;

  public WeexSdkInitTask(InitConfig config, Application application) {
    this.config = config;
    this.application = application;
  }

  public void run() {
    long start = System.currentTimeMillis();
    WXSDKManager initializer = WXSDKManager.getInstance();
    initializer.onSDKEngineInitialize();
    if (config != null) {
      initializer.setInitConfig(config);
    }
    boolean result = false;
    // The so installer is set up with the manager's loader adapter and statistics listener before
    // initSo uses it.
    WXSoInstallMgrSdk.init(application, initializer.getIWXSoLoaderAdapter(), initializer.getWXStatisticsListener());
    result = WXSoInstallMgrSdk.initSo("weexjsc", 1, config == null ? null : config.getUtAdapter());
    // On a failed load, a critical exception is committed with the SDK-init error code and the
    // task returns. The script framework is then left unstarted and sSDKInitExecuteTime unchanged.
    if (!result) {
      WXExceptionUtils.commitCriticalExceptionRT(
              null,
              WXErrorCode.WX_KEY_EXCEPTION_SDK_INIT.getErrorCode(),
              "doInitInternal",
              WXErrorCode.WX_KEY_EXCEPTION_SDK_INIT.getErrorMsg() + "isSoInit " + result,
              null
      );
      return;
    }
    initializer.initScriptsFramework(config == null ? null : config.getFramework());
    // Elapsed milliseconds since run began, for example a start at 1000 and a finish at 1350 gives
    // 350. The value is stored globally in WXEnvironment and logged as SDKInitExecuteTime.
    WXEnvironment.sSDKInitExecuteTime = System.currentTimeMillis() - start;
    WXLogUtils.renderPerformanceLog(
            "SDKInitExecuteTime",
            WXEnvironment.sSDKInitExecuteTime
    );
  }
}
