/*
 * Callback with one method that is handed a single int value.
 */
package unnamed;

public interface IntCallback {
    void accept(int value);
}
