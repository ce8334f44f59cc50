/*
 * ButterKnife binder for BillboardActivity. The constructor looks up four required views by id,
 * casts them and stores them in the activity's fields. It also routes clicks on the title's left
 * icon to the activity's onClick. unbind clears those fields and the listener, and calling it a
 * second time throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.CustomViewPager_1;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.SlidingTabLayout;

public class BillboardActivity_ViewBinding implements Unbinder {
    private BillboardActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View titleLeftView;

    public BillboardActivity_ViewBinding(final BillboardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mCustomViewPager'", CustomViewPager_1.class);
        target.image_blur = Utils.findRequiredViewAsType(source, R.id.image_blur, "field 'image_blur'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.act_billboard_title, "field 'title'", DefaultTitleLayout.class);
        // This view is not stored on the activity; it is looked up only to receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.img_default_title_left, "method 'onClick'");
        titleLeftView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BillboardActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.mCustomViewPager = null;
        target.image_blur = null;
        target.title = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
