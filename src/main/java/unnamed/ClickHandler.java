package unnamed;

/**
 * Handles a click that ViewClickAdapter has already reported to analytics.
 */
public interface ClickHandler {
    /**
     * Runs after the analytics report; it gets no view or event.
     */
    void handleClick();
}
