/*
 * Abstract scheduler that runs Runnables through Workers: scheduleDirect and
 * schedulePeriodicallyDirect create a fresh Worker per call, pass the task through
 * RxPlugins.onSchedule and return a wrapper whose dispose also disposes that Worker.
 * Worker.schedulePeriodically builds repeating work on top of a subclass's one-shot schedule by
 * having PeriodicTask reschedule itself after each run, keeping ticks on a fixed grid and rebasing
 * that grid when the clock jumps by more than DRIFT_TOLERANCE.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler2 {

    /**
     * Clock jump in nanoseconds beyond which a periodic task rebases its schedule; read in minutes
     * from the rx2.scheduler.drift-tolerance system property, default 15.
     */
    public static final long DRIFT_TOLERANCE;
    static final String DRIFT_TOLERANCE_ENABLED_KEY = "rx2.scheduler.drift-tolerance";

    /**
     * Wall-clock time at millisecond precision converted to the requested unit, so nanosecond
     * readings are multiples of one million and go backwards if the system clock is set back.
     */
    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public abstract Worker createWorker();

    public RxDisposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    public RxDisposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Worker w = createWorker();

        Runnable decoratedRun = RxPlugins.onSchedule(run);
        // One worker per direct task: DisposeTask disposes it after the run, so the worker does
        // not outlive the task.
        DisposeTask dispose = new DisposeTask(decoratedRun, w);
        w.schedule(dispose, delay, unit);

        return dispose;
    }

    public RxDisposable schedulePeriodicallyDirect(Runnable run, long initialDelay,
                                                   long period, TimeUnit unit) {
        Worker w = createWorker();

        Runnable decoratedRun = RxPlugins.onSchedule(run);

        PeriodicDirectTask periodicTask = new PeriodicDirectTask(decoratedRun, w);

        RxDisposable d = w.schedulePeriodically(periodicTask, initialDelay, period, unit);
        // When the worker returns EmptyDisposable.INSTANCE, that value is passed on as is rather
        // than the task wrapper.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return periodicTask;
    }

    static final class DisposeTask implements RxDisposable, Runnable, WrappedRunnable {

        public final Runnable decoratedRun;

        public final Worker w;

        public Thread runner;

        public DisposeTask(Runnable decoratedRun, Worker w) {
            this.decoratedRun = decoratedRun;
            this.w = w;
        }

        @Override
        public void run() {
            // The running thread is recorded so that dispose, when called from inside the task,
            // can tell it is on the worker's own thread.
            runner = Thread.currentThread();
            try {
                decoratedRun.run();
            } finally {
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // From within the task on an RxNewThreadWorker, shutdown is used instead of dispose;
            // from any other thread the worker is disposed.
            if (runner == Thread.currentThread() && w instanceof RxNewThreadWorker) {
                ((RxNewThreadWorker)w).shutdown();
            } else {
                w.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return w.isDisposed();
        }
    }

    static final class PeriodicDirectTask implements RxDisposable, Runnable, WrappedRunnable {

        public final Runnable run;

        public final Worker worker;

        public volatile boolean disposed;

        public PeriodicDirectTask(Runnable run, Worker worker) {
            this.run = run;
            this.worker = worker;
        }

        @Override
        public void run() {
            if (disposed) {
                return;
            }
            try {
                run.run();
            } catch (Throwable ex) {
                // Fatal errors propagate from here; otherwise the worker is disposed so no further
                // periods run, and the error is rethrown, wrapped if it is checked.
                RxExceptions.throwIfFatal(ex);
                worker.dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

    }

    public static abstract class Worker implements RxDisposable {

        public RxDisposable schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract RxDisposable schedule(Runnable run, long delay, TimeUnit unit);

        public RxDisposable schedulePeriodically(Runnable run,
                                                 final long initialDelay, final long period, final TimeUnit unit) {

            // first receives the disposable of the initial schedule call and sd starts out holding
            // first; each later run replaces sd's content with the next schedule, so disposing sd
            // cancels whichever run is pending.
            final SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable sd = new SequentialDisposable(first);

            Runnable decoratedRun = RxPlugins.onSchedule(run);

            final long periodInNanoseconds = unit.toNanos(period);
            final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // Ticks are counted from this absolute start; for example now at 1,000,000 ns with a 2
            // ms initial delay gives a first start of 3,000,000 ns.
            final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds);

            RxDisposable d = schedule(periodicTask, initialDelay, unit);

            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }

            first.replace(d);

            return sd;
        }

        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        final class PeriodicTask implements Runnable, WrappedRunnable {
            public final Runnable decoratedRun;

            public final SequentialDisposable sd;

            public final long periodInNanoseconds;
            public long count;
            public long lastNowNanoseconds;
            public long startInNanoseconds;

            public PeriodicTask(long firstStartInNanoseconds, Runnable decoratedRun, long firstNowNanoseconds, SequentialDisposable sd, long periodInNanoseconds) {
                this.decoratedRun = decoratedRun;
                this.sd = sd;
                this.periodInNanoseconds = periodInNanoseconds;
                lastNowNanoseconds = firstNowNanoseconds;
                startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                decoratedRun.run();

                if (!sd.isDisposed()) {
                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nowNanoseconds + DRIFT_TOLERANCE < lastNowNanoseconds || nowNanoseconds >= lastNowNanoseconds + periodInNanoseconds + DRIFT_TOLERANCE) {
                        nextTick = nowNanoseconds + periodInNanoseconds;
                        /*
                         * Shift the start point back by the drift as if the original
                         * started using nowNanoseconds
                         */
                        startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
                    } else {
                        nextTick = startInNanoseconds + (++count * periodInNanoseconds);
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    // The delay is measured from this run's own clock reading, so time spent in
                    // decoratedRun shortens the wait rather than shifting the grid.
                    long delay = nextTick - nowNanoseconds;
                    sd.replace(schedule(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }
    }

    static {
        DRIFT_TOLERANCE = TimeUnit.MINUTES.toNanos(Long.getLong(DRIFT_TOLERANCE_ENABLED_KEY, 15));
    }
}
