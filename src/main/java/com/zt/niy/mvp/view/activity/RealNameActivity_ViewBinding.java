/*
 * Binds RealNameActivity's views with Butter Knife. The constructor looks up the title,
 * code-input, text fields and buttons in source, assigns them to the activity, and routes taps on
 * the get-code, confirm and notice views to RealNameActivity.onClick through debouncing listeners.
 * unbind nulls those fields, detaches the listeners, and refuses a second call.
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
import com.zt.niy.widget.InputVerCodeLayout;

public class RealNameActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private RealNameActivity target;

	private View viewGetCode;
	private View viewSure;
	private View viewNotice;

	public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws at bind time if the id is absent or its view has the wrong
		// type.
		target.title = Utils.findRequiredViewAsType(source, R.id.title_real_name, "field 'title'", DefaultTitleLayout.class);
		target.inputVerLayout = Utils.findRequiredViewAsType(source, R.id.ivcl_real_name, "field 'inputVerLayout'", InputVerCodeLayout.class);
		target.mEtName = Utils.findRequiredViewAsType(source, R.id.act_real_et_name, "field 'mEtName'", EditText.class);
		target.mEtUserCard = Utils.findRequiredViewAsType(source, R.id.act_real_et_userCard, "field 'mEtUserCard'", EditText.class);
		target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.act_real_et_phone, "field 'mEtPhone'", TextView.class);
		// The get-code view is found once, cast to TextView for mGetCode, and reused to attach its
		// click route.
		view = Utils.findRequiredView(source, R.id.act_real_getCode, "field 'mGetCode' and method 'onClick'");
		target.mGetCode = Utils.castView(view, R.id.act_real_getCode, "field 'mGetCode'", TextView.class);
		viewGetCode = view;
		// Debouncing drops further taps until the listener re-enables, so a double tap sends one
		// code request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.act_real_sure, "method 'onClick'");
		viewSure = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.act_real_notice, "method 'onClick'");
		viewNotice = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		RealNameActivity target = this.target;
		// Clearing target first makes any later unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.inputVerLayout = null;
		target.mEtName = null;
		target.mEtUserCard = null;
		target.mEtPhone = null;
		target.mGetCode = null;

		// Removing the listeners drops their references to the activity.
		viewGetCode.setOnClickListener(null);
		viewGetCode = null;
		viewSure.setOnClickListener(null);
		viewSure = null;
		viewNotice.setOnClickListener(null);
		viewNotice = null;
	}
}
