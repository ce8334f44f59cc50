/*
 * Fills the fragment's swipe layout and list fields from the inflated root view, and clears them
 * again in unbind.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class RoomRankingRichFragment_ViewBinding implements Unbinder {
  private RoomRankingRichFragment target;

  public RoomRankingRichFragment_ViewBinding(RoomRankingRichFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or it has another type, naming the
    // field in the message.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_roomRanking_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_roomRanking_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomRankingRichFragment target = this.target;
    // target is cleared below, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
