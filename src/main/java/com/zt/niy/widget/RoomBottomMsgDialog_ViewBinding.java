/*
 * Binds the room bottom message dialog's views: the constructor looks up the root view, tab strip
 * and pager in the source view and stores them on the dialog, and unbind clears those same fields
 * so the dialog stops holding the views.
 */
package com.zt.niy.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.xtablayout.flycotab.SlidingTabLayout;

public class RoomBottomMsgDialog_ViewBinding implements Unbinder {
  private RoomBottomMsgDialog target;

  public RoomBottomMsgDialog_ViewBinding(RoomBottomMsgDialog target, View source) {
    this.target = target;

    target.mMsgRoot = Utils.findRequiredView(source, R.id.roommsg_msg_root, "field 'mMsgRoot'");
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoomBottomMsgDialog target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgRoot = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
