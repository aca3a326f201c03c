/*
 * Glide DiskCacheStrategy that turns off disk caching on both sides. Neither source data nor
 * decoded resources are written, and nothing previously cached is decoded back, so no load is
 * served from disk.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NoDiskCacheStrategy extends DiskCacheStrategy {

    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        return false;
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
        return false;
    }

    @Override
    public boolean decodeCachedResource() {
        return false;
    }

    @Override
    public boolean decodeCachedData() {
        return false;
    }
}
