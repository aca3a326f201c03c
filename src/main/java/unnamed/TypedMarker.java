/*
 * Empty generic marker interface; it carries only a type parameter.
 */
package unnamed;

public interface TypedMarker<T> {
}
