/*
 * Looks up MasterActivity's title layout and its total, today and student text views by id when
 * constructed, and nulls all four on unbind. A missing or wrongly typed view makes the constructor
 * throw. The fields must be bound before initTitle or showIntegral uses them.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * Binds the title and the three value fields of MasterActivity.
 */
public class MasterActivity_ViewBinding implements Unbinder {
  private MasterActivity target;

  public MasterActivity_ViewBinding(MasterActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_master, "field 'title'", DefaultTitleLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all_master, "field 'tvAll'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today_master, "field 'tvToday'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student_master, "field 'tvStudent'", TextView.class);
  }

  @Override
  public void unbind() {
    MasterActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws here and never reaches the field
    // assignments.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvAll = null;
    target.tvToday = null;
    target.tvStudent = null;
  }
}
