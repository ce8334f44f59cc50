/*
 * Generated ButterKnife binder for ChuGuanXiSettingActivity. It binds the title field and attaches
 * a debounced click listener to each of the seven setting rows, and every listener forwards to the
 * activity's onClick. Each row is kept in a field so unbind can clear its listener. unbind nulls
 * the title, detaches and drops every row, and throws if called again.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class ChuGuanXiSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses it to detect a repeated call.
     */
    private ChuGuanXiSettingActivity target;

    /**
     * The seven rows are held only here, for unbind; the activity has no fields for them.
     */
    private View amountMicView;
    private View actTimeView;
    private View starTimeView;
    private View askTimeView;
    private View chooseTimeView;
    private View getTimeView;
    private View contendView;

    /**
     * Every findRequiredView call throws if its id is missing from the layout, so a layout without
     * any of the eight views fails at bind time.
     */
    public ChuGuanXiSettingActivity_ViewBinding(final ChuGuanXiSettingActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_chuguanxi_setting, "field 'title'", DefaultTitleLayout.class);
        // The "method 'onClick'" text names the binding in the error message thrown when the row
        // is absent.
        view = Utils.findRequiredView(source, R.id.rl_amount_mic_chuguanxi_setting, "method 'onClick'");
        amountMicView = view;
        // Debouncing is shared by all debounced listeners, so a tap on one row briefly ignores
        // taps on every other bound view until the main thread runs its next posted task.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_act_time_chuguanxi_setting, "method 'onClick'");
        actTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_star_time_chuguanxi_setting, "method 'onClick'");
        starTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ask_time_chuguanxi_setting, "method 'onClick'");
        askTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choose_time_chuguanxi_setting, "method 'onClick'");
        chooseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_get_time_chuguanxi_setting, "method 'onClick'");
        getTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contend_chuguanxi_setting, "method 'onClick'");
        contendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChuGuanXiSettingActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Each listener is detached before the view reference is dropped, so the rows stop holding
        // listeners that reference the activity.
        amountMicView.setOnClickListener(null);
        amountMicView = null;
        actTimeView.setOnClickListener(null);
        actTimeView = null;
        starTimeView.setOnClickListener(null);
        starTimeView = null;
        askTimeView.setOnClickListener(null);
        askTimeView = null;
        chooseTimeView.setOnClickListener(null);
        chooseTimeView = null;
        getTimeView.setOnClickListener(null);
        getTimeView = null;
        contendView.setOnClickListener(null);
        contendView = null;
    }
}
