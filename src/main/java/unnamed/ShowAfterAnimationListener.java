/*
 * Animation listener that marks its PlayerController2 as animating while the animation runs, then
 * clears the flag and calls show() when it ends; repeats are ignored.
 */
package unnamed;

import android.view.animation.Animation;

public class ShowAfterAnimationListener implements Animation.AnimationListener {
    public final PlayerController2 owner;

    public ShowAfterAnimationListener(PlayerController2 playerController) {
        this.owner = playerController;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        owner.mAnimating = false;
        owner.show();
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        owner.mAnimating = true;
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
