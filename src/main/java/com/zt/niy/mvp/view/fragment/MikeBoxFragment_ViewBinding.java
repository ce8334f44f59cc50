/*
 * Butter Knife binder for MikeBoxFragment. The constructor looks up the refresh layout, grid and
 * empty image by id with type checks and stores them in the fragment. unbind nulls the fields and
 * throws if it has already run.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class MikeBoxFragment_ViewBinding implements Unbinder {
  private MikeBoxFragment target;

  public MikeBoxFragment_ViewBinding(MikeBoxFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_mike_stl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_mike_rv, "field 'mRv'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MikeBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.emptyView = null;
  }
}
