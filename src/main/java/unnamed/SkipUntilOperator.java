/*
 * Drops source items until the other source emits or completes, then forwards the rest. Downstream
 * is wrapped in a SerializedObserver, and one two-slot ArrayCompositeDisposable (slot 0 for main,
 * slot 1 for other) lets downstream disposal cancel both sources. Other is subscribed before
 * source, so an immediate signal from other is seen before any source items. OtherObserver sets
 * the volatile otherEmitted flag, which MainObserver checks for each item. An error from either
 * side disposes both and reaches downstream, and only the main source's completion completes
 * downstream.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.SerializedObserver;

public final class SkipUntilOperator<T, U> extends SourceOperator<T, T> {
    public final ObservableSource<U> other;

    public SkipUntilOperator(ObservableSource<T> source, ObservableSource<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SerializedObserver<T> downstream = new SerializedObserver<>(observer);
        ArrayCompositeDisposable array = new ArrayCompositeDisposable(2);
        // Downstream receives the composite before either source is subscribed, so it can dispose
        // before any subscription happens.
        downstream.onSubscribe(array);
        MainObserver<T> main = new MainObserver<>(downstream, array);
        other.subscribe(new OtherObserver(array, main, downstream));
        source.subscribe(main);
    }

    static final class MainObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final ArrayCompositeDisposable disposables;
        public Disposable upstream;
        public volatile boolean otherEmitted;
        /**
         * A plain field touched only from the source's onNext; once set, later items skip the
         * volatile read.
         */
        public boolean emitting;

        public MainObserver(Observer<? super T> downstream,
                     ArrayCompositeDisposable array) {
            this.downstream = downstream;
            this.disposables = array;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                disposables.setResource(0, d);
            }
        }

        @Override
        public void onNext(T value) {
            // Items that arrive before the flag is set are dropped, not buffered; the first item
            // after it turns emitting on.
            if (emitting) {
                downstream.onNext(value);
            } else if (otherEmitted) {
                emitting = true;
                downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Disposing the composite cancels the other source as well.
            disposables.dispose();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            disposables.dispose();
            downstream.onComplete();
        }
    }

    final class OtherObserver implements Observer<U> {
        public final ArrayCompositeDisposable compositeDisposable;
        public final MainObserver<T> mainObserver;
        public final SerializedObserver<T> downstream;
        public Disposable upstream;

        public OtherObserver(ArrayCompositeDisposable compositeDisposable, MainObserver<T> mainObserver, SerializedObserver<T> downstream) {
            this.compositeDisposable = compositeDisposable;
            this.mainObserver = mainObserver;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(upstream, s)) {
                upstream = s;
                compositeDisposable.setResource(1, s);
            }
        }

        @Override
        public void onNext(U t) {
            // One item is enough; disposing stops further items from other.
            upstream.dispose();
            mainObserver.otherEmitted = true;
        }

        @Override
        public void onError(Throwable e) {
            // SerializedObserver orders this error with any concurrent signal from the main
            // source.
            compositeDisposable.dispose();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completion without any item also opens the gate, so an empty other lets every later
            // source item through.
            mainObserver.otherEmitted = true;
        }
    }
}
