/*
 * Defers building the real source until subscription: each subscribeActual calls the supplier
 * again and subscribes the observer to whatever source it returns, so every observer can get a
 * different source.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

/**
 * Calls the supplier for each incoming observer and subscribes the observer
 * to the returned source.
 */
public final class DeferredObservable<T> extends Observable<T> {

    public final Callable<? extends ObservableSource<? extends T>> supplier;

    public DeferredObservable(Callable<? extends ObservableSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableSource<? extends T> ms;

        // A throwing supplier or a null result reaches the observer as onError through
        // EmptyDisposable.error, which first gives it onSubscribe; fatal errors are rethrown by
        // throwIfFatal instead.
        try {
            ms = supplier.call();
            ObjectHelper.requireNonNull(ms, "null ObservableSource supplied");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        ms.subscribe(observer);
    }
}
