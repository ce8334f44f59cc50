/*
 * Binds RoomBagFragment's bag pager layout by id on construction and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.RoomBagPagerLayout;

public class RoomBagFragment_ViewBinding implements Unbinder {
    private RoomBagFragment target;

    public RoomBagFragment_ViewBinding(RoomBagFragment target, View source) {
        this.target = target;

        target.mGiftLayout = Utils.findRequiredViewAsType(source, R.id.rgl_room_bag, "field 'mGiftLayout'", RoomBagPagerLayout.class);
    }

    @Override
    public void unbind() {
        RoomBagFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftLayout = null;
    }
}
