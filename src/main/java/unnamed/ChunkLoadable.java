/*
 * Describes one loadable chunk of media for an ExoPlayer Loader: the source to read from, the data
 * range to request, its format, type, trigger and index, with the duration in microseconds left to
 * each subclass.
 */
package unnamed;

import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.Loader;

public abstract class ChunkLoadable implements Loader.Loadable {
    public final int chunkIndex;
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final Format format;
    public final int trigger;
    public final int type;

    public ChunkLoadable(DataSource dataSource, DataSpec dataSpec, int type, int trigger, Format format, int chunkIndex) {
        // Source and spec pass through Preconditions2.checkNotNull before they are stored, while
        // format gets no such check.
        Preconditions2.checkNotNull(dataSource);
        this.dataSource = dataSource;
        Preconditions2.checkNotNull(dataSpec);
        this.dataSpec = dataSpec;
        this.type = type;
        this.trigger = trigger;
        this.format = format;
        this.chunkIndex = chunkIndex;
    }

    public abstract long getDurationUs();

}
