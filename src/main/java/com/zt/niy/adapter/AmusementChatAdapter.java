/*
 * Fills room cards for a room category list. Each card gets a rounded cover, a colored type badge
 * chosen from the room type, an animated play icon, the room name and its online count. Tapping a
 * card asks RoomManager to join that room. The category passed at construction decides whether
 * each room's own type is used or replaced by the default badge.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.widget.ImageView;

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
import com.zt.niy.retrofit.entity.TypeRoomBean;
import com.zt.niy.room.RoomManager;

import java.util.List;

public class AmusementChatAdapter extends BaseQuickAdapter<TypeRoomBean.TypeRoomInfoListBean, BaseViewHolder> {

    Context context;
    /**
     * Compared against the first amusement_title entry in convert, so it must not be null.
     */
    private String category;

    public AmusementChatAdapter(List<TypeRoomBean.TypeRoomInfoListBean> data, Context context, String category) {
        super(R.layout.amusement_chat_item_layout, data);
        this.context = context;
        this.category = category;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TypeRoomBean.TypeRoomInfoListBean bean) {
        ImageView cover = baseViewHolder.getView(R.id.item_typeroom_cover);
        // Read on every bind. Entries 1 to 5 supply the badge labels for room types 1 to 5, so the
        // array needs at least six entries.
        String[] amusement_title = App.getContext().getResources().getStringArray(R.array.amusement_title);
        Glide.with(App.getContext()).load(bean.getCoverImage()).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)})).into(cover);

        // Outside the first category every room is shown with the default label
        if (!category.equals(amusement_title[0])) {
            // This writes into the data item itself, so the list entry keeps type 0 after binding.
            bean.setRoomType(0);
        }

        // Example: type 3 in the first category gets the background shape_room_type3 and the text
        // amusement_title[3], while type 0 shows the yule_tuijian background with an empty label.
        switch (bean.getRoomType()) {
            case 0:
                baseViewHolder.setBackgroundRes(R.id.item_typeroom_rl_type, R.drawable.yule_tuijian);
                baseViewHolder.setText(R.id.item_typeroom_tv_type, "");
                break;
            case 1:
                baseViewHolder.setBackgroundRes(R.id.item_typeroom_rl_type, R.drawable.shape_room_type1);
                baseViewHolder.setText(R.id.item_typeroom_tv_type, amusement_title[1]);
                break;
            case 2:
                baseViewHolder.setBackgroundRes(R.id.item_typeroom_rl_type, R.drawable.shape_room_type2);
                baseViewHolder.setText(R.id.item_typeroom_tv_type, amusement_title[2]);
                break;
            case 3:
                baseViewHolder.setBackgroundRes(R.id.item_typeroom_rl_type, R.drawable.shape_room_type3);
                baseViewHolder.setText(R.id.item_typeroom_tv_type, amusement_title[3]);
                break;
            case 4:
                baseViewHolder.setBackgroundRes(R.id.item_typeroom_rl_type, R.drawable.shape_room_type4);
                baseViewHolder.setText(R.id.item_typeroom_tv_type, amusement_title[4]);
                break;
            case 5:
                baseViewHolder.setBackgroundRes(R.id.item_typeroom_rl_type, R.drawable.shape_room_type5);
                baseViewHolder.setText(R.id.item_typeroom_tv_type, amusement_title[5]);
                break;
        }

        ImageView gif_play = baseViewHolder.getView(R.id.image_room_hot);
        Glide.with(context).load(R.drawable.gif_play_blue).into(gif_play);

        baseViewHolder.setText(R.id.item_typeroom_name, bean.getRoomName());
        // Example: 25 people online is shown as "25人在线".
        baseViewHolder.setText(R.id.item_typeroom_num, bean.getOnlinePerson() + "人在线");

        baseViewHolder.setOnClickListener(R.id.item_typeroom_root, view -> {
            // The context passed to the constructor is cast to BaseActivity when the click fires,
            // so the adapter must be created with an activity of that type.
            RoomManager.getInstance().joinRoom(bean.getId(), "0", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                @Override
                public void joinRoomFailed() {

                }
            });
        });
    }
}
