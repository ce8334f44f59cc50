/*
 * Binds OtherPhotoActivity's title and grid fields to views found by id under a root view; unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class OtherPhotoActivity_ViewBinding implements Unbinder {
    private OtherPhotoActivity target;

    public OtherPhotoActivity_ViewBinding(OtherPhotoActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing from the layout or the view has the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.act_otherphoto_title, "field 'title'", DefaultTitleLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_otherphoto_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OtherPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.title = null;
        target.mRv = null;
    }
}
