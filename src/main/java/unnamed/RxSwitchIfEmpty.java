package unnamed;

import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Switches to the other source if this source completes without emitting any item.
 * @param <T> the value type
 */
public final class RxSwitchIfEmpty<T> extends AbstractMaybe<T, T> {
    public final RxSource<? extends T> other;

    public RxSwitchIfEmpty(RxSource<T> source, RxSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(final ResultObserver<? super T> observer) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<T>(observer, other);
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    static final class SwitchIfEmptyObserver<T> implements ResultObserver<T> {
        public final ResultObserver<? super T> downstream;

        public final SequentialDisposable arbiter;

        public final RxSource<? extends T> other;

        public boolean empty;

        public SwitchIfEmptyObserver(ResultObserver<? super T> actual, RxSource<? extends T> other) {
            this.downstream = actual;
            this.other = other;
            this.empty = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(RxDisposable d) {
            arbiter.update(d);
        }

        @Override
        public void onNext(T value) {
            if (empty) {
                empty = false;
            }
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (empty) {
                empty = false;
                other.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }
    }
}
