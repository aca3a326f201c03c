/*
 * Receives values through onNext and termination through onError or onComplete.
 */
package unnamed;

public interface ResultCallback<T> {

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();

}
