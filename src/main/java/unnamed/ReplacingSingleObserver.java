/*
 * MaybeObserver that passes success, error and completion straight to a downstream observer. It
 * stores its upstream Disposable in a shared AtomicReference, so any holder of that reference can
 * cancel the current inner subscription.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingSingleObserver<T> implements MaybeObserver<T> {
    public final AtomicReference<Disposable> disposable;
    public final MaybeObserver<? super T> downstream;

    public ReplacingSingleObserver(AtomicReference<Disposable> disposable, MaybeObserver<? super T> downstream) {
        this.disposable = disposable;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace puts in the new Disposable without disposing the previous one. If the reference
        // already holds the disposed marker, the new Disposable is disposed instead.
        DisposableHelper.replace(this.disposable, d);
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
