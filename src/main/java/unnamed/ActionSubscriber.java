package unnamed;

import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * A {@link Observer} that passes events to 3 actions passed in to its constructor.
 *
 * @param <T> the type of the values consumed by this Subscriber
 */
public final class ActionSubscriber<T> implements Observer<T> {
    /**
     * Each event goes to its action unchecked. A null action throws a NullPointerException, and
     * whatever an action throws reaches the caller.
     */
    public final Action1<? super T> onNextAction;
    public final Action1<? super Throwable> onErrorAction;
    public final Action0 onCompletedAction;

    public ActionSubscriber(Action1<? super T> onNext, Action1<? super Throwable> onError,
                            Action0 onCompleted) {
        onNextAction = onNext;
        onErrorAction = onError;
        onCompletedAction = onCompleted;
    }

    @Override
    public final void onCompleted() {
        onCompletedAction.call();
    }

    @Override
    public final void onError(Throwable e) {
        onErrorAction.call(e);
    }

    @Override
    public final void onNext(T t) {
        onNextAction.call(t);
    }
}
