package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Loads one page synchronously, for running on an executor thread.
 */
public final class PageLoadTask implements Callable<Result2<Page>> {
    public final Context context;
    public final int index;

    public PageLoadTask(Context context, int index){
        this.context = context;
        this.index = index;
    }

    @Override
    public Result2<Page> call() {
        // Blocks the calling thread until the page result is ready.
        return PageRepository.loadPageSync(context,index);
    }
}
