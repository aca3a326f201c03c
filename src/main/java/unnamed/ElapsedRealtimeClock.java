package unnamed;

import android.os.SystemClock;

/**
 * A {@link Clock} that uses {@link SystemClock#elapsedRealtime()}.
 */
public final class ElapsedRealtimeClock implements Clock {

  @Override
  public long now() {
    // Milliseconds since boot, including deep sleep. Wall-clock changes do not affect it.
    return SystemClock.elapsedRealtime();
  }

}
