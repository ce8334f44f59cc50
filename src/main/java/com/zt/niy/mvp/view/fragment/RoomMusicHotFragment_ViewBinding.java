/*
 * Assigns the fragment's refresh layout and list fields from the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class RoomMusicHotFragment_ViewBinding implements Unbinder {
    private RoomMusicHotFragment target;

    public RoomMusicHotFragment_ViewBinding(RoomMusicHotFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or the view has another type,
        // naming the field in the message.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_musicHot_srl, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_musicHot_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoomMusicHotFragment target = this.target;
        // Unbinding twice fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
