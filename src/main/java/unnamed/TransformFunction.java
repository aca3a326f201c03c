package unnamed;

/**
 * Single-method hook that maps one InterceptedUrl to another.
 */
public interface TransformFunction {

    /**
     * Applies a transformation to the {@code InterceptedUrl}.
     */
    InterceptedUrl transform(InterceptedUrl id);
}
