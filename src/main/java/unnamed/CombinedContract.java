package unnamed;

/**
 * Combines Stateful and Subscription into one type.
 */
public interface CombinedContract
        extends Stateful, Subscription { }
