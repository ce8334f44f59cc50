/*
 * ButterKnife binding for MyRoomsActivity. The constructor finds the title bar and room list by id
 * and stores them in the activity's fields, failing if either is missing. unbind nulls them and
 * throws IllegalStateException if called again after the target was cleared.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class MyRoomsActivity_ViewBinding implements Unbinder {
    private MyRoomsActivity target;

    public MyRoomsActivity_ViewBinding(MyRoomsActivity target, View source) {
        this.target = target;

            target.title = Utils.findRequiredViewAsType(source, R.id.title_collect, "field 'title'", DefaultTitleLayout.class);
            target.mRv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyRoomsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mRv = null;

    }
}
