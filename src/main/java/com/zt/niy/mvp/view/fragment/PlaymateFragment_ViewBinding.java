/*
 * Binds PlaymateFragment's refresh layout, list and empty-state view from the inflated layout, and
 * sends clicks on the search view to the fragment's no-argument onClick. The constructor does
 * every lookup at once, and unbind reverses them. unbind may run only once per binding.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class PlaymateFragment_ViewBinding implements Unbinder {
    private PlaymateFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View searchView;

    public PlaymateFragment_ViewBinding(final PlaymateFragment target, View source) {
        this.target = target;

        View view;
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_playmate, "field 'mSrl'",
            SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_playmate,
            "field 'mRv'", RecyclerView.class);
        target.mNoData = Utils.findRequiredView(source, R.id.frag_playmate_nodata, "field 'mNoData'");
        view = Utils.findRequiredView(source, R.id.frag_playmate_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PlaymateFragment target = this.target;
        // A second unbind finds target already null and fails here instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
        target.mNoData = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
