/*
 * A source contract: apply takes a consumer of T or a supertype and returns a Subscription.
 */
package unnamed;

public interface Operator<T> {
    Subscription apply(ThrowingConsumer<? super T> consumer);
}
