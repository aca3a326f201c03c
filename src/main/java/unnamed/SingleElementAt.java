/*
 * Single that emits the element at a zero-based index of an ObservableSource, or the default value
 * when the source completes first. ElementAtObserver counts onNext calls, disposes upstream and
 * succeeds on the matching item, then ignores later signals. Errors that arrive after it has
 * finished go to RxJavaPlugins.onError. fuseToObservable passes the same source, index and default
 * to ElementAtMaybe.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;

public final class SingleElementAt<T> extends Single<T> implements FuseToObservable<T> {
    public final ObservableSource<T> source;

    public final long index;

    public final T defaultValue;

    public SingleElementAt(ObservableSource<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }


    @Override
    public Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ElementAtMaybe<>(source, index, defaultValue, true));
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<T>(observer, index, defaultValue));
    }

    static final class ElementAtObserver<T> implements Observer<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final long index;

        public final T defaultValue;

        public Disposable upstream;

        public long count;

        public boolean done;

        public ElementAtObserver(SingleObserver<? super T> actual, long index, T defaultValue) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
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
        public void onSubscribe(Disposable d) {
            // validate refuses a second onSubscribe and disposes the new Disposable, so only the
            // first upstream is kept.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            long c = count;
            // Example: with index 2 and items a, b, c, the count goes 0, 1, and then c matches and
            // is emitted; later items are dropped because done is set.
            if (c == index) {
                done = true;
                // Upstream is disposed before onSuccess so the source stops sending while the
                // downstream handles the value.
                upstream.dispose();
                downstream.onSuccess(value);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
            } else {
                done = true;
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                T v = defaultValue;
                // A null default makes the element required. Example: index 3 on a two-item source
                // fails with NoSuchElementException.
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
