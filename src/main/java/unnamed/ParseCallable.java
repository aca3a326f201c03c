/*
 * Defers parsing of a composition from a JsonReader until call, delegating to
 * PageRepository.parseSync with the cache key so the work can run on an executor.
 */
package unnamed;

import android.util.JsonReader;

import java.util.concurrent.Callable;

public final class ParseCallable implements Callable<CacheResult<LottieComposition>> {
    public final JsonReader reader;
    public final String cacheKey;

    public ParseCallable(JsonReader reader, String cacheKey) {
        this.reader = reader;
        this.cacheKey = cacheKey;
    }

    @Override
    public CacheResult<LottieComposition> call() {
        return PageRepository.parseSync(reader, cacheKey);
    }
}
