package unnamed;

/**
 * Told when a container's page history grows or shrinks.
 */
public interface HistoryChangedListener {
    /**
     * canGoBack is whether the container can still go back a page after the change.
     */
    void onHistoryChanged(boolean canGoBack);
}
