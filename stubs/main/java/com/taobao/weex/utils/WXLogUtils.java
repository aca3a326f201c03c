// Stand-in for Weex's com.taobao.weex.utils.WXLogUtils (served by no registry): the SDK's log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {

    public static void renderPerformanceLog(String type, long time) {
        Log.d("weex_perf", type + ": " + time);
    }
}
