/*
 * Looks up RoomGiftFragment's gift pager layout by id and stores it in the fragment's field.
 * unbind clears the field, and it fails if called again once target has been cleared.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.RoomGiftPagerLayout;

public class RoomGiftFragment_ViewBinding implements Unbinder {
    private RoomGiftFragment target;


    public RoomGiftFragment_ViewBinding(RoomGiftFragment target, View source) {
        this.target = target;

        target.mGiftLayout =
            Utils.findRequiredViewAsType(source, R.id.rgl_room_gift, "field 'mGiftLayout'",
                RoomGiftPagerLayout.class);
    }

    @Override
    public void unbind() {
        RoomGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftLayout = null;
    }
}
