package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

/**
 * Measures the time between subsequent onNext events
 * @param <T> the upstream item type
 */
public final class TimeIntervalObservable<T> extends
        uM<T, HO<T>> {
    
    public final GK scheduler;
    
    public final TimeUnit unit;

    public TimeIntervalObservable(DK<T> source, TimeUnit unit, GK scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(FK<? super HO<T>> observer) {
        a_3.subscribe(new TimeIntervalObserver<>(observer, unit, scheduler));
    }
    
    /**
     * Pairs each item with the time since the previous item, or since subscription for the first
     * item.
     */
    static final class TimeIntervalObserver<T> implements FK<T>, RK {
        public final FK<? super HO<T>> downstream;
        
        public final GK scheduler;
        
        public final TimeUnit unit;
        
        public RK upstream;
        
        public long lastTime;

        public TimeIntervalObserver(FK<? super HO<T>> downstream, TimeUnit unit, GK scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
            this.unit = unit;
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
        public void onSubscribe(RK d) {
            // Only the first valid upstream is kept. The start time is taken before downstream is
            // told, so the first interval counts from subscription.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                lastTime = scheduler.a(unit);
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Example: subscribed at 100, items at 130 and 175 in the given unit give intervals 30
            // and 45.
            long now = scheduler.a(unit);
            long last = lastTime;
            lastTime = now;
            
            downstream.onNext(new HO<T>(t, now - last, unit));
        }

        /**
         * Errors and completion pass through without a timing value.
         */
        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
