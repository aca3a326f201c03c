package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a task and resubmits itself to the executor until disposed.
 */
public final class ScheduledRunnable implements Callable<Void>, Disposable {

    /**
     * Sentinel marking the disposed state.
     */
    public static final FutureTask<Void> CANCELLED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    public final Runnable task;

    public final AtomicReference<Future<?>> mainFuture;

    public final AtomicReference<Future<?>> auxFuture;

    public final ExecutorService executor;

    /**
     * The thread running the task, or null. Cancelling from that thread does not interrupt it.
     */
    public Thread runner;

    /**
     * Constructor with the Runnable task and the ExecutorService.
     * @param task the runnable task
     * @param executor the executor service to run the task on
     */
    public ScheduledRunnable(Runnable task, ExecutorService executor) {
        this.task = task;
        this.mainFuture = new AtomicReference<Future<?>>();
        this.auxFuture = new AtomicReference<Future<?>>();
        this.executor = executor;
    }

    /**
     * Sets the main future.
     * @param f the future to set
     */
    public void setMainFuture(Future<?> f) {
        // Retry until stored. If disposal won the race, the new future is cancelled at once.
        for (; ; ) {
            Future<?> a = mainFuture.get();
            if (a == CANCELLED) {
                // Interrupts only when called from a thread other than the one running the task.
                f.cancel(runner != Thread.currentThread());
                return;
            }

            if (mainFuture.compareAndSet(a, f)) {
                return;
            }
        }
    }

    /**
     * Sets the auxiliary future.
     * @param f the future to set
     */
    public void setAuxFuture(Future<?> f) {
        for (; ; ) {
            Future<?> a = auxFuture.get();
            if (a == CANCELLED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }

            if (auxFuture.compareAndSet(a, f)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // Both slots become CANCELLED, so later set calls cancel their futures. A null or already
        // cancelled slot needs no cancel.
        Future<?> a = mainFuture.getAndSet(CANCELLED);
        if (a != null && a != CANCELLED) {
            a.cancel(runner != Thread.currentThread());
        }
        a = auxFuture.getAndSet(CANCELLED);
        if (a != null && a != CANCELLED) {
            a.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Only the main slot is checked, and dispose sets it first.
        return mainFuture.get() == CANCELLED;
    }

    @Override
    public Void call() throws Exception {
        // Recorded before the run, so a dispose from inside the task cancels without interrupting
        // itself.
        runner = Thread.currentThread();
        try {
            task.run();
            // Resubmits itself after each run, repeating until disposed. If the task throws, no
            // resubmit happens and the repetition stops.
            setAuxFuture(executor.submit(this));
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            RxJavaPlugins.onError(ex);
        }
        return null;
    }
}
