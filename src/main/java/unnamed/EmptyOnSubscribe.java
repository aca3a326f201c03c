/*
 * Completable source that gives each subscriber an empty subscription and never emits a terminal
 * event.
 */
package unnamed;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.subscriptions.Subscriptions;

public final class EmptyOnSubscribe implements Completable.OnSubscribe {
    @Override
    public void call(CompletableSubscriber cs) {
        cs.onSubscribe(Subscriptions.empty());
    }
}
