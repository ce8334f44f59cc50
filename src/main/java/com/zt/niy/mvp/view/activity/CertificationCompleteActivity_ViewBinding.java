/*
 * Connects CertificationCompleteActivity's four display fields to views in a source view and
 * clears them on unbind. No click listeners are involved, so there is nothing else to release.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class CertificationCompleteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where a null value marks the bindings as already cleared.
     */
    private CertificationCompleteActivity target;

    public CertificationCompleteActivity_ViewBinding(CertificationCompleteActivity target, View source) {
        this.target = target;

        // Each lookup casts the view to the field type and fails with the quoted description if
        // the view is missing or has the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_certificationComplete, "field 'title'", DefaultTitleLayout.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.act_certificationComplete_name, "field 'mName'", TextView.class);
        target.midNum = Utils.findRequiredViewAsType(source, R.id.act_certificationComplete_userCard, "field 'midNum'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.act_certificationComplete_phone, "field 'mPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        CertificationCompleteActivity target = this.target;
        // Clearing target first makes any later unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mName = null;
        target.midNum = null;
        target.mPhone = null;
    }
}
