package unnamed;

public final class StubChecker<T> implements Checker {
    // Not meant to be called; always throws.
    public boolean canHandle(int i) {
        // Throwing null raises a NullPointerException on every call.
        throw null;
    }
}
