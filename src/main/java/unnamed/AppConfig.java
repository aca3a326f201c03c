package unnamed;

/**
 * Configuration that MyApplication hands to AppContext when it starts.
 */
public class AppConfig {
}
