/*
 * Binds the ad screen's picture, countdown text and countdown area to the activity's fields. The
 * picture and the countdown area also get listeners that forward clicks to
 * LaunchAdActivity.onClick, which tells them apart by id. The two clickable views are kept in
 * fields so unbind can detach their listeners.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

public class LaunchAdActivity_ViewBinding implements Unbinder {
  private LaunchAdActivity target;

  private View adImgView;
  private View rlTimeView;

  public LaunchAdActivity_ViewBinding(final LaunchAdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_ad_img, "field 'mAdImg' and method 'onClick'");
    target.mAdImg = Utils.castView(view, R.id.act_ad_img, "field 'mAdImg'", ImageView.class);
    adImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mAdTime = Utils.findRequiredViewAsType(source, R.id.act_ad_time, "field 'mAdTime'", TextView.class);
    // The countdown area is both a field and a click target; the countdown text is only a field
    // and gets no listener.
    view = Utils.findRequiredView(source, R.id.act_ad_rl_time, "field 'mRlClick' and method 'onClick'");
    target.mRlClick = Utils.castView(view, R.id.act_ad_rl_time, "field 'mRlClick'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LaunchAdActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImg = null;
    target.mAdTime = null;
    target.mRlClick = null;

    // Removing the listeners drops their reference to the activity held through target.
    adImgView.setOnClickListener(null);
    adImgView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
