/*
 * Animator listener that hides the fragment's relative layout when an animation starts and counts
 * ends in isFirstOne. The first end shows the layout again and starts animator A1, the second
 * shows the top reward text and the box, and later ends only increase the count. Once isFinish is
 * set, an end changes nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.cyvonex.fengxiao.classroom.view.fragment.special.MVPFragment;

public class MVPAnimatorListener implements Animator.AnimatorListener {

    public final MVPFragment fragment;

    public MVPAnimatorListener(MVPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MVPFragment f = this.fragment;
        if (f.isFinish) {
            return;
        }
        if(f.isFirstOne == 0) {
            f.relativeLayout.setVisibility(View.VISIBLE);
            f.mAnimatorA1.start();
        }
        if(f.isFirstOne == 1) {
            f.topRewardTV.setVisibility(View.VISIBLE);
            f.changeBoxBottom();
            f.showBoxRl();
        }
        f.isFirstOne++;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.fragment.relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
