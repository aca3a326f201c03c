package unnamed;

public interface Predicate<T> {
    /**
     * Returns true when o satisfies this predicate's condition.
     */
    boolean evaluate(T o);
}
