/*
 * Gates both touch entry points of the pager on one flag, which can be changed at any time.
 */
package com.zt.niy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * CustomViewPager whose swiping can be turned off. With paging disabled, pages change only
 * through setCurrentItem.
 */
public class CustomViewPager_1 extends CustomViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager_1(Context context) {
        super(context);
    }

    public CustomViewPager_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While paging is disabled this returns false without calling the superclass, so children
        // get every touch and the pager never starts a drag.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Likewise returns false, so a disabled pager consumes no touches and never swipes.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
