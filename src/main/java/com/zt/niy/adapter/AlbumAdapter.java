/*
 * Binds each album photo entry to a row. The photo is loaded with Glide, center-cropped and given
 * rounded corners, and the entry's creation date is shown beneath it as text.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<PersonalInformationModel.UserPhotosAlbums, BaseViewHolder> {
    private Context context;

    public AlbumAdapter(Context context, List<PersonalInformationModel.UserPhotosAlbums> list) {
        super(R.layout.dynamic_item_layout, list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalInformationModel.UserPhotosAlbums item) {
        ImageView imgView = helper.getView(R.id.item_dynamic_img);
        // CenterCrop runs before RoundedCorners so the corners are cut on the already cropped
        // bitmap; the other order would crop the rounding away. The radius 6 is in pixels.
        Glide.with(context).load(item.getImgUrl()).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(6)})).into(imgView);
        helper.setText(R.id.item_dynamic_tv,item.getCreateDate());
    }
}
