package unnamed;

public interface ObjectMatcher<T> extends Describable {

    /**
     * Takes Object rather than T, so values of any type can be tested.
     */
    boolean matches(Object input);

    void describeMismatch(Object actual, MatchDescription result);
}
