/*
 * Decides, gesture by gesture, whether the refresh layout may take the touch stream. A down
 * records the start point and later moves are measured against it. Once a move counts as sideways,
 * every further move of that gesture is left to the children. An up or cancel clears that flag for
 * the next gesture. Only onInterceptTouchEvent reads or writes the three gesture fields.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves horizontal drags to a ViewPager or banner inside it. Once a drag
 * moves further sideways than down, the gesture is not taken for a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    /**
     * Once set, it stays set until the gesture ends, so a later downward drift in the same drag
     * cannot start a refresh.
     */
    private boolean pagerDragging;
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pagerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pagerDragging) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // Both tests must pass. With a slop of 16 px, a move 20 px right and 5 px down
                // hands the gesture to the pager. A move 10 px right fails the slop and falls
                // through to the normal refresh handling.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    pagerDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pagerDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
