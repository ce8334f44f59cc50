/*
 * Generated ButterKnife binder that fills ChangePassActivity's six view fields from the inflated
 * layout. It routes clicks from the get-code text, both eye icons and the submit button to the
 * activity's single onClick, which switches on the view id. The constructor throws through
 * findRequiredView if any id is missing, and unbind reverses every assignment, so it may run only
 * once after construction.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.ClearEditText;
import com.zt.niy.widget.DefaultTitleLayout;

public class ChangePassActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; null here means the bindings are already
     * cleared.
     */
    private ChangePassActivity target;
    /**
     * The clickable views are kept so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View getCodeView;
    private View visibilityView;
    private View visibilityAgainView;
    private View loginView;

    public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils
            .findRequiredViewAsType(source, R.id.act_changePsw_toolbar, "field 'title'",
                DefaultTitleLayout.class);
        target.mEtMobile = Utils
            .findRequiredViewAsType(source, R.id.act_changePsw_et_phone, "field 'mEtMobile'",
                TextView.class);
        target.mEtCode = Utils
            .findRequiredViewAsType(source, R.id.act_changePsw_et_code, "field 'mEtCode'",
                ClearEditText.class);
        target.mEtNewpwd = Utils
            .findRequiredViewAsType(source, R.id.act_changePsw_new_psw, "field 'mEtNewpwd'",
                ClearEditText.class);
        target.mEtNewpwdAgain = Utils
            .findRequiredViewAsType(source, R.id.act_changePsw_new_psw_again, "field 'mEtNewpwdAgain'",
                ClearEditText.class);
        // The get-code view is both a field and a click source, so it is fetched once, then cast
        // to TextView, with an error message naming both uses.
        view = Utils.findRequiredView(source, R.id.act_changePsw_tv_getCode, "field 'mTvGetCode' and method 'onClick'");
        target.mTvGetCode = Utils
            .castView(view, R.id.act_changePsw_tv_getCode, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs its next posted task, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The eye icons bind only the click method, not a field; onClick looks them up by id
        // itself.
        view = Utils.findRequiredView(source, R.id.act_changePsw_image_visibility,
            "method 'onClick'");
        visibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_changePsw_image_visibility_1,
            "method 'onClick'");
        visibilityAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_changePsw_login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePassActivity target = this.target;
        // A second unbind call throws because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.mEtMobile = null;
        target.mEtCode = null;
        target.mEtNewpwd = null;
        target.mEtNewpwdAgain = null;
        target.mTvGetCode = null;

        // Detaching the listeners stops the views from holding anonymous listeners that reference
        // the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        visibilityView.setOnClickListener(null);
        visibilityView = null;
        visibilityAgainView.setOnClickListener(null);
        visibilityAgainView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
