package unnamed;

/**
 * First of the two interfaces that LegacyCombinedInterface combines.
 */
public interface PrimaryInterface {
}
