/*
 * Connects PayOptionActivity's fields and click handling to its inflated layout. The constructor
 * looks up each required view by id, stores it in the activity field, and routes four clickable
 * views (help, confirm, Alipay row, WeChat row) to target.onClick through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching each listener, and a second call throws
 * because target is already null.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class PayOptionActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on the first unbind.
   */
  private PayOptionActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners even though the activity has
   * no field for most of them.
   */
  private View viewChargeHelp;

  private View viewAli;

  private View viewWx;

  private View viewConfirm;

  public PayOptionActivity_ViewBinding(final PayOptionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_pay_option, "field 'title'", DefaultTitleLayout.class);
    target.mNbNum = Utils.findRequiredViewAsType(source, R.id.act_pay_nb_num, "field 'mNbNum'", TextView.class);
    target.mRNBNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_value_pay_option, "field 'mRNBNum'", TextView.class);
    target.mPayAli = Utils.findRequiredViewAsType(source, R.id.act_pay_fl_ali, "field 'mPayAli'", FrameLayout.class);
    target.mPayWx = Utils.findRequiredViewAsType(source, R.id.act_pay_fl_wx, "field 'mPayWx'", FrameLayout.class);
    // charge_help is both a bound field and a click target, so it is found as a plain View, then
    // cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.charge_help, "field 'charge_help' and method 'onClick'");
    target.charge_help = Utils.castView(view, R.id.charge_help, "field 'charge_help'", LinearLayout.class);
    viewChargeHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button and the two payment rows have only click bindings and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay_option, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_pay_rl_ali, "method 'onClick'");
    viewAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_pay_rl_wx, "method 'onClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayOptionActivity target = this.target;
    // The null target marks bindings that are already cleared, so a repeated unbind fails fast
    // instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mNbNum = null;
    target.mRNBNum = null;
    target.mPayAli = null;
    target.mPayWx = null;
    target.charge_help = null;

    viewChargeHelp.setOnClickListener(null);
    viewChargeHelp = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAli.setOnClickListener(null);
    viewAli = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
