/*
 * Binds WelcomeInputActivity's title bar, text field and length counter to its fields, throwing an
 * IllegalStateException naming the field if an id is missing or of the wrong type. unbind nulls
 * all three so the activity drops the views, and it throws if called a second time.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class WelcomeInputActivity_ViewBinding implements Unbinder {
  private WelcomeInputActivity target;

  public WelcomeInputActivity_ViewBinding(WelcomeInputActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_welcome_input, "field 'title'", DefaultTitleLayout.class);
    target.etWelcome = Utils.findRequiredViewAsType(source, R.id.et_welcome_input, "field 'etWelcome'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_length_hint_welcome, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etWelcome = null;
    target.tvHint = null;
  }
}
