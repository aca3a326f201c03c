/*
 * Ends the exit sequence when its animation finishes. Unless the host timer's fragment is already
 * finishing, it asks the balance service for an update and then calls the fragment's exit handler.
 */
package unnamed;

import android.animation.Animator;

public class ExitAnimatorListener implements Animator.AnimatorListener {

    public final BoxCountDownTimer host;

    public ExitAnimatorListener(BoxCountDownTimer lwBoxTimer) {
        this.host = lwBoxTimer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This check is skipped when the fragment is already finishing, so a fragment on its way
        // out gets no balance update and no second exit call.
        if (this.host.fragment.isFinish) {
            return;
        }
        ContextHolder.getAppContext().getComponent().getBalanceService().updateMoneyBalance(0);
        this.host.fragment.onExit();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
