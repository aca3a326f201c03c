/*
 * Typed observer whose tryOnNext takes one item and returns a boolean.
 */
package unnamed;

public interface ConditionalSubscriber<T> extends TypedObserver<T> {
    boolean tryOnNext(T item);
}
