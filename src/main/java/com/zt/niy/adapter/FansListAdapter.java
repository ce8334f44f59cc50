/*
 * Lists fans with nickname, signature and avatar. Mark 0 shows a partner badge, and any other mark
 * shows a follow button. Tapping the follow button asks the owning FansFragment to load for that
 * user and row.
 */
package com.zt.niy.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.mvp.view.fragment.FansFragment;
import com.zt.niy.retrofit.entity.Session;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<Session, BaseViewHolder> {
    FansFragment fragment;

    public FansListAdapter(FansFragment fragment, List<Session> data) {
        super(R.layout.layout_fans_item, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, final Session session) {
        holder.setText(R.id.tv_message_title_fans_item, session.getNickName());
        holder.setText(R.id.tv_message_content_fans_item, session.getSignText());
        View attentionTv=holder.getView(R.id.item_fans_tv_attention);
        View partnerTv=holder.getView(R.id.item_fans_img_partner);
        // The two views are always opposites. For example, mark 0 shows partnerTv and hides
        // attentionTv, while mark 1 does the reverse.
        attentionTv.setVisibility(session.getMark()==0?View.GONE:View.VISIBLE);
        partnerTv.setVisibility(session.getMark()==0?View.VISIBLE:View.GONE);

        CircleImageView headImg = holder.getView(R.id.img_head_fans_item);
        // The avatar is loaded with the application context from App, not with the fragment.
        Glide.with(App.getContext()).load(session.getHeadImageDefaultPic()).into(headImg);
        attentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id and the row's current adapter position go to the fragment, so it can
                // update that row afterwards.
                if (fragment != null)
                    fragment.loadFans(session.getUserId(), holder.getAdapterPosition());
            }
        });
    }
}
