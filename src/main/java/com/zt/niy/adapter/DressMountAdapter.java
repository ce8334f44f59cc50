/*
 * Shows mounts as a single-choice grid. Each row shows a thumbnail, a name and a check mark. The
 * only selection state is selectedPosition, and every change is announced on EventBus as a
 * MountHolder, with null meaning none is chosen.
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
import com.zt.niy.event.MountHolder;
import com.zt.niy.retrofit.entity.Dress;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DressMountAdapter extends BaseQuickAdapter<Dress.MountListBean, BaseViewHolder> {
    private Context context;
    /**
     * Adapter position of the checked row, or -1 when nothing is checked.
     */
    int selectedPosition = -1;
    /**
     * Set to true in the constructor and cleared by the first row whose subId matches the saved
     * mountId.
     */
    private boolean pendingSelect;

    public DressMountAdapter(Context context, List<Dress.MountListBean> data) {
        super(R.layout.item_dress, data);
        this.context = context;
        pendingSelect = true;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Dress.MountListBean item) {
        View layout = helper.getView(R.id.item_dress_root);
        final ImageView select = helper.getView(R.id.item_dress_select);
        ImageView image = helper.getView(R.id.item_dress_img);
        Glide.with(context).load(item.getThumbnailUrl()).into(image);
        // For example, with a saved mountId of 12, the row with subId 12 at position 4 posts its
        // item and sets selectedPosition to 4 on its first bind only.
        int mountId = SPUtils.getInstance().getInt("mountId");
        // Preselect the saved item only once, on its first bind
        if (mountId == item.getSubId()&&pendingSelect) {
            pendingSelect = false;
            EventBus.getDefault().post(new MountHolder(item));
            selectedPosition = helper.getAdapterPosition();
        }
        // The mark is visible only on the row at selectedPosition, which resets recycled views on
        // every bind.
        select.setVisibility(selectedPosition == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.item_dress_name, item.getSubName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row clears the selection and posts null. Tapping another row
                // moves the selection there and posts that item.
                if (select.getVisibility() == View.VISIBLE) {
                    select.setVisibility(View.GONE);
                    selectedPosition = -1;
                    // Rebinding every row removes the mark from whichever row held it before.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new MountHolder(null));
                } else {
                    select.setVisibility(View.VISIBLE);
                    selectedPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new MountHolder(item));
                }
            }
        });
    }
}
