/*
 * Butter Knife binder for MessageRoomFragment. The constructor looks up five required views by id
 * and stores them in the fragment's fields, then routes clicks on the attention-close view to the
 * fragment's onClick. unbind nulls those fields and detaches the listener, and it throws if called
 * twice.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class MessageRoomFragment_ViewBinding implements Unbinder {
  private MessageRoomFragment target;

  private View attentionCloseView;

  public MessageRoomFragment_ViewBinding(final MessageRoomFragment target, View source) {
    this.target = target;

    View view;
    target.mNoData = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_null, "field 'mNoData'");
    target.mHasData = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_notNull, "field 'mHasData'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_msg_rv, "field 'mRv'", RecyclerView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_msg_name, "field 'mName'", TextView.class);
    target.mRootAttention = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_ll_attention, "field 'mRootAttention'");
    // The close view is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_attentionClose, "method 'onClick'");
    attentionCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageRoomFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mHasData = null;
    target.mRv = null;
    target.mName = null;
    target.mRootAttention = null;

    attentionCloseView.setOnClickListener(null);
    attentionCloseView = null;
  }
}
