/*
 * Declares no members; subclasses only inherit the Stateful contract through it.
 */
package unnamed;

public abstract class AbstractBase implements Stateful {
}
