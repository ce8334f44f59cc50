/*
 * Binds a list of rooms to rows that show a rounded cover image and the room name, reporting taps
 * on the name to the owner.
 */
package com.zt.niy.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Unsettle;

import java.util.List;

public class SelectRoomAdapter extends BaseQuickAdapter<Unsettle.RoomListBean,BaseViewHolder> {

    /**
     * 选择房间列表
     */
    public SelectRoomAdapter(@Nullable List<Unsettle.RoomListBean> data) {
        super(R.layout.item_select_room, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Unsettle.RoomListBean item) {
        ImageView roomImg = helper.getView(R.id.item_selectRoom_roomImg);
        // The corner radius is 3 dp converted to pixels and is applied after the center crop, so
        // the cropped image gets the rounded corners.
        Glide.with(mContext).load(item.getCoverImg()).apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(3)))).into(roomImg);

        // Nothing handles the tap here; clicks on the name go to the adapter's item-child-click
        // listener together with this row's position.
        helper.setText(R.id.item_selectRoom_roomName,item.getRoomName()).addOnClickListener(R.id.item_selectRoom_roomName);
    }
}
