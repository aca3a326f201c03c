/*
 * Routes grouped evaluation results to EvaluationManager: the group keyed 0 goes to
 * dispatchDelayedStream, every other key goes to dispatchStream.
 */
package unnamed;

import rx.Observer;
import rx.observables.GroupedObservable;

public class ResultSubscriber implements Observer<GroupedObservable<Integer, EvaluateResult>> {
    public final EvaluationManager owner;

    public ResultSubscriber(EvaluationManager manager) {
        owner = manager;
    }

    @Override
    public void onCompleted() {
        EvaluationManager.dispatchComplete(owner);
    }

    @Override
    public void onError(Throwable t) {
        // Completion is dispatched after the error as well, so the manager's completion step runs
        // whichever way the stream ends.
        EvaluationManager.dispatchError(owner, t);
        EvaluationManager.dispatchComplete(owner);
    }

    @Override
    public void onNext(GroupedObservable<Integer, EvaluateResult> subject) {
        if (subject.getKey() == 0) {
            EvaluationManager.dispatchDelayedStream(owner, subject);
        } else {
            EvaluationManager.dispatchStream(owner, subject);
        }
    }
}
