package unnamed;

/**
 * A runnable that may throw.
 */
public interface ThrowingRunnable {
    /**
     * Unlike Runnable.run, checked exceptions pass straight to the caller.
     */
    void run() throws Exception;
}
