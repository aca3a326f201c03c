/*
 * Immutable pairing of a name string with an integer code.
 */
package unnamed;

public class NameCodePair {
    public final String name;
    public final int code;

    public NameCodePair(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
