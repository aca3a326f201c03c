package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory to use with non-thread-creating executor services.
 *
 */
public final class NoThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        // Any attempt to create a thread fails, so an executor using this factory must never need
        // a new thread.
        throw new AssertionError("No threads allowed.");
    }
}
