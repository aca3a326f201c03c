/*
 * Folds every item of an ObservableSource into one container and emits that container once as a
 * Single. On subscription a fresh container comes from the supplier. An inner observer then feeds
 * the container and each item to the collector and, on completion, hands the container to the
 * single observer as its success value. The container is changed in place, so each subscription
 * gets its own. fuseToObservable turns the same source, supplier and collector back into an
 * Observable.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableCollect;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class CollectSingle<T, U> extends Single<U> implements FuseToObservable<U> {

    public final ObservableSource<T> source;

    public final Callable<? extends U> initialSupplier;
    public final BiConsumer<? super U, ? super T> collector;

    public CollectSingle(ObservableSource<T> source, Callable<? extends U> initialSupplier, BiConsumer<? super U, ? super T> collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> s) {
        U u;
        try {
            // If the supplier throws or returns null, the observer gets an empty disposable and
            // then onError, and the source is never subscribed.
            u = initialSupplier.call();
            ObjectHelper.requireNonNull(u, "The initialSupplier returned a null value");
        } catch (Throwable e) {
            EmptyDisposable.error(e, s);
            return;
        }
        source.subscribe(new CollectSubscriber<T, U>(s, u, collector));
    }

    static final class CollectSubscriber<T, U> implements Observer<T>, Disposable {
        public final SingleObserver<? super U> actual;
        public final BiConsumer<? super U, ? super T> collector;
        public final U u;

        public Disposable d;

        public boolean done;

        public CollectSubscriber(SingleObserver<? super U> actual, U u, BiConsumer<? super U, ? super T> collector) {
            this.actual = actual;
            this.collector = collector;
            this.u = u;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate keeps only the first Disposable and rejects a duplicate. Only the first
            // call announces this subscriber downstream.
            if (DisposableHelper.validate(this.d, d)) {
                this.d = d;
                actual.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            try {
                collector.accept(u, value);
            } catch (Throwable ex) {
                // A collector failure cancels the upstream before the error is reported. Because
                // onError sets done, any later items are ignored.
                d.dispose();
                onError(ex);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second error goes to RxJavaPlugins.onError instead of the subscriber.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // With an empty source, the success value is the untouched initial container.
            actual.onSuccess(u);
        }

        @Override
        public boolean isDisposed() {
            return d.isDisposed();
        }

        @Override
        public void dispose() {
            d.dispose();
        }
    }

    @Override
    public Observable<U> fuseToObservable() {
        // Returns the Observable form of the same collect, built with the same source, supplier
        // and collector and passed through the RxJava assembly hook.
        return RxJavaPlugins.onAssembly(new ObservableCollect(source, initialSupplier, collector));
    }
}
