package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding title tabs of the flycotab package, under the name the screens use.
 */
public class SlidingTabLayout extends com.zt.niy.widget.xtablayout.flycotab.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
