/*
 * Sample renderer with no tracks: preparation succeeds at once and the track count is zero, while
 * every other overridden call throws IllegalStateException.
 */
package unnamed;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaFormat;

/**
 * An {@link SampleRenderer} implementation that outputs no tracks.
 */
public final class NullSampleSource extends SampleRenderer {

  @Override
  public boolean isReady() {
    throw new IllegalStateException();
  }

  @Override
  public long getBufferedPositionUs() {
    throw new IllegalStateException();
  }

  @Override
  public void seekTo(long positionUs) {
    throw new IllegalStateException();
  }

  @Override
  public boolean isEnded() {
    throw new IllegalStateException();
  }

  @Override
  public void maybeThrowError() {
    throw new IllegalStateException();
  }

  @Override
  public void doSomeWork(long positionUs, long elapsedRealtimeUs) {
    throw new IllegalStateException();
  }

  @Override
  public long getDurationUs() {
    throw new IllegalStateException();
  }

  /**
   * With zero tracks no index is valid, and getFormat throws for any track.
   */
  @Override
  public int getTrackCount() {
    return 0;
  }

  @Override
  public MediaFormat getFormat(int track) {
    throw new IllegalStateException();
  }

  /**
   * Returns true without reading any input, so preparation completes on the first call.
   */
  @Override
  public boolean doPrepare(long positionUs) throws ExoPlaybackException {
    return true;
  }

}
