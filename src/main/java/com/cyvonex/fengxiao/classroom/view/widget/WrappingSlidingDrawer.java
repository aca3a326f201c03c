/*
 * Measures the handle and the content with the drawer's own specs and reports their summed height,
 * taking the width from the spec's size whatever its mode.
 */
package com.cyvonex.fengxiao.classroom.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A sliding drawer as tall as its handle and content need, instead of filling its parent.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // E.g. a 48 px handle and a 300 px content give a height of 348.
        setMeasuredDimension(widthSize, handle.getMeasuredHeight() + content.getMeasuredHeight());
    }
}
