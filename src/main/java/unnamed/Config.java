package unnamed;

/**
 * The configuration a {@link TripleFunction} builds a processor with.
 */
public interface Config {
}
