/*
 * Passes on only the last item of a source. Each item overwrites a single held value. On
 * completion, that value, if there is one, is emitted and then completion follows, so an empty
 * source simply completes. Errors drop the held value and go straight downstream. Disposing also
 * clears the value before disposing the upstream.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class LastOperator<T> extends SourceOperator<T, T> {

    public LastOperator(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new LastObserver<T>(t));
    }

    static final class LastObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public Disposable upstream;

        public T value;

        public LastObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Clearing the value means a disposed observer no longer holds on to the last item.
            value = null;
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // For items A, B, C only C remains held when completion arrives.
            this.value = value;
        }

        @Override
        public void onError(Throwable e) {
            value = null;
            downstream.onError(e);
        }

        public void emitLast() {
            T v = value;
            // The value is cleared before it is emitted, so the observer keeps no reference to it
            // afterwards.
            if (v != null) {
                value = null;
                downstream.onNext(v);
            }
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            emitLast();
        }
    }
}
