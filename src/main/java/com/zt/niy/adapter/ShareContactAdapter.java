/*
 * Binds instant-messaging user profiles as share targets, each row showing the user's avatar with
 * rounded corners and the user's name.
 */
package com.zt.niy.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;

import java.util.List;

public class ShareContactAdapter extends BaseQuickAdapter<NimUserInfo, BaseViewHolder> {

    /**
     * The adapter keeps this activity for its whole life. Glide loads are tied to it, so pending
     * loads stop when the activity is destroyed.
     */
    private Activity activity;
    public ShareContactAdapter(Activity activity,@Nullable List<NimUserInfo> data) {
        super(R.layout.item_share_contact, data);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, NimUserInfo item) {
        ImageView img = helper.getView(R.id.item_share_contact_head);
        // The radius 5 is in raw pixels, not dp, so the corners shrink on denser screens, unlike
        // the dp-converted radii used in other lists.
        Glide.with(activity).load(item.getAvatar()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).into(img);
        helper.setText(R.id.item_share_contact_nickname,item.getName());
    }
}
