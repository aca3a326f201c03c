package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An abstract subscriber that allows asynchronous cancellation of its subscription.
 *
 * @param <T> the value type
 */
public abstract class AutoDisposableSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    /**
     * The initial subscription.
     */
    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    /**
     * Called upon establishing a subscription; requests Long.MAX_VALUE by default.
     */
    public void onStart() {
        // Assumes the subscription is already stored. onSubscribe calls this only after EndConsumerHelper.setOnce
        // accepts the subscription.
        subscription.get().request(Long.MAX_VALUE);
    }


    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        // True only once the reference holds the CANCELLED marker that SubscriptionHelper.cancel
        // sets.
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    /**
     * Cancels the current outstanding subscription.
     */
    public final void cancel() {
        dispose();
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (EndConsumerHelper.setOnce(this.subscription, s, getClass())) {
            onStart();
        }
    }
}
