/*
 * Callable whose call() is narrowed so it declares no checked exceptions.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface TypedCallable<T> extends Callable<T> {
    @Override
    T call();
}
