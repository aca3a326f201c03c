/*
 * Turns an ObservableSource into a Single holding the source's last item, or the default value
 * when the source completes empty. The inner subscriber keeps only the latest onNext value and
 * gives itself to the downstream as the Disposable. On a terminal event it marks upstream DISPOSED
 * before signalling. With a null default, an empty source ends in NoSuchElementException.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleDefaultElement<T> extends Single<T> {

    public final ObservableSource<T> source;
    public final T defaultValue;

    public SingleDefaultElement(ObservableSource<T> source,
                                T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> t) {
        // Each subscription gets its own subscriber, so the stored value is never shared between
        // subscribers.
        source.subscribe(new DefaultValueSubscriber<T>(t, defaultValue));
    }

    static final class DefaultValueSubscriber<T> implements Observer<T>, Disposable {

        public final SingleObserver<? super T> downstream;
        public final T defaultValue;

        /**
         * Null until onSubscribe; it becomes DISPOSED after a terminal event or dispose, which is
         * what isDisposed tests.
         */
        public Disposable upstream;
        public T value;

        public DefaultValueSubscriber(SingleObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            // Calling dispose before onSubscribe would fail, since upstream is still null then.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe by disposing the new Disposable and reporting
            // it, so the first upstream stays in place.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T v = value;
            // Example: items 1, 2, 3 then completion give onSuccess(3); no items with a default of
            // 0 give onSuccess(0).
            if (v != null) {
                // The field is cleared first so the subscriber no longer holds the emitted item.
                value = null;
                downstream.onSuccess(v);
            } else {
                v = defaultValue;

                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            // Dropping the stored item means a later error discards whatever arrived before it.
            value = null;
            downstream.onError(e);
        }

        /**
         * Each item overwrites the last, so only the final one can ever be emitted.
         */
        @Override
        public void onNext(T value) {
            this.value = value;
        }
    }
}
