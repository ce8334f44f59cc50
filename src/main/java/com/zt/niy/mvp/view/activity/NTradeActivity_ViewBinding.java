/*
 * Connects NTradeActivity's view fields to the views in its inflated layout by id, and clears them
 * again on unbind. The constructor does the binding, and unbind may run only once afterwards.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class NTradeActivity_ViewBinding implements Unbinder {
    private NTradeActivity target;

    public NTradeActivity_ViewBinding(NTradeActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is missing from source or
        // the view has a different type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_n_trade, "field 'title'", DefaultTitleLayout.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_n_trade, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_n_trade, "field 'mRv'", RecyclerView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.act_ntrade_nickname, "field 'mNickname'", TextView.class);
        target.mLoginname = Utils.findRequiredViewAsType(source, R.id.act_ntrade_loginname, "field 'mLoginname'", TextView.class);
        target.mMyNB = Utils.findRequiredViewAsType(source, R.id.tv_n_value_n_trade, "field 'mMyNB'", TextView.class);
    }

    @Override
    public void unbind() {
        NTradeActivity target = this.target;
        // A second unbind throws; clearing target first is what lets this check catch a repeat
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds references to its views.
        target.title = null;
        target.mSrl = null;
        target.mRv = null;
        target.mNickname = null;
        target.mLoginname = null;
        target.mMyNB = null;
    }
}
