/*
 * Attaches PaiMaiSettingActivity's title field and five row click handlers to views under a root
 * view. The constructor fills in title. For each row id, it then finds the required view, stores
 * it in a matching field and sets a debounced listener that forwards to target.onClick. unbind
 * works once: it nulls target and title, then removes each row's listener before dropping the
 * reference. A second call throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class PaiMaiSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks these bindings as cleared.
     */
    private PaiMaiSettingActivity target;

    /**
     * The five row views are kept only so unbind can detach their listeners.
     */
    private View startingPriceView;
    private View sortTimeView;
    private View sexView;
    private View introduceTimeView;
    private View auctionTimeView;

    public PaiMaiSettingActivity_ViewBinding(final PaiMaiSettingActivity target, View source) {
        this.target = target;

        // This one local is reused for each row lookup in turn.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_paimai_setting, "field 'title'", DefaultTitleLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_starting_price_paimai_setting, "method 'onClick'");
        startingPriceView = view;
        // Debounced listener: rapid repeat taps on a row don't reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sort_time_paimai_setting, "method 'onClick'");
        sortTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex_paimai_setting, "method 'onClick'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_introduce_time_paimai_setting, "method 'onClick'");
        introduceTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auction_time_paimai_setting, "method 'onClick'");
        auctionTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaiMaiSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only title is a field on the activity, so it is the only one cleared there.
        target.title = null;

        // The listeners are removed in the same order the rows were bound.
        startingPriceView.setOnClickListener(null);
        startingPriceView = null;
        sortTimeView.setOnClickListener(null);
        sortTimeView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        introduceTimeView.setOnClickListener(null);
        introduceTimeView = null;
        auctionTimeView.setOnClickListener(null);
        auctionTimeView = null;
    }
}
