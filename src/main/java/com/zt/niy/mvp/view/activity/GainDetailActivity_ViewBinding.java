/*
 * Attaches the seven views of GainDetailActivity's layout to the activity's fields and detaches
 * them again. The constructor must run on the inflated layout under source, and unbind may run
 * only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class GainDetailActivity_ViewBinding implements Unbinder {
  private GainDetailActivity target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. A missing id or
   * a different view class makes ButterKnife throw with the quoted field name, so a layout change
   * must keep these ids and view types.
   */
  public GainDetailActivity_ViewBinding(GainDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_gainDetail_title, "field 'mTitle'", DefaultTitleLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.act_gainDetail_time, "field 'mTime'", TextView.class);
    target.mGain = Utils.findRequiredViewAsType(source, R.id.act_gainDetail_gain, "field 'mGain'", TextView.class);
    target.mPeopleNum = Utils.findRequiredViewAsType(source, R.id.act_gainDetail_peopleNum, "field 'mPeopleNum'", TextView.class);
    target.mConsume = Utils.findRequiredViewAsType(source, R.id.act_gainDetail_consume, "field 'mConsume'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.act_gainDetail_srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_gainDetail_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before the field is nulled, so a second unbind hits the null
    // check and throws instead of passing silently.
    GainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected with their layout even if the activity object
    // lives on.
    target.mTitle = null;
    target.mTime = null;
    target.mGain = null;
    target.mPeopleNum = null;
    target.mConsume = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
