/*
 * Result callback subtype that adds no members of its own.
 */
package unnamed;

public interface ValueSink<T> extends ResultCallback<T> {}
