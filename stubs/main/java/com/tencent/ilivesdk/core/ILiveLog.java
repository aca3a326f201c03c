// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveLog (served by no registry): the
// SDK's log level and whether it prints.
package com.tencent.ilivesdk.core;

public class ILiveLog {
    public enum TILVBLogLevel {
        OFF, ERROR, WARN, INFO, DEBUG
    }

    static TILVBLogLevel level = TILVBLogLevel.INFO;
    static boolean print;

    public static void setLogLevel(TILVBLogLevel logLevel) {
        level = logLevel;
    }

    public static void setLogPrint(boolean logPrint) {
        print = logPrint;
    }
}
