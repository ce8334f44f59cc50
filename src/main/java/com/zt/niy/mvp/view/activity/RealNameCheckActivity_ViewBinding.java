/*
 * Binds the check screen's title bar, phone label, code input and get-code text to the activity's
 * fields, and routes clicks on the get-code text to the activity's onClick. unbind clears the
 * fields and the listener, and throws if it is called a second time.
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

public class RealNameCheckActivity_ViewBinding implements Unbinder {
  private RealNameCheckActivity target;

  private View getCodeView;

  public RealNameCheckActivity_ViewBinding(final RealNameCheckActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_real_name_check, "field 'title'", DefaultTitleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_ver_real_name_check, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_ver_real_name_check, "field 'mGetCode'", TextView.class);
    // Kept so unbind can detach the click listener after the target's fields are nulled.
    getCodeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap sends only one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.act_real_check_phone, "field 'mPhone'", TextView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.act_real_check_et, "field 'mEt'", EditText.class);
  }

  @Override
  public void unbind() {
    RealNameCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mGetCode = null;
    target.mPhone = null;
    target.mEt = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
