/*
 * Links OtherDynamicActivity's bound fields and click handler to the views under a root view. The
 * constructor finds each required view by id, assigns the four fields, and sends clicks on the
 * follow and back views to target.onClick through debounced listeners. It keeps both clickable
 * views so that unbind can detach their listeners. unbind clears the fields and works once; a
 * second call throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class OtherDynamicActivity_ViewBinding implements Unbinder {
    private OtherDynamicActivity target;

    private View attentionView;
    private View backView;

    public OtherDynamicActivity_ViewBinding(final OtherDynamicActivity target, View source) {
        this.target = target;

        View view;
        // The follow view is both a field and a click source, so it is found once, cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.act_otherDynamic_ll_attention, "field 'mLlAttention' and method 'onClick'");
        target.mLlAttention = Utils.castView(view, R.id.act_otherDynamic_ll_attention, "field 'mLlAttention'", LinearLayout.class);
        attentionView = view;
        // Debouncing drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgRight = Utils.findRequiredViewAsType(source, R.id.act_otherDynamic_right, "field 'mImgRight'", ImageView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_otherDynamic_srl, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_otherDynamic_rv, "field 'mRv'", RecyclerView.class);
        // The back view has no field and is stored only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.act_otherDynamic_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherDynamicActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlAttention = null;
        target.mImgRight = null;
        target.mSrl = null;
        target.mRv = null;

        // Each listener is detached before its reference is dropped, so the views no longer point
        // back to the activity.
        attentionView.setOnClickListener(null);
        attentionView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
