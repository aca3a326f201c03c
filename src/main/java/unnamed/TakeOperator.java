/*
 * Passes at most count items from the source to the observer, then completes and disposes the
 * upstream. Each subscription gets its own counter, done flag and upstream reference. Every
 * terminal path checks done, so downstream sees at most one terminal event.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class TakeOperator<T> extends SourceOperator<T, T> {

    public final long count;

    public TakeOperator(ObservableSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        source.subscribe(new TakeSubscriber<T>(s, count));
    }

    static final class TakeSubscriber<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public long remaining;

        public Disposable upstream;

        public boolean done;

        public TakeSubscriber(Observer<? super T> actual, long count) {
            this.downstream = actual;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // A count of zero completes at once, without emitting and without handing this
                // subscriber downstream.
                if (remaining == 0) {
                    done = true;
                    s.dispose();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Example with count 2: the first item leaves 1 and is passed on, and the second
            // leaves 0, is passed on, and then completes. With a negative count, r-- > 0 never
            // holds, so no item passes, while upstream completion still reaches downstream.
            long r = remaining;
            if (r-- > 0) {
                boolean stop = r == 0;
                // The counter is stored before the item goes downstream, so a re-entrant onNext
                // sees the reduced count.
                remaining = r;

                downstream.onNext(t);

                if (stop) {
                    onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            // Upstream is disposed before the error is forwarded; later errors go to RxJavaPlugins.onError.
            upstream.dispose();

            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // Upstream is disposed on completion both after the limit is reached and when
                // upstream completes on its own.
                upstream.dispose();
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
