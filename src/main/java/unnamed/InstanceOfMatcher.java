/*
 * Hamcrest matcher that checks whether a value is an instance of a given class, treating primitive
 * class objects as their wrapper types so that, for example, int.class matches an Integer. A
 * mismatch appends the offending value and its runtime class to the description, and describeTo
 * names the type as originally requested.
 */
package unnamed;

import org.hamcrest.Description;
import org.hamcrest.DiagnosingMatcher;
import org.hamcrest.Matcher;

public class InstanceOfMatcher extends DiagnosingMatcher<Object> {
    public final Class<?> boxedType;
    public final Class<?> expectedType;

    public InstanceOfMatcher(Class<?> type) {
        this.expectedType = type;
        boxedType = toBoxedType(type);
    }

    /**
     * Primitive class objects have no instances, so isInstance against int.class would always
     * fail. Each primitive therefore maps to its wrapper, and other types pass through unchanged.
     */
    public static Class<?> toBoxedType(Class<?> type) {
        if (boolean.class.equals(type)) {
            return Boolean.class;
        }
        if (byte.class.equals(type)) {
            return Byte.class;
        }
        if (char.class.equals(type)) {
            return Character.class;
        }
        if (double.class.equals(type)) {
            return Double.class;
        }
        if (float.class.equals(type)) {
            return Float.class;
        }
        if (int.class.equals(type)) {
            return Integer.class;
        }
        if (long.class.equals(type)) {
            return Long.class;
        }
        if (short.class.equals(type)) {
            return Short.class;
        }
        return type;
    }

    @Override
    public boolean matches(Object t, Description description) {
        if (t == null) {
            description.appendText("null");
            return false;
        }

        if (!boxedType.isInstance(t)) {
            description.appendValue(t).appendText(" is a " + t.getClass().getName());
            return false;
        }

        return true;
    }

    @Override
    public void describeTo(Description description) {
        description.appendText("an instance of ").appendText(expectedType.getName());
    }

    public static <T> Matcher<T> instanceOf(Class<T> type) {
        // The unchecked cast lets this matcher, typed over Object, be used where a Matcher of T is
        // expected.
        return (Matcher<T>) new InstanceOfMatcher(type);
    }
}
