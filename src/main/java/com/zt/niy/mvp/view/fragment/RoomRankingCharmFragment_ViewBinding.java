/*
 * Finds the ranking fragment's refresh layout and list by id and assigns them to its fields,
 * failing if either view is missing or has another type. unbind nulls both fields and throws if it
 * is called a second time.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class RoomRankingCharmFragment_ViewBinding implements Unbinder {
  private RoomRankingCharmFragment target;

  public RoomRankingCharmFragment_ViewBinding(RoomRankingCharmFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_roomRanking_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_roomRanking_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomRankingCharmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
