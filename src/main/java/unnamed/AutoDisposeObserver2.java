/*
 * Handles the completion or error signal of an auto-disposing observer's scope. Both paths first
 * mark the delegate's scopeDisposable as disposed. Completion then disposes the delegate's main
 * subscription, and an error is passed to the delegate's onError.
 */
package unnamed;

import com.uber.autodispose.AutoDisposableHelper;
import com.uber.autodispose.AutoDisposingObserverImpl;

public class AutoDisposeObserver2 extends BaseDisposableObserver {
    public final AutoDisposingObserverImpl delegate;

    public AutoDisposeObserver2(AutoDisposingObserverImpl observer) {
        this.delegate = observer;
    }

    @Override
    public void onComplete() {
        this.delegate.scopeDisposable.lazySet(AutoDisposableHelper.DISPOSED);

        AutoDisposableHelper.dispose(delegate.mainDisposable);
    }

    @Override
    public void onError(Throwable e) {
        this.delegate.scopeDisposable.lazySet(AutoDisposableHelper.DISPOSED);
        this.delegate.onError(e);
    }
}
