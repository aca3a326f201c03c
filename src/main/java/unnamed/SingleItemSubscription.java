/*
 * Subscription that hands one value to its subscriber on the first positive request and then
 * completes; later requests and cancel do nothing.
 */
package unnamed;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SingleItemSubscription<T> implements Subscription {
    public final T value;
    public final Subscriber<? super T> subscriber;
    public boolean emitted;

    public SingleItemSubscription(T value, Subscriber<? super T> subscriber) {
        this.value = value;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long amount) {
        // Zero or negative requests are ignored rather than reported as errors.
        if (amount > 0 && !emitted) {
            emitted = true;
            Subscriber<? super T> delegate = subscriber;
            delegate.onNext(value);
            delegate.onComplete();
        }
    }

    @Override
    public void cancel() {
    }
}
