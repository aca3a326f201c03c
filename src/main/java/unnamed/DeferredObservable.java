package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Calls the supplier for each incoming observer and subscribes the observer
 * to the returned source.
 */
public final class DeferredObservable<T> extends yK<T> {

    public final Callable<? extends DK<? extends T>> supplier;

    public DeferredObservable(Callable<? extends DK<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(FK<? super T> observer) {
        DK<? extends T> ms;

        try {
            // The supplier runs again for every subscriber, so each subscriber may get a different
            // source.
            ms = supplier.call();
            oL.a(ms, "null ObservableSource supplied");
        } catch (Throwable e) {
            TK.b(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        ms.subscribe(observer);
    }
}
