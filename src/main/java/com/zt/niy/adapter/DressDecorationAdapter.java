/*
 * Shows decoration accessories as a single-choice grid. Each row shows a thumbnail, a name and a
 * check mark. The only selection state is selectedPosition, and every change is announced on
 * EventBus as an AccessoryHolder, with null meaning none is chosen.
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
import com.zt.niy.event.AccessoryHolder;
import com.zt.niy.retrofit.entity.Dress;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DressDecorationAdapter extends BaseQuickAdapter<Dress.AccessoriesListBean, BaseViewHolder> {
    private Context context;
    /**
     * Adapter position of the checked row, or -1 when nothing is checked.
     */
    int selectedPosition = -1;
    /**
     * Set to true in the constructor and cleared by the first row whose subId matches the saved
     * joinId.
     */
    private boolean pendingSelect;

    public DressDecorationAdapter(Context context, List<Dress.AccessoriesListBean> data) {
        super(R.layout.item_dress, data);
        this.context = context;
        pendingSelect = true;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Dress.AccessoriesListBean item) {
        View layout = helper.getView(R.id.item_dress_root);
        final ImageView select = helper.getView(R.id.item_dress_select);
        ImageView image = helper.getView(R.id.item_dress_img);
        Glide.with(context).load(item.getThumbnailUrl()).into(image);
        // For example, with a saved joinId of 7, the row with subId 7 at position 2 posts its item
        // and sets selectedPosition to 2 on its first bind. Later binds skip this block.
        int joinId = SPUtils.getInstance().getInt("joinId");
        // Preselect the saved item only once, on its first bind
        if (joinId == item.getSubId()&&pendingSelect) {
            pendingSelect = false;
            EventBus.getDefault().post(new AccessoryHolder(item));
            selectedPosition = helper.getAdapterPosition();
        }
        // A row's check mark is visible only when its position equals selectedPosition, so a
        // recycled view gets the right state on every bind.
        select.setVisibility(selectedPosition == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.item_dress_name, item.getSubName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row clears the selection and posts null. Tapping any other
                // row moves the selection there and posts that item.
                if (select.getVisibility() == View.VISIBLE) {
                    select.setVisibility(View.GONE);
                    selectedPosition = -1;
                    // Rebinding every row hides the check mark on rows that are no longer
                    // selected.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new AccessoryHolder(null));
                } else {
                    select.setVisibility(View.VISIBLE);
                    selectedPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new AccessoryHolder(item));
                }
            }
        });

    }
}
