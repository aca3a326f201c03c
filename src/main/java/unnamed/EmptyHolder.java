/*
 * Empty class that declares no fields, methods or constructors.
 */
package unnamed;

public class EmptyHolder {
}
