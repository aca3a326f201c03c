/*
 * Each worker runs an action synchronously inside schedule and then returns an empty subscription,
 * since nothing remains pending to cancel.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled work on the calling thread.
 * 在当前线程上直接执行任务
 */
public final class ImmediateScheduler2 extends Scheduler3 {
    public static final ImmediateScheduler2 INSTANCE = new ImmediateScheduler2();

    @Override
    public TaskWorker createWorker() {
        return new ImmediateWorker();
    }

    final class ImmediateWorker extends TaskWorker implements RxSubscription {

        public final SubscriptionGroup subscriptions = new SubscriptionGroup();

        public ImmediateWorker() {
        }

        @Override
        public RxSubscription scheduleDelayed(RunnableAction action, long delayTime, TimeUnit unit) {
            // Turns the relative delay into an absolute due time in milliseconds; for example, now
            // 1000 plus 2 seconds gives 3000. The wrapper carrying that time is then run at once
            // on this thread.
            long execTime = ImmediateScheduler2.this.now() + unit.toMillis(delayTime);
            return schedule(new DelayedAction(action, this, execTime));
        }

        @Override
        public boolean isUnsubscribed() {
            return subscriptions.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            subscriptions.unsubscribe();
        }

        @Override
        public RxSubscription schedule(RunnableAction action) {
            action.call();
            return SubscriptionUtils.empty();
        }
    }
}
