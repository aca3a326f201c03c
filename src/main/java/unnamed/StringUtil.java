package unnamed;

import android.text.TextUtils;

/**
 * String checks of the share module.
 */
public class StringUtil {

    /**
     * True for null and for length 0; whitespace counts as text.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Two nulls are equal; null and any string are not.
     */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
