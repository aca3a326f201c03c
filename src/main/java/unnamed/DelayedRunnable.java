/*
 * When run, passes the stored number and the view's id to the listener reached through
 * WaveformView's static accessors, letting the dispatch be posted for later.
 */
package unnamed;

public class DelayedRunnable implements Runnable {
  public final WaveformView parleyWaveformView;
  public final long num;

  public DelayedRunnable(WaveformView parleyWaveformView, long num) {
    this.parleyWaveformView = parleyWaveformView;
    this.num = num;
  }

  @Override
  public void run() {
    WaveformView.getListener(parleyWaveformView).dispatch(WaveformView.getId(parleyWaveformView), num);
  }
}
