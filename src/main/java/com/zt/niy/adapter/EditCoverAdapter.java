/*
 * Shows the system cover images as a grid of rounded, center-cropped thumbnails. Each carries a
 * selected or unselected badge taken from the item's own isSelect flag.
 */
package com.zt.niy.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.SystemCover;
import com.zt.niy.widget.WHImageView;

import java.util.List;

public class EditCoverAdapter extends BaseQuickAdapter<SystemCover, BaseViewHolder> {

    public EditCoverAdapter(List data) {
        super(R.layout.item_edit_cover, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemCover item) {
        WHImageView img = helper.getView(R.id.item_editCover_img);
        ImageView select = helper.getView(R.id.item_editCover_select);

        // mContext is the context held by BaseQuickAdapter. The 5 dp corners are converted to
        // pixels, and the crop runs before the rounding.
        Glide.with(mContext).load(item.getCoverImageUrl())
                .apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5))}))
                .into(img);

        // Selection state lives in the items themselves, so the caller has to update isSelect and
        // refresh the adapter to change the badge.
        select.setImageResource(item.isSelect()?R.drawable.maiwei_xuanzhong_:R.drawable.maiwei_xuanzhong_z);
    }
}
