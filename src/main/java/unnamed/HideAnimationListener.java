package unnamed;

import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {
    public final PlayerController2 owner;

    /**
     * Drives the controller's animating flag around an animation, then hides it when the animation
     * ends.
     */
    public HideAnimationListener(PlayerController2 playerController) {
        this.owner = playerController;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // mAnimating is already false when hide() runs.
        owner.mAnimating = false;
        owner.hide();
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        // True from start to end; repeats leave it unchanged.
        owner.mAnimating = true;
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
