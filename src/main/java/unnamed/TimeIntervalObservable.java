/*
 * Passes each upstream item downstream paired with the time since the previous item, or since
 * subscription for the first item. subscribeActual wraps each downstream observer in a
 * TimeIntervalObserver. That observer reads the scheduler's clock in onSubscribe and reads it
 * again on every onNext. Errors and completion pass through unchanged, and disposal goes to the
 * upstream Disposable.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.schedulers.Timed;

import java.util.concurrent.TimeUnit;

/**
 * Measures the time between subsequent onNext events
 * @param <T> the upstream item type
 */
public final class TimeIntervalObservable<T> extends
        SourceOperator<T, Timed<T>> {
    
    public final Scheduler scheduler;
    
    public final TimeUnit unit;

    public TimeIntervalObservable(ObservableSource<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(Observer<? super Timed<T>> observer) {
        source.subscribe(new TimeIntervalObserver<>(observer, unit, scheduler));
    }
    
    static final class TimeIntervalObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Timed<T>> downstream;
        
        public final Scheduler scheduler;
        
        public final TimeUnit unit;
        
        public Disposable upstream;
        
        /**
         * Previous timestamp, expressed in unit. It starts at subscription time, so the first
         * interval is measured from subscribe.
         */
        public long lastTime;

        public TimeIntervalObserver(Observer<? super Timed<T>> downstream, TimeUnit unit, Scheduler scheduler) {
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
        public void onSubscribe(Disposable d) {
            // validate returns false when upstream is already set. A repeated onSubscribe then
            // neither resets lastTime nor signals downstream again.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                lastTime = scheduler.now(unit);
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // The clock is read once per item and becomes the base for the next one. With
            // subscription at 40 ms and items at 100 ms and 250 ms, the intervals are 60 and 150.
            long now = scheduler.now(unit);
            long last = lastTime;
            lastTime = now;
            
            downstream.onNext(new Timed<T>(t, now - last, unit));
        }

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
