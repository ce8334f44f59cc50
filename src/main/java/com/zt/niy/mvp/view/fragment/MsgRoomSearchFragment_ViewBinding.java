/*
 * Binds the search field and result list of MsgRoomSearchFragment and routes cancel-button clicks
 * to its onClick. unbind clears the fields and detaches the click listener, and a second call
 * throws.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;

public class MsgRoomSearchFragment_ViewBinding implements Unbinder {
  private MsgRoomSearchFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View searchCancelView;

  public MsgRoomSearchFragment_ViewBinding(final MsgRoomSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mEt = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_playmate_et, "field 'mEt'", ClearEditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_roomMsg_playmate_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.roommsg_search_cancel, "method 'onClick'");
    searchCancelView = view;
    // DebouncingOnClickListener ignores extra clicks that come in quick succession, so one tap
    // does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MsgRoomSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;
    target.mRv = null;

    // Detaching the listener drops its reference to target along with the binding's own reference.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
