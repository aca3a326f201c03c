/*
 * Observable operator that emits only the item at a zero-based position of its source, then
 * completes. The inner observer counts items; at the target index it marks itself done, disposes
 * upstream and emits the item followed by completion. If the source completes first, it emits the
 * default value and completes, fails with NoSuchElementException when there is no default and
 * errorOnEmpty is set, or just completes otherwise. Once done, later items and completions are
 * ignored and later errors go to the global plugin handler.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;

public final class ElementAtMaybe<T> extends SourceOperator<T, T> {

    public final long index;
    public final T defaultValue;
    public final boolean errorOnEmpty;

    public ElementAtMaybe(ObservableSource<T> source, long index, T defaultValue, boolean errorOnEmpty) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.errorOnEmpty = errorOnEmpty;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new ElementAtObserver<T>(t, index, defaultValue, errorOnEmpty));
    }

    static final class ElementAtObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public final long index;

        public final T defaultValue;

        public final boolean errorOnEmpty;

        public Disposable upstream;

        public long count;

        public boolean done;

        public ElementAtObserver(Observer<? super T> downstream, long index, T defaultValue, boolean errorOnEmpty) {
            this.downstream = downstream;
            this.index = index;
            this.defaultValue = defaultValue;
            this.errorOnEmpty = errorOnEmpty;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this observer as its Disposable, so disposing it goes
                // straight to upstream.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // Example: index 2 over a, b, c: a and b raise count to 1 and 2, then c matches and is
            // emitted; upstream is disposed first so no further items arrive.
            if (c == index) {
                done = true;
                upstream.dispose();
                downstream.onNext(t);
                downstream.onComplete();
            } else {
                count = c + 1;
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after done cannot go downstream again, so it is routed to the plugin
                // handler instead of being lost.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            T v = defaultValue;
            // A null default counts as no default: with errorOnEmpty false the stream just
            // completes empty.
            if (v == null && errorOnEmpty) {
                downstream.onError(new NoSuchElementException());
            } else {
                if (v != null) {
                    downstream.onNext(v);
                }
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
