/*
 * Shows mic-seat decorations as a single-choice grid. Each row shows a thumbnail, a name and a
 * check mark. The only selection state is selectedPosition, and every change is announced on
 * EventBus as a MaboxHolder, with null meaning none is chosen.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.event.MaboxHolder;
import com.zt.niy.retrofit.entity.Dress;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DressMikeAdapter extends BaseQuickAdapter<Dress.MaboxListBean, BaseViewHolder> {
    private Context context;
    /**
     * Adapter position of the checked row, or -1 when nothing is checked.
     */
    int selectedPosition = -1;
    /**
     * Set to true in the constructor and cleared by the first row whose subId matches the saved
     * siteId.
     */
    private boolean pendingSelect;

    public DressMikeAdapter(Context context, List<Dress.MaboxListBean> data) {
        super(R.layout.item_dress, data);
        this.context = context;
        pendingSelect = true;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Dress.MaboxListBean item) {
        View layout = helper.getView(R.id.item_dress_root);
        final ImageView select = helper.getView(R.id.item_dress_select);
        ImageView image = helper.getView(R.id.item_dress_img);
        Glide.with(context).load(item.getThumbnailUrl()).into(image);
        // For example, with a saved siteId of 3, the row with subId 3 at position 0 sets
        // selectedPosition to 0 and posts its item, once only.
        int siteId = SPUtils.getInstance().getInt("siteId");
        // Preselect the saved item only once, on its first bind
        if (siteId == item.getSubId()&&pendingSelect) {
            pendingSelect = false;
            selectedPosition = helper.getAdapterPosition();
            EventBus.getDefault().post(new MaboxHolder(item));
        }
        // Only the row at selectedPosition shows the mark, and all other rows get INVISIBLE, so
        // recycled views are reset on each bind.
        select.setVisibility(selectedPosition == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.item_dress_name,item.getSubName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row deselects it and posts null. Tapping any other row
                // selects it and posts its item.
                if (select.getVisibility() == View.VISIBLE) {
                    select.setVisibility(View.GONE);
                    selectedPosition = -1;
                    // The full refresh rebinds every row, so the check mark moves off the
                    // previously selected row.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new MaboxHolder(null));
                } else {
                    select.setVisibility(View.VISIBLE);
                    selectedPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new MaboxHolder(item));
                }
            }
        });

    }
}
