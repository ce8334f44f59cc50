/*
 * Connects the room service screen's title bar to mTitle. unbind clears it and throws on a second
 * call.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomServiceActivity_ViewBinding implements Unbinder {
  private RoomServiceActivity target;

  public RoomServiceActivity_ViewBinding(RoomServiceActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a DefaultTitleLayout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_ownerService_title, "field 'mTitle'", DefaultTitleLayout.class);
  }

  @Override
  public void unbind() {
    RoomServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
