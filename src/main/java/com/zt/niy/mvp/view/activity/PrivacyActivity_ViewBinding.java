/*
 * Binds PrivacyActivity's views with Butter Knife. The constructor looks up each required view in
 * source, assigns the activity's fields, and routes taps on three rows to PrivacyActivity.click
 * through debouncing listeners. unbind nulls those fields and detaches the listeners. The three
 * row views are kept only so that unbind can reach them.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	private PrivacyActivity target;

	private View viewChangePass;
	private View viewBindingPhone;
	private View viewRealName;

	public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing from the layout or has the wrong
		// type, so a layout mismatch fails at bind time.
		target.title = Utils.findRequiredViewAsType(source, R.id.title_privacy, "field 'title'", DefaultTitleLayout.class);
		target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.act_privacy_bindPhone, "field 'mBindPhone'", TextView.class);
		target.mCertification = Utils.findRequiredViewAsType(source, R.id.act_privacy_certification, "field 'mCertification'", TextView.class);
		target.mSb = Utils.findRequiredViewAsType(source, R.id.act_privacy_sb, "field 'mSb'", SwitchButton.class);
		// rl_change_pass is looked up once and serves both the mRlPsw field and the click route.
		view = Utils.findRequiredView(source, R.id.rl_change_pass, "field 'mRlPsw' and method 'click'");
		target.mRlPsw = view;
		viewChangePass = view;
		// Butter Knife's debouncing listener ignores further taps until its posted re-enable runs,
		// so a quick double tap reaches click once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_binding_phone_privacy, "method 'click'");
		viewBindingPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_real_name, "method 'click'");
		viewRealName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	public void unbind() {
		PrivacyActivity target = this.target;
		// The bindings can be cleared only once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.mBindPhone = null;
		target.mCertification = null;
		target.mSb = null;
		target.mRlPsw = null;

		// Detaching the listeners drops their references to the activity, so the views no longer
		// reach it after unbind.
		viewChangePass.setOnClickListener(null);
		viewChangePass = null;
		viewBindingPhone.setOnClickListener(null);
		viewBindingPhone = null;
		viewRealName.setOnClickListener(null);
		viewRealName = null;
	}
}
