/*
 * Holder for one String, which may be null, set at construction and read through getValue.
 */
package unnamed;

public class ValueHolder {
    public String value = null;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
