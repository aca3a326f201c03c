/*
 * Runner builder that gives every test class the default JUnit 4 block runner, with no lookup of
 * other runners.
 */
package unnamed;

import org.junit.runner.Runner;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.RunnerBuilder;

public class TestRunnerProvider extends RunnerBuilder {

    public TestRunnerProvider() {
    }

    @Override
    public Runner runnerForClass(Class<?> t) throws Throwable {
        return new BlockJUnit4ClassRunner(t);
    }
}
