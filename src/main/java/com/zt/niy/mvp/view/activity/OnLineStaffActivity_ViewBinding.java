/*
 * Binds OnLineStaffActivity's pager and tab strip fields and sends clicks on the nav_icon view to
 * its onClick, undoing both on unbind.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.SlidingTabLayout;

public class OnLineStaffActivity_ViewBinding implements Unbinder {
    private OnLineStaffActivity target;

    private View navIconView;

    public OnLineStaffActivity_ViewBinding(final OnLineStaffActivity target, View source) {
        this.target = target;

        target.mVp = Utils.findRequiredViewAsType(source, R.id.act_online_vp, "field 'mVp'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_online_tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);

        // The view is kept in a field so that unbind can remove its listener.
        navIconView = Utils.findRequiredView(source, R.id.nav_icon, "method 'onClick'");
        // The debouncing listener ignores a tap that comes too soon after the previous one, so a
        // fast double tap calls onClick once.
        navIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        OnLineStaffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp = null;
        target.mTabLayout = null;

        // Removing the listener drops its reference to the activity.
        navIconView.setOnClickListener(null);
        navIconView = null;
    }
}
