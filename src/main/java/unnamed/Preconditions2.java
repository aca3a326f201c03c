/*
 * Static guards that throw the matching runtime exception when a check fails; the null and empty
 * checks return their argument for inline use.
 */
package unnamed;

import android.text.TextUtils;

public final class Preconditions2 {
    public static void checkArgument(boolean b){
        if (!b) throw new IllegalArgumentException();
    }

    public static void checkState(boolean b){
        if (!b) throw new IllegalStateException();
    }

    /**
     * String.valueOf turns a null reason into the message "null".
     */
    public static void checkArgument(boolean b, Object reason){
        if (!b) throw  new IllegalArgumentException(String.valueOf(reason));
    }

    public static void checkState(boolean b, Object reason){
        if (!b) throw new IllegalStateException(String.valueOf(reason));
    }

    public static <T> T checkNotNull(T t){
        if (t==null) throw new NullPointerException();
        return t;
    }

    /**
     * Null and "" both fail with IllegalArgumentException, not NullPointerException.
     */
    public static String checkNotEmpty(String s){
        if (TextUtils.isEmpty(s)) throw new IllegalArgumentException();
        return s;
    }
}
