/*
 * Binds SettingActivity's title, cache-size label and earpiece switch by id, throwing if any is
 * missing or of another type. Debounced clicks from the notification, do-not-disturb, cache-clean,
 * privacy and logout rows all go to the single click method, which branches on the view id. Each
 * row view is kept in its own field so unbind can detach its listener. unbind may run only once: a
 * second call finds target null and throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a later call is rejected before any field is touched.
   */
  private SettingActivity target;

  /**
   * None of the five row views has a field on the activity; these references exist only for
   * unbinding.
   */
  private View notificationView;

  private View disturbView;

  private View cacheCleanView;

  private View privacyView;

  private View logOutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_setting, "field 'title'", DefaultTitleLayout.class);
    target.tvTotalCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_total_cache_size, "field 'tvTotalCacheSize'", TextView.class);
    target.mSbEarpiece = Utils.findRequiredViewAsType(source, R.id.act_setting_sb_earpiece, "field 'mSbEarpiece'", SwitchButton.class);
    // Registration order does not matter: every row calls the same click method, and the switch
    // there picks the action.
    view = Utils.findRequiredView(source, R.id.rl_notification, "method 'click'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disturb, "method 'click'");
    disturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache_clean_setting, "method 'click'");
    cacheCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_setting, "method 'click'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logOut, "method 'click'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvTotalCacheSize = null;
    target.mSbEarpiece = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, which it
    // holds through the captured target.
    notificationView.setOnClickListener(null);
    notificationView = null;
    disturbView.setOnClickListener(null);
    disturbView = null;
    cacheCleanView.setOnClickListener(null);
    cacheCleanView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
