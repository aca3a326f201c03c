/*
 * Animator listener that, when the animation ends, reaches the enclosing SmartRefreshLayout
 * through the holder's this$0 reference and passes RefreshState.TwoLevel to its kernel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class TwoLevelAnimatorListener extends AnimatorListenerAdapter
{
    public final SmartRefreshLayout.d layoutHolder;

    public TwoLevelAnimatorListener(SmartRefreshLayout.d layoutHolder)
    {
        this.layoutHolder = layoutHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        this.layoutHolder.this$0.mKernel.a(RefreshState.TwoLevel);
    }
}
