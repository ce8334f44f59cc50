/*
 * Fills the fragment's list, swipe layout and no-data text fields from the inflated root view, and
 * clears them in unbind.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class TradeWithdrawFragment_ViewBinding implements Unbinder {
  private TradeWithdrawFragment target;

  public TradeWithdrawFragment_ViewBinding(TradeWithdrawFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks this id or the view is of another type; the quoted
    // field name is used in that message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_trade_withdraw, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_tradeWithdraw_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.frag_tradeWithdraw_noData, "field 'mNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeWithdrawFragment target = this.target;
    // target is set to null just below, so calling unbind twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mNoData = null;
  }
}
