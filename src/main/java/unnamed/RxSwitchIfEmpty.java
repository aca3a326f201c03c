/*
 * Observable operator that mirrors the source and, if it completes without emitting, subscribes
 * the fallback source in its place with the same inner observer. Downstream holds one
 * SequentialDisposable arbiter that is pointed at whichever source is current, so a single dispose
 * stops either.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Switches to the other source if this source completes without emitting any item.
 * @param <T> the value type
 */
public final class RxSwitchIfEmpty<T> extends SourceOperator<T, T> {
    public final ObservableSource<? extends T> other;

    public RxSwitchIfEmpty(ObservableSource<T> source, ObservableSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(final Observer<? super T> observer) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<T>(observer, other);
        // The arbiter is handed downstream before the upstream subscription, so disposal works
        // even before the source calls onSubscribe.
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    static final class SwitchIfEmptyObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;

        public final SequentialDisposable arbiter;

        public final ObservableSource<? extends T> other;

        public boolean empty;

        public SwitchIfEmptyObserver(Observer<? super T> actual, ObservableSource<? extends T> other) {
            this.downstream = actual;
            this.other = other;
            this.empty = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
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
            // For example a source that completes at once sends no items, so other is subscribed;
            // if other is empty too, its completion finds empty already false and completes
            // downstream instead of subscribing again.
            if (empty) {
                empty = false;
                other.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }
    }
}
