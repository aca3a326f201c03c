/*
 * A ViewPager whose paging can be switched off with setCanScroll, which blocks both interception
 * and its own touch handling. Turning scrolling off marks isDragging. When scrolling is back on
 * and the next move arrives, dispatchTouchEvent first sends a cancel and then turns that move into
 * a down, so the pager starts a fresh drag from the current finger position. Each touch hook logs
 * its inputs at debug level.
 */
package com.cyvonex.fengxiao.classroom.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class VKViewPager extends ViewPager {

    public static final String TAG = "VKViewPager";
    /**
     * Stays true from setCanScroll(false) until the first move event handled after scrolling is
     * re-enabled.
     */
    public boolean isDragging = false;

    public VKViewPager(@NonNull Context context) {
        super(context);
    }

    public VKViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScroll = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d(TAG, "drag dispatchTouchEvent: " + canScroll+ "\t type" + ev.getAction() + "\t" + ev.getX()+"\t" +isDragging);
        // Scrolling was re-enabled mid-gesture: cancel the stale gesture and restart it as a new down event
        if (isDragging && canScroll && ev.getAction()==MotionEvent.ACTION_MOVE)
        {
            // The cancel clears drag state left from the earlier gesture; the same event is then
            // passed on as a down, so a move at x=300 starts a new drag at x=300.
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(ev);
            ev.setAction(MotionEvent.ACTION_DOWN);
            isDragging=false;
            Log.d(TAG, "dispatchTouchEvent.drag: cancel!");
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG, "drag onInterceptTouchEvent: " + canScroll+ "\t type" + ev.getAction() + "\t" + ev.getX());
        // When scrolling is off this returns false, so children keep the touch.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        Log.d(TAG, "onTouchEvent.drag: " + ev.getAction() + "\t" + ev.getX());
        // Reports the event as unconsumed while scrolling is off.
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        Log.d(TAG, "drag scrollTo: " + x + "\t" + y + "\t" + canScroll);
    }

    public void setCanScroll(boolean canScroll){
        Log.d(TAG, "drag setCanScroll: " + canScroll);
        if (canScroll == false)
        {
            // Set even when no gesture is in progress, so the next move after re-enabling still
            // gets the cancel-and-down rewrite.
            isDragging=true;
        }
        this.canScroll = canScroll;
    }
}
