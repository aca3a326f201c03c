/*
 * Static wrappers over android.util.Log. Every tag goes through tag(), and every message through
 * String.valueOf, so a null message is logged as the text "null" rather than failing.
 */
package unnamed;

import android.util.Log;

/**
 * Log helper of the SDK and app code: a tag (null falls back to "cyvonex") and a message per call.
 */
public class Logger {
    public static final String TAG = "cyvonex";

    /**
     * Non-string tags, such as an object passed to debug or warn, are logged by their toString
     * value.
     */
    public static String tag(Object tag) {
        return tag == null ? TAG : String.valueOf(tag);
    }

    /**
     * The one-argument forms use the default tag.
     */
    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void debug(Object tag, String message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void info(Object tag, String message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void verbose(Object tag, String message) {
        Log.v(tag(tag), String.valueOf(message));
    }

    public static void warn(Object tag, String message) {
        Log.w(tag(tag), String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    /**
     * The throwable comes first here, and its stack trace is logged with the message under the
     * default tag.
     */
    public static void error(Throwable e, String message) {
        Log.e(TAG, String.valueOf(message), e);
    }
}
