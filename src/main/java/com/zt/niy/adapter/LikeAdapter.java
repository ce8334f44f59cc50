/*
 * Lists the users who liked a post, showing each one's avatar, nickname and the update date.
 * Tapping a row reads the logged-in user's token JSON from SharedPreferences. It opens
 * MyInfoActivity if the row is that same user, and otherwise opens UserInfoActivity for the row's
 * user id.
 */
package com.zt.niy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicPoint;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter {

    Context context;

    public LikeAdapter(List<DynamicPoint> list, Context context) {
        super(R.layout.layout_like_item, list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        DynamicPoint dynamicPoint = (DynamicPoint) item;
        // Rows without user info are cleared and get no click listener.
        if (dynamicPoint.getUserInfo() == null) {
            helper.setText(R.id.tv_name_like_item, "")
            .setText(R.id.tv_date_like_item, "");
            Glide.with(context)
                    .load((String) null)
                    .into((ImageView) helper.getView(R.id.civ_head_like_item));
            // Passing null removes a listener left by an earlier binding of this holder.
            helper.setOnClickListener(R.id.item_like_root, null);
            return;
        }
        helper.setText(R.id.tv_name_like_item, dynamicPoint.getUserInfo().getNickName())
        .setText(R.id.tv_date_like_item, dynamicPoint.getUpdateDate());
        Glide.with(context)
                .load(dynamicPoint.getUserInfo().getUserHead())
                .into((ImageView) helper.getView(R.id.civ_head_like_item));
        helper.setOnClickListener(R.id.item_like_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要判断是否是自己
                String string = SPUtils.getInstance().getString("access_token_info");
                AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(string, AccessTokenInfo.class);
                // Matching ids send the user to their own profile; any other id is passed as the
                // "key_userid" extra.
                if (accessTokenInfo.getUserAndRoomInfo().getId().equals(dynamicPoint.getUserId())) {
                    context.startActivity(new Intent(context, MyInfoActivity.class));
                } else {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("key_userid", dynamicPoint.getUserId());
                    context.startActivity(intent);
                }
            }
        });
    }
}
