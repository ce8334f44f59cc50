/*
 * Finds the four required views of WithdrawRecordActivity in a source View and assigns them to its
 * fields; unbind clears them again.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has the wrong type, and the message names
    // the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_withdrawRecord_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_withdrawRecord_rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_withdrawRecord_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.act_withdrawRecord_noData, "field 'mNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRv = null;
    target.mSrl = null;
    target.mNoData = null;
  }
}
