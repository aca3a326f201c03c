// Stand-in for Weex's com.taobao.weex.IWXStatisticsListener (served by no registry).
package com.taobao.weex;

public interface IWXStatisticsListener {

    void onSDKEngineInitialize();
}
