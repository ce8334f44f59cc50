/*
 * Finds the swipe-refresh layout, list and empty view in the inflated layout and stores them in
 * the fragment's fields, failing with the field name if one is missing. unbind clears those fields
 * and refuses to run twice.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class FindAttentionFragment_ViewBinding implements Unbinder {
  private FindAttentionFragment target;

  public FindAttentionFragment_ViewBinding(FindAttentionFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_find_attention, "field 'srl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_find_attention, "field 'mRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredView(source, R.id.rv_findAttention_noData, "field 'mNoData'");
  }

  @Override
  public void unbind() {
    FindAttentionFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.mRv = null;
    target.mNoData = null;
  }
}
