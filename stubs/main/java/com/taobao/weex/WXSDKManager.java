// Stand-in for Weex's com.taobao.weex.WXSDKManager (served by no registry): the SDK-wide holder of
// the start configuration and statistics listener. There is no JavaScript engine behind it, so
// starting the scripts framework only records which framework was asked for.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXSoLoaderAdapter;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();

    private InitConfig initConfig;
    /** Set by the host's registration, which this app does not make. */
    private IWXStatisticsListener statisticsListener;
    private String framework;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public void setInitConfig(InitConfig config) {
        initConfig = config;
    }

    public IWXSoLoaderAdapter getIWXSoLoaderAdapter() {
        return initConfig == null ? null : initConfig.getIWXSoLoaderAdapter();
    }

    public IWXStatisticsListener getWXStatisticsListener() {
        return statisticsListener;
    }

    public void onSDKEngineInitialize() {
        if (statisticsListener != null) {
            statisticsListener.onSDKEngineInitialize();
        }
    }

    public void initScriptsFramework(String framework) {
        this.framework = framework;
    }
}
