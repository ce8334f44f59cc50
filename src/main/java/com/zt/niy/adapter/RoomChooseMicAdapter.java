/*
 * Lists the mic queue using two row types registered in the constructor: type 0 uses the "all"
 * layout and type 1 uses a queued-user layout. convert fills only type 1 rows, loading the user's
 * avatar into a circular image and writing the queue index and nickname. Type 0 rows are shown
 * exactly as their layout was inflated.
 */
package com.zt.niy.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.room.QueueInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * des:选择上麦
 */
public class RoomChooseMicAdapter extends BaseMultiItemQuickAdapter<QueueItemEntity, BaseViewHolder> {
	public RoomChooseMicAdapter(List<QueueItemEntity> data) {
		super(data);
		addItemType(0, R.layout.layout_room_mic_all_item);
		addItemType(1, R.layout.layout_room_mic_choose_item);
	}

	@Override
	public void convert(BaseViewHolder holder, QueueItemEntity item) {
		// Rows of any type other than 1 return here, so none of the queueInfo lookups below run
		// for them.
		if (item.getItemType() != 1) {
			return;
		}

		QueueInfo queueInfo = item.queueInfo;
		Glide.with(mContext).load(queueInfo.getUserInfo().getHeadImageUrl()).into((CircleImageView) holder.getView(R.id.civ_head_mic_choose_item));
		// Appending an empty string turns the int index into text, so 2 shows "2" and is not read
		// as a resource id.
		holder.setText(R.id.tv_index_mic_choose_item, queueInfo.getIndex() + "").setText(R.id.tv_name_mic_choose_item, queueInfo.getUserInfo().getNickName());
	}
}
