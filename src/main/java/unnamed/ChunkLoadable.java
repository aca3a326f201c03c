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

    public ChunkLoadable(DataSource dataSource2, DataSpec dataSpec2, int type2, int trigger2, Format format2, int chunkIndex2) {
        // Only dataSource and dataSpec are null-checked. format is stored as given, and may be
        // null.
        Preconditions2.checkNotNull(dataSource2);
        this.dataSource = dataSource2;
        Preconditions2.checkNotNull(dataSpec2);
        this.dataSpec = dataSpec2;
        this.type = type2;
        this.trigger = trigger2;
        this.format = format2;
        this.chunkIndex = chunkIndex2;
    }

    public abstract long getDurationUs();

}
