/*
 * Hamcrest-style contract: test any object and describe why it did not match.
 */
package unnamed;

import org.hamcrest.Description;
import org.hamcrest.SelfDescribing;

public interface ObjectMatcher<T> extends SelfDescribing {

    boolean matches(Object input);

    void describeMismatch(Object actual, Description result);
}
