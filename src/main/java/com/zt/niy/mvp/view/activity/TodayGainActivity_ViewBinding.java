/*
 * Looks up TodayGainActivity's title bar, SwipeRefreshLayout and RecyclerView by id when
 * constructed and writes them into its fields. unbind nulls those fields and forgets the activity.
 * A missing or wrongly typed view makes the lookup fail, and the quoted field name is what that
 * failure reports. Calling unbind twice throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class TodayGainActivity_ViewBinding implements Unbinder {
  private TodayGainActivity target;

  public TodayGainActivity_ViewBinding(TodayGainActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_todayGain_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_todayGain_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_todayGain_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodayGainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
