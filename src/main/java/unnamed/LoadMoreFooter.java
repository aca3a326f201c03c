/*
 * Supplies the views shown at the bottom of a pull-to-refresh RecyclerView: a spinning loading
 * indicator and a "no more" message, both built from the same layout. Each view is inflated once
 * and cached in a field, so repeated calls return the same instance. The indicator's rotation
 * starts when the view is created, then pauses and resumes as the view leaves and re-enters the
 * window.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.widget.pulltorefresh.R;

public class LoadMoreFooter extends HeaderFooterFactory {

    public View footerView;
    public ValueAnimator rotateAnimator;
    /**
     * Rotation period in milliseconds; it is read only when startAnimation builds a new animator.
     */
    public int duration = 1000;
    public ImageView loadingIcon;


    @Override
    public View createHeaderView(Context context, RecyclerView rv) {


        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.lib_ptrr_layout_auto_load_footer, rv, false);
            loadingIcon = footerView.findViewById(R.id.iv);
            footerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // A detach cancels the animator and leaves isStarted false, so reattaching
                    // restarts the spin from 0 degrees.
                    if (rotateAnimator != null && !rotateAnimator.isStarted()) {
                        rotateAnimator.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (rotateAnimator != null) {
                        // Cancelling on detach stops the endless animator from running while the
                        // view is off screen.
                        rotateAnimator.cancel();
                    }
                }
            });
            startAnimation();
        }
        return footerView;
    }

    public View endView;

    @Override
    public View createFooterView(Context context, RecyclerView rv) {
        // 添加底部"没有更多"文字
        if (endView == null) {
            endView = LayoutInflater.from(context).inflate(R.layout.lib_ptrr_layout_auto_load_footer, rv, false);
            // Hiding the icon leaves only the text, so the loading layout doubles as the end
            // message.
            endView.findViewById(R.id.iv).setVisibility(View.GONE);
            TextView tv = endView.findViewById(R.id.tv);
            tv.setText("没有更多了哦");
        }
        return endView;
    }

    public final void startAnimation() {
        // Cancelling first keeps an earlier animator from spinning alongside the new one.
        if (rotateAnimator != null){
            rotateAnimator.cancel();
        }
        // Animates a plain float from 0 to 360 over duration ms; the update listener is given this
        // footer to apply each value.
        rotateAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(duration);
        rotateAnimator.addUpdateListener(new RotationAnimatorListener(this));
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // -1 is ValueAnimator.INFINITE, so with RESTART and linear timing the spin loops evenly
        // without a pause.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }
}
