package unnamed;

/**
 * A handle to a running subscription.
 */
public interface Subscription {
}
