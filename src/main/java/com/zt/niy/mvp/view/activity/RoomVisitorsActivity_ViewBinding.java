/*
 * ButterKnife binding for RoomVisitorsActivity. The constructor finds the title bar, RecyclerView
 * and SwipeRefreshLayout by id in the source view and stores each, cast to its type, in the
 * activity's fields, throwing if one is missing. unbind nulls those three fields and the target
 * reference; calling it again throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomVisitorsActivity_ViewBinding implements Unbinder {
  private RoomVisitorsActivity target;

  public RoomVisitorsActivity_ViewBinding(RoomVisitorsActivity target, View source) {
    this.target = target;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_room_visitors, "field 'title'", DefaultTitleLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_room_visitors, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_visitor_srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomVisitorsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.title = null;
    target.mRv = null;
    target.mSrl = null;
  }
}
