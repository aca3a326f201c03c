package unnamed;

/**
 * 订阅时为下游观察者附加生命周期回调
 */
public final class DoOnLifecycleObservable<T> extends AbstractMaybe<T, T> {
    public final ThrowingConsumer<? super Subscription> onSubscribe;
    public final ThrowingRunnable onDispose;

    public DoOnLifecycleObservable(Flowable<T> source, ThrowingConsumer<? super Subscription> onSubscribe, ThrowingRunnable onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    /**
     * Each subscription gets its own wrapping observer carrying the same onSubscribe and onDispose
     * callbacks.
     */
    @Override
    public void subscribeActual(ResultObserver<? super T> s) {
        this.source.subscribe(new DoOnLifecycleObserver<>(s, this.onSubscribe, this.onDispose));
    }
}
