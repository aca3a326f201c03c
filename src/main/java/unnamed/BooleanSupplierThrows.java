/*
 * Boolean supplier whose getAsBoolean may throw any checked exception.
 */
package unnamed;

public interface BooleanSupplierThrows {

    boolean getAsBoolean() throws Exception;

}
