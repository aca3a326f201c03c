/*
 * Deferred action that, when called, removes one stored subject observer from the given
 * subscription manager, so the removal can be passed around and run later as a plain action.
 */
package unnamed;

import rx.subjects.SubjectSubscriptionManager;

public class RemoveSubscriptionAction implements RunnableAction {

    public final SubjectSubscriptionManager subscriptionManager;
    public final SubjectSubscriptionManager.SubjectObserver subscriber;

    public RemoveSubscriptionAction(SubjectSubscriptionManager sm, SubjectSubscriptionManager.SubjectObserver subscriber) {
        this.subscriptionManager = sm;
        this.subscriber = subscriber;
    }

    @Override
    public void call() {
        subscriptionManager.remove(subscriber);
    }

}
