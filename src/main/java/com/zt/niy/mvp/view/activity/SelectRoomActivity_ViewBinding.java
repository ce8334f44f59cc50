/*
 * Binds SelectRoomActivity's title and list views by id, throwing if either is missing or of the
 * wrong type, and sends debounced clicks on the "all" view to onClick. unbind may be called only
 * once; it clears both fields and detaches that listener.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class SelectRoomActivity_ViewBinding implements Unbinder {
  private SelectRoomActivity target;

  /**
   * Retained only so unbind can remove the click listener; the activity has no field for this
   * view.
   */
  private View allView;

  public SelectRoomActivity_ViewBinding(final SelectRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_selectRoom_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_selectRoom_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_selectRoom_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRv = null;

    allView.setOnClickListener(null);
    allView = null;
  }
}
