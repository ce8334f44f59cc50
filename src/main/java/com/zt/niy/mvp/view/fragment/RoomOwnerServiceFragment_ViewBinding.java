/*
 * Binds the owner-service fragment's four earnings labels and attaches a debouncing click listener
 * to each of its ten tappable views. Every listener forwards to the fragment's single onclick,
 * which switches on the view id. Each lookup fails if the view is missing or has the wrong type,
 * so the layout must contain all these ids. unbind nulls the labels, detaches all ten listeners
 * and throws if it is called twice.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class RoomOwnerServiceFragment_ViewBinding implements Unbinder {
  private RoomOwnerServiceFragment target;

  /**
   * Each click-bound view is held only so that unbind can detach its listener; the fragment has no
   * field for these views.
   */
  private View viewTodayGain;

  private View viewUnsettle;

  private View viewWithdraw;

  private View viewQuestion1;

  private View viewQuestion2;

  private View viewQuestion3;

  private View viewQuestion4;

  private View viewQuestion5;

  private View viewQuestion6;

  private View viewBank;

  public RoomOwnerServiceFragment_ViewBinding(final RoomOwnerServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mZizuanToday = Utils.findRequiredViewAsType(source, R.id.frag_serviceNum_zizuanNum_today, "field 'mZizuanToday'", TextView.class);
    target.mZizuanUnsettle = Utils.findRequiredViewAsType(source, R.id.frag_serviceNum_zizuan_unsettle, "field 'mZizuanUnsettle'", TextView.class);
    target.mWithdrawNum = Utils.findRequiredViewAsType(source, R.id.frag_serviceNum_withdrawNum, "field 'mWithdrawNum'", TextView.class);
    target.mZizuanNum = Utils.findRequiredViewAsType(source, R.id.frag_serviceNum_zizuanNum, "field 'mZizuanNum'", TextView.class);
    // The description names the bound method, so the error for a missing view says what the view
    // was needed for.
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_todayGain, "method 'onclick'");
    viewTodayGain = view;
    // The debouncing listener ignores a click that closely follows another, so a double tap does
    // not start two activities or two settings requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_rl_unsettle, "method 'onclick'");
    viewUnsettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_withdraw, "method 'onclick'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_question1, "method 'onclick'");
    viewQuestion1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_question2, "method 'onclick'");
    viewQuestion2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_question3, "method 'onclick'");
    viewQuestion3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_question4, "method 'onclick'");
    viewQuestion4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_question5, "method 'onclick'");
    viewQuestion5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_question6, "method 'onclick'");
    viewQuestion6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_serviceNum_bank, "method 'onclick'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomOwnerServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a repeated call hits the exception above instead of clearing
    // fields that are already cleared.
    this.target = null;

    target.mZizuanToday = null;
    target.mZizuanUnsettle = null;
    target.mWithdrawNum = null;
    target.mZizuanNum = null;

    // Removing the listeners drops the reference to the fragment that each view holds through its
    // anonymous listener.
    viewTodayGain.setOnClickListener(null);
    viewTodayGain = null;
    viewUnsettle.setOnClickListener(null);
    viewUnsettle = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewQuestion1.setOnClickListener(null);
    viewQuestion1 = null;
    viewQuestion2.setOnClickListener(null);
    viewQuestion2 = null;
    viewQuestion3.setOnClickListener(null);
    viewQuestion3 = null;
    viewQuestion4.setOnClickListener(null);
    viewQuestion4 = null;
    viewQuestion5.setOnClickListener(null);
    viewQuestion5 = null;
    viewQuestion6.setOnClickListener(null);
    viewQuestion6 = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
  }
}
