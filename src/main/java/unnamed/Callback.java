package unnamed;

/**
 * A callback for values of T.
 */
public interface Callback<T> {
}
