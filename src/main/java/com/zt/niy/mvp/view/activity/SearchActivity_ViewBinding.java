/*
 * Binds the seven views SearchActivity uses by id and routes debounced clicks on the cancel,
 * partner and room views to its onclick method. The findRequired lookups throw if an id is absent
 * from the layout. The three clickable views are also kept here so unbind can remove their
 * listeners. unbind may run once only; it clears the activity's view fields and listeners so the
 * views no longer reference the activity.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null here marks the bindings as already cleared, and a second
     * unbind then throws.
     */
    private SearchActivity target;

    private View viewCancel;

    private View viewPartner;

    private View viewRoom;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEditText'", ClearEditText.class);
        // Each of the three buttons is both a field and a click source, so it is found once as a
        // View and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mTvCancel' and method 'onclick'");
        target.mTvCancel = Utils.castView(view, R.id.search_cancel, "field 'mTvCancel'", TextView.class);
        viewCancel = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released, and it passes the view on so onclick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_partner, "field 'mSearchPartner' and method 'onclick'");
        target.mSearchPartner = Utils.castView(view, R.id.search_partner, "field 'mSearchPartner'", TextView.class);
        viewPartner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_room, "field 'mSearchRoom' and method 'onclick'");
        target.mSearchRoom = Utils.castView(view, R.id.search_room, "field 'mSearchRoom'", TextView.class);
        viewRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The refresh layout, list and app bar take no clicks, so they are only assigned to
        // fields.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.act_search_appBar, "field 'mAppBar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mTvCancel = null;
        target.mSearchPartner = null;
        target.mSearchRoom = null;
        target.mSrl = null;
        target.mRv = null;
        target.mAppBar = null;

        // Listeners are removed before the references are dropped, so the anonymous listeners no
        // longer tie the views to the activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPartner.setOnClickListener(null);
        viewPartner = null;
        viewRoom.setOnClickListener(null);
        viewRoom = null;
    }
}
