package unnamed;

/**
 * A processing node that a {@link TripleFunction} builds from another.
 */
public interface Processor {
}
