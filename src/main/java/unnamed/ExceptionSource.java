package unnamed;

/**
 * Where an {@link ExceptionCollector} gathers errors from.
 */
public interface ExceptionSource {
}
