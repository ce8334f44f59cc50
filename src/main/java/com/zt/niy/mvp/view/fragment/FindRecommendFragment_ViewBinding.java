/*
 * Finds the swipe layout and the recycler view by id in the fragment's root view and stores them
 * in its srl and mRv fields. unbind sets both back to null and throws if it is called a second
 * time.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class FindRecommendFragment_ViewBinding implements Unbinder {
  private FindRecommendFragment target;

  public FindRecommendFragment_ViewBinding(FindRecommendFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_find_recommend, "field 'srl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_find_recommend, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.mRv = null;
  }
}
