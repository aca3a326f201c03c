/*
 * Builds an Observable that subscribes to a source and lets a notification handler decide, from a
 * stream of notifications, when to subscribe again. retryWhen always passes resubscribe true,
 * unsubscribeOnError false and the trampoline scheduler. retryCount builds on it with a handler
 * that filters the notifications by count. Every subscription creates its own worker, subscription
 * group, arbiter and counters inside call. The scheduled subscriber, the producer and the
 * dispatcher share these, so the operator itself keeps no per-subscription state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import rx.Notification;

public final class RetryWhenOperator<T> implements Observable.OnSubscribe<T> {
    public static final Function<Observable<? extends Notification<?>>, Observable<?>> NOTIFICATION_TO_OBSERVABLE
            = new ErrorNotificationMapper();

    public final Observable<T> source;
    public final Function<? super Observable<? extends Notification<?>>, ? extends Observable<?>> notificationHandler;
    public final boolean resubscribe;
    public final boolean unsubscribeOnError;
    public final Scheduler3 scheduler;

    public RetryWhenOperator(Observable<T> source, Function<? super Observable<? extends Notification<?>>, ? extends Observable<?>> notificationHandler, boolean resubscribe, boolean unsubscribeOnError, Scheduler3 scheduler) {
        this.source = source;
        this.notificationHandler = notificationHandler;
        this.resubscribe = resubscribe;
        this.unsubscribeOnError = unsubscribeOnError;
        this.scheduler = scheduler;
    }

    public static <T> Observable<T> retryCount(Observable<T> source, final long count) {
        // A count of 0 returns the source as is, with no wrapper; a negative count throws
        // IllegalArgumentException.
        if (count < 0) {
            throw new IllegalArgumentException("count >= 0 expected");
        } else if (count == 0) {
            return source;
        } else {
            return retryWhen(source, new RetryCountFunction(count));
        }
    }

    public static final class RetryCountFunction implements Function<Observable<? extends Notification<?>>, Observable<?>> {

        public final long retryCount;

        public RetryCountFunction(long retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public Observable<?> call(Observable<? extends Notification<?>> errorNotification) {
            // The filter is built from this function, which carries the retry count.
            return errorNotification.lift(new TakeNotificationFilter(this)).share();
        }
    }

    public static <T> Observable<T> retryWhen(Observable<T> source,
                                              Function<? super Observable<? extends Notification<?>>, ? extends Observable<?>> notificationHandler) {
        return Observable.create(
                new RetryWhenOperator<T>(source, notificationHandler,
                        true, false, Trampoline.instance())
        );
    }

    @Override
    public void call(final Subscriber2<? super T> child) {
        final AtomicBoolean isFirst = new AtomicBoolean(true);

        // isFirst and consumerCapacity are shared by the scheduled RetrySubscriber and the
        // RetryProducer, so they must be new for each call rather than stored on the operator.
        final AtomicLong consumerCapacity = new AtomicLong();
        final Scheduler3.Worker worker = scheduler.createWorker();
        // The worker and the subscription group are added to the child so they are tied to its
        // subscription.
        child.add(worker);

        final CompositeSubscription childSubscriptions = new CompositeSubscription();
        child.add(childSubscriptions);

        WorkerPool processorWorkers
                = SchedulerHooks.getInstance().createWorkerPool();
        processorWorkers.setSubscriber(Subscribers.empty());

        final ProducerArbiter arbiter = new ProducerArbiter();

        final RetryDispatcher dispatcher
                = new RetryDispatcher(this, child, processorWorkers,
                arbiter, consumerCapacity, childSubscriptions);

        RetryHandler callOut = new RetryHandler(this);
        // The handler is called once per subscription with the wrapped RetryHandler stream, and
        // the Observable it returns is handed to RetrySubscriber.
        Observable<?> notifications = notificationHandler
                .call(processorWorkers.wrap(callOut));

        worker.schedule(
                new RetrySubscriber(
                        this, notifications, child,
                        consumerCapacity, worker, dispatcher, isFirst
                )
        );

        child.setProducer(
                new RetryProducer(this, consumerCapacity,
                        arbiter, isFirst, worker, dispatcher)
        );
    }

}
