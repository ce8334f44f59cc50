/*
 * ButterKnife binder for BindingNewPhoneActivity. The constructor stores the title, both input
 * fields and the get-code text view in the activity. It routes clicks on that text view to onClick
 * through a debouncing listener. unbind clears the fields and the listener, and a second call
 * throws.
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

public class BindingNewPhoneActivity_ViewBinding implements Unbinder {
    private BindingNewPhoneActivity target;

    /**
     * Kept so unbind can remove the listener from the get-code view.
     */
    private View getCodeView;

    public BindingNewPhoneActivity_ViewBinding(final BindingNewPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_binding_new_phone, "field 'title'", DefaultTitleLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.act_newPhone_et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.act_newPhone_et_code, "field 'mEtCode'", EditText.class);
        // One lookup serves both the mGetCode field, via castView's type check, and the click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_get_ver_binding_new_phone, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.tv_get_ver_binding_new_phone, "field 'mGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindingNewPhoneActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind fails fast.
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
