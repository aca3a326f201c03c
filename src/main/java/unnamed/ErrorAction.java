/*
 * RxJava 1 error handler for an EvaluateManager: any error clears its session to null and sets its
 * state to 0, and the throwable itself is ignored.
 */
package unnamed;

import rx.functions.Action1;

/**
 * 异常时清空并重置为 0
 */
public class ErrorAction  implements Action1<Throwable> {

    public final EvaluateManager owner;

    public ErrorAction(EvaluateManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        EvaluateManager.setSession(owner,null);
        EvaluateManager.setState(owner,0);
    }
}
