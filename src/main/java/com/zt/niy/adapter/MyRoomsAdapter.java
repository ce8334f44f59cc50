/*
 * Binds each MoreRoomBean to a room row showing its name, room code and online count. It loads the
 * cover image with Glide through the inherited mContext.
 */
package com.zt.niy.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.MoreRoomBean;

import java.util.List;

public class MyRoomsAdapter extends BaseQuickAdapter<MoreRoomBean, BaseViewHolder> {
   public MyRoomsAdapter(List data) {
      super(R.layout.layout_room_item, data);
   }

   @Override
   public void convert(BaseViewHolder helper, MoreRoomBean item) {
      helper.setText(R.id.item_room_name, item.getRoomName()).setText(R.id.item_room_code, item.getRoomCode()).setText(R.id.item_room_num, item.getOnlinePerson());
      ImageView roomHead = helper.getView(R.id.item_room_head);
      // The cover is center-cropped first and then rounded, so the corners are cut from the
      // cropped image. The 5 dp radius is converted to pixels by ConvertUtils so it looks the same
      // across screen densities.
      Glide.with(this.mContext).load(item.getCoverImage()).apply((new RequestOptions()).transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5.0F))})).into(roomHead);
   }
}
