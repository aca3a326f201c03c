package unnamed;

/**
 * Second of the two handlers that CompositeListener combines.
 */
public interface SecondaryHandler {
}
