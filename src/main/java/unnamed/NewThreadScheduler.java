/*
 * Scheduler that gives each worker its own NewThreadWorker built from one thread factory. By
 * default this is a shared factory whose priority is read once when the class loads.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    public static final RxThreadFactory threadFactory;

    public final ThreadFactory factory;

    static {
        // The rx2.newthread-priority system property is clamped to 1..10; for example, 15 becomes
        // 10, and an unset property gives 5.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));

        threadFactory = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public NewThreadScheduler() {
        this(threadFactory);
    }

    public NewThreadScheduler(ThreadFactory factory) {
        this.factory = factory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new NewThreadWorker(factory);
    }
}
