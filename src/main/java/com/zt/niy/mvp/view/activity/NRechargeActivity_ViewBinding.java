/*
 * Binds NRechargeActivity's six view fields by id. Clicks on the confirm, custom-amount and
 * coin-charge views all go to the activity's single onClick, which switches on the view id. The
 * three click views are kept as fields so unbind can detach their listeners. unbind also nulls
 * every bound field and may run only once.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.FlowRadioGroup;

public class NRechargeActivity_ViewBinding implements Unbinder {
    private NRechargeActivity target;

    private View confirmView;
    public NRechargeActivity_ViewBinding(NRechargeActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_n_recharge, "field 'title'", DefaultTitleLayout.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.rg_n_recharge, "field 'group'", FlowRadioGroup.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.act_nb_nickname, "field 'mNickname'", TextView.class);
        target.mLoginname = Utils.findRequiredViewAsType(source, R.id.act_nb_loginname, "field 'mLoginname'", TextView.class);
        target.mMyNB = Utils.findRequiredViewAsType(source, R.id.tv_n_n_recharge, "field 'mMyNB'", TextView.class);
        target.text_protocol = Utils.findRequiredViewAsType(source, R.id.text_protocol, "field 'text_protocol'", TextView.class);

        // findRequiredView fails with an error mentioning the onClick method if the id is absent.
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm_n_recharge, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one's frame
        // has passed, so a quick double tap on confirm calls onClick once.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        customizeView = Utils.findRequiredView(source, R.id.act_nb_customize, "method 'onClick'");
        customizeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        coinChargeView = Utils.findRequiredView(source, R.id.coin_charge, "method 'onClick'");
        coinChargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    private View customizeView;
    private View coinChargeView;

    @Override
    public void unbind() {
        NRechargeActivity target = this.target;
        // Once target is nulled below, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.group = null;
        target.mNickname = null;
        target.mLoginname = null;
        target.mMyNB = null;
        target.text_protocol = null;

        // Detaching the listeners drops their references to the activity, which they reach through
        // the captured target.
        confirmView.setOnClickListener(null);
        confirmView = null;

        customizeView.setOnClickListener(null);
        customizeView = null;

        coinChargeView.setOnClickListener(null);
        coinChargeView = null;
    }
}
