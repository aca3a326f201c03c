/*
 * Executor contract: post hands over a Runnable, and flush is a separate operation.
 */
package unnamed;

public interface Scheduler {
    void post(Runnable action);

    void flush();
}
