/*
 * Shows each room expression as a name plus a bundled image. The image comes from a drawable
 * resource id, so it is set synchronously with no network load.
 */
package com.zt.niy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.room.ExpressionItem;

import java.util.List;

/**
 * des:房间表情列表
 */
public class RoomExpressionPagerAdapter extends BaseQuickAdapter<ExpressionItem, BaseViewHolder> {

	public RoomExpressionPagerAdapter(List<ExpressionItem> data) {
		super(R.layout.layout_room_expression_item, data);
	}

	@Override
	public void convert(BaseViewHolder holder, ExpressionItem item) {
		holder.setText(R.id.tv_name_expression_item, item.getName());
		// getPngId must be a valid drawable resource id, since setImageResource resolves it from
		// the app's resources.
		holder.setImageResource(R.id.iv_img_expression_item, item.getPngId());
	}
}
