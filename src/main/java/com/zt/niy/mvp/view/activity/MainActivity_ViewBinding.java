/*
 * Wires MainActivity's tab layout and drag view from the inflated layout, and clears them again on
 * unbind. The constructor must run before the activity touches either field.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has a different type.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DragView;
import com.zt.niy.widget.xtablayout.flycotab.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tl_commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_commonTabLayout, "field 'tl_commonTabLayout'", CommonTabLayout.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.dragView_main, "field 'mDragView'", DragView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // After the first unbind, target is null, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_commonTabLayout = null;
    target.mDragView = null;
  }
}
