package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer.util.Clock;

/**
 * A {@link Clock} that uses {@link SystemClock#elapsedRealtime()}.
 */
public final class ElapsedRealtimeClock implements Clock {

  @Override
  public long elapsedRealtime() {
    // Milliseconds since boot, including deep sleep. Wall-clock changes do not affect it.
    return SystemClock.elapsedRealtime();
  }

}
