/*
 * Shows a pull-to-refresh loading indicator made of two images, each playing its own scale
 * animation, and records whether they are running. startAnim and stopAnim start or clear both
 * animations together and set isAnimPlaying to match.
 */
package com.cyvonex.app.framework.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvonex.app.framework.R;

/**
 * 下拉刷新loading
 */
public class PullLoadingView extends FrameLayout {

    public Animation mRedAnimation;
    public Animation mGreenAnimation;

    public ImageView mRedImage;
    public ImageView mGreenImage;

    public boolean isAnimPlaying = false;

    public PullLoadingView(Context context) {
        // There is only a Context constructor, so this view is created in code rather than
        // inflated from XML.
        super(context);
        FrameLayout.inflate(context, R.layout.lib_framework_layout_pull_loading, this);
        // Both animations are loaded once here and reused on every startAnim call.
        mRedAnimation = AnimationUtils.loadAnimation(context,
                R.anim.lib_framework_refresh_scale_anim_red);
        mGreenAnimation = AnimationUtils.loadAnimation(context,
                R.anim.lib_framework_refresh_scale_anim_green);
        mRedImage = (ImageView) findViewById(R.id.img_red);
        mGreenImage = (ImageView) findViewById(R.id.img_green);
    }

    private void setAnimPlaying(boolean playing) {
        isAnimPlaying = playing;
    }

    public boolean isAnimPlaying() {
        return isAnimPlaying;
    }

    public void startAnim() {
        mRedImage.startAnimation(mRedAnimation);
        mGreenImage.startAnimation(mGreenAnimation);
        // Within this class the flag changes only here and in stopAnim; an animation that ends by
        // itself does not clear it.
        setAnimPlaying(true);
    }

    public void stopAnim() {
        mRedImage.clearAnimation();
        mGreenImage.clearAnimation();
        setAnimPlaying(false);
    }
}
