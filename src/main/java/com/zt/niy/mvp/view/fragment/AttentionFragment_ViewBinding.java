/*
 * Connects AttentionFragment's swipe layout, list and no-data view to their ids in the given root,
 * and routes clicks on the search view to the fragment's onClick. unbind reverses all of it: it
 * clears the three fields, removes the click listener and forgets both the fragment and the search
 * view, after which a second unbind throws.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View searchView;

  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    View view;
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_attention, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_attention, "field 'mRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredView(source, R.id.frag_attention_nodata, "field 'mNoData'");
    view = Utils.findRequiredView(source, R.id.frag_attention_search, "method 'onClick'");
    searchView = view;
    // The debouncing listener ignores a click that arrives right after another one was handled, so
    // a double tap opens SearchActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.mNoData = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
