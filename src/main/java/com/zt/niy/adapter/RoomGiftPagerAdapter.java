/*
 * Binds each RoomCheckGift to one gift cell: Glide loads the gift image, the name is set, the
 * price gets an "N币" suffix, and the check view is shown for items whose isChecked() is true and
 * hidden otherwise.
 */
package com.zt.niy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.RoomCheckGift;

import java.util.List;

/**
 * 房间内送礼页面
 */
public class RoomGiftPagerAdapter extends BaseQuickAdapter<RoomCheckGift,BaseViewHolder>{
    public RoomGiftPagerAdapter(List<RoomCheckGift> data) {
        super(R.layout.layout_room_gift_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomCheckGift item) {
        Glide.with(mContext).load(item.getGiftImg())
                .into((ImageView) helper.getView(R.id.img_gift_pic_layout_item));
        helper.setText(R.id.img_gift_name_layout_item, item.getGiftName())
                .setText(R.id.tv_gift_price_layout_item, item.getGiftPrice() + "N币");

        View viewCheck = helper.getView(R.id.view_check_room_gift_item);
        // Both branches are needed because RecyclerView reuses holders, so a cell bound to a
        // checked gift would otherwise keep its check view visible for an unchecked one.
        if (item.isChecked()){
            viewCheck.setVisibility(View.VISIBLE);
        }else {
            viewCheck.setVisibility(View.GONE);
        }
    }
}
