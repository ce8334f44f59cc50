/*
 * Binds one comment per row: author name and avatar, like count, time, text and a like icon chosen
 * from the comment's liked flag. Each row builds its own nested reply list with a ReplyAdapter. A
 * tap on a reply is forwarded to the ReplyListener together with the comment row's position. Taps
 * on the row body and the star area go to the adapter's child-click listener. A tap on the avatar
 * compares the comment's user id with the id in the stored access token and opens either the
 * own-profile screen or another user's profile.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.fragment.CommentFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicComment;
import com.zt.niy.retrofit.entity.DynamicRecomment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {
    private Context context;
    /**
     * May be null; reply taps are then ignored, while the other bindings still work.
     */
    CommentFragment.ReplyListener replyListener;

    @Override
    public void convert(BaseViewHolder holder, final DynamicComment comment) {
        // The name is set only when user info and a non-empty nickname exist; otherwise the view
        // keeps whatever text it already shows.
        if (comment.getUserInfo() != null && !TextUtils.isEmpty(comment.getUserInfo().getNickName()))
            holder.setText(R.id.tv_name_comment_item, comment.getUserInfo().getNickName());
        holder.setText(R.id.tv_star_count_comment_item, String.valueOf(comment.getPointNum()))
                .setText(R.id.tv_date_comment_item, comment.getCommentTime())
                .setText(R.id.tv_value_reply_comment_item, comment.getContent());
        if (comment.getUserInfo() != null && !TextUtils.isEmpty(comment.getUserInfo().getUserHead())) {
            Glide.with(context).load(comment.getUserInfo().getUserHead()).into((ImageView) holder.getView(R.id.civ_head_comment_item));
        }
        ImageView star = holder.getView(R.id.iv_star_comment_item);
        // A liked comment gets one drawable and an unliked one the other, so each bind reflects
        // the current getIsPoint value.
        if (comment.getIsPoint()) {
            star.setImageResource(R.drawable.faxian_guanzhu);
        } else {
            star.setImageResource(R.drawable.faxian_aiixn_select);
        }
        // These ids are reported through BaseQuickAdapter's item-child-click listener, which the
        // owner of this adapter registers.
        holder.addOnClickListener(R.id.ll_comment_item)
                .addOnClickListener(R.id.rl_star_comment_item);
        List<DynamicRecomment> replies = comment.getDynamicReplaycommentList();
        // A null or empty reply list is replaced by a fresh empty list, so ReplyAdapter and the
        // click handler below always get a non-null list.
        if (replies == null || replies.size() <= 0) {
            replies = new ArrayList<>();
        }
        RecyclerView replyRv = holder.getView(R.id.rv_reply_comment_item);
        // A new layout manager and a new ReplyAdapter are created on every bind, so a recycled row
        // never keeps the previous comment's replies.
        replyRv.setLayoutManager(new LinearLayoutManager(context));
        ReplyAdapter replyAdapter = new ReplyAdapter(replies);
        replyRv.setAdapter(replyAdapter);
        replyAdapter.bindToRecyclerView(replyRv);
        // Holds the same list instance given to ReplyAdapter, so a click position indexes the
        // reply that was drawn at that position.
        final List<DynamicRecomment> finalReplies = replies;
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (replyListener == null)
                    return;
                DynamicRecomment reply = finalReplies.get(position);
                // The label is the reply prefix followed by the reply author's nickname. The ids
                // identify the user, the parent comment and the reply. The last argument is this
                // comment row's current adapter position, not the reply's position.
                replyListener.onReplyTo("回复" + reply.getUserInfo().getNickName(),
                        reply.getUserInfo().getId(),
                        reply.getCommentId(),
                        reply.getId(),holder.getAdapterPosition());
            }
        });
        holder.setOnClickListener(R.id.civ_head_comment_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored token JSON is read at click time, not at bind time, so it always uses
                // the current login.
                AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                if (accessTokenInfo.getUserAndRoomInfo().getId().equals(comment.getUserId())) {
                    mContext.startActivity(new Intent(mContext, MyInfoActivity.class));
                } else {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("key_userid", comment.getUserId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * The list is passed to BaseQuickAdapter as its backing data, and each item is inflated from
     * layout_comment_item.
     */
    public CommentAdapter(List<DynamicComment> comments, Context context, CommentFragment.ReplyListener replyListener) {
        super(R.layout.layout_comment_item, comments);
        this.context = context;
        this.replyListener = replyListener;
    }
}
