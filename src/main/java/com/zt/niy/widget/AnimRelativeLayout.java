/*
 * Passes the view's animation-end event on to one optional callback.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports the end of an animation started with startAnimation.
 */
public class AnimRelativeLayout extends RelativeLayout {

    private AnimCallback animCallback;

    public AnimRelativeLayout(Context context) {
        super(context);
    }

    public AnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one callback is kept: a new one replaces the old, and null turns reporting off.
     */
    public void setAnimCallback(AnimCallback callback) {
        this.animCallback = callback;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        // The callback runs after the superclass has finished its own end handling; with no
        // callback set, nothing extra happens.
        if (animCallback != null) {
            animCallback.onAnimEnd();
        }
    }

    public interface AnimCallback {
        void onAnimEnd();
    }
}
