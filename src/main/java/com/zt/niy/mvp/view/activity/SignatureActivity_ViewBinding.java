/*
 * Binds the title bar, signature input and counter text fields of the activity from the given root
 * view. Utils.findRequiredViewAsType fails if any of them is missing or has an unexpected type.
 * unbind() nulls all three fields and the target, so a second call throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;

    public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_signature, "field 'title'", DefaultTitleLayout.class);
        target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign_signature, "field 'etSign'", EditText.class);
        target.mMax = Utils.findRequiredViewAsType(source, R.id.tv_current_signature, "field 'mMax'", TextView.class);
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        // The target is nulled on the first unbind, which is how a repeated call is detected and
        // rejected.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.title = null;
            target.etSign = null;
            target.mMax = null;
        }
    }
}
