/*
 * Wraps one value so Hamcrest can describe it; describeTo appends the value itself to the
 * description.
 */
package unnamed;

import org.hamcrest.Description;
import org.hamcrest.SelfDescribing;

public class DescribedValue<T> implements SelfDescribing {
    public T value;

    public DescribedValue(T value) {
        this.value = value;
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(value);
    }
}
