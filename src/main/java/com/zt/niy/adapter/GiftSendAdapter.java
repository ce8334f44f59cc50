/*
 * Shows a log of received gifts, one row per ReceiveGift. Each row shows the sender's avatar and
 * nickname, the receiver's nickname, the gift image, name and count, and the send time. It hides
 * the divider under the last row only.
 */
package com.zt.niy.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.room.ReceiveGift;

import java.util.List;

public class GiftSendAdapter extends BaseQuickAdapter {


    public GiftSendAdapter(List data) {
        super(R.layout.gift_send_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ReceiveGift giftMessage = (ReceiveGift) item;
        // getFromUserInfo() and getToUser() are dereferenced without checks, so every item must
        // carry both.
        Glide.with(mContext).load(giftMessage.getFromUserInfo().getHeadUrl()).into((ImageView) helper.getView(R.id.gift_user_civ));
        Glide.with(mContext).load(giftMessage.getGiftUrl()).into((ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_from_gift, giftMessage.getFromUserInfo().getNickName())
                .setText(R.id.tv_to_gift, giftMessage.getToUser().getNickName())
                .setText(R.id.tv_gift_name, giftMessage.getGiftName())
                .setText(R.id.tv_gift_count, "x" + giftMessage.getGiftCount())
                .setText(R.id.tv_time_gift, TimeUtils.millis2String(Long.parseLong(giftMessage.getTimestamp())));
        // setGone(id, false) hides the divider. With 4 items, position 3 hides it and positions 0
        // to 2 show it.
        if (helper.getAdapterPosition() == getData().size() -1){
            helper.setGone(R.id.line,false);
        }else {
            helper.setGone(R.id.line,true);
        }
    }
}
