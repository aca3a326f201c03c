package unnamed;

/**
 * Debug switch of the speech evaluation, set by EvaluateService.init.
 */
public class DebugConfig {
    /**
     * Read by EvLog on every call; false until init sets it.
     */
    public static boolean debug;
}
