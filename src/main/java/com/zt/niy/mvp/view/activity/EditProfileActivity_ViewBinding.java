/*
 * Binds EditProfileActivity's title, text and image views to its fields and routes clicks on five
 * rows to its click method. Each row view is kept in a field so that unbind can detach its
 * listener. Unbind clears the target first and throws if it is called again.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View viewHead;

  private View viewName;

  private View viewSex;

  private View viewSign;

  private View viewCover;

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the layout or the view has another type, so the
    // layout must contain all of them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_edit_profile, "field 'title'", DefaultTitleLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_edit_profile, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_edit_profile, "field 'tvAccount'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex_edit_profile, "field 'tvSex'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign_edit_profile, "field 'tvSign'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.act_edit_headImg, "field 'mImgHead'", ImageView.class);
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.act_edit_coverImg, "field 'mCoverImg'", ImageView.class);
    // All five rows share one click method, which tells them apart by view id.
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap opens one dialog or screen.
    view = Utils.findRequiredView(source, R.id.rl_head_edit_profile, "method 'click'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name_edit_profile, "method 'click'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex_edit_profile, "method 'click'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_edit_profile, "method 'click'");
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This id matches the act_edit_cover case in click, which starts EditCoverActivity for a
    // result.
    view = Utils.findRequiredView(source, R.id.act_edit_cover, "method 'click'");
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // Checking before clearing makes a second unbind fail here instead of working on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvSex = null;
    target.tvSign = null;
    target.mImgHead = null;
    target.mCoverImg = null;

    // Listeners are removed before the references are dropped, so the row views no longer call
    // into the released activity.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
  }
}
