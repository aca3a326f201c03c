/*
 * Load-more indicator for a RecyclerView that runs two animations, on a red and a green image,
 * while a pull or a load is in progress. onCreateView inflates the layout and loads both
 * animations, so it must run before any start or stop call. The animating flag means starting
 * twice or stopping twice does nothing, so pull and load callbacks can overlap without restarting
 * the animations.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.app.framework.R;

/**
 * 正在加载指示器
 */

public class PullLoadingView extends BaseLoadMoreView {

    public ImageView redImage;
    public ImageView greenImage;
    public Animation redAnimation, greenAnimation;
    public boolean animating = false;

    @Override
    public boolean onPullStart(final float progress, final int diff) {
        startAnimation();
        return true;
    }

    @Override
    public boolean onPullEnd(final float progress, final int diff) {
        stopAnimation();
        return true;
    }

    public final void stopAnimation() {
        if (animating) {
            redImage.clearAnimation();
            greenImage.clearAnimation();
            animating = false;
        }
    }

    public final void startAnimation() {
        if (!animating) {
            animating = true;
            redImage.startAnimation(redAnimation);
            greenImage.startAnimation(greenAnimation);
        }
    }

    @Override
    public void onLoadStart() {
        startAnimation();
    }

    @Override
    public void onLoadEnd() {
        stopAnimation();
    }

    @Override
    public View onCreateView(final Context context, final RecyclerView recyclerView) {
        // The view is inflated with the RecyclerView as parent for layout parameters but is not
        // attached to it; the inherited contentView field keeps it.
        contentView = LayoutInflater.from(context).inflate(R.layout.lib_framework_layout_pull_loading, recyclerView, false);
        redImage = contentView.findViewById(R.id.img_red);
        greenImage = contentView.findViewById(R.id.img_green);
        redAnimation = AnimationUtils.loadAnimation(context, R.anim.lib_framework_refresh_scale_anim_red);
        greenAnimation = AnimationUtils.loadAnimation(context, R.anim.lib_framework_refresh_scale_anim_green);
        return contentView;
    }

}
