/*
 * Connects BindingPhoneActivity's annotated fields to views found in a source view and sends taps
 * on the get-code text to its onClick. unbind reverses both, and a second call is rejected.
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

public class BindingPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a repeated call.
     */
    private BindingPhoneActivity target;

    /**
     * Kept so unbind can still detach the listener after the target's field has been cleared.
     */
    private View getCodeView;

    public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup finds the view by id and casts it to the field type. It fails with the
        // quoted description if the view is missing or has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_binding_phone, "field 'title'", DefaultTitleLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.act_bindPhone_et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.act_bindPhone_et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_bindPhone_tv_getCode, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.act_bindPhone_tv_getCode, "field 'mGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick, which limits
        // duplicate code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindingPhoneActivity target = this.target;
        // Clearing target first makes any later call fail here rather than touch released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mGetCode = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
