package unnamed;

/**
 * Combines the observer, checker and subscription roles in one type that declares no members of
 * its own.
 */
public interface DataCallback<T> extends TypedObserver<T>, Checker, Subscription {}
