/*
 * Turns raw touches on a RecyclerView into item-level tap, long-press and show-press callbacks.
 * Every event the listener sees is fed into a GestureDetectorCompat. The inner listener maps each
 * detected gesture's coordinates to the child under it and passes that child's ViewHolder to the
 * matching callback. Subclasses override only the callbacks they need, since the defaults do
 * nothing. Because it never intercepts, the RecyclerView's own scrolling and child handling
 * continue.
 */
package com.cyvonex.fengxiao.classroom.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        public void onLongPress(MotionEvent e) {
            // A press on empty space outside any item finds no child, so no callback fires.
            View childView = OnRecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                OnRecyclerItemClickListener.this.onItemLongClick(
                        OnRecyclerItemClickListener.this.recyclerView.getChildViewHolder(childView));
            }
        }

        public void onShowPress(MotionEvent e) {
            View childView = OnRecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                OnRecyclerItemClickListener.this.onItemShowPress(
                        OnRecyclerItemClickListener.this.recyclerView.getChildViewHolder(childView));
            }
        }

        public boolean onSingleTapUp(MotionEvent e) {
            View childView = OnRecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                OnRecyclerItemClickListener.this.onItemClick(
                        OnRecyclerItemClickListener.this.recyclerView.getChildViewHolder(childView));
            }
            // Returns true even when no child was hit, reporting the tap as handled to the
            // detector.
            return true;
        }
    }

    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
    }

    public void onItemShowPress(RecyclerView.ViewHolder viewHolder) {
    }

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector uses the RecyclerView's context; the listener still has to be added with
        // addOnItemTouchListener to receive events.
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        this.gestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView; the detector only observes the
        // stream.
        return false;
    }

    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        this.gestureDetector.onTouchEvent(e);
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
