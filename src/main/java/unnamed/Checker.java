package unnamed;

/**
 * Tells whether it can handle the given code.
 */
public interface Checker {
    /**
     * True means this checker takes the given code.
     */
    boolean canHandle(int i);
}
