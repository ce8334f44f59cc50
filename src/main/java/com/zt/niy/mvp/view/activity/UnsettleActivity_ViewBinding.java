/*
 * Connects UnsettleActivity to its layout. The constructor finds eight display views by id and
 * stores them in the activity's fields. It then finds five clickable views and gives each a
 * DebouncingOnClickListener that forwards to the activity's single onClick. Those five views are
 * kept in fields so unbind can remove their listeners after nulling the activity's fields. A
 * missing or wrongly typed view fails at construction and names the field or method in the error,
 * and unbind must run only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class UnsettleActivity_ViewBinding implements Unbinder {
  private UnsettleActivity target;

  /**
   * Each clickable view is held here only so unbind can detach its listener.
   */
  private View viewTimeStart;

  private View viewTimeEnd;

  private View viewRoom;

  private View viewUser;

  private View viewInquiry;

  public UnsettleActivity_ViewBinding(final UnsettleActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view lookup in turn.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_unsettle_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mGain = Utils.findRequiredViewAsType(source, R.id.act_unsettle_gain, "field 'mGain'", TextView.class);
    target.mPeopleNum = Utils.findRequiredViewAsType(source, R.id.act_unsettle_peopleNum, "field 'mPeopleNum'", TextView.class);
    target.mConsume = Utils.findRequiredViewAsType(source, R.id.act_unsettle_consume, "field 'mConsume'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.act_unsettle_startTime, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.act_unsettle_endTime, "field 'mEndTime'", TextView.class);
    target.mRoom = Utils.findRequiredViewAsType(source, R.id.act_unsettle_room, "field 'mRoom'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.act_unsettle_user, "field 'mUser'", TextView.class);
    // The "method 'onClick'" string is used only in the error raised when this view is missing.
    view = Utils.findRequiredView(source, R.id.act_unsettle_rl_time_start, "method 'onClick'");
    viewTimeStart = view;
    // Every listener calls the same onClick, which tells the clicks apart by view id. The
    // debouncing base drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_unsettle_rl_time_end, "method 'onClick'");
    viewTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_unsettle_rl_room, "method 'onClick'");
    viewRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_unsettle_rl_user, "method 'onClick'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_unsettle_inquiry, "method 'onClick'");
    viewInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnsettleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, so a second unbind hits the check above and throws.
    this.target = null;

    target.mTitle = null;
    target.mGain = null;
    target.mPeopleNum = null;
    target.mConsume = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mRoom = null;
    target.mUser = null;

    // Removing the listeners stops the views from forwarding clicks to the activity after unbind.
    viewTimeStart.setOnClickListener(null);
    viewTimeStart = null;
    viewTimeEnd.setOnClickListener(null);
    viewTimeEnd = null;
    viewRoom.setOnClickListener(null);
    viewRoom = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewInquiry.setOnClickListener(null);
    viewInquiry = null;
  }
}
