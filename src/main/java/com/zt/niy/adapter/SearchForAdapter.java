/*
 * Binds RecentRoom search results to search_item_layout rows, showing the cover image with rounded
 * corners, room name, room code and online count. Tapping a row asks the RoomManager singleton to
 * join that room. The join passes the adapter's context cast to SearchActivity, so the adapter
 * works only inside that activity.
 */
package com.zt.niy.adapter;

import android.view.View;
import android.widget.ImageView;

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
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.retrofit.entity.RecentRoom;
import com.zt.niy.room.RoomManager;

import java.util.List;

/**
 * 类说明：搜索Adapter
 */
public class SearchForAdapter extends BaseQuickAdapter {
    /**
     * Takes no Context: images load through App.getContext(), and the click handler uses the base
     * adapter's mContext.
     */
    public SearchForAdapter(List data) {
        super(R.layout.search_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final RecentRoom room = (RecentRoom) item;
        ImageView imageView = helper.getView(R.id.image_room);
        // The second transform's corner radius converts 5dp to pixels with ConvertUtils, so the
        // rounding looks the same across screen densities.
        Glide.with(App.getContext())
                .load(room.getCoverImage())
                .apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(58)}))
                .apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5f))}))
                .into(imageView);
        helper.setText(R.id.tv_room_title, room.getRoomName());
        helper.setText(R.id.tv_room_id, "房间号: " + room.getRoomCode());
        helper.setText(R.id.tv_room_num, room.getOnlinePerson() + "人在线");
        // The row's listener is replaced on every bind, so the captured room always matches the
        // item now shown in that recycled view.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws if the adapter's context is not a SearchActivity. The failure
                // callback is empty, so a failed join has no effect here.
                RoomManager.getInstance().joinRoom(room.getRoomId(), "2", (SearchActivity) mContext, new RoomManager.JoinRoomCallback() {
                    @Override
                    public void joinRoomFailed() {
                    }
                });
            }
        });
    }
}
