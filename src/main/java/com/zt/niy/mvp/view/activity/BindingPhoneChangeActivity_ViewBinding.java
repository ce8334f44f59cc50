/*
 * Connects BindingPhoneChangeActivity's annotated fields to views in a source view and sends taps
 * on the get-code text to its onClick. unbind releases both and rejects a repeated call.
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

public class BindingPhoneChangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private BindingPhoneChangeActivity target;

    /**
     * Kept so unbind can detach the click listener after target.mGetCode has been set to null.
     */
    private View getCodeView;

    public BindingPhoneChangeActivity_ViewBinding(final BindingPhoneChangeActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_binding_phone_change, "field 'title'", DefaultTitleLayout.class);
        // Each required lookup casts the view to the field type and fails with the quoted
        // description if the id is missing or the type differs.
        target.mEt = Utils.findRequiredViewAsType(source, R.id.act_changePhone_et_code, "field 'mEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_changePhone_getCode, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.act_changePhone_getCode, "field 'mGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener ignores rapid repeat taps before they reach onClick, which
        // limits duplicate send requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each lookup is independent of the others, so doing mPhone after the listener wiring does
        // not change the result.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.act_changePhone_phone, "field 'mPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        BindingPhoneChangeActivity target = this.target;
        // Clearing target before the fields ensures that a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mEt = null;
        target.mGetCode = null;
        target.mPhone = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
