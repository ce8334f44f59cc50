/*
 * Binds MyBagActivity's refresh layout, grid and empty-state ViewStub by id and sends clicks on
 * the back view to its onClick. unbind nulls those fields and removes the listener; because target
 * is cleared first, a second unbind throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class MyBagActivity_ViewBinding implements Unbinder {
    private MyBagActivity target;

    /**
     * The back view has no field in the activity; it is kept only so unbind can remove its
     * listener.
     */
    private View backView;

    public MyBagActivity_ViewBinding(final MyBagActivity target, View source) {
        this.target = target;

        View view;
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_myBag_srl, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_myBag_rv, "field 'mRv'", RecyclerView.class);
        // The field holds the ViewStub itself, which the activity later shows or hides.
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.act_myBag_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyBagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
        target.empty_view = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
