package unnamed;

/**
 * Describes the view a {@link ViewFactory} creates.
 */
public interface ViewSpec {
}
