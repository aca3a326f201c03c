package unnamed;

import rx.Subscription;
import rx.functions.Action0;
import rx.internal.subscriptions.SequentialSubscription;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler3 {

    /**
     * Retrieves or creates a new {@link Worker} that represents serial execution of actions.
     *
     * @return instance of {@link Worker}
     */
    abstract public Worker createWorker();

    /**
     * Time interval used to detect system clock drifts and suspension events. Default is 15 minutes.
     * <p>
     * Override with -Drx.scheduler.drift-tolerance to set the number of minutes.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx.scheduler.drift-tolerance", 15));

    /**
     * Returns the current time of the scheduler in milliseconds.
     *
     * @return current time in milliseconds
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Represents an individual unit of work that can be unsubscribed.
     */
    public abstract static class Worker implements Subscription {

        /**
         * Schedules an Action for execution.
         *
         * @param action Action to schedule
         * @return a RxSubscription to be able to unsubscribe the action
         */
        abstract public Subscription schedule(Action0 action);

        /**
         * Schedules an Action for execution at some point in the future.
         *
         * @param action the Action to schedule
         * @param delayTime the time to delay execution of the Action
         * @param unit
         *            the time unit the interval above is given in
         * @return a RxSubscription to be able to unsubscribe the action
         */
        abstract public Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit unit);

        /**
         * Returns the current time of the worker in milliseconds.
         *
         * @return current time in milliseconds
         */
        public long now() {
            return System.currentTimeMillis();
        }

        /**
         * Schedules a cancelable action to be executed periodically. This default implementation schedules
         * a recursive delayed action.
         *
         * @param action
         *          the Action to execute periodically
         * @param initialDelay
         *          time to wait before executing the action for the first time
         * @param period
         *          the time interval to wait each time in between executing the action
         * @param unit
         *          the time unit the interval above is given in
         * @return a RxSubscription to be able to prevent further periodical invocations
         */
        public Subscription schedulePeriodically(final Action0 action, long initialDelay, long period, TimeUnit unit) {
            final long periodInNanos = unit.toNanos(period);
            // All timing is in nanoseconds but comes from now() in milliseconds, so precision is
            // one millisecond.
            final long firstNowNanos = TimeUnit.MILLISECONDS.toNanos(now());
            final long firstStartInNanos = firstNowNanos + unit.toNanos(initialDelay);

            final SequentialSubscription first = new SequentialSubscription();
            final SequentialSubscription mas = new SequentialSubscription(first);

            final Action0 recursiveAction = new Action0() {
                long count;

                long lastNowNanos = firstNowNanos;

                long startInNanos = firstStartInNanos;

                @Override
                public void call() {
                    action.call();

                    // Nothing more is scheduled after the returned subscription is unsubscribed,
                    // even if action.call() already ran.
                    if (!mas.isUnsubscribed()) {
                        long nextTick;

                        long nowNanos = TimeUnit.MILLISECONDS.toNanos(now());
                        // If the clock moved in a direction quite a bit, rematerialize the
                        // start time.
                        if (nowNanos + driftToleranceNanos < lastNowNanos
                                || nowNanos >= lastNowNanos + periodInNanos + driftToleranceNanos) {
                            nextTick = nowNanos + periodInNanos;
                            /*
                             * Shift the start point back by the drift as if the whole thing
                             * started count periods ago.
                             */
                            startInNanos = nextTick - (periodInNanos * (++count));
                        } else {
                            // Ticks stay on start + count * period rather than now + period, so
                            // run time does not pile up. With start 0 and a 100 ms period, runs
                            // land at 100, 200, 300 ms even if each takes 30 ms.
                            nextTick = startInNanos + (++count * periodInNanos);
                        }
                        lastNowNanos = nowNanos;

                        // The remaining gap is truncated to milliseconds; each new run replaces
                        // the one held by mas.
                        mas.replace(scheduleDelayed(this, TimeUnit.NANOSECONDS.toMillis(nextTick - nowNanos), TimeUnit.MILLISECONDS));
                    }
                }
            };
            // Schedule the first run after the initial delay
            first.replace(scheduleDelayed(recursiveAction, initialDelay, unit));

            // Return a subscription that tracks the first and the following runs together.
            return mas;
        }

    }
}
