/*
 * Predicate over a primitive int that reports whether the value passes.
 */
package unnamed;

public interface IntFilter {
    boolean test(int value);
}
