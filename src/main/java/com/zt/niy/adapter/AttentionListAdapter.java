/*
 * Binds follow-list sessions to rows showing the nickname, the signature text, a circular avatar
 * loaded through Glide, and a badge whose background depends on the session's mark.
 */
package com.zt.niy.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Session;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 关注取消关注列表
 */

public class AttentionListAdapter extends BaseQuickAdapter<Session, BaseViewHolder> {

    public AttentionListAdapter( List data) {
        super(R.layout.layout_attention_item, data);
    }

    @Override
    public void convert( BaseViewHolder helper, Session item) {
        helper.setText(R.id.tv_message_title_attention_item,item.getNickName());
        helper.setText(R.id.tv_message_content_attention_item,item.getSignText());

        // A mark of 0 selects msg_fensi_wanban; any other value, such as 1, selects
        // guanzhu_select.
        helper.setBackgroundRes(R.id.item_attention_inroom,item.getMark() == 0 ? R.drawable.msg_fensi_wanban : R.drawable.guanzhu_select);
        CircleImageView view = helper.getView(R.id.img_head_attention_item);
        // The application context is used, so the image load is not tied to an activity's
        // lifecycle.
        Glide.with(App.getContext()).load(item.getHeadImageDefaultPic()).into(view);
    }
}
