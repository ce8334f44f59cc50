/*
 * Binds each family room to a row showing its cover, name, type label, room code and online count,
 * then colours the type label by roomType. When RoomTypeLabels returns no label, the type text
 * falls back to "个人房间". Type values "1" to "5" each pick a matching background shape, and any
 * other non-empty value falls back to the type-1 shape.
 */
package com.zt.niy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.FamilyResponse;
import com.zt.niy.utils.RoomTypeLabels;

import java.util.List;

/**
 * des:家族房间
 */
public class RoomFamilyAdapter extends BaseQuickAdapter<FamilyResponse, BaseViewHolder> {
	public RoomFamilyAdapter(List<FamilyResponse> data) {
		super(R.layout.layout_room_family_item, data);
	}

	@Override
	public void convert(BaseViewHolder helper, FamilyResponse item) {
		Glide.with(mContext).load(item.getCoverImage()).into((ImageView) helper.getView(R.id.civ_room_pic_family_item));
		// getTypeLabel is called twice: once to test for an empty label and once to supply the
		// text when the label is not empty.
		helper.setText(R.id.tv_name_family_item, item.getRoomName())
				.setText(R.id.tv_type_family_item, TextUtils.isEmpty(RoomTypeLabels.getTypeLabel(item.getRoomType())) ? "个人房间" : RoomTypeLabels.getTypeLabel(item.getRoomType()))
				.setText(R.id.tv_id_family_item, item.getRoomCodeValue())
				.setText(R.id.tv_room_num_family_item, item.getOnLineValue());

		// The same view gets its text above and its background below, so each bind overwrites
		// both.
		TextView textView = helper.getView(R.id.tv_type_family_item);
		// When roomType is null or empty, the background is cleared.
		if (!TextUtils.isEmpty(item.getRoomType())) {
			// The isEmpty check above also keeps a null roomType out of this String switch, which
			// would otherwise throw NullPointerException. For example, "3" selects
			// shape_room_type3 and "9" selects shape_room_type1.
			switch (item.getRoomType()) {
				case "1":
					textView.setBackgroundResource(R.drawable.shape_room_type1);
					break;
				case "2":
					textView.setBackgroundResource(R.drawable.shape_room_type2);
					break;
				case "3":
					textView.setBackgroundResource(R.drawable.shape_room_type3);
					break;
				case "4":
					textView.setBackgroundResource(R.drawable.shape_room_type4);
					break;
				case "5":
					textView.setBackgroundResource(R.drawable.shape_room_type5);
					break;
				default:
					textView.setBackgroundResource(R.drawable.shape_room_type1);
					break;
			}
		} else {
			textView.setBackgroundResource(0);
		}
	}
}
