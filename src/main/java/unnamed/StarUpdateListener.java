/*
 * Animator update listener tied to an MVPFragment; on each animation frame it only writes an info
 * log.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.cyvonex.fengxiao.classroom.view.fragment.special.MVPFragment;

public class StarUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final MVPFragment fragment;

    public StarUpdateListener(MVPFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        Logger2.logInfo("onAnimationUpdate");
    }
}
