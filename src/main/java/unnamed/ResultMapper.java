/*
 * Turns a Source of X into a single value of type Y.
 */
package unnamed;

public interface ResultMapper<X, Y> {
  Y map(Source<X> source);
}
