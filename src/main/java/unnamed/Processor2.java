package unnamed;

/**
 * A processor that a type names through {@link ProcessedBy}.
 */
public interface Processor2 {
}
