package unnamed;

import org.junit.runners.model.Statement;

/**
 * A statement that always throws the given error when evaluated.
 */
public class ThrowingStatement extends Statement {
    public final Throwable error;

    public ThrowingStatement(Throwable error) {
        this.error = error;
    }

    @Override
    public void evaluate() throws Throwable {
        // Throws the same Throwable instance on every evaluation, checked ones included.
        throw error;
    }
}
