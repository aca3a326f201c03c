/*
 * Resets the owner through EvaluateManager's static setters: the session is cleared first, then
 * the state goes back to 0.
 */
package unnamed;

import rx.functions.Action0;

/**
 * 评测结束时清空并重置为 0
 */
public class EvaluateFinishAction implements Action0 {

    public final EvaluateManager owner;

    public EvaluateFinishAction(EvaluateManager owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        EvaluateManager.setSession(owner, null);
        EvaluateManager.setState(owner, 0);
    }
}
