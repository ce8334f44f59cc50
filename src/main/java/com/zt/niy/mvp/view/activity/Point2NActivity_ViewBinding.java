/*
 * Connects Point2NActivity's title, input and balance views to their layout ids and routes the
 * submit and fill-all buttons to target.click through debouncing listeners. unbind nulls those
 * fields and detaches both listeners, and calling it twice throws because target is already
 * cleared.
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

public class Point2NActivity_ViewBinding implements Unbinder {
  private Point2NActivity target;

  /**
   * Kept so unbind can remove the submit button's listener; the activity has no field for it.
   */
  private View viewCommit;

  /**
   * Kept so unbind can remove the fill-all button's listener.
   */
  private View viewAll;

  public Point2NActivity_ViewBinding(final Point2NActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_point2N, "field 'title'", DefaultTitleLayout.class);
    target.etPoint = Utils.findRequiredViewAsType(source, R.id.et_point_count_point2N, "field 'etPoint'", EditText.class);
    target.mIntegralNum = Utils.findRequiredViewAsType(source, R.id.act_point2_integral, "field 'mIntegralNum'", TextView.class);
    // Both buttons share click, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_commit_point2N, "method 'click'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_point2_all, "method 'click'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Point2NActivity target = this.target;
    // The null target marks bindings that are already cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPoint = null;
    target.mIntegralNum = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
