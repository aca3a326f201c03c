/*
 * Contract for gathering the exceptions from a given source into a list.
 */
package unnamed;

import java.util.List;

public interface ExceptionCollector {
    List<Exception> collectErrors(ExceptionSource exceptionSource);
}
