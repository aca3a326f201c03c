/*
 * Relays a Single's success value and error unchanged to a downstream observer. It also stores the
 * upstream Disposable in a shared reference, so the holder of that reference can dispose the
 * subscription.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 订阅时把上游的 Disposable 替换进引用，结果和异常直接转发给下游
 *
 * @param <R> the result type of the Single
 */
public final class ReplacingSingleObserver2<R> implements SingleObserver<R> {
    public final SingleObserver<? super R> downstream;
    public final AtomicReference<Disposable> disposableRef;

    public ReplacingSingleObserver2(AtomicReference<Disposable> disposableRef, SingleObserver<? super R> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override public void onSubscribe(Disposable d) {
        // replace swaps in the new Disposable without disposing the previous one; if the reference
        // is already disposed, d is disposed at once.
        DisposableHelper.replace(disposableRef, d);
    }

    @Override public void onSuccess(R value) {
        downstream.onSuccess(value);
    }
}
