/*
 * Fills each room-bag gift cell with the gift's image, name and a count such as "x3", and shows a
 * selection overlay only when the item's checked flag is set. The overlay is set in both
 * directions on every bind, so selection changes show correctly after notify calls and on recycled
 * cells. mContext comes from BaseQuickAdapter.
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
 * des:房间背包礼物列表
 */
public class RoomBagPagerAdapter extends BaseQuickAdapter<RoomCheckGift, BaseViewHolder> {
	public RoomBagPagerAdapter(List<RoomCheckGift> data) {
		super(R.layout.layout_room_bag_item, data);
	}

	@Override
	public void convert(BaseViewHolder helper, RoomCheckGift item) {
		Glide.with(mContext).load(item.getGiftImg()).into((ImageView) helper.getView(R.id.img_gift_pic_layout_item));
		// The count is prefixed with "x", so a getGiftNum of 3 shows "x3".
		helper.setText(R.id.img_gift_name_layout_item, item.getGiftName()).setText(R.id.tv_gift_count_layout_item, "x" + item.getGiftNum());
		View view = helper.getView(R.id.view_check_room_gift_item);
		if (item.isChecked()) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
