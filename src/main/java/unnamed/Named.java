/*
 * Anything that can report a name string through getName.
 */
package unnamed;

public interface Named {
    String getName();
}
