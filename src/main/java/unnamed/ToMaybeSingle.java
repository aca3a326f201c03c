/*
 * Adapts an ObservableSource to a Maybe that succeeds with the last item emitted. The observer
 * overwrites one stored value per item and, when the source completes, emits it with onSuccess or
 * completes empty if nothing arrived; errors pass straight through and drop the stored value.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ToMaybeSingle<T> extends Maybe<T> {

    public final ObservableSource<T> source;

    public ToMaybeSingle(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new ElementObserver<>(observer));
    }

    static final class ElementObserver<T> implements Observer<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public Disposable upstream;

        public T value;

        public ElementObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second subscription is disposed by validate and otherwise ignored.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Only the latest item is kept; for a source emitting 1, 2, 3 and then completing,
            // onSuccess receives 3.
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            value = null;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T v = value;
            // RxJava 2 forbids null items, so null here means the source emitted nothing.
            if (v != null) {
                // Cleared before delivery so the value is not retained afterwards.
                value = null;
                downstream.onSuccess(v);
            } else {
                downstream.onComplete();
            }
        }

    }

}
