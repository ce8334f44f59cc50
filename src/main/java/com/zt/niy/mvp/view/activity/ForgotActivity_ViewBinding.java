/*
 * Connects ForgotActivity's toolbar, input fields and get-code text to views in the layout, and
 * routes four clickable views to the one onClick method through debouncing listeners. onClick
 * tells the taps apart by view id. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind clears the activity's fields and these references, and it may run
 * only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;
import com.zt.niy.widget.DefaultTitleLayout;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  private View viewGetCode;

  private View viewVisibility;

  private View viewVisibility1;

  private View viewLogin;

  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.act_forgot_toolbar, "field 'mToolbar'", DefaultTitleLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtNewpwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewpwd'", ClearEditText.class);
    target.mEtNewpwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'mEtNewpwdAgain'", ClearEditText.class);
    // The get-code view is both a bound field and a click source, so one lookup serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.act_forgot_tv_getCode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.act_forgot_tv_getCode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two eye icons and the reset button are click sources only. No activity field holds them,
    // so only this class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.image_visibility, "method 'onClick'");
    viewVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_visibility_1, "method 'onClick'");
    viewVisibility1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_forgot_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotActivity target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtNewpwd = null;
    target.mEtNewpwdAgain = null;
    target.mTvGetCode = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewVisibility.setOnClickListener(null);
    viewVisibility = null;
    viewVisibility1.setOnClickListener(null);
    viewVisibility1 = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
