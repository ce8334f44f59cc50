/*
 * Shows the pictures attached to a dynamic, each center-cropped with 5 dp rounded corners. A tap
 * on an image is reported through the adapter's child-click listener.
 */
package com.zt.niy.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.DynamicSource;
import com.zt.niy.widget.WHImageView;

import java.util.List;

public class DynamicInfPicAdapter extends BaseQuickAdapter<DynamicSource, BaseViewHolder> {
    private Context context;
    public DynamicInfPicAdapter(List<DynamicSource> dynamicInfPics, Context context) {
        super(R.layout.layout_dynamic_pic_item, dynamicInfPics);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicSource item) {
        WHImageView imageView = helper.getView(R.id.iv_dynamic_pic_item);

        // The crop comes first, so the rounded corners are cut into the final cropped bitmap
        // rather than into the uncropped source.
        Glide.with(context).load(item.getSourceUrl())
                .apply(new RequestOptions()
                        .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5))})
                ).into(imageView);
        // The tapped item's position reaches the owner through its OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_dynamic_pic_item);
    }
}
