/*
 * Exposes the fixed marker string through one shared instance.
 */
package com.cyvonex.vkhybridge.appbridge;

/**
 * 桥的信息；userAgent 中的标记告诉页面它运行在带桥的容器里
 */
public class AppBridge {
    public static final String USER_AGENT_INFO = "VkHybridge/1.0";

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AppBridge instance = new AppBridge();

    public static AppBridge getInstance() {
        return instance;
    }

    public String getUserAgentInfo() {
        return USER_AGENT_INFO;
    }
}
