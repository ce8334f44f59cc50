/*
 * Connects FindNotifyActivity's fields to views in the inflated layout and routes taps on the send
 * button to its onClick through a debouncing listener. The send view is kept in a field so that
 * unbind can detach its listener later. After unbind, the activity's view fields are null.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class FindNotifyActivity_ViewBinding implements Unbinder {
  private FindNotifyActivity target;

  private View viewSendMsg;

  public FindNotifyActivity_ViewBinding(final FindNotifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout, or one of the wrong type, fails at
    // once with the quoted field name.
    target.title = Utils.findRequiredViewAsType(source, R.id.act_findNotify_title, "field 'title'", DefaultTitleLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_findNotify_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_findNotify_rv, "field 'mRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredView(source, R.id.cat_findNotify_noData, "field 'mNoData'");
    view = Utils.findRequiredView(source, R.id.act_findNotify_sendMsg, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.act_findNotify_sendMsg, "field 'tvSend'", TextView.class);
    viewSendMsg = view;
    // The debouncing listener filters out rapid repeat taps before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSendMsg = Utils.findRequiredViewAsType(source, R.id.act_findNotify_rl_reply, "field 'rlSendMsg'", RelativeLayout.class);
    target.etSendMsg = Utils.findRequiredViewAsType(source, R.id.act_findNotify_et, "field 'etSendMsg'", EditText.class);
  }

  @Override
  public void unbind() {
    FindNotifyActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mSrl = null;
    target.mRv = null;
    target.mNoData = null;
    target.tvSend = null;
    target.rlSendMsg = null;
    target.etSendMsg = null;

    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
  }
}
