/*
 * Renders a list of recently received gifts. Each row shows the sender's nickname, the time given,
 * the gift name with its count, the gift picture and the sender's avatar, plus a reward line whose
 * wording depends on the gift type. The Context for colours and Glide is the mContext field
 * inherited from BaseQuickAdapter.
 */
package com.zt.niy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.GiftRecent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyGiftListAdapter extends BaseQuickAdapter<GiftRecent, BaseViewHolder> {
   public MyGiftListAdapter(List data) {
      super(R.layout.layout_my_gifts_list_item, data);
   }

   @Override
   public void convert(BaseViewHolder helper, GiftRecent item) {
      helper.setText(R.id.tv_name_gift_list_item, item.getNickName()).setText(R.id.tv_time_gift_list_item, item.getGivenTime()).setText(R.id.item_myGifts_giftNameNum, item.getGiftName() + "x" + item.getGiftNum());
      TextView tvCharmPoint = helper.getView(R.id.tv_charm_gift_list_item);
      TextView tvPoint = helper.getView(R.id.tv_point_gift_list_item);
      // Type 1 rows show only a heat-value gain in one colour and hide the charm view. Every other
      // type shows the charm gain and a points gain in a second colour. Visibility is set in both
      // branches because a recycled row keeps its previous state.
      if (item.getGiftType() == 1) {
         tvPoint.setText("热度值+" + item.getGainHeatSum());
         tvPoint.setTextColor(this.mContext.getResources().getColor(R.color.color_ff7200));
         tvCharmPoint.setVisibility(View.GONE);
      } else {
         tvCharmPoint.setVisibility(View.VISIBLE);
         tvCharmPoint.setText("魅力值+" + item.getGainCharm());
         tvPoint.setText("积分+" + item.getGainIntegral());
         tvPoint.setTextColor(this.mContext.getResources().getColor(R.color.color_ff3c00));
      }

      ImageView giftImg = helper.getView(R.id.item_myGifts_giftImg);
      Glide.with(this.mContext).load(item.getGiftImg()).into(giftImg);
      CircleImageView circleImageView = helper.getView(R.id.circle_my_gifts_item);
      Glide.with(this.mContext).load(item.getHeadImageDefaultPic()).into(circleImageView);
   }
}
