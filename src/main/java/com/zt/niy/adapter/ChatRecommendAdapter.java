/*
 * Renders recommended official rooms as cards. Each card loads the cover with a 10 dp rounded
 * crop, labels and colors a type badge from the string room type, and shows the name and online
 * count. Tapping a card joins the room through RoomManager. The badge text comes from
 * RoomTypeLabels, while the badge background is chosen here.
 */
package com.zt.niy.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.retrofit.entity.OfficialRoom;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.RoomTypeLabels;
import com.zt.niy.widget.WHImageView;

import java.util.List;

public class ChatRecommendAdapter extends BaseQuickAdapter<OfficialRoom.MasterRoomBean, BaseViewHolder> {
    Context context;
    public ChatRecommendAdapter(Context context, List<OfficialRoom.MasterRoomBean> data) {
        super(R.layout.item_chat_recommend, data);

        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, OfficialRoom.MasterRoomBean item) {
        WHImageView chatRecommendCover = helper.getView(R.id.item_chat_recommend_cover);
        // ConvertUtils.dp2px turns the 10 dp radius into pixels because RoundedCorners expects
        // pixels. CenterCrop is applied first so the rounding is not cropped away.
        Glide.with(App.getContext()).load(item.getCoverImage()).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))})).into(chatRecommendCover);
        helper.setText(R.id.item_chat_recommend_tv_type, RoomTypeLabels.getTypeLabel(item.getRoomType()));
        // Room type is a String here, so the cases compare text: "2" picks shape_room_type2 and
        // "0" picks yule_tuijian. A value outside "0" to "5" sets no background.
        switch (item.getRoomType()) {
            case "0":
                helper.setBackgroundRes(R.id.item_chat_recommend_rl_type, R.drawable.yule_tuijian);
                break;
            case "1":
                helper.setBackgroundRes(R.id.item_chat_recommend_rl_type, R.drawable.shape_room_type1);
                break;
            case "2":
                helper.setBackgroundRes(R.id.item_chat_recommend_rl_type, R.drawable.shape_room_type2);
                break;
            case "3":
                helper.setBackgroundRes(R.id.item_chat_recommend_rl_type, R.drawable.shape_room_type3);
                break;
            case "4":
                helper.setBackgroundRes(R.id.item_chat_recommend_rl_type, R.drawable.shape_room_type4);
                break;
            case "5":
                helper.setBackgroundRes(R.id.item_chat_recommend_rl_type, R.drawable.shape_room_type5);
                break;
        }

        helper.setText(R.id.item_chat_recommend_name, item.getRoomName());
        // A null online count is shown as zero: null gives "0人在线", while "8" gives "8人在线".
        helper.setText(R.id.item_chat_recommend_num, (null == item.getOnlinePerson()?"0":item.getOnlinePerson()) + "人在线");
        // The stored context is cast to BaseActivity when the click fires, so the adapter must be
        // built with such an activity.
        helper.setOnClickListener(R.id.item_chat_recommend_root, view -> RoomManager.getInstance().joinRoom(item.getRoomId(), "0", ((BaseActivity) context), new RoomManager.JoinRoomCallback() {
            @Override
            public void joinRoomFailed() {

            }
        }));
    }

}
