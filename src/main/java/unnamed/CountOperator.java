/*
 * Counts how many items a source emits and, once the source completes, sends that count downstream
 * as one Long followed by completion. The inner observer sits between the source and the
 * subscriber. It hands itself to the subscriber as the Disposable, so disposal reaches the source.
 * Errors are forwarded without any count.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class CountOperator<T> extends SourceOperator<T, Long> {

    public CountOperator(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super Long> t) {
        // Each subscription gets its own counting observer, so every subscriber's count starts at
        // 0.
        source.subscribe(new CountObserver(t));
    }

    static final class CountObserver implements Observer<Object>, Disposable {
        public final Observer<? super Long> downstream;

        public Disposable upstream;

        public long count;

        public CountObserver(Observer<? super Long> downstream) {
            this.downstream = downstream;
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
            // validate refuses a second onSubscribe once upstream is set, so each observer keeps
            // exactly one upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            count++;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // A source that completes with no items yields 0; one that emits three items yields 3.
            downstream.onNext(count);
            downstream.onComplete();
        }
    }
}
