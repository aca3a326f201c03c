// Stand-in for Weex's com.taobao.weex.utils.WXExceptionUtils (served by no registry): reports a
// critical SDK error; with no exception adapter set, it goes to the log.
package com.taobao.weex.utils;

import android.util.Log;

import java.util.Map;

public class WXExceptionUtils {

    public static void commitCriticalExceptionRT(String instanceId, String errCode, String function,
                                                 String exception, Map<String, String> extParams) {
        Log.e("weex", "critical exception " + errCode + " in " + function + " (instance " + instanceId + "): "
                + exception + (extParams == null ? "" : " " + extParams));
    }
}
