/*
 * Binds DisturbActivity's title, switch, option container and two time labels by id, and routes
 * clicks on the begin and end rows to target.onClick through debouncing listeners. The row views
 * are kept in fields only so unbind can remove their listeners; unbind nulls every bound field and
 * may run just once.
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

public class DisturbActivity_ViewBinding implements Unbinder {
  private DisturbActivity target;

  private View beginView;

  private View endView;

  public DisturbActivity_ViewBinding(final DisturbActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_disturb, "field 'title'", DefaultTitleLayout.class);
    target.mSbDisturb = Utils.findRequiredViewAsType(source, R.id.sb_disturb, "field 'mSbDisturb'", SwitchButton.class);
    // mOption is bound as a plain View, so no class check applies to it, unlike the typed lookups
    // around it.
    target.mOption = Utils.findRequiredView(source, R.id.act_disturb_option, "field 'mOption'");
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.act_disturb_startTime, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.act_disturb_endTime, "field 'mEndTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.act_disturb_begin, "method 'onClick'");
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_disturb_end, "method 'onClick'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisturbActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mSbDisturb = null;
    target.mOption = null;
    target.mStartTime = null;
    target.mEndTime = null;

    // The listeners are removed because each one captures the activity as target.
    beginView.setOnClickListener(null);
    beginView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
