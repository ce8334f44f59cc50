/*
 * Lists conversation partners, each row showing nickname, signature and avatar. An in-room badge
 * on the row joins that partner's room when tapped.
 */
package com.zt.niy.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.PlaymateActivity;
import com.zt.niy.retrofit.entity.Session;
import com.zt.niy.room.RoomManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PlaymateListAdapter extends BaseQuickAdapter {
    public PlaymateListAdapter(List data){
        super(R.layout.layout_playmate_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item){
        Session session = (Session) item;
        helper.setText(R.id.tv_message_title_playmate_item,session.getNickName());
        helper.setText(R.id.tv_message_content_playmate_item,session.getSignText());
        View itemInRoom = helper.getView(R.id.item_playmate_inroom);
        // The badge appears only when isFollow is 0 and isStayRoom is 1. Both branches set
        // visibility, so recycled rows reset.
        if (session.getIsFollow()==0&&session.getIsStayRoom()==1){
            itemInRoom.setVisibility(View.VISIBLE);
        }else {
            itemInRoom.setVisibility(View.GONE);
        }
        helper.getView(R.id.item_playmate_inroom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to PlaymateActivity, so this adapter must be used inside that
                // screen. The room is joined with "1", and a failed join does nothing here.
                RoomManager.getInstance().joinRoom(session.getRoomId(), "1", (PlaymateActivity) mContext, new RoomManager.JoinRoomCallback() {
                    @Override
                    public void joinRoomFailed() {

                    }
                });
            }
        });
        CircleImageView head = helper.getView(R.id.img_head_playmate_item);
        Glide.with(App.getContext())
                .load(session.getHeadImageDefaultPic())
                .into(head);
    }
}
