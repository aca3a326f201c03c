package unnamed;

import java.util.Locale;

/**
 * Playback times: "mm:ss", or "h:mm:ss" from one hour on.
 */
public class TimeFormatter {

    public static String format(int millis) {
        // before preparation the player reports -1
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            // 3725000 ms is 3725 s, so 1:02:05.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour minutes keep two digits: 65000 ms gives 01:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
