/*
 * Class with no fields or methods; it declares only a type.
 */
package unnamed;

public class EmptyHolder2 {
}
