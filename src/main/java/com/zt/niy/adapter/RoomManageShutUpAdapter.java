/*
 * Shows one row per Forbid entry, with the avatar loaded by Glide and the nickname. It makes a
 * cancel button clickable, and the screen that owns the adapter handles the tap through its
 * item-child click listener.
 */
package com.zt.niy.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.Forbid;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomManageShutUpAdapter extends BaseQuickAdapter<Forbid,BaseViewHolder> {
    /**
     * Glide uses this constructor-supplied context rather than the adapter's inherited mContext.
     */
    private Context context;

    public RoomManageShutUpAdapter(Context context, List<Forbid> data) {
        super(R.layout.layout_shutup_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Forbid item) {
        CircleImageView headImage = helper.getView(R.id.item_shutUp_headImg);
        Glide.with(context).load(item.getHeadImageDefaultPic()).into(headImage);

        // Taps on the cancel view go to the adapter's item-child click listener with the row
        // position, which lets the caller find the matching Forbid.
        helper.setText(R.id.item_shutUp_name, item.getNickName())
                .addOnClickListener(R.id.item_shutUp_cancel);
    }
}
