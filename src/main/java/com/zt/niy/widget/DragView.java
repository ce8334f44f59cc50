/*
 * Runs a small state machine over DOWN, MOVE, UP and CANCEL, after intercepting every touch meant
 * for its child image. DOWN records the finger's screen position and the view's own position. MOVE
 * becomes a drag once the finger passes the touch slop, then places the view at its start position
 * plus the finger's offset, clamped to the parent. UP without a drag sends roomId to the callback.
 */
package com.zt.niy.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Floating round picture of the room the user is in. The picture turns while animator runs, the
 * view can be dragged inside its parent, and a tap reports the room id.
 */
public class DragView extends FrameLayout {

    public ImageView roomImageView;
    public String roomId;
    public String roomImageUrl;
    /**
     * Endless turn of the picture. The owner starts, pauses and resumes it.
     */
    public ObjectAnimator animator;
    /**
     * Play time kept by the owner while the view is hidden.
     */
    public long currentPlayTime;
    private RoomClickListener callback;

    /**
     * Distance in pixels a finger must move before the gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because event coordinates are relative to this view, which
     * itself moves during the drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * View position at DOWN. Each MOVE places the view relative to this, not by the step since the
     * last MOVE.
     */
    private float downX;
    private float downY;
    private boolean dragging;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        roomImageView = new CircleImageView(context);
        addView(roomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Turns the image from 0 to 360 degrees every 8000 ms at constant speed and repeats
        // without end. It is only configured here, not started.
        animator = ObjectAnimator.ofFloat(roomImageView, "rotation", 0f, 360f);
        animator.setDuration(8000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void setCallback(RoomClickListener callback) {
        this.callback = callback;
    }

    public void setRoomPic(String pic) {
        this.roomImageUrl = pic;
        Glide.with(this).load(pic).into(roomImageView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the child image, so all of them reach
        // onTouchEvent.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                // Returning true on DOWN is what lets the view receive the MOVE and UP events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // For example, a move of 6 px right and 8 px down is 10 px; with a slop of 8 that
                // starts a drag. Once set, dragging stays true until UP or CANCEL, even if the
                // finger returns.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(downX + dx, downY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A release without dragging is a tap on the room.
                if (!dragging && callback != null) {
                    callback.onRoomClick(roomId);
                }
                // Resetting here and on CANCEL means a cancelled gesture never reports a tap.
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        // Other actions, such as a second finger going down, fall through to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the view inside its parent.
     */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        // Without a parent the position is set without clamping.
        if (parent != null) {
            // Clamps x to the range from 0 to parent width minus view width. For example, with a
            // 1080 px parent and a 150 px view, 1000 becomes 930 and -20 becomes 0. If the view is
            // wider than its parent, the max with 0 wins and x is 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    public interface RoomClickListener {
        void onRoomClick(String id);
    }
}
