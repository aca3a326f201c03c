/*
 * Callback through which a caller receives the Disposable of a new subscription, so it can cancel
 * that subscription later.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SubscribeListener {
    void onSubscribe(Disposable d);
}
