package unnamed;

/**
 * Speech evaluation's development log, written only in debug mode (EvaluateService.init).
 */
public class EvLog {

    public static void devLog(String format, Object... args) {
        if (DebugConfig.debug) {
            // With no arguments the text is logged verbatim, so a literal % needs no escaping.
            Logger.d("libraryeva", args.length == 0 ? format : String.format(format, args));
        }
    }
}
