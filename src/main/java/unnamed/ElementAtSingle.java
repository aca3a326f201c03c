/*
 * Emits the item at a given zero-based position of an Observable source as a Maybe, and completes
 * empty when the source ends first. subscribeActual wraps the MaybeObserver in ElementAtObserver,
 * which counts items, signals success at the matching position and disposes the upstream.
 * fuseToObservable instead hands the same source and index to ElementAtMaybe.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.plugins.RxJavaPlugins;

public final class ElementAtSingle<T> extends Maybe<T> implements FuseToObservable<T> {
    public final ObservableSource<T> source;

    /**
     * Zero-based position of the wanted item. Index 0 selects the first item.
     */
    public final long index;

    public ElementAtSingle(ObservableSource<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ElementAtMaybe<T>(source, index, null, false));
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<T>(observer, index));
    }

    static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public final long index;

        public Disposable upstream;

        /**
         * Number of items passed over so far. It is compared with index before it is incremented.
         */
        public long count;

        /**
         * Set once a terminal signal has gone downstream, so later events are ignored or sent to
         * the global error handler.
         */
        public boolean done;

        public ElementAtObserver(MaybeObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.index = index;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable s) {
            // validate keeps the first Disposable; a second one is disposed and reported instead
            // of replacing it.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // Example with index 2 and items a, b, c: a and b raise count to 1 and then 2, and c
            // matches and succeeds.
            if (c == index) {
                done = true;
                // Upstream is disposed before onSuccess so that no further items arrive after the
                // match.
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Reached without a match only when the source ends early, for example index 5 on a
            // three-item source, and the Maybe then completes empty.
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }
    }
}
