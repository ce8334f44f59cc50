/*
 * Attaches the refresh layout, list and no-data view of an inflated fans layout to a FansFragment
 * and sends clicks on the search view to its onClick. unbind may run once; it clears those fields
 * and the listener, and a second call throws.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class FansFragment_ViewBinding implements Unbinder {
    private FansFragment target;
    private View searchView;

    /**
     * Each lookup throws IllegalStateException when its id is missing from source.
     */
    public FansFragment_ViewBinding(final FansFragment target, View source) {
        this.target = target;
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_fans, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_fans, "field 'mRv'", RecyclerView.class);
        target.mNoData = Utils.findRequiredView(source, R.id.frag_fans_nodata, "field 'mNoData'");
        View view = Utils.findRequiredView(source, R.id.frag_fans_search, "method 'onClick'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because the fragment's onClick takes no
                // arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FansFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSrl = null;
            target.mRv = null;
            target.mNoData = null;
            // The listener holds the fragment, so it is detached before the reference is dropped.
            this.searchView.setOnClickListener(null);
            this.searchView = null;
        }
    }
}
