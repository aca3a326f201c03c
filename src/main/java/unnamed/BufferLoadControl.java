/*
 * Decides, for several media sources that share one allocator, whether each may keep loading and
 * whether playback counts as buffering. Sources register with a byte contribution. Each update
 * call records that source's buffer level, buffered position and loading flag, and recomputes a
 * fill level for the allocator. When anything changed, it calls updateBufferingState. That method
 * derives the shared buffering flag, takes or releases a streaming-priority NetworkLock entry,
 * notifies the listener through the handler, and records the lowest known buffered position, which
 * update uses so that only the source furthest behind keeps loading.
 */
package unnamed;

import android.os.Handler;

import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.NetworkLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BufferLoadControl implements LoadControl {

  /**
   * Receives buffering start and stop, posted on the event handler given to the constructor.
   */
  public interface BufferingListener {
    void onBufferingChanged(boolean buffering);
  }

  /**
   * Snapshot of a source from its latest update; a positionUs of -1 means the buffered position is
   * unknown, and level uses the 0 to 2 scale of getBufferLevel.
   */
  private static class SourceState {
    public final int bufferSizeContribution;

    public int level;
    public boolean loading;
    public long positionUs;

    public SourceState(int bufferSizeContribution) {
      this.bufferSizeContribution = bufferSizeContribution;
      this.level = 0;
      this.loading = false;
      this.positionUs = -1L;
    }
  }

  public final Handler eventHandler;
  public final BufferingListener listener;
  public final Allocator allocator;
  public final List<Object> sources;
  public final HashMap<Object, SourceState> sourceStates;
  public final long minBufferUs;
  public final long maxBufferUs;
  public final float highWaterRatio;
  public final float lowWaterRatio;
  public int totalBytes;
  /**
   * Smallest known buffered position among the sources while buffering, else -1; update lets a
   * source load only when it is at or before this.
   */
  public long minPositionUs;
  public int bufferLevel;
  public boolean buffering;
  /**
   * True while this instance holds a STREAMING_PRIORITY entry in NetworkLock, so each add is
   * matched by one remove.
   */
  public boolean networkLocked;

  public BufferLoadControl(Allocator allocator) {
    this(allocator, null, null);
  }

  public BufferLoadControl(Allocator allocator, Handler eventHandler, BufferingListener listener) {
    // Defaults are a 15 s minimum, a 30 s maximum (120000 / 4 ms), a low water mark of 0.2 and a
    // high water mark of 0.8 of totalBytes.
    this(allocator, eventHandler, listener, 15000, 120000 / 4, 0.2F, 0.8F);
  }

  public BufferLoadControl(Allocator allocator, Handler eventHandler, BufferingListener listener, int minBufferMs, int maxBufferMs, float lowBufferThreshold, float highBufferThreshold) {
    this.allocator = allocator;
    this.eventHandler = eventHandler;
    this.listener = listener;
    this.sources = new ArrayList();
    this.sourceStates = new HashMap();
    this.minBufferUs = (long)minBufferMs * 1000L;
    this.maxBufferUs = (long)maxBufferMs * 1000L;
    this.lowWaterRatio = lowBufferThreshold;
    this.highWaterRatio = highBufferThreshold;
  }

  @Override
  public Allocator getAllocator() {
    return this.allocator;
  }

  @Override
  public void register(Object source, int bufferSizeContribution) {
    this.sources.add(source);
    this.sourceStates.put(source, new SourceState(bufferSizeContribution));
    // totalBytes sums the sources' contributions. It is the allocation target used by trim and by
    // update.
    this.totalBytes += bufferSizeContribution;
  }

  @Override
  public void unregister(Object source) {
    this.sources.remove(source);
    SourceState sourceState = this.sourceStates.remove(source);
    this.totalBytes -= sourceState.bufferSizeContribution;
    // Removing a source can end buffering or change minPositionUs, so the shared state is
    // recomputed at once.
    this.updateBufferingState();
  }

  @Override
  public void trimAllocator() {
    this.allocator.trim(this.totalBytes);
  }

  @Override
  public boolean update(Object source, long playbackPositionUs, long bufferedPositionUs, boolean loading) {
    int bufferLevel = this.getBufferLevel(playbackPositionUs, bufferedPositionUs);
    SourceState sourceState = this.sourceStates.get(source);
    boolean sourceStateUpdated = sourceState.level != bufferLevel || sourceState.positionUs != bufferedPositionUs || sourceState.loading != loading;
    if (sourceStateUpdated) {
      sourceState.level = bufferLevel;
      sourceState.positionUs = bufferedPositionUs;
      sourceState.loading = loading;
    }

    int allocatedBytes = this.allocator.getTotalBytesAllocated();
    int loadControlBufferLevel = this.getTargetLevel(allocatedBytes);
    boolean loadControlBufferLevelUpdated = this.bufferLevel != loadControlBufferLevel;
    if (loadControlBufferLevelUpdated) {
      this.bufferLevel = loadControlBufferLevel;
    }

    if (sourceStateUpdated || loadControlBufferLevelUpdated) {
      this.updateBufferingState();
    }

    // Loading continues only while the allocator is under totalBytes, the position is known, and
    // this source is no further ahead than minPositionUs. When not buffering, minPositionUs is -1
    // and a position of -1 is excluded, so the result is false.
    return allocatedBytes < this.totalBytes && bufferedPositionUs != -1L && bufferedPositionUs <= this.minPositionUs;
  }

  // 2 = buffered less than the minimum, 1 = between minimum and maximum, 0 = above maximum or unknown
  public final int getBufferLevel(long playbackPositionUs, long bufferedPositionUs) {
    if (bufferedPositionUs == -1L) {
      return 0;
    } else {
      long bufferDurationUs = bufferedPositionUs - playbackPositionUs;
      // Example with the defaults: playback at 10 s and buffered to 20 s gives 10 s, under the 15
      // s minimum, so the level is 2; buffered to 50 s gives 40 s, over 30 s, so the level is 0.
      return bufferDurationUs <= this.maxBufferUs ? (bufferDurationUs < this.minBufferUs ? 2 : 1) : 0;
    }
  }

  // 0 = above the high water mark, 2 = below the low water mark, 1 = in between
  public final int getTargetLevel(int bytesAllocated) {
    // Example: a totalBytes of 1,000,000 with 150,000 allocated gives 0.15, below 0.2, so the
    // level is 2; with 900,000 allocated it gives 0.9, so the level is 0. With totalBytes 0 and
    // nothing allocated the ratio is NaN, both tests fail, and the level is 1.
    float bufferRatio = (float)bytesAllocated / (float)this.totalBytes;
    return bufferRatio > this.highWaterRatio ? 0 : (bufferRatio < this.lowWaterRatio ? 2 : 1);
  }

  public final void updateBufferingState() {
    // The overall level is the highest of the allocator level and every source level, so one
    // starved source is enough to raise it.
    int targetLevel = this.bufferLevel;
    boolean loading = false;

    int i;
    boolean buffering = false;
    for(i = 0; i < this.sources.size(); ++i) {
      SourceState sourceState = this.sourceStates.get(this.sources.get(i));
      loading |= sourceState.loading;
      buffering |= sourceState.positionUs != -1L;
      targetLevel = Math.max(targetLevel, sourceState.level);
    }

    // Buffering starts only at level 2 and, once on, continues through level 1. It also needs at
    // least one source, with some source loading or having a known position.
    this.buffering = !this.sources.isEmpty() && (loading || buffering) && (targetLevel == 2 || targetLevel == 1 && this.buffering);
    if (this.buffering && !this.networkLocked) {
      NetworkLock.instance.add(NetworkLock.STREAMING_PRIORITY);
      this.networkLocked = true;
      this.notifyBuffering(true);
    } else if (!this.buffering && this.networkLocked && !loading) {
      NetworkLock.instance.remove(NetworkLock.STREAMING_PRIORITY);
      this.networkLocked = false;
      this.notifyBuffering(false);
    }

    this.minPositionUs = -1L;
    if (this.buffering) {
      for(i = 0; i < this.sources.size(); ++i) {
        Object source = this.sources.get(i);
        long positionUs = this.sourceStates.get(source).positionUs;
        if (positionUs != -1L && (this.minPositionUs == -1L || positionUs < this.minPositionUs)) {
          this.minPositionUs = positionUs;
        }
      }
    }

  }

  public final void notifyBuffering(final boolean buffering) {
    // Without both a handler and a listener, changes go unreported; with both, the callback runs
    // on the handler's thread.
    if (this.eventHandler != null && this.listener != null) {
      this.eventHandler.post(new Runnable() {
        public void run() {
          BufferLoadControl.this.listener.onBufferingChanged(buffering);
        }
      });
    }

  }
}
