/*
 * Passes the engine's ILog calls on to android.util.Log, keeping the caller's tag and sending each
 * call at the matching logcat priority.
 */
package com.cyvonex.sdk.observer;

import android.util.Log;

import com.cyvonex.chinook.ILog;

/**
 * Writes the engine's log lines to logcat.
 */
public class VKLog extends ILog {

    /**
     * Tag for sc1 lines, which arrive without a tag of their own.
     */
    public static final String TAG = "chinook";

    @Override
    public void debug(String tag, String string) {
        Log.d(tag, string);
    }

    @Override
    public void error(String tag, String string) {
        Log.e(tag, string);
    }

    @Override
    public void info(String tag, String string) {
        Log.i(tag, string);
    }

    @Override
    public void sc(String tag, String string) {
        // sc has no separate priority here, so it is written at info level like info.
        Log.i(tag, string);
    }

    @Override
    public void sc1(String string) {
        Log.i(TAG, string);
    }

    @Override
    public void verbose(String tag, String string) {
        Log.v(tag, string);
    }

    @Override
    public void warn(String tag, String string) {
        Log.w(tag, string);
    }
}
