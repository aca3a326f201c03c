/*
 * Returns its argument unchanged, or throws a NullPointerException carrying errMsg when the
 * argument is null.
 */
package unnamed;

public final class NullChecks {
    public static <T> T requireNonNull(T Object, String errMsg) {
        if (Object == null) {
            NullPointerException nullPointerException = new NullPointerException(errMsg);
            throw nullPointerException;
        }
        return Object;

    }
}
