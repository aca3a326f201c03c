/*
 * RxJava map operator. Subscribing attaches a MapSubscriber to the upstream source; it applies the
 * mapper to each item, passes the result downstream and treats a null result as an error. When
 * queue fusion is agreed, the downstream pulls items through poll, and the mapping runs there
 * instead of in onNext.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class MapOperator<T, U> extends SourceOperator<T, U> {
    public final Function<? super T, ? extends U> mapper;

    public MapOperator(ObservableSource<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super U> observer) {
        this.source.subscribe(new MapSubscriber<>(observer, this.mapper));
    }

    static final class MapSubscriber<T, U> extends BasicFuseableObserver<T, U> {
        public final Function<? super T, ? extends U> mapper;

        public MapSubscriber(Observer<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // In a fused mode onNext only signals that data is ready. A null is passed on, and
                // the downstream then pulls the mapped value through poll.
                if (this.sourceMode != 0) {
                    this.downstream.onNext(null);
                    return;
                }
                U v;
                try {
                    // If the mapper throws or returns null, control goes to fail, which disposes
                    // the upstream and signals onError; no value is emitted.
                    v = this.mapper.apply(t);
                    ObjectHelper.requireNonNull(v, "The mapper function returned a null value.");
                } catch (Throwable ex) {
                    fail(ex);
                    return;
                }
                this.downstream.onNext(v);
            }
        }

        @Override
        public int requestFusion(int mode) {
            // The fusion request is passed upstream. A request flagged as a thread boundary gets
            // no fusion, so the mapper does not move onto the consumer's thread.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public U poll() throws Exception {
            // A null from the upstream queue means it is empty for now. It is returned as null and
            // not passed to the mapper.
            T item = this.qd.poll();
            U v;
            if (item != null) {
                v = this.mapper.apply(item);
                ObjectHelper.requireNonNull(v, "The mapper function returned a null value.");
            } else {
                v = null;
            }
            return v;
        }
    }
}
