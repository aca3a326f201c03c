/*
 * Maps evaluate results onto an EvaluateManager's state. A stoped result sets state 3 and a
 * started result sets state 2. A null result or any other type leaves the state unchanged.
 */
package unnamed;

import rx.functions.Action1;

public class PlayerStateListener implements Action1<EvaluateResult> {
    public final EvaluateManager target;

    public PlayerStateListener(EvaluateManager target) {
        this.target = target;
    }

    @Override
    public void call(EvaluateResult result) {
        if (result == null) {
            return;
        }
        switch (result.getType()) {
            case stoped:
                EvaluateManager.setState(target, 3);
                return;
            case started:
                EvaluateManager.setState(target, 2);
                return;
            default:
                return;
        }
    }
}
