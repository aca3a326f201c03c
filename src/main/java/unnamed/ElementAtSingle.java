package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits the element at the zero-based index as a success. A source that ends sooner makes
 * downstream complete instead.
 */
public final class ElementAtSingle<T> extends Source<T> implements CollectSource<T> {
    public final MaybeSource<T> source;

    public final long index;

    public ElementAtSingle(MaybeSource<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public BaseObservable<T> toObservable() {
        return RxPlugins.onAssembly(new ElementAtMaybe<T>(source, index, null, false));
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<T>(observer, index));
    }

    static final class ElementAtObserver<T> implements ResultObserver<T>, Subscription {
        public final SingleObserver<? super T> downstream;

        public final long index;

        public Subscription upstream;

        public long count;

        public boolean done;

        public ElementAtObserver(SingleObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.index = index;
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
        public void onSubscribe(Subscription s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // count is the number of elements seen before this one, so index 0 matches the first
            // onNext.
            if (c == index) {
                done = true;
                // Upstream is disposed before onSuccess to stop further items; done drops any that
                // still arrive.
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Downstream already had its terminal event, so a late error goes to the global
                // handler.
                RxPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }
    }
}
