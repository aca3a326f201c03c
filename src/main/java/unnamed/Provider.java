/*
 * Single-method source of a ProvidedInstance, returned from provide.
 */
package unnamed;

public interface Provider {
  ProvidedInstance provide();
}
