package unnamed;

/**
 * Every call goes to delegate, which must be set before use. A null delegate throws
 * NullPointerException.
 */
public class DelegatingTest extends TestBase implements TestItem {

    public TestItem delegate;

    public void runDelegate(TestResultCollector result) {
        delegate.run(result);
    }

    @Override
    public int countTestCases() {
        return delegate.countTestCases();
    }

    @Override
    public void run(TestResultCollector result) {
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
