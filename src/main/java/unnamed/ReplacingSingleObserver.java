package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Each new subscription replaces the old one in the shared reference without disposing it; all
 * events go straight to downstream.
 */
public final class ReplacingSingleObserver<T> implements SingleResultObserver<T> {
    public final AtomicReference<Subscription> disposable;
    public final SingleResultObserver<? super T> downstream;

    public ReplacingSingleObserver(AtomicReference<Subscription> disposable, SingleResultObserver<? super T> downstream) {
        this.disposable = disposable;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription d) {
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
