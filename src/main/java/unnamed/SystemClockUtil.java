/*
 * Static pass-throughs to SystemClock's elapsed-time read and its uninterruptible sleep.
 */
package unnamed;

import android.os.SystemClock;

public class SystemClockUtil {

  public static final long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  public static final void sleepFor(long ms) {
    SystemClock.sleep(ms);
  }

}
