/*
 * Adds a thread-safe integer counter, starting at zero, to the placeholder holder base.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicCounterBase extends PlaceholderHolder {
    public final AtomicInteger count = new AtomicInteger();

    public AtomicCounterBase() {
    }
}
