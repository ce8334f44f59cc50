/*
 * Turns touches on a RecyclerView into item taps and long presses. Touch events reaching this
 * listener are fed to a gesture detector, whose listener finds the child view under the touch and
 * calls the abstract onItemTapped or onItemLongPressed, which subclasses supply.
 */
package com.zt.niy.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GestureRecyclerListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    /**
     * The list searched for children under a touch; the constructor sets it before building the
     * detector, which takes its context.
     */
    RecyclerView recyclerView;

    final class TapAndLongPressListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                recyclerView.getChildViewHolder(childView);
                onItemTapped();
            }
            // Returning true marks the tap consumed by the detector; a tap outside any child still
            // returns true but calls nothing.
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent event) {
            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (childView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                onItemLongPressed(childViewHolder);
            }
        }
    }

    public abstract void onItemTapped();

    public abstract void onItemLongPressed(RecyclerView.ViewHolder item);

    public GestureRecyclerListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(), new TapAndLongPressListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning false never claims the gesture, so the RecyclerView keeps scrolling and its
        // children keep getting their touches while the detector watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
