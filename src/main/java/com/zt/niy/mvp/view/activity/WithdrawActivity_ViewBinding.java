/*
 * Wires WithdrawActivity's annotated fields and its click method to views found in a source View,
 * and undoes that wiring in unbind.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * view4 and view5 keep the two clickable views so unbind can remove their listeners.
   */
  private View view4;

  private View view5;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_withdraw, "field 'title'", DefaultTitleLayout.class);
    target.mBankNum = Utils.findRequiredViewAsType(source, R.id.act_withdraw_bankNum, "field 'mBankNum'", TextView.class);
    // The get-code view is both a field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_ver_withdraw, "field 'mGetCode' and method 'click'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_ver_withdraw, "field 'mGetCode'", TextView.class);
    view4 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding each one to
    // click, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_value_withdraw, "field 'mCash'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.act_withdraw_amount, "field 'mEtAmount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.act_withdraw_et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_withdraw_sure, "method 'click'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.title = null;
    target.mBankNum = null;
    target.mGetCode = null;
    target.mCash = null;
    target.mEtAmount = null;
    target.mEtCode = null;

    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
