/*
 * Binds SelectUserActivity's title, input field and confirm view by id, throwing if any of them is
 * missing or mistyped. Debounced clicks on the confirm and "all" views go to the same onClick,
 * which branches on the view id. unbind may run only once; it clears the three fields and detaches
 * both listeners.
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

public class SelectUserActivity_ViewBinding implements Unbinder {
  private SelectUserActivity target;

  private View sureView;

  private View allView;

  public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_selectUser_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.act_selectUser_account, "field 'mEt'", EditText.class);
    // The confirm view is both a field and a click target, so it is looked up once and then cast
    // for the field, with the description naming both uses for the error message.
    view = Utils.findRequiredView(source, R.id.act_selectUser_sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.act_selectUser_sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_selectUser_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEt = null;
    target.mSure = null;

    sureView.setOnClickListener(null);
    sureView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
