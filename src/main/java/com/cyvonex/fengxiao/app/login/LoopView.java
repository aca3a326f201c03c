/*
 * Draws a vertical wheel of strings whose middle row is the selection, and moves it by touch. The
 * position is kept as a base index, positon, plus a pixel offset, totalScrollY; centerIndex and
 * onDraw both derive rows from these, with one row lineSpacingMultiplier times textHeight high.
 * Drags change the offset directly, while flings and releases run timer tasks every 10 ms; the
 * main-thread handler then updates selectedItem and redraws, and message 2000 snaps the offset to
 * a whole row. Only one timer exists at a time, because each new one cancels the previous.
 */
package com.cyvonex.fengxiao.app.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LoopViewScrollTask;
import unnamed.ScrollTask;

/**
 * A wheel of text items: the one in the middle is the current item. Dragging scrolls it, a fling
 * runs on (LoopViewScrollTask) and a released wheel moves to the nearest item (ScrollTask). Not
 * cyclic, the wheel stops at its first and last item.
 */
public class LoopView extends View {
    /**
     * Rows in view; onMeasure makes the view exactly this many rows high.
     */
    private static final int VISIBLE_ITEMS = 7;

    /** 1000: redraw; 2000: the scroll ended, settle on the nearest item */
    public final Handler handler;
    /** how far the wheel is scrolled from the item at positon, in pixels */
    public int totalScrollY;
    /**
     * When true, indices wrap around the list; when false they are clamped to its ends and drags
     * stop there.
     */
    public boolean isLoop;
    /** text height; an item is lineSpacingMultiplier * textHeight high */
    public int textHeight;
    public float lineSpacingMultiplier = 2.0F;
    /** the item the scroll is counted from */
    public int positon;
    public List<String> arrayList = new ArrayList<>();
    public int selectedItem;
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    public Timer timer;
    /**
     * Raw screen Y of the last touch event, so each move adds only the distance since the previous
     * one.
     */
    public float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 sp converted to pixels; both paints share it, so center and outer rows measure the
        // same height.
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.GRAY);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height, rounded up to whole
        // pixels.
        textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        // Bound to the main looper, so selection updates and redraws run on the UI thread
        // whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2000) {
                    // Rounds to the nearest whole row: with textHeight 20 a row is 40 px, so 57
                    // becomes round(1.425) * 40 = 40.
                    totalScrollY = (int) (Math.round(totalScrollY / (lineSpacingMultiplier * textHeight)) * lineSpacingMultiplier * textHeight);
                }
                selectedItem = centerIndex();
                invalidate();
            }
        };
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // newTimer() is evaluated as an argument before startTask runs, so startTask
                // schedules on the new timer.
                startTask(new LoopViewScrollTask(LoopView.this, velocityY, newTimer()));
                return true;
            }
        });
    }

    public static int getSelectItem(LoopView loopView) {
        return loopView.selectedItem;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setArrayList(List<String> items) {
        arrayList = items;
        invalidate();
    }

    public void setCurrentItem(int index) {
        // The scroll restarts at zero, so positon becomes the middle row and all offsets are
        // counted from it.
        positon = index;
        totalScrollY = 0;
        selectedItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    /** The item in the middle for the present scroll. */
    public int centerIndex() {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // Example: positon 3, totalScrollY 57 and 40 px rows give 3 + round(1.425) = 4; with 4
        // items this clamps to 3, or wraps to 0 when isLoop is set.
        int index = positon + Math.round(totalScrollY / (lineSpacingMultiplier * textHeight));
        // The double modulo keeps wrapped indices non-negative, e.g. -1 in a list of 4 gives 3.
        return isLoop ? ((index % size) + size) % size : Math.max(0, Math.min(size - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is whatever the parent offers; height is seven rows, e.g. 7 * 2.0 * 20 = 280 px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (VISIBLE_ITEMS * lineSpacingMultiplier * textHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = lineSpacingMultiplier * textHeight;
        float scrolled = totalScrollY / itemHeight;
        // With 40 px rows and totalScrollY 57, scrolled is 1.425, so first is positon + 1 and a 17
        // px offset shifts every row up; floor keeps negative scrolls right too, -20 giving
        // positon - 1 and offset 20.
        int first = positon + (int) Math.floor(scrolled);
        float offset = (scrolled - (float) Math.floor(scrolled)) * itemHeight;
        // One extra row past each edge, nine in all, so rows partly scrolled into view are drawn
        // too.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = first + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float centerY = getHeight() / 2F + i * itemHeight - offset;
            // Only the row within half a row of the middle uses the black center paint.
            Paint paint = Math.abs(centerY - getHeight() / 2F) < itemHeight / 2 ? centerPaint : outerPaint;
            String text = arrayList.get(index);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2,
                    centerY - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A recognized fling has already started its own task, so that release is not also snapped
        // by ScrollTask.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap.
                cancelTimer();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases the offset and brings later items to the middle.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    float itemHeight = lineSpacingMultiplier * textHeight;
                    // Clamps to the first and last item: with positon 2, five items and 40 px
                    // rows, the offset stays within -80..80.
                    totalScrollY = (int) Math.max(-positon * itemHeight,
                            Math.min((arrayList.size() - 1 - positon) * itemHeight, totalScrollY));
                }
                selectedItem = centerIndex();
                invalidate();
                break;
            default:
                // Up, cancel and any other action snap to the row now in the middle.
                startTask(new ScrollTask(this, centerIndex(), newTimer()));
                break;
        }
        return true;
    }

    private Timer newTimer() {
        cancelTimer();
        timer = new Timer();
        return timer;
    }

    private void startTask(TimerTask task) {
        // Runs at once, then every 10 ms on the timer's own thread until the timer is cancelled.
        timer.schedule(task, 0, 10);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
