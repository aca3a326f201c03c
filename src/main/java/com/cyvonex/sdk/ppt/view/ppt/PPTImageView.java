/*
 * Draws one Drawable stretched to the view's width, with its height following the image's aspect
 * ratio, shifted up by a scroll offset given in virtual units. setImageDrawable swaps the drawable
 * and registers this view as its callback. When the drawable invalidates itself, the view
 * refreshes its cached intrinsic size and bounds and redraws. Bounds are recomputed on every
 * onDraw from the measured width.
 */
package com.cyvonex.sdk.ppt.view.ppt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class PPTImageView extends View {

    public Drawable mDrawable;
    public int mDrawableWidth;
    public int mDrawableHeight;

    /**
     * In the 640-wide virtual space; converted to pixels through the view width.
     */
    public float mScrollHeight = 0f;

    public PPTImageView(Context context) {
        super(context);
    }

    public PPTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PPTImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on each pass because the measured width may have changed since the drawable
        // was set.
        configureBounds();

        if (mDrawable != null) {
            int count = canvas.getSaveCount();
            canvas.save();

            float translateY = getTranslateY();
            canvas.translate(0, -translateY);

            mDrawable.draw(canvas);

            canvas.restoreToCount(count);
        }
    }

    /**
     * 根据 mScrollHeight 获取实际的滚动距离
     */
    private float getTranslateY() {
        // The width factor is used because the image is scaled by width; on a 1280-wide view, 50
        // becomes 100 pixels.
        return mScrollHeight * getWidth() / CoordinateScale.VIRTUAL_WIDTH;
    }

    public void setImageDrawable(Drawable drawable) {
        if (mDrawable == drawable) {
            return;
        }
        updateDrawable(drawable);
        invalidate();
    }

    private void updateDrawable(Drawable d) {
        if (mDrawable != null) {
            // Detaching the previous drawable stops it from invalidating or scheduling frames on
            // this view.
            mDrawable.setCallback(null);
            unscheduleDrawable(mDrawable);
        }
        mDrawable = d;
        if (d != null) {
            d.setCallback(this);
            if (d.isStateful()) {
                d.setState(getDrawableState());
            }
            mDrawableHeight = mDrawable.getIntrinsicHeight();
            mDrawableWidth = mDrawable.getIntrinsicWidth();
            configureBounds();
        } else {
            // -1 marks no drawable; configureBounds returns early on a null drawable, so these
            // values are not read.
            mDrawableWidth = mDrawableHeight = -1;
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        if (drawable == mDrawable) {
            if (drawable != null) {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                if (w != mDrawableWidth || h != mDrawableHeight) {
                    mDrawableWidth = w;
                    mDrawableHeight = h;
                    configureBounds();
                }
            }

            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    private void configureBounds() {
        if (mDrawable == null) {
            return;
        }

        int dw = mDrawableWidth;
        int dh = mDrawableHeight;

        final int vwidth = getMeasuredWidth();
        final int vheight = getMeasuredHeight();

        // Bounds start at the top-left; an 800 by 600 image in a 1280-wide view gets 1280 / 800 *
        // 600 = 960 pixels of height.
        int dx = 0, dy = 0;

        //按宽度铺满，高度按图片比例计算
        mDrawable.setBounds(dx, dy, vwidth, (int) ((float) vwidth / dw * dh));
    }

    public void setScrollHeight(float height) {
        mScrollHeight = height;
        invalidate();
    }
}
