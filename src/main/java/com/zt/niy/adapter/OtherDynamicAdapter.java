/*
 * Binds one user's feed posts into list rows showing name, time, text, like and comment counts,
 * avatar, and a nested grid of the post's pictures. Each bind builds a fresh picture adapter over
 * the post's source list. A tap on a picture opens a full-screen preview of all that post's
 * sources, starting at the tapped one. Taps on the like and share areas go to the owner's
 * item-child click listener, while the more button opens a bottom menu whose report item starts
 * AccusationActivity for the post's author.
 */
package com.zt.niy.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.AccusationActivity;
import com.zt.niy.mvp.view.activity.OtherDynamicActivity;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.retrofit.entity.DynamicSource;
import com.zt.niy.widget.dialog.BottomMenuDialog;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class OtherDynamicAdapter extends BaseQuickAdapter {
    /**
     * Host screen used for Glide loads, the picture preview, the bottom menu and starting the
     * report screen.
     */
    OtherDynamicActivity activity;
    public OtherDynamicAdapter(OtherDynamicActivity activity, List<DynamicInfo> data){
        super(R.layout.layout_my_tidings_item,data);
        this.activity=activity;
    }
    @Override
    public void convert(BaseViewHolder helper, Object item){
        DynamicInfo info = (DynamicInfo)item;
        // Registering the like and share ids sends taps on them to the owner's item-child click
        // listener rather than handling them here.
        helper.setText(R.id.tv_name_my_tidings_item,info.getUserInfo().getNickName())
                .setText(R.id.tv_date_my_tidings_item,info.getPublishTime())
                .setText(R.id.tv_content_my_tidings_item,info.getDynamicContent())
                .setText(R.id.tv_star_my_tidings_item,String.valueOf(info.getPointNum()))
                .setText(R.id.tv_comment_my_tidings_item,info.getCommentNum())
                .addOnClickListener(R.id.ll_star_my_tidings_item)
                .addOnClickListener(R.id.item_otherDynamic_ll_share);
       ImageView pointView = helper.getView(R.id.iv_star_my_tidings_item);
       // An isPoint of 1 selects faxian_guanzhu, and any other value, including 0, selects
       // faxian_aiixn_select. Both branches set an image, so a recycled row never keeps the
       // previous post's icon.
       if (info.getIsPoint() == 1){
           pointView.setImageResource(R.drawable.faxian_guanzhu);
       }else {
           pointView.setImageResource(R.drawable.faxian_aiixn_select);
       }
        ImageView userHeadImg = helper.getView(R.id.circle_my_tidings_item);
        Glide.with(activity)
                .load(info.getUserInfo().getUserHead())
                .into(userHeadImg);
        int spanCount;
        int itemCount =info.getDynamicSourceList().size();
        // Column count comes from the number of sources. Counts divisible by 3, counts leaving
        // remainder 2, and a count of 4 get 3 columns (6, 5, 4 and 0 all give 3). One source gets
        // 2. The rest have remainder 1 from 7 upward and get itemCount % 3, so 7 or 10 sources
        // give 1 column.
        if (itemCount%3==0||itemCount%3==2||itemCount==4){
            spanCount=3;
        }else if (itemCount==1){
            spanCount=2;
        }else {
            spanCount = itemCount % 3;
        }
        RecyclerView recyclerView=helper.getView(R.id.rv_my_tidings_item);
        // A new GridLayoutManager is set on every bind because a recycled row's nested list may
        // still hold the previous post's column count.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
        // Reads the decoration count once, then removes decorations by index before the new
        // picture adapter is attached.
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        if (itemDecorationCount>0){
            for (int i = 0; i < itemDecorationCount; i++) {
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
            }
        }
        // A separate picture adapter is built on each bind over this post's own source list.
        DynamicInfPicAdapter picAdapter = new DynamicInfPicAdapter(info.getDynamicSourceList(),activity);
        recyclerView.setAdapter(picAdapter);
        picAdapter.bindToRecyclerView(recyclerView);
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_dynamic_pic_item:
                        List<LocalMedia> previewImages = new ArrayList<>();
                        List<DynamicSource> dynamicSources = info.getDynamicSourceList();
                        // Every source is wrapped as an image LocalMedia whose path and compressed
                        // path are both its URL, so whichever path the preview reads resolves to
                        // the remote file. The tapped grid position picks the first page shown.
                        for (int i=0;i< dynamicSources.size();i++){
                            LocalMedia media =new LocalMedia();

                            media.setPath(dynamicSources.get(i).getSourceUrl());
                            media.setCompressPath(dynamicSources.get(i).getSourceUrl());
                            media.setCompressed(true);
                            media.setMimeType(PictureMimeType.MIME_TYPE_IMAGE);

                            previewImages.add(media);
                        }
                        PictureSelector.create(activity)
                                .themeStyle(R.style.picture_Sina_style)
                                .openExternalPreview(position, previewImages);

                        break;
                }
            }
        });
        helper.setOnClickListener(R.id.item_otherDynamic_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report item starts AccusationActivity with flag "1" and this post's userId.
                new BottomMenuDialog(activity).buildView().addMenuItem("举报", activity.getResources().getColor(R.color.color_714CA4), new BottomMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        Intent intent = new Intent(activity, AccusationActivity.class);
                        intent.putExtra("flag","1");
                        intent.putExtra("userId",info.getUserId());
                        activity.startActivity(intent);
                    }
                }).setCancelButton("取消",activity.getResources().getColor(R.color.black))
                        .show();
            }
        });
    }
}
