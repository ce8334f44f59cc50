/*
 * Fills TradeActivity's title, tab strip and ViewPager fields from the inflated layout by id when
 * constructed, and fails at once if any view is missing or of another type. unbind clears those
 * three fields and drops the reference to the activity. Because target is nulled first, a second
 * unbind throws IllegalStateException instead of repeating the work.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.SlidingTabLayout;

public class TradeActivity_ViewBinding implements Unbinder {
  private TradeActivity target;

  public TradeActivity_ViewBinding(TradeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_trade, "field 'title'", DefaultTitleLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_trade, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_trade, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
