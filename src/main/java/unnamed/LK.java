/*
 * Single-method contract for subscribing a SingleObserver to a typed source.
 */
package unnamed;

import io.reactivex.SingleObserver;

public interface LK<T> {

    void subscribe(SingleObserver<? super T> observer);

}
