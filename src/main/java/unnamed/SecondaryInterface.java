package unnamed;

/**
 * Second of the two interfaces that LegacyCombinedInterface combines.
 */
public interface SecondaryInterface {
}
