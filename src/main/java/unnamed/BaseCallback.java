package unnamed;

/**
 * Base of the callback interfaces; declares nothing of its own.
 */
public interface BaseCallback {
}
