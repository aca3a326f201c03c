/*
 * Static helpers that write info messages to BuglyLog, or to an installed LogListener instead.
 * logInfo tags each message with the calling class, method and line found on the current stack.
 * logInfoTagged takes the tag directly and also writes to the Android log. Both replace a null or
 * empty tag or message with "null" before it reaches BuglyLog.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;

public class Logger2 {

    public static LogListener listener;

    // 取值范围限制在 0 到 30 之间
    public static void setCacheSizeMb(int size) {
        if (size < 0) {
            size = 0;
        }
        if (size > 30) {
            size = 30;
        }
        // The clamped megabyte count is multiplied by 1024 before it is passed on: 50 is clamped
        // to 30 and passes 30720.
        BuglyLog.setCache(size * 1024);
    }

    public static String formatCaller(StackTraceElement ste) {
        String className = ste.getClassName();
        // Keeps only the simple class name after the last dot. A class with no package keeps its
        // whole name, because lastIndexOf returns -1.
        String partition = className.substring(className.lastIndexOf(".") +
                1);

        String str = String.format("%s.%s(Line:%d)", partition, ste
                .getMethodName(), ste.getLineNumber());
        // The literal is never empty, so every result gets the prefix, e.g.
        // "cyvonex:Foo.bar(Line:12)".
        if (!TextUtils.isEmpty("cyvonex")) {
            str = "cyvonex" + ":" + str;
        }

        return str;
    }

    public static StackTraceElement getCaller() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Picks the frame at a fixed depth, so the result depends on how many calls lie between
        // the logging site and here. A stack shorter than five frames throws
        // ArrayIndexOutOfBoundsException.
        return elements[4];
    }

    public static void logInfo(String message) {
        StackTraceElement ste = getCaller();
        String caller = formatCaller(ste);
        // The listener receives the caller and message as they are, without the "null" replacement
        // applied below.
        if (listener != null) {
            listener.i(caller, message);
            return;
        }
        if (caller == null || "".equals(caller)) {
            caller = "null";
        }
        if (message== null || "".equals(message)) {
            message = "null";
        }
        BuglyLog.i(caller, message);
    }

    public static void logInfoTagged(String caller, String message) {
        if (caller == null || "".equals(caller)) {
            caller = "null";
        }
        if (message== null || "".equals(message)) {
            message = "null";
        }
        BuglyLog.i(caller, message);
        android.util.Log.i("cyvonex", "i: " + message);
    }

    public interface LogListener {
        void i(String caller, String message);
    }


}
