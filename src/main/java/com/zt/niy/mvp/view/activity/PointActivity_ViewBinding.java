/*
 * Connects PointActivity to its inflated layout. The constructor looks up the three display fields
 * and the five clickable views, and gives each clickable view a debounced listener that forwards
 * to the activity's single onClick handler. The clickable views are kept in fields so that unbind
 * can remove their listeners. unbind clears the activity's fields and those listeners, and a
 * second call throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class PointActivity_ViewBinding implements Unbinder {
  private PointActivity target;

  private View nPointView;

  private View withdrawPointView;

  private View accountView;

  private View ruleView;

  private View contactView;

  /**
   * Every lookup is required. The description string, such as field 'title', names the field or
   * method in the error raised when the view is missing from the layout.
   */
  public PointActivity_ViewBinding(final PointActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_point, "field 'title'", DefaultTitleLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_value_point, "field 'tvPoint'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card_point, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_n_point, "method 'onClick'");
    nPointView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_point, "method 'onClick'");
    withdrawPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_point_rl_account, "method 'onClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_point_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_point_contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PointActivity target = this.target;
    // Clearing target first makes any repeat call fail here, before fields and listeners are
    // touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPoint = null;
    target.tvCard = null;

    // Removing each listener drops the anonymous class's reference to the activity along with the
    // view reference.
    nPointView.setOnClickListener(null);
    nPointView = null;
    withdrawPointView.setOnClickListener(null);
    withdrawPointView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
