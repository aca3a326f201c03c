package unnamed;

import java.io.IOException;

/**
 * Seeks in a stream to a target timestamp using page headers with timestamps.
 */
public final class TimestampSeeker {

    public final OggUtil.PageHeader reader;
    public final ParsableByteArray buffer;

    public long timeUs;
    public long durationUs;

    public TimestampSeeker() {
        reader = new OggUtil.PageHeader();
        // 282 bytes holds the largest Ogg page header: 27 fixed bytes plus up to 255 segment-table
        // entries.
        buffer = new ParsableByteArray(282);
        // -1 means setup has not been called, and seekToPosition refuses to run until it is.
        timeUs = -1;
    }

    public void setup(long timeUs, long durationUs) {
        // Both values must be positive, which also keeps the division below away from zero.
        Preconditions2.checkArgument(timeUs > 0 && durationUs > 0);
        this.timeUs = timeUs;
        this.durationUs = durationUs;
    }

    public long seekToPosition(long seekTimeUs, ExtractorInput input)
            throws IOException, InterruptedException {
        Preconditions2.checkState(timeUs != -1 && durationUs != 0);
        // Read the page header at the current position.
        OggUtil.populatePageHeader(input, reader, buffer, false);

        long timeDifference = seekTimeUs - reader.granulePosition;
        // If the target lies ahead of this page by at most 72000, stop seeking and return -1.
        if (timeDifference > 0 && timeDifference <= 72000) {
            // Close enough to the target: no further seek is needed.
            input.resetPeekPosition();
            return -1;
        }

        long offset = reader.bodySize + reader.headerSize;
        // If the target is at or before this page, step back twice this page's size.
        if (timeDifference <= 0) {
            offset *= 2;
        }
        // Example: a gap of 100000 with timeUs 1000 and durationUs 10000 moves 10000 bytes, minus
        // the page offset.
        return input.getPosition() - offset + (timeDifference * timeUs / durationUs);
    }

}
