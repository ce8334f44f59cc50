/*
 * Shows a user's dynamic pictures as rounded, center-cropped thumbnails, each with its creation
 * date as a caption.
 */
package com.zt.niy.adapter;

import android.content.Context;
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
import com.zt.niy.retrofit.entity.PersonalInformationModel;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<PersonalInformationModel.DynamicPictureListBean, BaseViewHolder> {
    private Context context;

    public DynamicAdapter(Context context, List<PersonalInformationModel.DynamicPictureListBean> data) {
        super(R.layout.dynamic_item_layout, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalInformationModel.DynamicPictureListBean item) {
        ImageView imageView = helper.getView(R.id.item_dynamic_img);
        // A rounded-corner transform of 5 dp, converted to pixels for the current screen density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(5)));
        // This second options object asks for center-crop followed by rounded corners of 8. The 8
        // is raw pixels, unlike the dp-converted value above.
        Glide.with(context).load(item.getSourceUrl()).apply(options).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(8)})).into(imageView);
        // The caption is the item's creation date string, shown as returned by getCreateDate.
        helper.setText(R.id.item_dynamic_tv,item.getCreateDate());
    }
}
