/*
 * Wraps an already-loaded animation composition as a callable, so a caller that expects
 * asynchronous loading gets an immediate result. Each call logs a debug line and returns a new
 * result holding the cached composition.
 */
package unnamed;

import android.util.Log;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public final class CacheCallable implements Callable<LottieResult<LottieComposition>> {
    public final LottieComposition cacheComposition;

    public CacheCallable(LottieComposition cacheComposition) {
        this.cacheComposition = cacheComposition;
    }

    @Override public LottieResult<LottieComposition> call() {
        Log.d("Kai", "call\treturning from cache");
        return new LottieResult<>(cacheComposition);
    }
}
