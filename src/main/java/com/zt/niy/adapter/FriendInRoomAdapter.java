/*
 * Builds a room list whose first row is a fixed entry to the user's own rooms, and whose remaining
 * rows each show a friend who is in a room. getItemViewType gives position 0 the type 2020,
 * onCreateDefViewHolder turns that type into a MyRoomViewHolder, and convert uses the holder's
 * class to pick which row to bind. Tapping the entry row fetches the user's rooms from the server
 * and either joins a room or opens a room list. Tapping a friend row joins that friend's room
 * through RoomManager.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.MyRoomsActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.FriendInRoom;
import com.zt.niy.retrofit.entity.MoreRoom;
import com.zt.niy.room.RoomManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class FriendInRoomAdapter extends BaseQuickAdapter {

    /**
     * Used for Glide, for Intents and for joining rooms; friend rows cast it to BaseActivity, so
     * the adapter must be built with a BaseActivity.
     */
    Context context;

    public FriendInRoomAdapter(Context context, List<FriendInRoom> list) {
        super(R.layout.item_friend_inroom, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 2020 must match the value getItemViewType returns for position 0; every other type falls
        // through to the default item_friend_inroom layout.
        if (viewType == 2020) {
            return new MyRoomViewHolder(getItemView(R.layout.message_my_room, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    // The first item is the entry to the user's own rooms
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2020;
        }
        return super.getItemViewType(position);
    }

    final class MyRoomViewHolder extends BaseViewHolder {
        public MyRoomViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast runs before the holder check, so the list's first element must also be a
        // FriendInRoom even though the entry row reads none of its fields.
        FriendInRoom friendInRoom = (FriendInRoom) item;
        if (helper instanceof MyRoomViewHolder) {
            helper.getConvertView().setOnClickListener(v -> {
                RetrofitManager.getInstance().fetchMoreRooms(new BaseEntityResponseSubscriber() {

                    @Override
                    public void success(Object o) {
                        MoreRoom moreRoom = (MoreRoom) o;
                        // Room count picks the action: exactly 1 joins the first listed room
                        // directly, more than 1 opens MyRoomsActivity, and 0 or less shows an
                        // error toast. A count of 1 with a null or empty list also shows the
                        // toast.
                        if (moreRoom.getRoomNum() == 1) {
                            if (moreRoom.getRoomList() != null && moreRoom.getRoomList().size() > 0) {
                                RoomManager.getInstance().joinRoom(moreRoom.getRoomList().get(0).getId(), "0", context, () -> {

                                });
                            } else {
                                ToastUtils.showLong("房间数据异常");
                            }
                        } else if (moreRoom.getRoomNum() > 1) {
                            Intent intent = new Intent(context, MyRoomsActivity.class);
                            // The cast requires the returned list object to implement
                            // Serializable; if it does not, this throws ClassCastException.
                            intent.putExtra("moreRoomList", (Serializable) moreRoom.getRoomList());
                            ActivityUtils.startActivity(intent);
                        } else {
                            ToastUtils.showLong("房间数据异常");
                        }
                    }
                });
            });
            // Returning here keeps the entry row from looking up friend views that its
            // message_my_room layout may not contain.
            return;
        }

        CircleImageView img = helper.getView(R.id.item_friend_inroom_headImg);
        // The image is center-cropped and then given 5-pixel rounded corners before it goes into
        // the CircleImageView.
        Glide.with(context)
                .load(friendInRoom.getHeadImageDefaultPic())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                .into(img);

        helper.setText(R.id.item_friend_inroom_nickName, friendInRoom.getNickName());

        helper.setOnClickListener(R.id.item_friend_inroom_root, v -> {
            // Friend rows pass "1" where the entry row passes "0", and they pass an empty
            // callback, so nothing runs after the join.
            RoomManager.getInstance().joinRoom(friendInRoom.getRoomId(), "1", (BaseActivity) context, () -> {

            });
        });
    }

}
