/*
 * Points DecorationFragment's swipe layout, grid and empty-image fields at frag_mike_stl,
 * frag_mike_rv and empty_view in the given root, checking that each has the expected type. unbind
 * sets all three fields to null and forgets the fragment, and the null check before it makes a
 * second call throw instead of running twice.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class DecorationFragment_ViewBinding implements Unbinder {
  private DecorationFragment target;

  public DecorationFragment_ViewBinding(DecorationFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout, with the field name in the
    // message.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_mike_stl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_mike_rv, "field 'mRv'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DecorationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.emptyView = null;
  }
}
