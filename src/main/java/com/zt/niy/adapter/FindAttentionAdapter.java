/*
 * Fills each row of the followed-users post feed from a DynamicInfo: author name, time, text,
 * like, comment and share counts, the author's avatar, and a nested grid of the post's images. A
 * row whose DynamicInfo has no user info is left unbound. Like, share and more taps are only
 * registered as child clicks, so whatever item-child listener is set on this adapter handles them.
 * Image, in-room and avatar taps are handled inside the row. The host fragment supplies the
 * context, the Glide lifecycle and the activity launches, and the logged-in user's token info is
 * read from SharedPreferences once, in the constructor.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.fragment.FindAttentionFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.retrofit.entity.DynamicSource;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.JoinRoomDialog;

import java.util.ArrayList;
import java.util.List;

public class FindAttentionAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {
    /**
     * Host fragment; its activity is the context for the nested grid, the join dialog and the
     * intents, and it scopes the Glide loads and the image preview.
     */
    FindAttentionFragment attentionFragment;

    /**
     * Logged-in user's token info, parsed once from the "access_token_info" preference; the avatar
     * click compares its user id with each post's author, and nothing here re-reads it later.
     */
    AccessTokenInfo accessTokenInfo;

    public FindAttentionAdapter(List<DynamicInfo> data, FindAttentionFragment attentionFragment) {
        super(R.layout.layout_find_attention_item, data);
        this.attentionFragment = attentionFragment;

        String access_token_info = SPUtils.getInstance().getString("access_token_info");
        accessTokenInfo = GsonUtils.fromJson(access_token_info,AccessTokenInfo.class);
    }

    /**
     * Called by BaseQuickAdapter for every bound row, including reused row views, so each piece of
     * view state is set on both branches to clear what an earlier post left behind.
     */
    @Override
    public void convert(BaseViewHolder helper, final DynamicInfo info) {
        if (info.getUserInfo() != null) {
            //关注页
            helper.setText(R.id.tv_name_find_attention_item, info.getUserInfo().getNickName())
                    .setText(R.id.tv_date_find_attention_item, info.getPublishTime())
                    .setText(R.id.tv_content_find_attention_item, info.getDynamicContent())
                    .setText(R.id.tv_star_find_attention_item, String.valueOf(info.getPointNum()))
                    .setText(R.id.tv_comment_find_attention_item, info.getCommentNum())
                    .addOnClickListener(R.id.ll_star_find_attention_item)
                    .addOnClickListener(R.id.ll_share_find_attention_item);
            LinearLayout inRoom = helper.getView(R.id.ll_in_room_find_attention_item);
            //判断是否在房间
            if (info.getUserInfo().getIsFollow() == 0 && info.getUserInfo().getIsStayRoom()) {
                inRoom.setVisibility(View.VISIBLE);
            } else {
                inRoom.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty is true for both null and "", and either case shows "0".
            if (!TextUtils.isEmpty(info.getShareNum())) {
                helper.setText(R.id.share_num, info.getShareNum());
            } else {
                helper.setText(R.id.share_num, "0");
            }
            ImageView image = helper.getView(R.id.iv_star_find_attention_item);
            // Only getIsPoint() == 1 selects the first drawable; every other value gets the
            // second.
            if (info.getIsPoint() == 1) {
                image.setImageResource(R.drawable.faxian_guanzhu);
            } else {
                image.setImageResource(R.drawable.faxian_aiixn_select);
            }

            // Glide.with(fragment) ties the avatar request to the fragment's lifecycle, so the
            // load is paused or cleared along with the fragment.
            Glide.with(attentionFragment)
                    .load(info.getUserInfo().getUserHead())
                    .into((ImageView) helper.getView(R.id.circle_my_tidings_item));

            //动态中的图片加载
            int i = info.getDynamicSourceList().size();

            // Column count from the image count i: 0, 2, 3, 4, 5, 6, 8 and 9 give 3 columns, and 1
            // gives 2; 7, 10, 13 and other i above 4 with i % 3 == 1 fall through to 1. For
            // example, i = 4 leaves remainder 1 but matches i == 4, so it gets 3, while i = 7
            // matches nothing and stays at 1.
            int spanCount = 1;
            if (i % 3 == 0 || i % 3 == 2 || i == 4) {
                spanCount = 3;
            } else if (i == 1) {
                spanCount = 2;
            }

            RecyclerView picRecycler = helper.getView(R.id.rv_find_attention_item);
            // A new GridLayoutManager is set on each bind because the nested RecyclerView is
            // reused between posts with different image counts.
            picRecycler.setLayoutManager(new GridLayoutManager(attentionFragment.getActivity(), spanCount));
            //避免复用，先移除全部Decoration条目
            int itemDecorationCount = picRecycler.getItemDecorationCount();
            if (itemDecorationCount > 0) {
                for (int j = 0; j < itemDecorationCount; j++) {
                    picRecycler.removeItemDecoration(picRecycler.getItemDecorationAt(j));
                }
            }

            List<DynamicSource> dynamicSourceList = info.getDynamicSourceList();
            FragmentActivity activity = attentionFragment.getActivity();
            // A fresh picture adapter is built per bind for this post's sources. The click
            // listener below captures info, so the preview uses the post this row was bound to.
            DynamicInfPicAdapter dynamicInfPicAdapter = new DynamicInfPicAdapter(dynamicSourceList, activity);

            dynamicInfPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_dynamic_pic_item:
                            // Each source becomes a LocalMedia whose path and compressed path are
                            // both the remote URL, typed as an image. This lets the preview page
                            // through all of the post's images starting at the tapped position;
                            // for example, tapping the third of five opens at index 2.
                            List<LocalMedia> elist = new ArrayList<>();
                            List<DynamicSource> list = info.getDynamicSourceList();

                            for (int i = 0; i < list.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(list.get(i).getSourceUrl());
                                localMedia.setCompressPath(list.get(i).getSourceUrl());
                                localMedia.setCompressed(true);
                                localMedia.setMimeType(PictureMimeType.MIME_TYPE_IMAGE);
                                elist.add(localMedia);
                            }

                            PictureSelector.create(attentionFragment)
                                    .themeStyle(R.style.picture_Sina_style)
                                    .openExternalPreview(position, elist);
                            break;
                    }
                }
            });
            picRecycler.setAdapter(dynamicInfPicAdapter);
            // Registers picRecycler with the picture adapter as its RecyclerView after the adapter
            // is set.
            dynamicInfPicAdapter.bindToRecyclerView(picRecycler);


            helper.setOnClickListener(R.id.ll_in_room_find_attention_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the user is already in a room, joinRoom runs at once with the author's
                    // room id and "1"; otherwise a JoinRoomDialog asks first and joins only from
                    // its joinRoom callback.
                    if (RoomManager.getInstance().isInRoom()) {
                        // The cast requires the fragment's host activity to be a BaseActivity.
                        RoomManager.getInstance().joinRoom(info.getUserInfo().getRoomId(), "1", (BaseActivity) attentionFragment.getActivity(), new RoomManager.JoinRoomCallback() {
                            @Override
                            public void joinRoomFailed() {

                            }
                        });
                    } else {
                        JoinRoomDialog joinRoomDialog = new JoinRoomDialog(attentionFragment.getActivity());
                        joinRoomDialog.setContent("是否跟随进房?");
                        joinRoomDialog.listener = new JoinRoomDialog.JoinRoomListener() {
                            @Override
                            public void joinRoom() {
                                RoomManager.getInstance().joinRoom(info.getUserInfo().getRoomId(), "1", (BaseActivity) attentionFragment.getActivity(), new RoomManager.JoinRoomCallback() {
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

            // The more button is not handled here; it is dispatched as a child click to this
            // adapter's item-child listener.
            helper.addOnClickListener(R.id.img_more_attention_item);

            helper.setOnClickListener(R.id.circle_my_tidings_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user's own post opens MyInfoActivity; any other author opens
                    // UserInfoActivity with the author id under "key_userid".
                    if(accessTokenInfo.getUserAndRoomInfo().getId().equals(info.getUserId())){
                        attentionFragment.startActivity(new Intent(attentionFragment.getActivity(), MyInfoActivity.class));
                    }else{
                        Intent intent = new Intent(attentionFragment.getActivity(), UserInfoActivity.class);
                        intent.putExtra("key_userid", info.getUserId());
                        attentionFragment.startActivity(intent);
                    }
                }
            });
        }

    }
}
