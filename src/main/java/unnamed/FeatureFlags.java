/*
 * Feature switch whose isEnabled always returns true.
 */
package unnamed;

public class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
