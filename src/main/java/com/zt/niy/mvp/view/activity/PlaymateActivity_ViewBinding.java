/*
 * Binds the title bar, tab strip and pager of PlaymateActivity by id when constructed and nulls
 * those fields in unbind; there are no click bindings.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.SlidingTabLayout;

public class PlaymateActivity_ViewBinding implements Unbinder {
  private PlaymateActivity target;

  public PlaymateActivity_ViewBinding(PlaymateActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_playmate, "field 'title'", DefaultTitleLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_playmate, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_playmate, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PlaymateActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
