package unnamed;

/**
 * Posted on the bus when the pages must load again (a page asked for it, or the profile changed).
 */
public class ReloadEvent {
    /**
     * Why the reload was posted; carried as given, may be null.
     */
    public final String reason;

    public ReloadEvent(String reason) {
        this.reason = reason;
    }
}
