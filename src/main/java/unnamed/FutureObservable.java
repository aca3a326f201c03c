/*
 * Emits the single value of a Future to each subscriber, blocking the subscribing thread on get,
 * with a timeout when a time unit was given. A null result or any failure, a timeout included,
 * arrives as onError unless the subscriber has already disposed. Otherwise the value is emitted
 * and the sequence completes.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureObservable<T> extends Observable<T> {
    public final Future<? extends T> future;
    public final long timeout;
    public final TimeUnit timeUnit;

    public FutureObservable(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.timeUnit = unit;
    }

    @Override public void subscribeActual(Observer<? super T> observer) {
        DeferredScalarDisposable deferredScalarDisposable = new DeferredScalarDisposable<T>(observer);
        observer.onSubscribe(deferredScalarDisposable);
        // A subscriber that disposes inside onSubscribe never causes the future to be waited on.
        if (!deferredScalarDisposable.isDisposed()) {
            T v;
            try {
                // A null unit means waiting without limit, and timeout is then ignored.
                if (timeUnit != null) {
                    v = future.get(timeout, timeUnit);
                } else {
                    v = future.get();
                }
                ObjectHelper.requireNonNull(v, "Future returned null");
            }
            catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (!deferredScalarDisposable.isDisposed()) {
                    observer.onError(ex);
                }
                return;
            }
            // complete emits the value followed by onComplete, and drops it if the subscriber
            // disposed while waiting.
            deferredScalarDisposable.complete(v);
        }
    }
}
