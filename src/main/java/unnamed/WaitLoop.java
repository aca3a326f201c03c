/*
 * Runs until the timeout queue reports -1 from nextDelay. Otherwise it sleeps on the queue's
 * monitor for the returned nanoseconds, so other threads can notify it early.
 */
package unnamed;

public class WaitLoop implements Runnable {
    public final TimeoutQueue queue;

    public WaitLoop(TimeoutQueue q) {
        this.queue = q;
    }

    @Override
    public void run() {
        while (true) {
            long delay = queue.nextDelay(System.nanoTime());
            if (delay == -1) {
                return;
            }
            if (delay > 0) {
                // Object.wait takes milliseconds plus a nanosecond remainder; for example,
                // 2,500,000 ns becomes 2 ms and 500,000 ns.
                long delayMs = delay / 1000000;
                int delayNanos = (int) (delay - (delayMs * 1000000));
                synchronized (queue) {
                    try {
                        queue.wait(delayMs, delayNanos);
                    } catch (InterruptedException e) {
                        // ignored
                    }
                }
            }
        }
    }
}
