/*
 * Wires the register screen's layout to a RegisterActivity. The constructor looks up each required
 * view in the source hierarchy and stores five of them in the activity's fields. It also routes
 * clicks from nine views to the activity's single onClick through debouncing listeners. Each
 * clickable view is kept in a field of this binder so unbind can detach its listener later. The
 * constructor must run before the activity uses those fields, and unbind may be called only once,
 * since a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View viewGetVerCode;

  private View viewPassVisibility;

  private View viewTitleLeft;

  private View viewQqLogin;

  private View viewLoginBtn;

  private View viewAgreement;

  private View viewOnekeyLogin;

  private View viewWxLogin;

  private View viewService;

  /**
   * A lookup throws, naming the field or method from its description string, when the id is absent
   * from source or the view has the wrong type. The layout must therefore contain every id listed
   * here.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.clear_mobile_text, "field 'etPhone'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.pwd_clear_editText, "field 'etPwd'", ClearEditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.clear_code_text, "field 'etVerCode'", ClearEditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.image_visibility, "field 'ivPassVisibility' and method 'onClick'");
    target.ivPassVisibility = Utils.castView(view, R.id.image_visibility, "field 'ivPassVisibility'", ImageView.class);
    viewPassVisibility = view;
    // Every listener forwards to target.onClick, so the activity tells the views apart by their
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blt_code, "field 'tvGetVerCode' and method 'onClick'");
    target.tvGetVerCode = Utils.castView(view, R.id.blt_code, "field 'tvGetVerCode'", TextView.class);
    viewGetVerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only: the activity has no field for them, and only
    // this binder keeps a reference.
    view = Utils.findRequiredView(source, R.id.img_default_title_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_btn, "method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq_login, "method 'onClick'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_login, "method 'onClick'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onekey_login, "method 'onClick'");
    viewOnekeyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second unbind fail on the check below rather
    // than on an already-null view field.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.etVerCode = null;
    target.ivPassVisibility = null;
    target.tvGetVerCode = null;

    // Listeners are removed before the references are dropped, so none of these views can call
    // back into the activity after unbinding.
    viewPassVisibility.setOnClickListener(null);
    viewPassVisibility = null;
    viewGetVerCode.setOnClickListener(null);
    viewGetVerCode = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewOnekeyLogin.setOnClickListener(null);
    viewOnekeyLogin = null;
  }
}
