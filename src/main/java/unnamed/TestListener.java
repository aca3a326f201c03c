/*
 * Callbacks for a test run: the start and end of each test, plus errors and assertion failures.
 */
package unnamed;

import junit.framework.AssertionFailedError;

public interface TestListener {
	
	void addError(TestItem test, Throwable t);
	
	void addFailure(TestItem test, AssertionFailedError t);
	
	void endTest(TestItem test);
	
	void startTest(TestItem test);
}
