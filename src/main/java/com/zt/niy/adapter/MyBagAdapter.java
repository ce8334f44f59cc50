/*
 * Binds each Gift in the bag list to an item_my_bag row. It loads the gift picture with Glide into
 * the row image, then fills in the gift name and a quantity written as x followed by the count.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Gift;

import java.util.List;

public class MyBagAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
   private Context context;

   public MyBagAdapter(Context context, List<Gift> data) {
      super(R.layout.item_my_bag, data);
      this.context = context;
   }

   @Override
   public void convert(BaseViewHolder helper, Gift item) {
      ImageView giftImg = helper.getView(R.id.item_myBag_img);
      // The image is loaded only when a URL is present and a context was given; otherwise the row
      // shows the placeholder.
      if (!TextUtils.isEmpty(item.getGiftImg()) && this.context != null) {
         // The same drawable serves as the placeholder while loading and as the fallback when the
         // load fails.
         RequestOptions requestOptions = (new RequestOptions()).placeholder(R.drawable.fangjian_liwu).error(R.drawable.fangjian_liwu);
         Glide.with(this.context).load(item.getGiftImg()).apply(requestOptions).into(giftImg);
      } else {
         // Rows are recycled, so any earlier Glide request on this image is cleared first;
         // otherwise a pending load for a previous gift could land here after the placeholder is
         // set.
         if (this.context != null) {
            Glide.with(this.context).clear(giftImg);
         }
         giftImg.setImageResource(R.drawable.fangjian_liwu);
      }

      helper.setText(R.id.item_myBag_name, item.getGiftName());
      helper.setText(R.id.item_myBag_num, "x" + item.getGiftNum());
   }
}
