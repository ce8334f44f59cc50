/*
 * Finds MyGiftsActivity's title bar, refresh layout, two header text views, gift layout and list
 * by id, casts each to its field's type, and nulls them again in unbind. No click listeners are
 * attached here; the title bar reports its clicks through its own callback.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.GiftLayout;
import com.zt.niy.widget.VpSwipeRefreshLayout;

public class MyGiftsActivity_ViewBinding implements Unbinder {
    private MyGiftsActivity target;

    public MyGiftsActivity_ViewBinding(MyGiftsActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_my_gifts, "field 'title'", DefaultTitleLayout.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_my_gift, "field 'mSrl'", VpSwipeRefreshLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvCount'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_gift_value, "field 'tvValue'", TextView.class);
        target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_my_gifts, "field 'giftLayout'", GiftLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list_my_gifts, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyGiftsActivity target = this.target;
        // target doubles as the bound flag: null means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mSrl = null;
        target.tvCount = null;
        target.tvValue = null;
        target.giftLayout = null;
        target.rv = null;
    }
}
