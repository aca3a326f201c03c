package unnamed;

/**
 * Represents a predicate whose test may throw an exception.
 */
public interface ThrowingPredicate<T> {

    /**
     * Exception may escape test, so callers must catch or declare it.
     */
    boolean test(T t) throws Exception;
}
