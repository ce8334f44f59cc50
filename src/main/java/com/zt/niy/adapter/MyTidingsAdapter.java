/*
 * Renders the user's own posts inside MyTidingsActivity. Each row shows the author's name and
 * avatar, the publish time, the text, the like, comment and share counts, and a nested grid of the
 * post's pictures driven by DynamicInfPicAdapter. Taps on the like and share areas go to the
 * host's child-click listener, and tapping a picture opens a full-screen preview of all the post's
 * images starting at the tapped one. The more button opens a bottom menu whose delete item sends
 * the post id to RetrofitManager.deleteDynamic, together with a DynamicDeleteCallback built from
 * the activity's presenter and the post.
 */
package com.zt.niy.adapter;

import android.text.TextUtils;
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
import com.zt.niy.mvp.presenter.DynamicDeleteCallback;
import com.zt.niy.mvp.presenter.DynamicPresenter;
import com.zt.niy.mvp.view.activity.MyTidingsActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.widget.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class MyTidingsAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {
   /**
    * Held as the concrete activity type because the delete action reads its presenter field; it
    * also serves as the context for Glide, the grid and the dialog.
    */
   MyTidingsActivity activity;

   public MyTidingsAdapter(MyTidingsActivity context, List<DynamicInfo> data) {
      super(R.layout.layout_my_tidings_item, data);
      this.activity = context;
   }

   @Override
   public void convert(BaseViewHolder helper, final DynamicInfo item) {
      helper.setText(R.id.tv_name_my_tidings_item, item.getUserInfo().getNickName())
            .setText(R.id.tv_date_my_tidings_item, item.getPublishTime())
            .setText(R.id.tv_content_my_tidings_item, item.getDynamicContent())
            .setText(R.id.tv_star_my_tidings_item, String.valueOf(item.getPointNum()))
            .setText(R.id.tv_comment_my_tidings_item, item.getCommentNum())
            .addOnClickListener(R.id.ll_star_my_tidings_item)
            .addOnClickListener(R.id.item_otherDynamic_ll_share);
      ImageView ivStar = helper.getView(R.id.iv_star_my_tidings_item);
      // The icon is set in both branches so a recycled row never shows the previous post's like
      // state.
      if (item.getIsPoint() == 1) {
         ivStar.setImageResource(R.drawable.faxian_guanzhu);
      } else {
         ivStar.setImageResource(R.drawable.faxian_aiixn_select);
      }

      Glide.with(this.activity).load(item.getUserInfo().getUserHead()).into((ImageView)helper.getView(R.id.circle_my_tidings_item));
      int size = item.getDynamicSourceList().size();
      // Column count follows the number of pictures; other counts keep size % 3
      int spanCount = size % 3;
      // Examples: 3 or 6 pictures give remainder 0 and 5 gives 2, all mapped to 3 columns, as is
      // 4. One picture gives 2 columns, and 7 keeps 7 % 3 = 1 column. An empty list gives 0 and so
      // 3 columns.
      if (spanCount == 0 || spanCount == 2 || size == 4) {
         spanCount = 3;
      } else if (size == 1) {
         spanCount = 2;
      }

      // A null or empty share count is shown as 0.
      if (!TextUtils.isEmpty(item.getShareNum())) {
         helper.setText(R.id.share_num, item.getShareNum());
      } else {
         helper.setText(R.id.share_num, "0");
      }

      RecyclerView recyclerPic = helper.getView(R.id.rv_my_tidings_item);
      // A fresh layout manager and picture adapter are set on every bind because the nested
      // RecyclerView is reused across rows with different picture counts.
      recyclerPic.setLayoutManager(new GridLayoutManager(this.activity, spanCount));
      int itemDecorationCount = recyclerPic.getItemDecorationCount();
      if (itemDecorationCount > 0) {
         for(int i = 0; i < itemDecorationCount; ++i) {
            recyclerPic.removeItemDecoration(recyclerPic.getItemDecorationAt(i));
         }
      }

      DynamicInfPicAdapter dynamicInfPicAdapter = new DynamicInfPicAdapter(item.getDynamicSourceList(), this.activity);
      dynamicInfPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.iv_dynamic_pic_item) {
               List<LocalMedia> selectList = new ArrayList();

               // The preview list is rebuilt from every source URL of the post, marked as already
               // compressed images, so the position passed on indexes the tapped picture.
               for(int i = 0; i < item.getDynamicSourceList().size(); ++i) {
                  LocalMedia media = new LocalMedia();
                  media.setPath(item.getDynamicSourceList().get(i).getSourceUrl());
                  media.setCompressPath(item.getDynamicSourceList().get(i).getSourceUrl());
                  media.setCompressed(true);
                  media.setMimeType(PictureMimeType.MIME_TYPE_IMAGE);
                  selectList.add(media);
               }

               PictureSelector.create(MyTidingsAdapter.this.activity).themeStyle(R.style.picture_Sina_style).openExternalPreview(position, selectList);
            }

         }
      });
      recyclerPic.setAdapter(dynamicInfPicAdapter);
      dynamicInfPicAdapter.bindToRecyclerView(recyclerPic);
      helper.setOnClickListener(R.id.item_otherDynamic_more, new View.OnClickListener() {
         public final void onClick(View v) {
            (new BottomMenuDialog(MyTidingsAdapter.this.activity)).buildView().addMenuItem("删除", MyTidingsAdapter.this.activity.getResources().getColor(R.color.color_714CA4), new BottomMenuDialog.OnMenuItemClickListener() {
               public final void onItemClick() {
                  MyTidingsActivity tidingsActivity = MyTidingsAdapter.this.activity;
                  DynamicInfo dynamicInfo = item;
                  DynamicPresenter presenter = tidingsActivity.presenter;
                  RetrofitManager.getInstance();
                  // The server's answer is handled by DynamicDeleteCallback, which is given both
                  // the activity's presenter and the post itself.
                  RetrofitManager.deleteDynamic(dynamicInfo.getId(), new DynamicDeleteCallback(presenter, dynamicInfo));
               }
            }).setCancelButton("取消", MyTidingsAdapter.this.activity.getResources().getColor(R.color.black)).show();
         }
      });
   }
}
