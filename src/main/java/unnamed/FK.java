/*
 * Receives a subscription's Disposable, then items, an error or completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface FK<T> {
    void onSubscribe(Disposable disposable);
    void onNext(T value);
    void onError(Throwable error);
    void onComplete();
}
