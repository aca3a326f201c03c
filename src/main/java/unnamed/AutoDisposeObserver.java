/*
 * Watches a scope completable for a ScopedObserver: scope completion disposes the parent's main
 * subscription, and scope failure is passed to the parent's onError.
 */
package unnamed;

import com.uber.autodispose.AutoDisposableHelper;

public class AutoDisposeObserver extends BaseCompletableObserver {
    public final ScopedObserver parent;

    public AutoDisposeObserver(ScopedObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        // The scope slot is marked DISPOSED before either action, so it reads as finished while
        // the main subscription is torn down.
        parent.scopeDisposable.lazySet(AutoDisposableHelper.DISPOSED);
        AutoDisposableHelper.dispose(parent.mainDisposable);
    }

    @Override
    public void onError(Throwable throwable) {
        parent.scopeDisposable.lazySet(AutoDisposableHelper.DISPOSED);
        parent.onError(throwable);
    }
}
