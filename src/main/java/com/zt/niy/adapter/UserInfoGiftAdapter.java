/*
 * Binds a user's received gifts, each row showing the gift picture, name and count, with a default
 * gift image whenever the picture is missing or fails to load.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

import java.util.List;

public class UserInfoGiftAdapter extends BaseQuickAdapter<PersonalInformationModel.PersonalGiftBeanListBean, BaseViewHolder> {

    private Context context;

    /**
     * 礼物列表
     */
    public UserInfoGiftAdapter(Context context, @Nullable List<PersonalInformationModel.PersonalGiftBeanListBean> data) {
        super(R.layout.item_userinfo_gift, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalInformationModel.PersonalGiftBeanListBean item) {
        ImageView iamgeView = helper.getView(R.id.item_userinfo_gift_img);
        // The placeholder and error image apply only when a URL exists; with an empty URL the
        // pending load is cleared and the default gift image is shown.
        if (!TextUtils.isEmpty(item.getGiftPicture())) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.fangjian_liwu).error(R.drawable.fangjian_liwu);
            Glide.with(context).load(item.getGiftPicture()).apply(requestOptions).into(iamgeView);
        } else {
            // Without the clear, a load started for a recycled row's earlier gift could finish
            // later and replace the default image set next.
            Glide.with(context).clear(iamgeView);
            iamgeView.setImageResource(R.drawable.fangjian_liwu);
        }
        helper.setText(R.id.item_userinfo_gift_name, item.getGiftName());
        // A null count is shown as "0", and any other count string is shown as given.
        helper.setText(R.id.item_userinfo_gift_num,item.getGiftNum()==null? "0":item.getGiftNum());
    }

}
