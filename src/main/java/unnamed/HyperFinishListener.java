package unnamed;

/**
 * Told when a container's page is done and its host may close.
 */
public interface HyperFinishListener {
    /**
     * Called when the page is done; closing the host is up to the listener.
     */
    void onFinish();
}
