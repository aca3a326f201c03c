/*
 * Callbacks for the subscription, completion and failure stages of a stream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Stateful {

    void onSubscribe(Disposable d);

    void onComplete();

    void onError(Throwable t);
}
