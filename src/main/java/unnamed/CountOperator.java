package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class CountOperator<T> extends AbstractMaybe<T, Long> {

    public CountOperator(DK<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(ResultObserver<? super Long> t) {
        source.subscribe(new CountObserver(t));
    }

    /**
     * Counts items and emits one Long on completion. An empty source emits 0.
     */
    static final class CountObserver implements ResultObserver<Object>, RK {
        public final ResultObserver<? super Long> downstream;

        public RK upstream;

        public long count;

        public CountObserver(ResultObserver<? super Long> downstream) {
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
        public void onSubscribe(RK d) {
            // A second onSubscribe fails validation, so the new disposable is disposed and the
            // first upstream is kept.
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
            // On error the count is never emitted.
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // The count must precede onComplete.
            downstream.onNext(count);
            downstream.onComplete();
        }
    }
}
