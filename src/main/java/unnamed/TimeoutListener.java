/*
 * Callback notified of a timeout, receiving a long code.
 */
package unnamed;

public interface TimeoutListener {
    void onTimeout(long code);
}
