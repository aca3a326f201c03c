package unnamed;

public final class WrappedObservable<T> extends BaseObservable2 implements CollectSource<T> {

    public final MaybeSource<T> source;


    public WrappedObservable(MaybeSource<T> source) {
        this.source = source;
    }


    @Override
    public Flowable<T> toFlowable() {
        return RxPlugins.onAssembly(new ToPublisherFunc<T>(source));
    }

    @Override
    public void subscribe(Stateful observer) {
        source.subscribe(new ForwardingObserver<T>(observer));
    }

    /**
     * Values from the source are dropped; only completion and errors are passed on.
     */
    static final class ForwardingObserver<T> implements Observer<T>, Subscription {

        public final Stateful downstream;

        public Subscription disposable;

        public ForwardingObserver(Stateful downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(T t) {
            // shall be ignored
        }

        @Override
        public void onSubscribe(Subscription d) {
            this.disposable = d;
            // The downstream gets this wrapper, not d. dispose and isDisposed must not run before
            // this call, since disposable is null until then.
            downstream.onSubscribe(this);
        }
        
    }
}
