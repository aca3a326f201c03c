package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts the analytics and QoE reports carry.
 */
public class AudioUtil {

    /**
     * A tablet: a large or extra-large screen.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
