/*
 * Connects BindingPhoneDetailActivity's title and phone text to views in a source view and sends
 * taps on the change link to its click method. unbind reverses this.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class BindingPhoneDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind so that a second call is detected.
     */
    private BindingPhoneDetailActivity target;

    /**
     * The change link has no field on the target, so this reference is the only way unbind can
     * reach it to detach the listener.
     */
    private View changePhoneView;

    public BindingPhoneDetailActivity_ViewBinding(final BindingPhoneDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_binding_phone_detail, "field 'title'", DefaultTitleLayout.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.act_bindComplete_phone, "field 'mPhone'", TextView.class);
        // Only a method is bound to this id, which is why no target field is assigned or cleared
        // for it.
        view = Utils.findRequiredView(source, R.id.tv_change_binding_phone_detail, "method 'click'");
        changePhoneView = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens only one change
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindingPhoneDetailActivity target = this.target;
        // A repeated unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mPhone = null;

        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
    }
}
