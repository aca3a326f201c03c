package unnamed;

/**
 * Action style functional interface that takes two values but may throw an Exception.
 *
 * @param <T1> the parameter type of the first parameter
 * @param <T2> the parameter type of the second parameter
 */
public interface ThrowingBiConsumer<T1, T2> {
    /**
     * Performs the operation on the given values.
     * @param t1 the first value
     * @param t2 the second value
     * @throws Exception on error
     */
    void accept(T1 t1, T2 t2) throws Exception;
}
