/*
 * Connects DianChangSettingActivity to its layout. The constructor finds the title view and three
 * row views, and every row's clicks go to target.onClick. Each row is stored in a field so unbind
 * can later detach its listener. unbind must run only once: it clears the title field, removes the
 * three listeners and drops the stored rows.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class DianChangSettingActivity_ViewBinding implements Unbinder {
  private DianChangSettingActivity target;

  private View songTypeView;

  private View startingPriceView;

  private View timeGiftView;

  public DianChangSettingActivity_ViewBinding(final DianChangSettingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_dianchang_setting, "field 'title'", DefaultTitleLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_song_type_dianchang_setting, "method 'onClick'");
    songTypeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_starting_price_dianchang_setting, "method 'onClick'");
    startingPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_gift_dianchang_setting, "method 'onClick'");
    timeGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DianChangSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listeners releases the references they hold to the activity through the
    // captured target.
    songTypeView.setOnClickListener(null);
    songTypeView = null;
    startingPriceView.setOnClickListener(null);
    startingPriceView = null;
    timeGiftView.setOnClickListener(null);
    timeGiftView = null;
  }
}
