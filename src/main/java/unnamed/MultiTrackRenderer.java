/*
 * Collects per-track sample queues created through track, then exposes formats and samples once
 * the renderer is marked prepared and every queue has a format. prepareTracks is the gate: most
 * accessors pass its result to Preconditions2.checkState. Callers must therefore call setCallback,
 * read data with readMore and see setPrepared before querying tracks. Track arguments are
 * positions in the SparseArray, not the ids given to track.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * Holds the sample queues of all tracks read from a single source.
 */
public final class MultiTrackRenderer implements SampleRenderer {

  /**
   * Keyed by the id given to track; accessors walk it by position with valueAt, so index i means
   * the i-th id in ascending order.
   */
  public final SparseArray<TrackStream> trackChunks;

  public final ChunkSource source;
  public final long durationUs;
  public final Format tracks;
  public final int trackId;
  public final boolean adaptive;
  public final int displayWidth;
  public final int displayHeight;

  public MediaFormat[] trackFormats;

  /**
   * Volatile, so a setPrepared call on one thread is visible to another thread that later runs
   * prepareTracks.
   */
  public volatile boolean prepared;
  public boolean formatsReady;

  public ChunkQueue callback;

  public boolean synced;

  public MultiTrackRenderer(int trackId, Format tracks,
      long durationUs, ChunkSource source, boolean adaptive,
      int displayWidth, int displayHeight) {
    this.trackId = trackId;
    this.tracks = tracks;
    this.durationUs = durationUs;
    this.source = source;
    this.adaptive = adaptive;
    this.displayWidth = displayWidth;
    this.displayHeight = displayHeight;
    this.trackChunks = new SparseArray<TrackStream>();
  }

  public void setCallback(ChunkQueue callback) {
    this.callback = callback;
    // The callback is stored first because track hands it to each new queue; a queue created
    // before this assignment would keep the earlier value.
    this.source.init(this);
  }

  public boolean hasSamples(int track) {
    Preconditions2.checkState(prepareTracks());
    // The track argument is a position, not an id.
    return !trackChunks.valueAt(track).isEmpty();
  }

  public long getBufferedPositionUs() {
    // Starts at Long.MIN_VALUE, which comes back unchanged when there are no queues.
    long bufferedPositionUs = Long.MIN_VALUE;
    for (int i = 0; i < trackChunks.size(); i++) {
      bufferedPositionUs =
          Math.max(bufferedPositionUs, trackChunks.valueAt(i).getLargestTimestampUs());
    }
    return bufferedPositionUs;
  }

  /**
   * Indicates that the renderer is prepared.
   */
  @Override
  public void setPrepared() {
    prepared = true;
  }

  public int getTrackCount() {
    Preconditions2.checkState(prepareTracks());
    return trackChunks.size();
  }

  public void restart() {
    for (int i = 0; i < trackChunks.size(); i++) {
      trackChunks.valueAt(i).clear();
    }
  }

  public long getLargestTimestampUs() {
    long largestTimestampUs = Long.MIN_VALUE;
    for (int i = 0; i < trackChunks.size(); i++) {
      largestTimestampUs =
          Math.max(largestTimestampUs, trackChunks.valueAt(i).getLargestTimestampUs());
    }
    return largestTimestampUs;
  }

  public final void syncFrom(MultiTrackRenderer other) {
    Preconditions2.checkState(prepareTracks());
    // Syncing is done only once: after every queue reports success, later calls return early. It
    // is skipped when the other renderer is not adaptive or its formats are not ready.
    if (synced || !other.adaptive || !other.prepareTracks()) {
      return;
    }
    boolean allSynced = true;
    int trackCount = getTrackCount();
    for (int i = 0; i < trackCount; i++) {
      // Pairs queues by position, so both renderers must hold matching tracks in the same order; a
      // single false leaves synced false, and the next call tries again.
      allSynced &= trackChunks.valueAt(i).syncWith(other.trackChunks.valueAt(i));
    }
    synced = allSynced;
  }

  @Override
  public TrackOutput track(int id) {
    TrackStream trackChunkQueue = new TrackStream(callback);
    // put replaces any queue already stored under the same id.
    trackChunks.put(id, trackChunkQueue);
    return trackChunkQueue;
  }

  public boolean prepareTracks() {
    // Formats are computed once, after prepared is set; later calls just return true.
    if (!formatsReady && prepared) {
      // Wait until all of the queues have set their formats.
      for (int i = 0; i < trackChunks.size(); i++) {
        if (!trackChunks.valueAt(i).hasFormat()) {
          // Formats aren't available yet.
          return false;
        }
      }

      formatsReady = true;

      // Calculate the formats.
      trackFormats = new MediaFormat[trackChunks.size()];
      for (int i = 0; i < trackFormats.length; i++) {
        MediaFormat format = trackChunks.valueAt(i).getFormat();
        // When the mime check on format.b reports video and either display dimension is not -1,
        // the format is replaced by format.b(displayWidth, displayHeight). For example, 1280 and
        // -1 still qualify; only -1 and -1 keep the original format.
        if (MimeTypeHelper.isVideo(format.b) &&
            (displayWidth != -1 || displayHeight != -1)) {
          format = format.b(displayWidth, displayHeight);
        }
        this.trackFormats[i] = format;
      }
    }
    return formatsReady;
  }

  public MediaFormat getFormat(int track) {
    Preconditions2.checkState(prepareTracks());
    return trackFormats[track];
  }

  public int readMore(ExtractorInput input) throws IOException, InterruptedException {
    int sourceResult = source.read(input, null);
    // A source result of 1 fails the state check; every other result is returned to the caller.
    Preconditions2.checkState(sourceResult != 1);
    return sourceResult;
  }

  public boolean readTrackSample(int track, SampleHolder holder) {
    Preconditions2.checkState(prepareTracks());
    return this.trackChunks.valueAt(track).readSample(holder);
  }

  public void seekTrack(int track, long positionUs) {
    Preconditions2.checkState(prepareTracks());
    this.trackChunks.valueAt(track).seekTo(positionUs);
  }

  @Override
  public void setTimeAdjuster(TimeAdjuster timeAdjuster) {}

  @Override
  public void setDrmSessionManager(DrmSessionManager drmSessionManager) {}

}
