/*
 * Loads one media chunk by feeding bytes from a data source into an extractor, and can resume
 * after a cancel or a failure. The constructor puts the source behind AesDataSource when both a
 * key and an IV are given. load() reopens the source at the right point and calls readMore until
 * the extractor stops or the load is canceled. It stores the byte offset reached in
 * nextLoadPosition and the largest timestamp reported in resultTimestamp. A later load() call
 * starts again from that offset.
 */
package unnamed;

import java.io.IOException;

/**
 * A chunk that loads its data through an extractor.
 */
public final class ChunkExtractor extends Chunk {
    /**
     * Value the extractor returns from getLargestTimestampUs when it has no timestamp to report;
     * resultTimestamp is left unchanged in that case.
     */
    private static final long NO_RESULT_JUMP_TO_TIMESTAMP = Long.MIN_VALUE;

    public final int id;
    public final MultiTrackRenderer extractor;
    /**
     * True only when wrapDataSource returned an AesDataSource, that is, when both the key and the
     * IV were non-null.
     */
    public final boolean encrypted;

    public long resultTimestamp;
    /**
     * Volatile because cancelLoad may run on a thread other than the one looping in load(), and
     * that loop must see the change.
     */
    public volatile boolean loadCanceled;
    /**
     * Bytes already consumed, counted from the start of the original dataSpec rather than from the
     * start of the last request.
     */
    public int nextLoadPosition;

    public ChunkExtractor(
            DataSource dataSource,
              DataSpec dataSpec,
            int trackType,
            Format trackFormat,
            long startTimeUs,
            long endTimeUs,
            int chunkIndex,
            int id,
            MultiTrackRenderer extractor,
            byte[] encryptionKey,
              byte[] encryptionIv) {
        super(
            wrapDataSource(dataSource, encryptionKey, encryptionIv),
            dataSpec,
        trackType,
        trackFormat,
        startTimeUs,
        endTimeUs,
        chunkIndex);
        this.id = id;
        this.extractor = extractor;
        encrypted = this.dataSource instanceof AesDataSource;
        // Starts at the chunk's start time, so getResultTimestamp has a value even when the
        // extractor reports none.
        resultTimestamp = startTimeUs;
    }

    @Override
    public boolean isLoadCanceled() {
        return loadCanceled;
    }

    @Override
    public void load() throws IOException, InterruptedException {
        DataSpec loadDataSpec;
        boolean skipLoadedBytes;
        if (encrypted) {
            loadDataSpec = dataSpec;
            // An encrypted source is opened from the start of the spec again, and the bytes read
            // before are skipped after opening instead of being requested as a byte range.
            skipLoadedBytes = nextLoadPosition != 0;
        } else {
            // A plain source is asked only for the bytes after nextLoadPosition.
            loadDataSpec = MediaUtil.getRemainderDataSpec(dataSpec, nextLoadPosition);
            skipLoadedBytes = false;
        }
        try {
            ExtractorInput input =
                    new DefaultExtractorInput(dataSource, loadDataSpec.absoluteStreamPosition, dataSource.open(loadDataSpec));
            if (skipLoadedBytes) {
                input.skipFully(nextLoadPosition);
            }
            try {
                int result = 0;
                // A nonzero result ends the loop, and so does a cancel; a cancel only takes effect
                // between readMore calls.
                while (result == 0 && !loadCanceled) {
                    result = extractor.readMore(input);
                }
                long trackOutputLargestTimestampUs = extractor.getLargestTimestampUs();
                if (trackOutputLargestTimestampUs != NO_RESULT_JUMP_TO_TIMESTAMP) {
                    resultTimestamp = trackOutputLargestTimestampUs;
                }
            } finally {
                // Runs even when reading throws, so a retry resumes at the right offset; for
                // example, a spec starting at 1000 with the input at 5096 gives 4096.
                nextLoadPosition = (int) (input.getPosition() - dataSpec.absoluteStreamPosition);
            }
        } finally {
            // The source is closed after every load attempt, whether it succeeds, fails or is
            // canceled.
            dataSource.close();
        }
    }

    @Override
    public void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public long getLoadedBytes() {
        return nextLoadPosition;
    }

    /**
     * Returns the largest timestamp reported by the extractor, or the chunk's start time if it
     * reported none.
     */
    public long getResultTimestamp() {
        return resultTimestamp;
    }

    public static DataSource wrapDataSource(
    DataSource dataSource, byte[] encryptionKey, byte[] encryptionIv) {
        if (encryptionKey != null && encryptionIv != null) {
            return new AesDataSource(dataSource, encryptionKey, encryptionIv);
        }
        return dataSource;
    }
}
