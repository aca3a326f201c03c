// Stand-in for Weex's com.taobao.weex.WXEnvironment (served by no registry): only the SDK start
// timing the app's start task records.
package com.taobao.weex;

public class WXEnvironment {
    public static long sSDKInitExecuteTime = 0;
}
