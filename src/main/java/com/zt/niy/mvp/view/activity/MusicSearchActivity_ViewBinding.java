/*
 * Binds the music-search screen's views into a MusicSearchActivity and sends clicks on its back
 * and search views to the activity's onClick, implementing ButterKnife's Unbinder so the bindings
 * can be released. The constructor finds each required view by id in source, casts it to the
 * field's type, and keeps the two clickable views so unbind can detach their listeners. unbind may
 * run only once: it nulls target first, so a second call throws.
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

public class MusicSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private MusicSearchActivity target;

    /**
     * Kept only so unbind can remove the click listener; the same view is also stored in mBack.
     */
    private View backView;
    private View searchView;

    public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_musicSearch_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.act_musicSearch_back, "field 'mBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // hands the view to the activity's shared onClick.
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
        // The search view has no field of its own; it is looked up only to attach the click
        // handler.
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
        MusicSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mEt = null;
        target.mSrl = null;
        target.mRv = null;
        target.mNodata = null;

        // Listeners are detached so the views stop holding a listener that captures the activity.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
