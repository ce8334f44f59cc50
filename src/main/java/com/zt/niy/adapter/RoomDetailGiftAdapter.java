/*
 * Binds each room gift record to room_gift_item_layout, loading the gift icon through Glide and
 * writing the gift name and its summed count. convert does no branching, so each row shows exactly
 * the three fields taken from the item.
 */
package com.zt.niy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.RoomDetailGift;

import java.util.List;

public class RoomDetailGiftAdapter extends BaseQuickAdapter<RoomDetailGift, BaseViewHolder> {
    public RoomDetailGiftAdapter(List<RoomDetailGift> data) {
        super(R.layout.room_gift_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomDetailGift item) {
        //礼物头像
        Glide.with(mContext)
                .load(item.getGiftIcon())
                .into((ImageView) helper.getView(R.id.image_gift));
        //礼物名字和数量
        helper.setText(R.id.tv_gift_name, item.getGiftName())
                .setText(R.id.tv_count_gift, item.getSumGiftNum());
    }
}
