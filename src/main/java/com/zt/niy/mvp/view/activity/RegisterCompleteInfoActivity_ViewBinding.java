/*
 * Wires the complete-info layout to a RegisterCompleteInfoActivity. The constructor fills seven
 * view fields and routes clicks from three views to the activity's onClick through debouncing
 * listeners, keeping those three in this binder for unbind. Every id must exist in source with the
 * expected type, or the lookup throws with its description string. unbind clears the fields,
 * detaches the listeners, and throws if called again.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterCompleteInfoActivity_ViewBinding implements Unbinder {
  private RegisterCompleteInfoActivity target;

  private View viewTitleLeft;

  private View viewClvBg;

  private View viewLoginBtn;

  public RegisterCompleteInfoActivity_ViewBinding(final RegisterCompleteInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.clvImage = Utils.findRequiredViewAsType(source, R.id.clv_image, "field 'clvImage'", CircleImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", ClearEditText.class);
    target.rbSexBoy = Utils.findRequiredViewAsType(source, R.id.rb_sex_boy, "field 'rbSexBoy'", RadioButton.class);
    target.rbSexGirl = Utils.findRequiredViewAsType(source, R.id.rb_sex_girl, "field 'rbSexGirl'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_sx, "field 'mRadioGroup'", RadioGroup.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", ClearEditText.class);
    // The login button is both a field and a click target, so the same found view is cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_login_btn, "field 'rlLoginBtn' and method 'onClick'");
    target.rlLoginBtn = Utils.castView(view, R.id.rl_login_btn, "field 'rlLoginBtn'", RelativeLayout.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_default_title_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_clv_bg has no field in the activity; only the binder keeps it, so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_clv_bg, "method 'onClick'");
    viewClvBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterCompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes a second unbind fail on the check above.
    this.target = null;

    target.clvImage = null;
    target.etNickName = null;
    target.rbSexBoy = null;
    target.rbSexGirl = null;
    target.mRadioGroup = null;
    target.etInviteCode = null;
    target.rlLoginBtn = null;

    // Listeners are detached before the references are dropped, so no click can reach the activity
    // after unbinding.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewClvBg.setOnClickListener(null);
    viewClvBg = null;
  }
}
