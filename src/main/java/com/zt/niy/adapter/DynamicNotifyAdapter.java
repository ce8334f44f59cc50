/*
 * Shows dynamic notifications, each with the sender's avatar, nickname, time and the text of the
 * related dynamic. A like notification shows a heart icon. Any other type shows the comment text
 * and a reply button. Taps on the reply button and the row root are reported to the adapter's
 * child-click listener.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.DynamicNotify;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicNotifyAdapter extends BaseQuickAdapter<DynamicNotify, BaseViewHolder> {
    private Context context;

    public DynamicNotifyAdapter(Context context, List<DynamicNotify> data) {
        super(R.layout.item_dynamic_notify, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicNotify item) {
        CircleImageView headImg = helper.getView(R.id.item_dynamicNotify_headImg);
        TextView content = helper.getView(R.id.item_dynamicNotify_content);
        TextView reply = helper.getView(R.id.item_dynamicNotify_reply);
        ImageView like = helper.getView(R.id.item_dynamicNotify_like);

        Glide.with(context).load(item.getHeadImageDefaultPic()).into(headImg);
        // The owner tells the reply button from the row root by the view id passed to its
        // child-click callback.
        helper.setText(R.id.item_dynamicNotify_nickname, item.getNickName())
                .setText(R.id.item_dynamicNotify_time, item.getCreateDate())
                .setText(R.id.item_dynamicNotify_dynamic, item.getDynamicContent())
                .addOnClickListener(R.id.item_dynamicNotify_reply)
                .addOnClickListener(R.id.item_musicOrder_root);

        // Type 0 is a like, and every other value is treated as a comment. All three views are set
        // in both branches, so a recycled row never shows the previous item's layout.
        if (item.getNotifyType() == 0) {
            like.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            reply.setVisibility(View.GONE);
        } else {
            like.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            reply.setVisibility(View.VISIBLE);
            // Comment text is filled only for comment notifications, because like notifications
            // hide this view.
            content.setText(item.getCommentContent());
        }
    }
}
