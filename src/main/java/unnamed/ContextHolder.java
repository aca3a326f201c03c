package unnamed;

/**
 * Reaches the app context from classes that hold none.
 */
public final class ContextHolder {
    /**
     * Same as AppContext.getInstance(); no context is stored here.
     */
    public static AppContext getAppContext() {
        return AppContext.getInstance();
    }
}
