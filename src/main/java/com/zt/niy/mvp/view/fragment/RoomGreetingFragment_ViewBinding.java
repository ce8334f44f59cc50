/*
 * Connects the fragment's RecyclerView field to the view with the matching id in the inflated
 * layout, and drops that reference on unbind.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class RoomGreetingFragment_ViewBinding implements Unbinder {
    private RoomGreetingFragment target;

    public RoomGreetingFragment_ViewBinding(RoomGreetingFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_roomGreeting_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoomGreetingFragment target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
