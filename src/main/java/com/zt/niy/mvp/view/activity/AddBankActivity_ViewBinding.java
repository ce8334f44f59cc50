/*
 * Connects AddBankActivity to its layout. The constructor looks up the title bar and three text
 * fields by id and assigns them to the activity, then wires the confirm button to the activity's
 * onClick through a debouncing listener. unbind reverses all of this and may be called only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View sureView;

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_add_bank, "field 'title'", DefaultTitleLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.act_addBank_rt_name, "field 'mName'", EditText.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.act_addBank_rt_cardNum, "field 'mCardNum'", EditText.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.act_addBank_rt_bankName, "field 'mBankName'", EditText.class);
    // The confirm view is kept in sureView so unbind can remove its listener later, since the
    // activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.act_addBank_sure, "method 'onClick'");
    sureView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mName = null;
    target.mCardNum = null;
    target.mBankName = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
