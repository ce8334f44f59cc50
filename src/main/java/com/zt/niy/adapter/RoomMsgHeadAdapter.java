package com.zt.niy.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.mvp.view.fragment.MessageRoomFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message-room sidebar of heads. RecentContact items show an avatar and an unread badge. Any other
 * item shows the fixed not-friend icon.
 */
public class RoomMsgHeadAdapter extends BaseQuickAdapter<Object,BaseViewHolder>{
    private MessageRoomFragment fragment;

    public RoomMsgHeadAdapter(MessageRoomFragment fragment,List<Object> data){
        super(R.layout.item_roommsg_head,data);
        this.fragment=fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CircleImageView headView = helper.getView(R.id.item_roomMsg_head);
        if (item instanceof RecentContact){
            RecentContact recentContact = (RecentContact) item;
            // The contact matching the fragment's currentContactId gets the color_1E1F28
            // background, and all others get color_34343C. Both colors are set on every bind
            // because rows are reused.
            if (recentContact.getContactId().equals(fragment.currentContactId)){
                helper.setBackgroundColor(R.id.item_roomMsg_root, fragment.getResources().getColor(R.color.color_1E1F28));
            }else {
                helper.setBackgroundColor(R.id.item_roomMsg_root, fragment.getResources().getColor(R.color.color_34343C));
            }
            NimUserInfo nimUseInfo = NIMClient.getService(UserService.class).getUserInfo(recentContact.getContactId());
            // With no cached info, the avatar is fetched by account and loaded when it arrives.
            // Failures are ignored, and an empty avatar loads nothing.
            if (nimUseInfo==null){
                List<String> account = new ArrayList<String>();
                account.add(recentContact.getContactId());
                NIMClient.getService(UserService.class).fetchUserInfo(account)
                        .setCallback(new RequestCallback<List<NimUserInfo>>() {
                            @Override
                            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                                if (nimUserInfos != null&&nimUserInfos.size()>0) {
                                    NimUserInfo nimUserInfo = nimUserInfos.get(0);
                                    String photo = nimUserInfo.getAvatar();
                                    if (!TextUtils.isEmpty(photo)) {
                                        Glide.with(fragment.getActivity()).load(photo)
                                                .apply(new RequestOptions().dontAnimate().centerCrop())
                                                .into(headView);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                            }

                            @Override
                            public void onException(Throwable exception) {
                            }
                        });
            }else {
                String photo = nimUseInfo.getAvatar();
                if (!TextUtils.isEmpty(photo)) {
                    Glide.with(fragment.getActivity()).load(photo)
                            .apply(new RequestOptions().dontAnimate().centerCrop())
                            .into(headView);
                }
            }
            int unreadNum=recentContact.getUnreadCount();
            helper.setVisible(R.id.item_msg_rl_unread,unreadNum != 0);
            // Counts of 100 or more show "99+". A count of 0 hides the badge.
            helper.setText(R.id.item_msg_tv_unread,unreadNum>=100?"99+":String.valueOf(unreadNum));
        }else {
            // A non-contact item always shows this drawable, with no badge or highlight set.
            Glide.with(fragment.getActivity()).load(Integer.valueOf(R.drawable.message_not_friend)).into(headView);
        }
    }
}
