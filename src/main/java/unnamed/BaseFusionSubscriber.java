/*
 * Sits between an upstream source and a conditional downstream subscriber. It passes subscription,
 * completion, errors, requests and cancellation through, and presents itself to downstream as a
 * queue subscription. onSubscribe stores the upstream and, when the upstream supports it,
 * remembers it as a fusion queue. Only then, and only if canStart allows, does it hand itself
 * downstream and call onStart. The done flag guards against a second terminal signal, and
 * negotiateFusion records the mode the upstream agreed to in sourceMode.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public abstract class BaseFusionSubscriber<T, R> implements ConditionalSubscriber<T>, QueueSubscription<R> {
    public final ConditionalSubscriber<? super R> downstream;
    public Subscription upstream;
    public QueueSubscription<T> queue;
    public boolean done;
    public int sourceMode;

    public BaseFusionSubscriber(ConditionalSubscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Subscription upstream) {
        // validate refuses a second subscription while one is already stored, so a repeated
        // onSubscribe leaves the first upstream in place.
        if (SubscriptionHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            if (upstream instanceof QueueSubscription) {
                QueueSubscription<T> qs = (QueueSubscription<T>)upstream;
                queue = qs;
            }

            // onStart runs only after downstream has received this subscription; if canStart
            // returns false, neither happens.
            if (canStart()) {
                downstream.onSubscribe(this);
                onStart();
            }
        }
    }

    public void onStart() {
    }

    public boolean canStart() {
        return true;
    }

    @Override
    public void onComplete() {
        // Once terminated, a further onComplete is dropped without reaching downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }
    @Override
    public void onError(Throwable t) {
        // A late error cannot go downstream after termination, so it is routed to the global
        // RxJavaPlugins error handler instead.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /**
     * Fatal errors are rethrown first; otherwise upstream is cancelled so no more items arrive,
     * then the error goes downstream through onError, which also sets done.
     */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.cancel();
        onError(t);
    }

    // mode bit 4 marks a boundary; 0 means no fusion
    public final int negotiateFusion(int mode) {
        QueueSubscription<T> qs = queue;
        // Fusion is tried only when the upstream is a queue subscription and the caller left bit 4
        // clear; e.g. mode 3 is forwarded, while mode 7 returns 0 without asking upstream.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A refused request (0) leaves any earlier sourceMode unchanged.
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void clear() {
        // clear and isEmpty delegate to the upstream queue, which is only set when the upstream
        // was a QueueSubscription.
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }
}
