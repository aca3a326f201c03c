/*
 * Test wrapper that forwards counting, running and the string form to a delegate test item held in
 * a public field; the field must be set before any of these calls.
 */
package unnamed;

import junit.framework.Assert;
import junit.framework.TestResult;

public class DelegatingTest extends Assert implements TestItem {

    public TestItem delegate;

    public void runDelegate(TestResult result) {
        delegate.run(result);
    }

    @Override
    public int countTestCases() {
        return delegate.countTestCases();
    }

    @Override
    public void run(TestResult result) {
        runDelegate(result);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public TestItem getDelegate() {
        return delegate;
    }
}
