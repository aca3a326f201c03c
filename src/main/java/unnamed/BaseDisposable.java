/*
 * Disposable whose subclass cleanup, disposeResources, runs on the Android main thread: inline
 * when dispose is called there, and posted to the main-thread scheduler otherwise.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BaseDisposable implements Disposable {

    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose call through, so repeated or concurrent calls
        // never clean up twice.
        if (disposed.compareAndSet(false, true)) {
            if (MainThreadUtils.isOnMainThread()) {
                disposeResources();
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(this::disposeResources);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    public abstract void disposeResources();
}
