package unnamed;

import android.util.SparseArray;

/**
 * Segments are keyed by their index in the file.
 */
public final class SegmentCache {

  public final SparseArray<CachedSegment> segments;

  public SegmentCache() {
    segments = new SparseArray<>();
  }

  /**
   * Retrieves the segment from the cache, possibly creating it.
   * @param create Set to initialize the segment if it doesn't already exist or check that it has been initialized.
   * @param segmentIndex Index of the segment in the file.
   * @param endTimeUs End time of the segment, used if initiating newly.
   * @return The segment corresponding to the index or null.
   */
  public CachedSegment getSegment(boolean create, int segmentIndex, long endTimeUs) {
    CachedSegment segment = segments.get(segmentIndex);
    if (create && segment == null) {
      segment = new CachedSegment(
          endTimeUs);
      segments.put(segmentIndex, segment);
    }
    // With create false, a segment that exists but is not initialized is hidden and null is
    // returned.
    return create || (segment != null && segment.isInitialized()) ? segment : null;
  }

  public void clear() {
    segments.clear();
  }
}
