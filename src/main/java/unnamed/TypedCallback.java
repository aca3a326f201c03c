/*
 * Combines Callback of T and Subscription into one interface type.
 */
package unnamed;

public interface TypedCallback<T> extends Callback<T>, Subscription { }
