/*
 * Fills MessageFragment's view fields from the fragment's root view, so that init2 can configure
 * the refresh layout and both lists. The refresh layout and the two lists are cast to their widget
 * types. The empty view is looked up as a plain View, which matches its field type.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;

/**
 * Binds the refresh layout, both lists and the empty view; unbind clears them and throws if it is
 * called twice.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.frag_message_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRvFriend = Utils.findRequiredViewAsType(source, R.id.frag_message_rv_friend, "field 'mRvFriend'", RecyclerView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_message_rv, "field 'mRv'", RecyclerView.class);
    // findRequiredView does no type cast, so any view type under this id is accepted. The fragment
    // only sets its visibility.
    target.mNoData = Utils.findRequiredView(source, R.id.frag_message_null, "field 'mNoData'");
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the check above catches any repeat call.
    this.target = null;

    target.mSrl = null;
    target.mRvFriend = null;
    target.mRv = null;
    target.mNoData = null;
  }
}
