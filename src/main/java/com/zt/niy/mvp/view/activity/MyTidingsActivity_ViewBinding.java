/*
 * Connects MyTidingsActivity's five @BindView fields to views found by id in source, each required
 * and cast to its declared type, and clears them again in unbind. The constructor has to run
 * before the activity reads those fields, and unbind may be called only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class MyTidingsActivity_ViewBinding implements Unbinder {
    private MyTidingsActivity target;

    public MyTidingsActivity_ViewBinding(MyTidingsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing from
        // source or the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_my_tidings, "field 'title'", DefaultTitleLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_my_tidings, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_my_tidings, "field 'rv'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.act_myTiding_noData, "field 'mNoData'", LinearLayout.class);
        target.mImgToPublish = Utils.findRequiredViewAsType(source, R.id.act_myTiding_to_publish, "field 'mImgToPublish'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyTidingsActivity target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.srl = null;
        target.rv = null;
        target.mNoData = null;
        target.mImgToPublish = null;
    }
}
