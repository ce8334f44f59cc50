/*
 * Attaches three views of HoldUserMikeActivity's layout to its fields and routes clicks on the
 * back view to target.onClick. unbind reverses both steps and may run only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class HoldUserMikeActivity_ViewBinding implements Unbinder {
  private HoldUserMikeActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View backView;

  public HoldUserMikeActivity_ViewBinding(final HoldUserMikeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_holdUser_title, "field 'mTvTitle'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_holdUser_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_holdUser_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_holdUser_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow the first one within the same frame, so
    // rapid taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HoldUserMikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSrl = null;
    target.mRv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
