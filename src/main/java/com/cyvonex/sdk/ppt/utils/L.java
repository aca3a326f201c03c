/*
 * Routes log calls to android.util.Log under either a fixed default tag or a caller tag, but only
 * when DEBUG is true.
 */
package com.cyvonex.sdk.ppt.utils;

import android.util.Log;

public class L {

    /**
     * Compile-time constant false, so every method below does nothing; setting it true turns all
     * of them on at once.
     */
    public static final boolean DEBUG = false;
    public static final String TAG = "jksdk";


    /**
     * The msg + "" concatenation turns any object into text, so a null message logs as "null"
     * instead of throwing.
     */
    public static void d(final Object msg) {
        if (DEBUG) {
            Log.d(TAG, msg + "");
        }
    }

    public static void e(final Object msg) {
        if (DEBUG) {
            Log.e(TAG, msg + "");
        }
    }

    public static void i(final Object msg) {
        if (DEBUG) {
            Log.i(TAG, msg + "");
        }
    }

    public static void v(final Object msg) {
        if (DEBUG) {
            Log.v(TAG, msg + "");
        }
    }

    public static void w(final Object msg) {
        if (DEBUG) {
            Log.w(TAG, msg + "");
        }
    }

    /**
     * The tag overloads behave like the single-argument ones but log under the given tag instead
     * of TAG.
     */
    public static void d(final String tag, final Object msg) {
        if (DEBUG) {
            Log.d(tag, msg + "");
        }
    }

    public static void e(final String tag, final Object msg) {
        if (DEBUG) {
            Log.e(tag, msg + "");
        }
    }

    public static void i(final String tag, final Object msg) {
        if (DEBUG) {
            Log.i(tag, msg + "");
        }
    }

    public static void v(final String tag, final Object msg) {
        if (DEBUG) {
            Log.v(tag, msg + "");
        }
    }

    public static void w(final String tag, final Object msg) {
        if (DEBUG) {
            Log.w(tag, msg + "");
        }
    }
}
