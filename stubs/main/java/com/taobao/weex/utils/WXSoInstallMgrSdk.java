// Stand-in for Weex's com.taobao.weex.utils.WXSoInstallMgrSdk (served by no registry): loads the
// SDK's native library, through the host's loader when one is set; false when it cannot be loaded.
package com.taobao.weex.utils;

import android.app.Application;
import android.util.Log;

import com.taobao.weex.IWXStatisticsListener;
import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;

public class WXSoInstallMgrSdk {
    private static IWXSoLoaderAdapter soLoader;

    public static void init(Application application, IWXSoLoaderAdapter loader, IWXStatisticsListener listener) {
        soLoader = loader;
    }

    public static boolean initSo(String libName, int version, IWXUserTrackAdapter utAdapter) {
        try {
            if (soLoader != null) {
                soLoader.doLoadLibrary(libName);
            } else {
                System.loadLibrary(libName);
            }
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Log.e("weex", "initSo " + libName + " failed: " + e.getMessage());
            return false;
        }
    }
}
