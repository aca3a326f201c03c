/*
 * RxJava operator that emits one Boolean telling whether every upstream item passes the predicate.
 * subscribeActual wraps the downstream observer in AllMatchObserver, which serves as the
 * upstream's Observer and as the downstream's Disposable. The first failing item ends the sequence
 * early with false and disposes upstream. Completion with no failure emits true, including for an
 * empty source. The done flag blocks any signal after a terminal event.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableAllMatch<T> extends SourceOperator<T, Boolean> {
    
    public final Predicate<? super T> predicate;

    public ObservableAllMatch(final ObservableSource<T> source, final Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(final Observer<? super Boolean> observer) {
        source.subscribe(new AllMatchObserver<>(observer, this.predicate));
    }

    static final class AllMatchObserver<T> implements Observer<T>, Disposable {
        
        public final Observer<? super Boolean> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public AllMatchObserver(final Observer<? super Boolean> actual, final Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSubscribe(final Disposable d) {
            // validate rejects a second subscription, so upstream is set once and the downstream
            // is told about this observer only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(final T value) {
            if (this.done) {
                return;
            }

            boolean b;

            // A throwing predicate disposes upstream and sends the error downstream, since done is
            // still false at that point; fatal errors are rethrown instead.
            try {
                b = this.predicate.test(value);
            } catch (final Throwable e) {
                Exceptions.throwIfFatal(e);
                this.upstream.dispose();
                this.onError(e);
                return;
            }

            if (!b) {
                // done is set before disposing, so a late onNext, onError or onComplete from
                // upstream cannot add a second result.
                this.done = true;
                this.upstream.dispose();
                this.downstream.onNext(false);
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(final Throwable e) {
            // Errors that arrive after the result has been sent go to the global RxJava error
            // handler, because downstream already received its terminal event.
            if (this.done) {
                RxJavaPlugins.onError(e);
                return;
            }
            this.done = true;
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onNext(true);
            this.downstream.onComplete();
        }
    }
}
