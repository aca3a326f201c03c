package unnamed;

/**
 * A source of values of T, which a {@link ResultMapper} maps to a single result.
 */
public interface Source<T> {
}
