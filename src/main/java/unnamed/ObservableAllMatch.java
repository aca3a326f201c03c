package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits true if every item passes the predicate, including when there are no items. Emits false at
 * the first failing item and disposes upstream.
 */
public final class ObservableAllMatch<T> extends AbstractMaybe<T, Boolean> {
    
    public final ItemPredicate<? super T> predicate;

    public ObservableAllMatch(final MaybeSource<T> source, final ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(final ResultObserver<? super Boolean> observer) {
        source.subscribe(new AllMatchObserver<>(observer, this.predicate));
    }

    static final class AllMatchObserver<T> implements ResultObserver<T>, Subscription {
        
        public final ResultObserver<? super Boolean> downstream;

        public final ItemPredicate<? super T> predicate;

        public Subscription upstream;

        public boolean done;

        public AllMatchObserver(final ResultObserver<? super Boolean> actual, final ItemPredicate<? super T> predicate) {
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
        public void onSubscribe(final Subscription d) {
            // Accepts only the first subscription; a second one is rejected.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(final T value) {
            // After a false result or an error, late items are ignored.
            if (this.done) {
                return;
            }

            boolean b;

            try {
                b = this.predicate.test(value);
            } catch (final Throwable e) {
                // A failing predicate disposes upstream first, then ends downstream with the error
                // through onError, which sets done.
                Exceptions.handleFatal(e);
                this.upstream.dispose();
                this.onError(e);
                return;
            }

            if (!b) {
                // done is set before disposing, so items or completion arriving afterwards are
                // dropped.
                this.done = true;
                this.upstream.dispose();
                this.downstream.onNext(false);
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(final Throwable e) {
            // Errors after a terminal event go to RxPlugins.reportError instead of downstream.
            if (this.done) {
                RxPlugins.reportError(e);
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
            // Reaching here means no item failed, an empty source included.
            this.downstream.onNext(true);
            this.downstream.onComplete();
        }
    }
}
