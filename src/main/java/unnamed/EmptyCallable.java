/*
 * Returns the shared default scheduler instance from its holder class on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class EmptyCallable implements Callable<Scheduler2> {
    @Override public Scheduler2 call() throws Exception {
        return SchedulerHolders.Holder.DEFAULT;
    }
}
