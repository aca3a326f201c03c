package unnamed;

/**
 * Describes itself by appending the held value. The value may be reassigned after construction.
 */
public class DescribedValue<T> implements Describable {
    public T value;

    public DescribedValue(T value) {
        this.value = value;
    }

    @Override
    public void describeTo(MatchDescription description) {
        description.appendValue(value);
    }
}
