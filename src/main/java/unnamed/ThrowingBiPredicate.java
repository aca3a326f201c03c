/*
 * Two-argument boolean test that may throw checked exceptions, which
 * java.util.function.BiPredicate does not allow.
 */
package unnamed;

public interface ThrowingBiPredicate<T, U> {
    boolean test(T t, U u) throws Exception;
}
