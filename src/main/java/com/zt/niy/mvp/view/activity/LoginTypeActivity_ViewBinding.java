/*
 * The constructor looks up each of the six views in source, keeps it in a field and sets a
 * debouncing listener on it. unbind later uses those fields to detach the listeners and drop the
 * references, and it may run only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

/**
 * Sends every listed click of LoginTypeActivity to its single onClick; unbind removes them.
 */
public class LoginTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null target marks the bindings as already released.
   */
  private LoginTypeActivity target;

  /**
   * The views are kept only so that unbind can remove their listeners.
   */
  private View viewPhoneLogin;

  private View viewOnekeyLogin;

  private View viewWxLogin;

  private View viewQqLogin;

  private View viewAgreement;

  private View viewService;

  public LoginTypeActivity_ViewBinding(final LoginTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.rl_phone_login, "method 'onClick'");
    viewPhoneLogin = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // processed on the main thread, so a double tap does not start two logins.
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
    view = Utils.findRequiredView(source, R.id.rl_wx_login, "method 'onClick'");
    viewWxLogin = view;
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
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so the views no longer reference the
    // activity.
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewOnekeyLogin.setOnClickListener(null);
    viewOnekeyLogin = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
