/*
 * getName never returns: throw null raises a NullPointerException on every call.
 */
package unnamed;

public class NameProvider {
    public String getName() {
        throw null;
    }
}
