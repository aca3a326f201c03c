package unnamed;

import android.util.Log;

import java.util.concurrent.Callable;

public final class CacheCallable implements Callable<CacheResult<AnimationComposition>> {
    public final AnimationComposition cacheComposition;

    public CacheCallable(AnimationComposition cacheComposition) {
        this.cacheComposition = cacheComposition;
    }

    /**
     * Nothing is loaded here. Each call wraps the composition held since construction in a new
     * result.
     */
    @Override public CacheResult<AnimationComposition> call() {
        Log.d("Kai", "call\treturning from cache");
        return new CacheResult<>(cacheComposition);
    }
}
