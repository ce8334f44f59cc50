/*
 * Binds each GiftBean to one cell of a gift grid, showing its name, its count and its image loaded
 * by Glide, with a fallback drawable if the load fails.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.GiftBean;

import java.util.List;

public class GiftPagerRecyclerAdapter extends BaseQuickAdapter {


    private Context context;

    public GiftPagerRecyclerAdapter(List<GiftBean> giftGridRVAdpData, Context context) {
        super(R.layout.layout_gift_item, giftGridRVAdpData);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GiftBean bean = (GiftBean) item;
        // When context is null nothing is bound, so a recycled cell keeps whatever it showed
        // before.
        if (context != null) {
            helper.setText(R.id.tv_name_gift_layout_item, bean.getGiftName());
            RequestOptions options = new RequestOptions().error(R.drawable.gerenxinxi_bngbangtang);
            Glide.with(context).load(bean.getGiftImg()).apply(options).into((ImageView) helper.getView(R.id.img_pic_gift_layout_item));
            ((TextView) helper.getView(R.id.tv_count_gift_layout_item)).setText("x "+String.valueOf(bean.getGiftNums()));
        }
    }
}
