/*
 * Shows each OtherPhoto as one grid cell, loading its image URL with Glide into the
 * item_otherPhoto_img view.
 */
package com.zt.niy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.OtherPhoto;

import java.util.List;

public class OtherPhotoAdapter extends BaseQuickAdapter {
    public OtherPhotoAdapter(List data){
        super(R.layout.item_other_photo,data);
    }
    @Override
    public void convert(BaseViewHolder helper, Object item){
        OtherPhoto photo = (OtherPhoto) item;
        // Loads through the application context rather than an activity. Center-crop runs before
        // rounding, so the 6-pixel corners are cut on the cropped image.
        Glide.with(App.getContext())
                .load(photo.getImgUrl())
                .apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(6)}))
                .into(((ImageView)(helper.getView(R.id.item_otherPhoto_img))));
    }
}
