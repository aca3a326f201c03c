/*
 * Adapts an ObservableSource into a Completable that ignores every element and reports only
 * completion or error. Subscribing wraps the downstream CompletableObserver in a
 * ForwardingObserver. That wrapper passes itself downstream as the Disposable, so disposing it
 * reaches the upstream subscription. fuseToObservable lets RxJava operators view the same
 * ignore-elements behaviour as an Observable instead.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableIgnoreElements;
import io.reactivex.plugins.RxJavaPlugins;

public final class WrappedObservable<T> extends Completable implements FuseToObservable<T> {

    public final ObservableSource<T> source;


    public WrappedObservable(ObservableSource<T> source) {
        this.source = source;
    }


    @Override
    public Observable<T> fuseToObservable() {
        // Passing through RxJavaPlugins.onAssembly lets any registered assembly hook see or
        // replace the operator.
        return RxJavaPlugins.onAssembly(new ObservableIgnoreElements<T>(source));
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new ForwardingObserver<T>(observer));
    }

    static final class ForwardingObserver<T> implements Observer<T>, Disposable {

        public final CompletableObserver downstream;

        public Disposable disposable;

        public ForwardingObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Relies on onSubscribe having already stored the upstream Disposable.
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(T t) {
            // shall be ignored
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
            // The upstream handle is stored before this wrapper goes downstream, so a dispose call
            // made during onSubscribe already reaches upstream.
            downstream.onSubscribe(this);
        }
        
    }
}
