/*
 * Binds MusicSearchToFolderActivity's back button, search field, refresh layout, result list and
 * no-data image by id, and sends clicks on the back and search views to the activity's onClick. It
 * implements ButterKnife's Unbinder: unbind nulls the fields and removes both click listeners. The
 * first unbind clears target, so calling it again throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class MusicSearchToFolderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; it serves as the flag for whether
     * bindings are still live.
     */
    private MusicSearchToFolderActivity target;

    /**
     * Back view reference kept for unbind to detach its listener; mBack refers to the same view.
     */
    private View backView;
    private View searchView;

    public MusicSearchToFolderActivity_ViewBinding(final MusicSearchToFolderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_musicSearch_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.act_musicSearch_back, "field 'mBack'", ImageView.class);
        backView = view;
        // The debouncing listener passes clicks through doClick to the activity's onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEt = Utils.findRequiredViewAsType(source, R.id.act_musicSearch_et, "field 'mEt'", EditText.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_musicSearch_srl, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_musicSearch_rv, "field 'mRv'", RecyclerView.class);
        target.mNodata = Utils.findRequiredViewAsType(source, R.id.act_musicSearch_noData, "field 'mNodata'", ImageView.class);
        // Search is bound only as a click target; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.act_musicSearch_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MusicSearchToFolderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mEt = null;
        target.mSrl = null;
        target.mRv = null;
        target.mNodata = null;

        // Removing the listeners drops their captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
