/*
 * Looks up PlaymateRoomFragment's contact list, search box and empty-state view by id and assigns
 * them to its fields; unbind sets them back to null. No click listeners are attached, so unbind
 * has nothing to detach.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;

public class PlaymateRoomFragment_ViewBinding implements Unbinder {
    private PlaymateRoomFragment target;


    public PlaymateRoomFragment_ViewBinding(PlaymateRoomFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_playmate_rv, "field 'mRv'",
            RecyclerView.class);
        target.mEt = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_playmate_et, "field 'mEt'",
            ClearEditText.class);
        target.mNoData = Utils.findRequiredView(source, R.id.frag_roomMsg_playmate_noData, "field 'mNoData'");
    }

    @Override
    public void unbind() {
        PlaymateRoomFragment target = this.target;
        // A second call to unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mEt = null;
        target.mNoData = null;
    }
}
