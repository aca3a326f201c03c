/*
 * Raw-typed subclass of BaseSubscriber that adds no behaviour of its own.
 */
package unnamed;

public class FallbackSubscriber extends BaseSubscriber {
}
