/*
 * Mutable pair of a name string and a value string.
 */
package unnamed;

public class StringPair {

    public String name;
    public String value;
}
