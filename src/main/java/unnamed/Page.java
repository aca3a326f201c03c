package unnamed;

/**
 * A page that a {@link ScaleController} reports to its callbacks.
 */
public interface Page {
}
