/*
 * Assigns RankingFragment's tab strip and pager from the inflated layout by id and sets them back
 * to null on unbind; no listeners are attached here.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.CustomViewPager;
import com.zt.niy.widget.xtablayout.XTabLayout;

public class RankingFragment_ViewBinding implements Unbinder {
    private RankingFragment target;


    public RankingFragment_ViewBinding(RankingFragment target, View source) {
        this.target = target;

        target.xTabLayout =
            Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
        target.mCustomViewPager =
            Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mCustomViewPager'",
                CustomViewPager.class);
    }

    @Override
    public void unbind() {
        RankingFragment target = this.target;
        // Checking and then clearing target makes a second unbind throw instead of silently
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTabLayout = null;
        target.mCustomViewPager = null;
    }
}
