/*
 * Declares a generic interface that has no members.
 */
package unnamed;

public interface Marker2<T> {
}
