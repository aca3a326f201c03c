/*
 * Callable that loads a Lottie composition from the raw resource whose id is index, so the
 * blocking parse can run on whichever executor calls it.
 */
package unnamed;

import android.content.Context;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public final class PageLoadTask implements Callable<LottieResult<LottieComposition>> {
    public final Context context;
    public final int index;

    public PageLoadTask(Context context, int index){
        this.context = context;
        this.index = index;
    }

    @Override
    public LottieResult<LottieComposition> call() {
        // fromRawResSync blocks the calling thread, and the LottieResult holds either the
        // composition or the load failure.
        return LottieCompositionFactory.fromRawResSync(context,index);
    }
}
