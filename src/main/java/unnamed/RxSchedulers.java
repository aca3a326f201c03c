/*
 * Provides RxJava's standard schedulers, each created lazily and passed through RxJavaPlugins
 * hooks. The static block builds SINGLE, COMPUTATION, IO and NEW_THREAD through the plugins' init
 * methods, which hand the Callable to any init handler set or else call it, and each Callable's
 * holder class creates its scheduler only when first loaded. TRAMPOLINE is the shared
 * TrampolineScheduler instance; computation and io apply the plugins' override hook on each call,
 * while trampoline returns the field as is.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class RxSchedulers {

    public static final Scheduler COMPUTATION;

    public static final Scheduler IO;

    public static final Scheduler NEW_THREAD;

    public static final Scheduler SINGLE;

    public static final Scheduler TRAMPOLINE;

    public static Scheduler computation() {
        // Runs the onComputationScheduler hook on every call, so a handler set after class loading
        // still takes effect.
        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(IO);
    }

    public static Scheduler trampoline() {
        return TRAMPOLINE;
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when this class is first used, from
     * ComputationCallable.call, and does so once under class initialization locking.
     */
    static final class ComputationHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class IoHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class NewThreadHolder {
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final class SingleHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    static {
        SINGLE = RxJavaPlugins.initSingleScheduler(new SingleCallable());

        COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationCallable());

        IO = RxJavaPlugins.initIoScheduler(new IoCallable());

        // Taken directly, without going through an RxJavaPlugins init hook.
        TRAMPOLINE = TrampolineScheduler.instance();

        NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }
}
