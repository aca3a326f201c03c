package unnamed;

/**
 * Deprecated combination of {@link PrimaryInterface} and {@link SecondaryInterface}.
 */
@Deprecated
public interface LegacyCombinedInterface extends PrimaryInterface, SecondaryInterface { }
