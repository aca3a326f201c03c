package unnamed;

/**
 * Provider that builds a ClassRunner for any class it is given.
 */
public class TestRunnerProvider extends RunnerProvider {

    public TestRunnerProvider() {
    }

    @Override
    public TestRunner runnerForClass(Class<?> t) throws Throwable {
        return new ClassRunner(t);
    }
}
