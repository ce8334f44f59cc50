/*
 * Scroll view that lets its single child be dragged past the top or bottom edge and springs it
 * back on release. onLayout records the child's resting bounds, and dispatchTouchEvent moves the
 * child relative to those bounds while a drag continues beyond an edge, then restores them with a
 * short animation on release. Every event is still passed on to ScrollView, so normal scrolling
 * keeps working, and flings are damped.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

    private View contentView;

    private float startY;

    private Rect originalRect = new Rect();

    private boolean pulling = false;



    private boolean atTop;

    private boolean atBottom;

    private int distance;

    private ReboundScrollListener listener;


    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void fling(int velocityY) {
        // Halving the velocity shortens flings, e.g. 4000 px/s is flung as 2000 px/s.
        super.fling(velocityY / 2);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }





    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        if (contentView == null) {
            return;
        }
        // The rest bounds are refreshed on each layout, so snap-back returns the child to where
        // ScrollView last placed it.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a child there is nothing to displace.
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Edge state is sampled at touch-down; a drag that starts mid-content re-samples
                // on each move until an edge is reached.
                atTop = isAtTop();
                atBottom = isAtBottom();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // The animation runs from the displaced top to the rest top while layout
                    // resets the child at once, and the flags are cleared so the next gesture
                    // starts fresh.
                    TranslateAnimation ta = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    ta.setDuration(300);
                    contentView.startAnimation(ta);
                    atTop = false;
                    atBottom = false;
                    pulling = false;
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                if (atTop || atBottom) {
                    distance = (int) (nowY - startY);
                    boolean should = false;
                    if (atTop && distance > 0) {
                        should = true;
                    }
                    if (atBottom && distance < 0){
                        should = true;
                    }
                    // Content shorter than the viewport is at both edges, so a pull in either
                    // direction counts.
                    if (atBottom && atTop) {
                        should = true;
                    }
                    if (should) {
                        // The drag is damped to 30%, e.g. a 100 px pull moves the child 30 px; top
                        // and bottom shift together, so its height is unchanged.
                        int top = (int) (distance * 0.3f);
                        contentView.layout(originalRect.left, originalRect.top + top, originalRect.right, originalRect.bottom + top);
                        pulling = true;
                    }
                } else {
                    // The baseline keeps moving while not at an edge, so once an edge is reached
                    // the pull is measured from that point and not from touch-down.
                    startY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // True at scrollY 0, or whenever the content ends above the viewport's bottom edge.
        return (getScrollY() == 0 || contentView.getHeight() < (getHeight() + getScrollY()));
    }

    /**
     * 判断是滚动到底部
     */
    private boolean isAtBottom() {
        // E.g. content 1000 px, viewport 800 px and scrollY 200 give 1000 <= 1000, so the bottom
        // counts as reached.
        return contentView.getHeight() <= getHeight() + getScrollY();

    }

    public void setListener(ReboundScrollListener listener) {
        this.listener = listener;
    }

    public interface ReboundScrollListener {
    }
}
