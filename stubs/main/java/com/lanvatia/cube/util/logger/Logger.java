// Stand-in for the speech vendor's com.lanvatia.cube.util.logger.Logger (served by no registry):
// writes to the platform log under "lanvatia".
package com.lanvatia.cube.util.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "lanvatia";

    public static void debug(Throwable t, String message) {
        Log.d(TAG, message, t);
    }

    public static void info(Throwable t, String message) {
        Log.i(TAG, message, t);
    }

    public static void warn(Throwable t, String message) {
        Log.w(TAG, message, t);
    }

    public static void error(Throwable t, String message) {
        Log.e(TAG, message, t);
    }
}
