/*
 * Collects every item of a Flowable into one collection and emits it as a Single once the source
 * completes. subscribeActual asks the supplier for a collection per subscription, an ArrayList by
 * default, and subscribes a collector that requests all items, adds each one and delivers the
 * collection on completion or passes the error on. Disposing the Single cancels the upstream
 * subscription.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.ArrayListSupplier;
import org.reactivestreams.Subscription;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionSingle<T, U extends Collection<? super T>> extends Single<U> implements Marker2<U> {
    public final Flowable<T> source;
    public final Callable<U> collectionSupplier;

    public ToCollectionSingle(Flowable<T> source) {
        // The default supplier yields a new ArrayList on each call; the cast only satisfies the
        // generic type.
        this(source, (Callable<U>) ArrayListSupplier.asCallable());
    }

    public ToCollectionSingle(Flowable<T> source, Callable<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> observer) {
        U c;

        try {
            // A supplier that throws or returns null ends the subscriber with onError through an
            // empty disposable, and the source is never subscribed.
            c = collectionSupplier.call();
            ObjectHelper.requireNonNull(c, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        source.subscribe(new CollectorObserver<>(observer, c));
    }


    static final class CollectorObserver<T, U extends Collection<? super T>> implements FlowableSubscriber<T>, Disposable {

        public final SingleObserver<? super U> downstream;

        public Subscription upstream;

        public U collection;

        public CollectorObserver(SingleObserver<? super U> actual, U collection) {
            this.downstream = actual;
            this.collection = collection;
        }

        @Override
        public void dispose() {
            // Cancels the source and marks the collector so isDisposed returns true.
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // validate cancels any second subscription; the downstream is informed first, then
            // every item is requested at once, since collecting needs no backpressure.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                downstream.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T element) {
            collection.add(element);
        }

        @Override
        public void onError(Throwable ex) {
            // The partial collection is dropped so it is neither delivered nor retained after an
            // error.
            collection = null;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(ex);
        }

        @Override
        public void onComplete() {
            upstream = SubscriptionHelper.CANCELLED;
            // An empty source yields an empty collection, not an error.
            downstream.onSuccess(collection);
        }
    }

}
