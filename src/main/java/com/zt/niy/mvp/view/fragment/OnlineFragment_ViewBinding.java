/*
 * Butter Knife binding for OnlineFragment. It finds the refresh layout and the list into the
 * fragment's fields, and unbind sets them back to null.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class OnlineFragment_ViewBinding implements Unbinder {
  private OnlineFragment target;

  public OnlineFragment_ViewBinding(OnlineFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_online_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_online_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
