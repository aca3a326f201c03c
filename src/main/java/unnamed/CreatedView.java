package unnamed;

/**
 * The view a {@link ViewFactory} creates for a spec.
 */
public interface CreatedView {
}
