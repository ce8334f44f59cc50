/*
 * Binds one earnings record per row: date and time parts, the member's nickname and login name,
 * the room name and code, and the spent and earned amounts shown as text.
 */
package com.zt.niy.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.RoomGain;

import java.util.List;

public class TodayGainAdapter extends BaseQuickAdapter<RoomGain, BaseViewHolder> {
    /**
     * Stored at construction but not read by the binding below.
     */
    private Context context;
    public TodayGainAdapter(Context context, @Nullable List<RoomGain> data) {
        super(R.layout.item_today_gain, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, RoomGain item) {
        helper.setText(R.id.item_todayGain_time1, item.getYmd())
                .setText(R.id.item_todayGain_time2, item.getHms())
                .setText(R.id.item_todayGain_member, item.getNickName())
                .setText(R.id.item_todayGain_memberId, item.getLoginName())
                .setText(R.id.item_todayGain_roomName, item.getRoomName())
                .setText(R.id.item_todayGain_roomId, item.getRoomCode())
                .setText(R.id.item_todayGain_consume, item.getSpandRiches()+"")
                .setText(R.id.item_todayGain_gain, item.getSelfEarning()+"");
    }
}
