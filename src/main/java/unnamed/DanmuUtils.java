package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks and stamps of bullet comments.
 */
public class DanmuUtils {

    /** Some words, none of them a banned one. */
    public static boolean isValid(String content, List<String> filterWords) {
        // Null, empty and whitespace-only content are all rejected.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return false;
        }
        for (String word : filterWords) {
            // Empty filter words are skipped, since every string contains "".
            if (!TextUtils.isEmpty(word) && content.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The time a comment is shown with in the chat list. */
    public static String now() {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }
}
