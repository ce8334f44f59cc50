/*
 * Looks up RoomWithdrawActivity's views by id in a layout root and sends clicks on four of them to
 * the activity's single onclick method. The constructor fills four activity fields. It also keeps
 * the four clickable views in its own fields so their listeners can be detached later. unbind may
 * run once only: it clears those activity fields and listeners so the views stop referencing the
 * activity.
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

public class RoomWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is detected
   * and rejected.
   */
  private RoomWithdrawActivity target;

  private View viewAllWithdraw;

  private View viewWithdraw;

  private View viewRecord;

  private View viewRule;

  public RoomWithdrawActivity_ViewBinding(final RoomWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_roomWithdraw_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.act_roomWithdraw_totalAmount, "field 'mTotalAmount'", TextView.class);
    // This view is both the mAllWithdraw field and a click source, so it is found once as a plain
    // View and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.act_roomWithdraw_all, "field 'mAllWithdraw' and method 'onclick'");
    target.mAllWithdraw = Utils.castView(view, R.id.act_roomWithdraw_all, "field 'mAllWithdraw'", TextView.class);
    viewAllWithdraw = view;
    // Each debounced listener passes the clicked view on, so onclick tells the four buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.act_roomWithdraw_amount, "field 'mEtAmount'", EditText.class);
    // The withdraw, record and rule views have no activity field; they are kept only here so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.act_roomWithdraw_withdraw, "method 'onclick'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_roomWithdraw_record, "method 'onclick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_roomWithdraw_rule, "method 'onclick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTotalAmount = null;
    target.mAllWithdraw = null;
    target.mEtAmount = null;

    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
