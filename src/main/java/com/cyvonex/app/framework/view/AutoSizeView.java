/*
 * Lays out a FrameLayout whose size on one side is derived from the other side through a fixed
 * ratio, read from XML attributes or set by the setters. mMode picks the derived side: auto height
 * divides the width by mRatio, and auto width multiplies the height by mRatio. A ratio of zero or
 * less, which is the default when the attribute is absent, leaves measuring entirely to
 * FrameLayout.
 */
package com.cyvonex.app.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvonex.app.framework.R;

/**
 * 根据设置的比例自动适配大小
 */
public class AutoSizeView extends FrameLayout {

    public static final int MODE_AUTO_HEIGHT = 0;

    public static final int MODE_AUTO_WIDTH = 1;

    public float mRatio;

    public int mMode = MODE_AUTO_HEIGHT;

    public AutoSizeView(@NonNull Context context) {
        // This constructor skips init, so mRatio stays 0 and the view measures like a plain
        // FrameLayout until setRatio is called.
        super(context);

    }

    public AutoSizeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutoSizeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lib_framework_AutoSizeView);
        mMode = typedArray.getInt(R.styleable.lib_framework_AutoSizeView_lib_framework_mode, MODE_AUTO_HEIGHT);
        mRatio = typedArray.getFloat(R.styleable.lib_framework_AutoSizeView_lib_framework_ratio, 0);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less is never used for the arithmetic below, which also keeps the
        // height calculation from dividing by zero.
        if (mRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         return;
        }

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);


        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Any mode other than MODE_AUTO_WIDTH is treated as auto height; a width of 300 with ratio
        // 1.5 then gives an exact height of 200. AT_MOST is handled like EXACTLY, so the full
        // available size is taken.
        if (mMode == MODE_AUTO_WIDTH)
        {
            if (heightSpecMode==MeasureSpec.EXACTLY || heightSpecMode==MeasureSpec.AT_MOST)
            {
                // For example, a height of 200 with ratio 1.5 gives an exact width of 300; the
                // cast truncates any fraction.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(heightSpecSize * mRatio), MeasureSpec.EXACTLY);
            }
        }
        else if (widthSpecMode==MeasureSpec.EXACTLY || widthSpecMode==MeasureSpec.AT_MOST)
        {
            // 宽度精确
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(widthSpecSize / mRatio), MeasureSpec.EXACTLY);
        }

        // An UNSPECIFIED size on the side that mMode derives from leaves the other spec untouched.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Neither setter requests a layout pass, so the new value takes effect at the next measure.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    public void setRatioMode(int mode) {
        mMode = mode;
    }
}
