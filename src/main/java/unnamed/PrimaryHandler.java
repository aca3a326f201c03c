package unnamed;

/**
 * First of the two handlers that CompositeListener combines.
 */
public interface PrimaryHandler {
}
