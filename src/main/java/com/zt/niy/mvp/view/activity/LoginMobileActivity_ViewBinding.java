/*
 * Wires LoginMobileActivity to its layout. The constructor looks up four views into the activity's
 * fields and gives eight views a click listener that forwards to target.onClick, and unbind
 * reverses all of it. The eight listener views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;

public class LoginMobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private LoginMobileActivity target;

  private View viewImageVisibility;

  private View viewLoginBtn;

  private View viewForgotPwd;

  private View viewRegister;

  private View viewQqLogin;

  private View viewWxLogin;

  private View viewOnekeyLogin;

  private View viewTitleLeft;

  /**
   * findRequiredView and findRequiredViewAsType throw when source lacks the id and put the quoted
   * description in the message, so a layout missing any of these ids fails here rather than at
   * first use.
   */
  public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etPhone'", ClearEditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.clear_edit_text, "field 'etPass'", ClearEditText.class);
    // image_visibility is both a bound field and a click target, so it is looked up once, cast to
    // ImageView for the field and given a listener as well.
    view = Utils.findRequiredView(source, R.id.image_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.image_visibility, "field 'ivVisibility'", ImageView.class);
    viewImageVisibility = view;
    // DebouncingOnClickListener drops a further click that arrives before its reset runs on the
    // main thread, which keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title_name, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_btn, "method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onClick'");
    viewForgotPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq_login, "method 'onClick'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_login, "method 'onClick'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onekey_login, "method 'onClick'");
    viewOnekeyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_default_title_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMobileActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
    target.ivVisibility = null;
    target.mTitle = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    viewImageVisibility.setOnClickListener(null);
    viewImageVisibility = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewForgotPwd.setOnClickListener(null);
    viewForgotPwd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewOnekeyLogin.setOnClickListener(null);
    viewOnekeyLogin = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
