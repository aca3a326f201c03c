/*
 * On every animator update, reads progress from the owner's scaler rather than from the animator's
 * own value, and passes it to the owner's callback when one is set.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 动画监听器实现
 */
public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScaleController owner;

    public ProgressAnimatorListener(ScaleController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 动画更新通知
        if (owner.callback != null) {
            owner.callback.onProgressUpdate(owner.scaler.getProgress());
        }
    }
}
