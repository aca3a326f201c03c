/*
 * Marker with four type parameters; it declares no methods itself.
 */
package unnamed;

import rx.functions.Function;

public interface FourArgAction<T1, T2, T3, T4> extends Function {
}
