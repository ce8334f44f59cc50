/*
 * Binds gift entries to item views for a list that reports Integer.MAX_VALUE items, so the gifts
 * repeat endlessly, with each position showing gift (position + 1) % size. Tapping an item asks
 * the RecyclerView held in recyclerView, which the owner sets after construction, to smooth-scroll
 * to that position.
 */
package com.zt.niy.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Gift;

import java.util.List;

public final class GiftAdapter extends RecyclerView.Adapter {

    List<Gift> gifts;
    private Context context;
    RecyclerView recyclerView;

    public GiftAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public final GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.circle_menu_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        // With no gifts the holder keeps whatever it showed before; nothing is bound and no click
        // listener is set.
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        // Example: with 4 gifts, positions 3, 7 and 11 all show gift 0; GiftLayout's centre-click
        // handler uses the same formula, so the two must change together.
        int pos = (position + 1) % gifts.size();  //由于是无限循环，因此要取余
        Gift giftBean = gifts.get(pos);
        if (giftBean != null) {
            Glide
                    .with(context)
                    .load(giftBean.getGiftImg())
                    .into(viewHolder.giftImage);
            viewHolder.nameView.setText(giftBean.getGiftName());
            viewHolder.priceView.setText(giftBean.getGiftPrice() + "N币");
            //点击列表项时平滑滚动到该位置
            viewHolder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to CircleGiftLayoutManager.smoothScrollToPosition, which scrolls this
                    // item to the centre or, if it is already current, reports the centre click.
                    recyclerView.smoothScrollToPosition(position);
                }
            });
        }
    }

    //返回最大int值
    @Override
    public final int getItemCount() {
        return Integer.MAX_VALUE;
    }

    final class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView nameView, priceView;
        View clickView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.iv_gift_circle_menu_item);
            nameView = itemView.findViewById(R.id.tv_gift_name_menu_item);
            priceView = itemView.findViewById(R.id.tv_price_menu_item);
            clickView = itemView.findViewById(R.id.view_click_menu_item);
        }
    }
}
