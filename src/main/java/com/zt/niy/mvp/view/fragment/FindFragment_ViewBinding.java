/*
 * Fills the fragment's tab layout, pager, red dot and status bar view fields from the inflated
 * layout and wires the share and notification views to its onClick. Both click views are kept so
 * unbind can detach their listeners as well as null the fields. Clicks pass through ButterKnife's
 * debouncing listener, which drops rapid repeat clicks.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.SlidingTabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View shareView;

  private View notifyView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_find, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'mVp'", ViewPager.class);
    target.mRedNotify = Utils.findRequiredView(source, R.id.frag_find_redNotify, "field 'mRedNotify'");
    target.adapterView = Utils.findRequiredView(source, R.id.view, "field 'adapterView'");
    view = Utils.findRequiredView(source, R.id.ll_share_find, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_find_notify, "method 'onClick'");
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
    target.mRedNotify = null;
    target.adapterView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    shareView.setOnClickListener(null);
    shareView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
  }
}
