/*
 * Holds a single compile-time flag, DEBUG, which is fixed to true.
 */
package com.cyvonex.sdk.ppt.config;

public class DebugConfig {
    /**
     * 不要随便关闭调试模式。尤其是对于外面的包
     */
    public static final boolean DEBUG = true;

}
