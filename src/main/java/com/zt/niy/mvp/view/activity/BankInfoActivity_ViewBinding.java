/*
 * Connects BankInfoActivity to its layout. The constructor assigns the title bar and three text
 * views by id and sends clicks on the back view to the activity's onClick through a debouncing
 * listener. unbind nulls those fields, removes the listener from the stored back view, and throws
 * if run twice.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  private View backView;

  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.act_bankInfo_title, "field 'title'", DefaultTitleLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.act_bankInfo_name, "field 'mName'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.act_bankInfo_cardNum, "field 'mCardNum'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.act_bankInfo_bankName, "field 'mBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bankInfo_back, "method 'onClick'");
    // backView is kept only so unbind can detach its listener, since the activity has no field for
    // it.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mName = null;
    target.mCardNum = null;
    target.mBankName = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
