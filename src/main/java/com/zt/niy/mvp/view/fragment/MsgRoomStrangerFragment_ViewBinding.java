/*
 * Butter Knife binding for MsgRoomStrangerFragment. The constructor finds five views into the
 * fragment's fields and connects the two attention buttons to onClick. unbind clears those fields
 * and listeners.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class MsgRoomStrangerFragment_ViewBinding implements Unbinder {
  private MsgRoomStrangerFragment target;

  /**
   * Kept so that unbind can remove the click listeners from these two buttons.
   */
  private View attentionCloseView;
  private View attentionView;

  public MsgRoomStrangerFragment_ViewBinding(final MsgRoomStrangerFragment target, View source) {
    this.target = target;

    // findRequiredView throws with this field name if the layout lacks the id, so the layout and
    // the fields must match.
    target.mNoData = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_null, "field 'mNoData'");
    target.mHasData = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_notNull, "field 'mHasData'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_msg_rv, "field 'mRv'", RecyclerView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_msg_name, "field 'mName'", TextView.class);
    target.mRootAttention = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_ll_attention, "field 'mRootAttention'");
    View view;
    view = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_attentionClose, "method 'onClick'");
    attentionCloseView = view;
    // The debouncing listener stops a fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_roomMsg_msg_attention, "method 'onClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgRoomStrangerFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mHasData = null;
    target.mRv = null;
    target.mName = null;
    target.mRootAttention = null;

    attentionCloseView.setOnClickListener(null);
    attentionCloseView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
  }
}
