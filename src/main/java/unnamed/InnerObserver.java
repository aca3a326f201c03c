package unnamed;

/**
 * Interface defining callbacks of an inner observer.
 *
 * @param <T> the received value type
 */
public interface InnerObserver<T> {
    /** Called when an item is received. */
    void innerNext(T item);

    /** Called when an error is received. */
    void innerError(Throwable t);

    /** Called on completion. */
    void innerComplete();
}
