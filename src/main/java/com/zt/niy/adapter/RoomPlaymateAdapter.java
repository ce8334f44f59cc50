package com.zt.niy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.im.CustomAttachmentImp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 类说明：点头之交
 */
public class RoomPlaymateAdapter extends BaseQuickAdapter {
    /**
     * Used for Glide loads, including those started later from the fetch callback.
     */
    Context context;
    public RoomPlaymateAdapter(Context context, List<RecentContact> data) {
        super(R.layout.item_room_playmate, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Each item is a NIM recent contact; the list given to the constructor must hold only
        // RecentContact objects, or this cast fails.
        final RecentContact data = ((RecentContact) item);
        final CircleImageView headImg = helper.getView(R.id.item_roomPlaymate_headImg);
        NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(data.getContactId());
        // Cached user info is used directly. Only when the local cache has none is it fetched from
        // the server, and name and avatar are set once that fetch succeeds; failure and exception
        // leave them unchanged.
        if (nimUserInfo == null) {
            List<String> accounts = new ArrayList<>();
            accounts.add(data.getContactId());
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    List<NimUserInfo> list = (List<NimUserInfo>) param;
                    if (list != null && list.size() > 0) {
                        NimUserInfo infoo = list.get(0);
                        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(infoo.getAccount());
                        // A non-empty friend alias takes precedence over the account's own name,
                        // the same rule as the cached branch below.
                        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
                            helper.setText(R.id.item_roomPlaymate_name, friend.getAlias());
                        } else {
                            helper.setText(R.id.item_roomPlaymate_name, infoo.getName());
                        }
                        String headUrl = infoo.getAvatar();
                        // An empty avatar URL skips the load and leaves the image view unchanged.
                        if (!TextUtils.isEmpty(headUrl)) {
                            Glide.with(context).load(headUrl).apply(new RequestOptions().dontAnimate().centerCrop()).into(headImg);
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
        } else {
            Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(nimUserInfo.getAccount());
            if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
                helper.setText(R.id.item_roomPlaymate_name, friend.getAlias());
            } else {
                helper.setText(R.id.item_roomPlaymate_name, nimUserInfo.getName());
            }
            String headUrl = nimUserInfo.getAvatar();
            if (!TextUtils.isEmpty(headUrl)) {
                Glide.with(context).load(headUrl).apply(new RequestOptions().dontAnimate().centerCrop()).into(headImg);
            }
        }

        String content = "";
        if (data.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachmentImp attachment = (CustomAttachmentImp) data.getAttachment();
            // A custom message without an attachment returns here, before content, time and unread
            // count are set.
            if (attachment == null) {
                return;
            }
            if (attachment.msgType != null) {
                // Only share and room-owner service attachments give text; any other type leaves
                // the content empty.
                switch (attachment.msgType) {
                    case SHARE:
                        content = attachment.getShare().getTitle();
                        break;
                    case ROOMOWN_SERVICE:
                        content = attachment.getServiceNumMsg().getTitle();
                        break;
                }
            }
        } else {
            content = data.getContent();
        }
        //消息内容
        helper.setText(R.id.item_roomPlaymate_content, content);
        //发消息时间
        long time = data.getTime();
        // Today's messages show the time only, e.g. "PM 03:05"; older ones put month and day in
        // front, e.g. "03月14日 03:05".
        if (TimeUtils.isToday(time)) {
            helper.setText(R.id.item_roomPlaymate_time, TimeUtils.millis2String(time, todayFormat));
        } else {
            helper.setText(R.id.item_roomPlaymate_time, TimeUtils.millis2String(time, dateFormat));
        }
        //消息未读条数
        int unread = data.getUnreadCount();
        // A zero count hides the badge; 100 or more is shown as "99+".
        helper.setVisible(R.id.item_roomPlaymate_rl_unread, unread != 0);
        if (unread >= 100) {
            helper.setText(R.id.item_roomPlaymate_unread, "99+");
        } else {
            helper.setText(R.id.item_roomPlaymate_unread, String.valueOf(unread));
        }
    }

    private SimpleDateFormat todayFormat = new SimpleDateFormat("a hh:mm", Locale.ENGLISH);
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 hh:mm");
}
