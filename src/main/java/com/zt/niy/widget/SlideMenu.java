/*
 * Turns the first two children of this FrameLayout into a left panel and main content, with child
 * 0 laid out just left of the origin and child 1 at the origin. Horizontal drags are taken from
 * the children and scroll the whole view, and a negative scrollX reveals the left panel. On
 * release, a Scroller animates to open or closed depending on whether the drag passed half the
 * left width, and computeScroll drives that animation.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑菜单
 *
 */

public class SlideMenu extends FrameLayout {
    //左右view
    private View leftView, rightView;
    //左侧view宽度
    private int leftWidth;
    //左view高度
    private int height;
    private int rightWidth;
    //上次的位置记录
    private float lastX, lastY;

    private Scroller scroller;

    public SlideMenu(Context context) {
        super(context);
        initScroller();
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    @Override
    protected void onFinishInflate() {
        // Both children are read after XML inflation, so at least two must be declared in the
        // layout.
        super.onFinishInflate();
        //leftView
        leftView = getChildAt(0);
        //rightView
        rightView = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes come from the children's measured sizes; the left child's height is used for both
        // children.
        leftWidth = leftView.getMeasuredWidth();
        height = leftView.getMeasuredHeight();
        rightWidth = rightView.getMeasuredWidth();
    }

    /**
     * 布局摆放
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Replaces the placement done by super: the left child spans from minus its width to 0,
        // off screen until scrollX goes negative.
        leftView.layout(-leftWidth, 0, 0, height);
        rightView.layout(0, 0, rightWidth, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Intercepts once horizontal travel from the ACTION_DOWN point exceeds vertical
                // travel, so taps and vertical scrolls stay with the children.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        if (!intercept) {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float dx = x - lastX;
                // A rightward drag lowers scrollX, and the result is clamped between -leftWidth
                // and 0; with leftWidth 300 and scrollX -100, a 50 px drag right gives -150.
                int newScrollX = (int) (getScrollX() - dx);
                if (newScrollX < -leftWidth) {
                    newScrollX = -leftWidth;
                }
                if (newScrollX > 0) {
                    newScrollX = 0;
                }
                scrollTo(newScrollX, 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                // With leftWidth 300, a scrollX of -200 is below -150, so it animates open to -300
                // in 100 ms, while -100 animates back to 0.
                if (getScrollX() < -leftWidth / 2) {
                    scroller.startScroll(getScrollX(), 0, -leftWidth - getScrollX(), 0, 100);
                    invalidate();
                } else {
                    scroller.startScroll(getScrollX(), 0, 0 - getScrollX(), 0, 100);
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller is still running, applies its current offset and invalidates to draw
        // the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 初始化滚动器
     */
    private void initScroller() {
        scroller = new Scroller(getContext());
    }
}
