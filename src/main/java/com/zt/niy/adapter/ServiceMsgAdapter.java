/*
 * Binds service account messages, each a title with a cover image, and makes the whole row act on
 * a tap. The URL type picks the behaviour: "1" treats the inner target as an in-app menu code with
 * the jump URL as its argument, and "2" opens the jump URL in the common web view. Any other URL
 * type, or a type "1" message with no inner target, does nothing on tap.
 */
package com.zt.niy.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.InviteActivity;
import com.zt.niy.mvp.view.activity.MyBagActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.ServiceNumMsg;
import com.zt.niy.room.RoomManager;

import java.util.List;

public class ServiceMsgAdapter extends BaseQuickAdapter<ServiceNumMsg.ImgTextList, BaseViewHolder> {
    public ServiceMsgAdapter(@Nullable List<ServiceNumMsg.ImgTextList> data) {
        super(R.layout.item_servicenum_msg, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceNumMsg.ImgTextList item) {
        helper.setText(R.id.item_servicenum_content, item.getTitle());
        ImageView img = helper.getView(R.id.item_servicenum_img);
        Glide.with(mContext).load(item.getCoverImg()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3)))).into(img);

        helper.setOnClickListener(R.id.item_servicenum_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: an empty type stops before equals is called, and a null
                // inner target is caught before the switch, which would throw on a null string.
                if(!TextUtils.isEmpty(item.getUrlType()) && item.getUrlType().equals("1") && item.getInnerTarget() != null){
                    //菜单
                    switch (item.getInnerTarget()) {
                        case "1":
                            //查看名片
                            if (GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class).getUserAndRoomInfo().getId().equals(item.getJumpUrl())) {
                                mContext.startActivity(new Intent(mContext, MyInfoActivity.class));
                            } else {
                                mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("key_userid", item.getJumpUrl()));
                            }
                            break;
                        case "2":
                            //进入房间
                            RoomManager.getInstance().joinRoom(item.getJumpUrl(), "5", mContext, new RoomManager.JoinRoomCallback() {
                                @Override
                                public void joinRoomFailed() {

                                }
                            });
                            break;
                        case "3":
                            //进入任务页面
                            mContext.startActivity(new Intent(mContext, TaskActivity.class));
                            break;
                        case "4":
                            //进入背包
                            mContext.startActivity(new Intent(mContext, MyBagActivity.class));
                            break;
                        case "5":
                            //识名认证
                            mContext.startActivity(new Intent(mContext, RealNameActivity.class));
                            break;
                        case "6":
                            //查看个人邀请码
                            mContext.startActivity(new Intent(mContext, InviteActivity.class));
                            break;
                        case "7":
                            //绑定手机
                            mContext.startActivity(new Intent(mContext, BindingPhoneActivity.class));
                            break;

                    }
                }else if(!TextUtils.isEmpty(item.getUrlType()) && item.getUrlType().equals("2")){
                    //外链
                    Intent intent=new Intent(mContext, CommonWebViewActivity.class);
                    // The web view gets the jump URL under "url" and the message title under
                    // "title", so the page shows the same title as the row.
                    intent.putExtra("url",item.getJumpUrl());
                    intent.putExtra("title",item.getTitle());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
