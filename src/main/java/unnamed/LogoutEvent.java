package unnamed;

/**
 * Posted on the bus when the user logs out; every screen that shows the account's pages closes.
 */
public class LogoutEvent {
    /**
     * Receivers get source exactly as the poster set it.
     */
    public final String source;

    public LogoutEvent(String source) {
        this.source = source;
    }
}
