package unnamed;

/**
 * A functional interface (callback) that receives five values and may return a result or may throw.
 *
 * @param <T1> the first argument's type
 * @param <T2> the second argument's type
 * @param <T3> the third argument's type
 * @param <T4> the fourth argument's type
 * @param <T5> the fifth argument's type
 * @param <R> the result type
 */
public interface FiveArgFunction<T1, T2, T3, T4, T5, R> {

    /**
     * Returns a value based on the five arguments.
     * @param v1 the first value
     * @param v2 the second value
     * @param v3 the third value
     * @param v4 the fourth value
     * @param v5 the fifth value
     * @return the result
     * @throws Exception if the method wishes to throw an exception
     */
    R apply(T1 v1, T2 v2, T3 v3, T4 v4, T5 v5) throws Exception;
}
