/*
 * Forwards each evaluation result to the manager's dispatchEvent, together with the manager's
 * callback. Errors and completion do nothing, so a failed evaluation produces no event.
 */
package unnamed;

import rx.Observer;

public class ResultObserver2 implements Observer<EvaluateResult> {

    public final EvaluationManager evaluator;

    public ResultObserver2(EvaluationManager manager) {
        evaluator = manager;
    }

    @Override
    public void onNext(EvaluateResult result) {
        EvaluationManager.dispatchEvent(evaluator, result, EvaluationManager.getCallback(evaluator));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
