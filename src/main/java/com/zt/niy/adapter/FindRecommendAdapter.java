/*
 * Fills each row of the recommended post feed from a DynamicInfo: author name, time, text, like,
 * comment and share counts, avatar, follow button, in-room entry and a nested grid of the post's
 * images. Every bind re-reads the logged-in user's token info from SharedPreferences to get the
 * current user id. The own-post check and the avatar click both rely on that id. Like and share
 * taps are passed on as child clicks, the follow button calls back into
 * FindRecommendFragment.follow, and image, in-room and avatar taps are handled inside the row. A
 * row whose DynamicInfo has no user info is skipped.
 */
package com.zt.niy.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.fragment.FindRecommendFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.retrofit.entity.DynamicSource;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.JoinRoomDialog;

import java.util.ArrayList;
import java.util.List;

public class FindRecommendAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {
    /**
     * Host fragment: the context for the grid, dialog and intents, the scope of the Glide loads
     * and preview, and the receiver of follow requests.
     */
    FindRecommendFragment recommendFragment;
    /**
     * Intent extra key under which the author id is passed to UserInfoActivity.
     */
    String userIdKey = "key_userid";

    public FindRecommendAdapter(List<DynamicInfo> data, FindRecommendFragment recommendFragment) {
        super(R.layout.layout_find_recommend_item, data);
        this.recommendFragment = recommendFragment;
    }

    /**
     * Called for every bound row, including reused row views, so image, enabled, clickable and
     * visibility state is set on every path.
     */
    @Override
    public void convert(BaseViewHolder helper, final DynamicInfo info) {

        if (info.getUserInfo() != null) {
            // The token info is parsed again on each bind. id is captured by the avatar click
            // listener below, so that listener compares against the user logged in when the row
            // was bound.
            String access_token_info = SPUtils.getInstance().getString("access_token_info");
            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(access_token_info, AccessTokenInfo.class);
            String id = accessTokenInfo.getUserAndRoomInfo().getId();

            //推荐页
            helper.setText(R.id.tv_name_recommend_attention_item, info.getUserInfo().getNickName())
                    .setText(R.id.tv_date_recommend_attention_item, info.getPublishTime())
                    .setText(R.id.tv_content_recommend_attention_item, info.getDynamicContent())
                    .setText(R.id.tv_star_recommend_attention_item, String.valueOf(info.getPointNum()))
                    .setText(R.id.tv_comment_recommend_attention_item, info.getCommentNum())
                    .addOnClickListener(R.id.ll_star_recommend_attention_item)
                    .addOnClickListener(R.id.ll_share_recommend_attention_item);

            LinearLayout inRoom = helper.getView(R.id.ll_in_room_recommend_attention_item);
            ImageView addStar = helper.getView(R.id.img_add_star_recommend_item);

            if (!TextUtils.isEmpty(info.getShareNum())) {
                helper.setText(R.id.share_num, info.getShareNum());
            } else {
                helper.setText(R.id.share_num, "0");
            }

            //当beConcers==0——显示已关注
            if (info.getUserInfo().getBeConcers() == 0) {
                // Disabling the button here keeps its click listener below from firing; the other
                // branch re-enables it, which a reused row needs.
                addStar.setImageResource(R.drawable.faxian_aixin_select);
                addStar.setBackgroundResource(R.drawable.bg_add_star2);
                addStar.setEnabled(false);
            } else {
                addStar.setImageResource(R.drawable.faxian_aixin);
                addStar.setBackgroundResource(R.drawable.bg_add_star);
                addStar.setEnabled(true);
            }
            //判断是否在房间
            if (info.getUserInfo().getIsFollow() == 0 && info.getUserInfo().getIsStayRoom()) {
                inRoom.setVisibility(View.VISIBLE);
                inRoom.setClickable(true);
            } else {
                inRoom.setClickable(false);
                inRoom.setVisibility(View.GONE);
            }
            // Coming after the in-room check, this overrides it for the user's own post, hiding
            // both the in-room entry and the follow button. TextUtils.equals also treats two nulls
            // as equal.
            if (TextUtils.equals(id, info.getUserId())) {
                inRoom.setVisibility(View.GONE);
                addStar.setVisibility(View.GONE);
            } else {
                addStar.setVisibility(View.VISIBLE);
            }

            ImageView image = helper.getView(R.id.iv_star_find_recommend_item);
            // Only getIsPoint() == 1 selects the first drawable; every other value gets the
            // second.
            if (info.getIsPoint() == 1) {
                image.setImageResource(R.drawable.faxian_guanzhu);
            } else {
                image.setImageResource(R.drawable.faxian_aiixn_select);
            }

            // The RequestOptions is empty, so the avatar loads with Glide's defaults, tied to the
            // fragment's lifecycle.
            RequestOptions options = new RequestOptions();

            Glide.with(recommendFragment)
                    .load(info.getUserInfo().getUserHead())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.circle_my_tidings_item));

            //动态中的图片加载

            int i = info.getDynamicSourceList().size();

            // Column count from the image count i: 0, 2, 3, 4, 5, 6, 8 and 9 give 3 columns, and 1
            // gives 2; 7, 10 and other i above 4 with i % 3 == 1 stay at 1. For example, i = 4
            // gives 3 through the i == 4 test, while i = 7 matches nothing.
            int spanCount = 1;
            if (i % 3 == 0 || i % 3 == 2 || i == 4) {
                spanCount = 3;
            } else if (i == 1) {
                spanCount = 2;
            }

            RecyclerView picRecycler = helper.getView(R.id.rv_recommend_attention_item);
            // A new GridLayoutManager is set on each bind because the nested RecyclerView is
            // reused between posts with different image counts.
            picRecycler.setLayoutManager(new GridLayoutManager(recommendFragment.getActivity(), spanCount));
            //避免复用，先移除全部Decoration条目
            int itemDecorationCount = picRecycler.getItemDecorationCount();
            if (itemDecorationCount > 0) {
                for (int j = 0; j < itemDecorationCount; j++) {
                    picRecycler.removeItemDecoration(picRecycler.getItemDecorationAt(j));
                }
            }

            List<DynamicSource> dynamicSourceList = info.getDynamicSourceList();
            FragmentActivity activity = recommendFragment.getActivity();
            // A fresh picture adapter is built per bind. Its listener captures info, so the
            // preview uses the post this row was bound to.
            DynamicInfPicAdapter dynamicInfPicAdapter = new DynamicInfPicAdapter(dynamicSourceList, activity);
            dynamicInfPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_dynamic_pic_item:
                            // Each source becomes a LocalMedia with the remote URL as both path
                            // and compressed path, typed as an image. The preview then pages
                            // through all of the post's images from the tapped position; for
                            // example, tapping the second of four opens at index 1.
                            List<LocalMedia> list = new ArrayList<>();
                            List<DynamicSource> dynamicSourceList = info.getDynamicSourceList();

                            for (int i = 0; i < dynamicSourceList.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(dynamicSourceList.get(i).getSourceUrl());
                                localMedia.setCompressPath(dynamicSourceList.get(i).getSourceUrl());
                                localMedia.setCompressed(true);
                                localMedia.setMimeType(PictureMimeType.MIME_TYPE_IMAGE);
                                list.add(localMedia);
                            }

                            PictureSelector.create(recommendFragment)
                                    .themeStyle(R.style.picture_Sina_style)
                                    .openExternalPreview(position, list);
                            break;
                    }
                }
            });
            picRecycler.setAdapter(dynamicInfPicAdapter);
            // Registers picRecycler with the picture adapter as its RecyclerView after the adapter
            // is set.
            dynamicInfPicAdapter.bindToRecyclerView(picRecycler);


            helper.setOnClickListener(R.id.ll_in_room_recommend_attention_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the user is already in a room, joinRoom runs at once with the author's
                    // room id and "1"; otherwise a JoinRoomDialog asks first and joins only from
                    // its joinRoom callback.
                    if (RoomManager.getInstance().isInRoom()) {
                        // The cast requires the fragment's host activity to be a BaseActivity.
                        RoomManager.getInstance().joinRoom(info.getUserInfo().getRoomId(), "1", (BaseActivity) recommendFragment.getActivity(), new RoomManager.JoinRoomCallback() {
                            @Override
                            public void joinRoomFailed() {

                            }
                        });
                    } else {
                        JoinRoomDialog joinRoomDialog = new JoinRoomDialog(recommendFragment.getActivity());
                        joinRoomDialog.setContent("是否跟随进房?");
                        joinRoomDialog.listener = new JoinRoomDialog.JoinRoomListener() {
                            @Override
                            public void joinRoom() {
                                RoomManager.getInstance().joinRoom(info.getUserInfo().getRoomId(), "1", (BaseActivity) recommendFragment.getActivity(), new RoomManager.JoinRoomCallback() {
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

//            推荐头像点击监听
            helper.setOnClickListener(R.id.circle_my_tidings_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user's own post opens MyInfoActivity; any other author opens
                    // UserInfoActivity with the author id under userIdKey.
                    if(id.equals(info.getUserId())){
                        recommendFragment.startActivity(new Intent(recommendFragment.getActivity(), MyInfoActivity.class));
                    }else{
                        Intent intent = new Intent(recommendFragment.getActivity(), UserInfoActivity.class);
                        intent.putExtra(userIdKey, info.getUserId());
                        recommendFragment.startActivity(intent);
                    }
                }
            });

//            推荐关注监听
            helper.setOnClickListener(R.id.img_add_star_recommend_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole DynamicInfo is handed to the fragment. This adapter changes the
                    // button's look only in convert, from getBeConcers(), so the look changes once
                    // the row is bound again.
                    recommendFragment.follow(info);
                }
            });
        }


    }
}
