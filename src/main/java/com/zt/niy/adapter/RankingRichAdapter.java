/*
 * Binds each riches-ranking entry to the same row layout that the charm list uses, showing a rank
 * number, a nickname, an optional SVGA frame, a rounded avatar and a follow-into-room button.
 * convert runs for each bound row. A frame load is started only when the entry has an image URL,
 * and when the URL is empty the frame view is not written at all. The button's click handler joins
 * the listed user's room directly when the viewer is already in one; otherwise it joins only after
 * a confirmation dialog.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.retrofit.entity.RankingBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.JoinRoomDialog;

import java.util.List;

/**
 * des 排行榜第四名以后的列表项
 */
public class RankingRichAdapter extends BaseQuickAdapter<RankingBean.UserRichesSortBean, BaseViewHolder> {

    private String label;
    /**
     * Held so it can be cast to BaseActivity for joinRoom. Passing any other kind of Context makes
     * the button click throw ClassCastException.
     */
    Context context;

    public RankingRichAdapter(Context context, String label, List<RankingBean.UserRichesSortBean> data) {
        super(R.layout.ranking_item_fragment_layout, data);
        this.label = label;
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder holder, final RankingBean.UserRichesSortBean bean) {
        // Numbering starts at 4: the rank is the adapter position plus 4, so position 2 shows 6.
        // Concatenating with an empty string makes the call use the CharSequence overload instead
        // of treating the number as a resource id.
        holder.setText(R.id.tv_rank, "" + (holder.getAdapterPosition() + 4));
        holder.setText(R.id.tv_rank_nickName, (bean.getNickName() == null) ? "-" : bean.getNickName());
        //根据关注与在房状态显示进房按钮
        if (bean.getIsFollow() == 0 && bean.getIsStayRoom() == 1) {
            // The button appears only when isFollow is 0 and isStayRoom is 1. Any other pair hides
            // it, and because the else branch resets it, a recycled row never keeps a visible
            // button by mistake.
            holder.setVisible(R.id.item_ranking_isroom, true);
        } else {
            holder.setVisible(R.id.item_ranking_isroom, false);
        }
        // Only a non-empty imgUrl triggers a cached load keyed with subId. A successful parse
        // becomes an SVGADrawable that starts playing at once, and a failed load changes nothing.
        if (!TextUtils.isEmpty(bean.getImgUrl()))
            SvgaLoader.getInstance().loadFromCache(bean.getImgUrl(), bean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                @Override
                public void onSuccess(SVGAVideoEntity videoEntity) {
                    final SVGADrawable drawable = new SVGADrawable(videoEntity);
                    ((SVGAImageView) holder.getView(R.id.maiweikuang_img)).setImageDrawable(drawable);
                    ((SVGAImageView) holder.getView(R.id.maiweikuang_img)).startAnimation();
                }

                @Override
                public void onFailure() {
                }
            });
        // The avatar is cropped to fill the view first and then given 5 px rounded corners.
        // Loading through the application context keeps the request independent of the activity
        // lifecycle.
        Glide.with(App.getContext())
                .load(bean.getHeadImageDefaultPic())
                .apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)}))
                .into((ImageView) holder.getView(R.id.image_rank));
        holder.setOnClickListener(R.id.item_ranking_isroom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the viewer is in a room, the join to bean's room happens immediately. When
                // the viewer is not in a room, the dialog's listener carries the same join, so it
                // runs only on confirmation.
                if (RoomManager.getInstance().isInRoom()) {
                    RoomManager.getInstance().joinRoom(bean.getRoomId(), "1", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {

                        }
                    });
                } else {
                    JoinRoomDialog joinRoomDialog = new JoinRoomDialog(context);
                    joinRoomDialog.setContent("是否跟随进房?");
                    joinRoomDialog.listener = new JoinRoomDialog.JoinRoomListener() {
                        @Override
                        public void joinRoom() {
                            RoomManager.getInstance().joinRoom(bean.getRoomId(), "1", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                                @Override
                                public void joinRoomFailed() {

                                }
                            });
                        }
                    };
                    joinRoomDialog.show();
                }
            }
        });

    }

}
