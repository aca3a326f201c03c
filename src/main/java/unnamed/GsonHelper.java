/*
 * Static helpers for a shared Gson instance, for joining char sequences, for rendering int and
 * String arrays as JSON array text, and for parsing integers with a fallback. Both array methods
 * map null or empty input to "[]". The String version relies on org.json and builds the text by
 * hand if that throws.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.StringJoiner;
import org.json.JSONArray;
import org.json.JSONException;

public class GsonHelper {
    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String join(CharSequence separator, Iterable<? extends CharSequence> tokens) {
        // Both arguments are rejected if null before any joining. An empty iterable gives an empty
        // string, and tokens a and b with "-" give "a-b".
        NullChecks.requireNonNull(separator, "");
        NullChecks.requireNonNull(tokens, "");
        StringJoiner sj = new StringJoiner(separator);
        for (CharSequence token : tokens) {
            sj.add(token);
        }
        return sj.toString();
    }

    public static String intArrayToJson(int[] array) {
        if (array == null || array.length == 0) {
            return "[]";
        }
        int lastIndex = array.length - 1;
        if (lastIndex == -1) {
            return "[]";
        }
        // Each element is appended, then either the bracket closes or a comma follows, so {1, 2,
        // 3} becomes "[1,2,3]" with no trailing comma.
        StringBuilder b = new StringBuilder();
        b.append('[');
        int i = 0;
        while (true) {
            b.append(array[i]);
            if (i == lastIndex) {
                return b.append(']').toString();
            }
            b.append(",");
            i++;
        }
    }

    public static String stringArrayToJson(String[] array) {
        if (array == null || array.length == 0) {
            return "[]";
        }
        int lastIndex = array.length - 1;
        if (lastIndex == -1) {
            return "[]";
        }
        try {
            // org.json's JSONArray builds from a Java array by reflection and escapes strings. If
            // it throws JSONException, the fallback below is used.
            return new JSONArray(array).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // The fallback wraps each value in double quotes as it stands, so {"a","b"} gives
            // ["a","b"].
            StringBuilder b = new StringBuilder();
            b.append('[');
            int i = 0;
            while (true) {
                b.append("\"" + array[i] + "\"");
                if (i == lastIndex) {
                    return b.append(']').toString();
                }
                b.append(",");
                i++;
            }
        }
    }

    public static int parseInt(String s) {
        return parseIntOrDefault(s, 0);
    }

    /**
     * Any NumberFormatException returns defaultValue. That covers null, blank and non-numeric
     * text, and values outside int range such as "2147483648".
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
