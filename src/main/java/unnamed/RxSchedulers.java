package unnamed;

import java.util.concurrent.Callable;

public final class RxSchedulers {

    public static final Scheduler2 COMPUTATION;

    public static final Scheduler2 IO;

    public static final Scheduler2 NEW_THREAD;

    public static final Scheduler2 SINGLE;

    public static final Scheduler2 TRAMPOLINE;

    public static Scheduler2 computation() {
        return RxPlugins.onComputationScheduler(COMPUTATION);
    }

    public static Scheduler2 io() {
        return RxPlugins.onIoScheduler(IO);
    }

    public static Scheduler2 trampoline() {
        return TRAMPOLINE;
    }

    static final class ComputationCallable implements Callable<Scheduler2> {
        @Override
        public Scheduler2 call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class ComputationHolder {
        public static final Scheduler2 INSTANCE = new RxComputationScheduler();
    }

    static final class IoCallable implements Callable<Scheduler2> {
        @Override
        public Scheduler2 call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class IoHolder {
        public static final Scheduler2 INSTANCE = new RxIoScheduler();
    }

    static final class NewThreadCallable implements Callable<Scheduler2> {
        @Override
        public Scheduler2 call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class NewThreadHolder {
        public static final Scheduler2 INSTANCE = new RxNewThreadScheduler();
    }

    static final class SingleCallable implements Callable<Scheduler2> {
        @Override
        public Scheduler2 call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final class SingleHolder {
        public static final Scheduler2 INSTANCE = new RxSingleScheduler();
    }

    static {
        SINGLE = RxPlugins.initSingleScheduler(new SingleCallable());

        COMPUTATION = RxPlugins.initComputationScheduler(new ComputationCallable());

        IO = RxPlugins.initIoScheduler(new IoCallable());

        TRAMPOLINE = RxTrampolineScheduler.instance();

        NEW_THREAD = RxPlugins.initNewThreadScheduler(new NewThreadCallable());
    }
}
