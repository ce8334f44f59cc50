package com.zt.niy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.zt.niy.mvp.view.activity.GreetingActivity;
import com.zt.niy.mvp.view.activity.RoomOwnerServiceActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.utils.SessionSummary;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows mix two item types: a SessionSummary for the greetings entry and NIM RecentContact
 * sessions. Any other type binds nothing.
 */
public class MessageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Messages from today show only the time, such as "14:05". Older ones use dateTimeFormat, such
     * as "03月21日 14:05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private String userIdKey = "key_userid";
    private Context context;

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    public MessageAdapter(List<Object> data, Context context) {
        super(R.layout.layout_message_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        if (obj instanceof SessionSummary) {
            SessionSummary sessionSummary = (SessionSummary) obj;
            CircleImageView headView = helper.getView(R.id.img_head_message_item);
            Glide.with(context).load(R.drawable.jiaoyou_xinxi)
                    .apply(new RequestOptions().centerCrop())
                    .into(headView);
            helper.setOnClickListener(R.id.img_head_message_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageAdapter.this.mContext.startActivity(new Intent(MessageAdapter.this.mContext, GreetingActivity.class));
                }
            });
            TextView titleTV = helper.getView(R.id.tv_message_title);
            // ARGB value, fully opaque.
            titleTV.setTextColor(0xFF9953FB);
            helper.setText(R.id.tv_message_title, "有" + sessionSummary.getCount() + "个人和你打招呼")
                    .setText(R.id.tv_message_content, sessionSummary.getLastContent());
            long time = sessionSummary.getLastTime();
            helper.setText(R.id.tv_time_message_item, TimeUtils.isToday(time) ? TimeUtils.millis2String(time, timeFormat) :
                    TimeUtils.millis2String(time, dateTimeFormat));
            helper.setVisible(R.id.item_msg_rl_unread, sessionSummary.getUnReadMessage() != 0);
            // Counts of 100 or more collapse to "99+", while 99 shows as "99". The badge hides at
            // 0.
            helper.setText(R.id.item_msg_tv_unread, sessionSummary.getUnReadMessage() >= 100 ? "99+" : sessionSummary.getUnReadMessage() + "");
            // Return so the RecentContact branch below never runs for the greetings entry.
            return;
        }
        if (obj instanceof RecentContact) {
            RecentContact recentContact = (RecentContact) obj;
            final CircleImageView headView = helper.getView(R.id.img_head_message_item);
            // Reads the SDK's local cache. It returns null when this contact's info has not been
            // cached yet, and then it is fetched below.
            final NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recentContact.getContactId());
            if (userInfo == null) {
                List<String> accountList = new ArrayList<>();
                accountList.add(recentContact.getContactId());

                // The title color, title and avatar are set only if the callback returns at least
                // one user. onFailed and onException leave the row as it was.
                NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        List<NimUserInfo> nimUserInfos = (List<NimUserInfo>) o;
                        if (null != nimUserInfos && nimUserInfos.size() > 0) {
                            NimUserInfo userInfo = nimUserInfos.get(0);
                            // A non-empty extension gets the highlight color. Keep this rule
                            // identical to the cached branch below.
                            if (!TextUtils.isEmpty(userInfo.getExtension())) {
                                helper.setTextColor(R.id.tv_message_title, mContext.getResources().getColor(R.color.color_8867E6));
                            } else {
                                helper.setTextColor(R.id.tv_message_title, mContext.getResources().getColor(R.color.message_head_preview_color));
                            }

                            // A non-empty friend alias takes precedence over the account name.
                            Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(recentContact.getContactId());
                            if (null != friend && !TextUtils.isEmpty(friend.getAlias())) {
                                helper.setText(R.id.tv_message_title, friend.getAlias());
                            } else {
                                helper.setText(R.id.tv_message_title, userInfo.getName());
                            }
                            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(context).load(userInfo.getAvatar())
                                        .apply(new RequestOptions().dontAnimate().centerCrop())
                                        .into(headView);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            } else {
                if (!TextUtils.isEmpty(userInfo.getExtension())) {
                    helper.setTextColor(R.id.tv_message_title, mContext.getResources().getColor(R.color.color_8867E6));
                } else {
                    helper.setTextColor(R.id.tv_message_title, mContext.getResources().getColor(R.color.message_head_preview_color));
                }

                // Same precedence as the fetch callback: a friend alias first, then the account
                // name.
                Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(recentContact.getContactId());
                if (null != friend && !TextUtils.isEmpty(friend.getAlias())) {
                    helper.setText(R.id.tv_message_title, friend.getAlias());
                } else {
                    helper.setText(R.id.tv_message_title, userInfo.getName());
                }
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(context).load(userInfo.getAvatar()).apply(new RequestOptions().dontAnimate().centerCrop()).into(headView);
                }
            }

            String message = "";
            if (recentContact.getMsgType() == MsgTypeEnum.custom) {
                // Custom messages are expected to carry a CustomAttachmentImp. A null attachment
                // returns early, leaving content, time, unread count and the click listener
                // unbound for this row.
                CustomAttachmentImp attachmentImp = (CustomAttachmentImp) recentContact.getAttachment();
                if (null == attachmentImp) {
                    return;
                }
                // Only SHARE and ROOMOWN_SERVICE produce a preview. Other custom types show an
                // empty content line.
                if (attachmentImp.msgType != null) {
                    switch (attachmentImp.msgType) {
                        case SHARE:
                            message = attachmentImp.getShare().getTitle();
                            break;
                        case ROOMOWN_SERVICE:
                            message = attachmentImp.getServiceNumMsg().getTitle();
                            break;
                    }
                }
            } else {
                message = recentContact.getContent();
            }
            helper.setText(R.id.tv_message_content, message);

            long time = recentContact.getTime();
            helper.setText(R.id.tv_time_message_item, TimeUtils.isToday(time) ?
                    TimeUtils.millis2String(time, timeFormat) : TimeUtils.millis2String(time, dateTimeFormat));

            int unReadCount = recentContact.getUnreadCount();
            helper.setVisible(R.id.item_msg_rl_unread, unReadCount != 0);
            helper.setText(R.id.item_msg_tv_unread, unReadCount >= 100 ? 99 + "+" : String.valueOf(unReadCount));
            helper.setOnClickListener(R.id.img_head_message_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // userInfo is the value captured at bind time. If it was null, the click
                    // always opens the user profile. Extension "2" opens the room-owner service
                    // screen, and any other non-empty extension does nothing.
                    if (userInfo != null && "2".equals(userInfo.getExtension())) {
                        MessageAdapter.this.mContext.startActivity(new Intent(MessageAdapter.this.mContext, RoomOwnerServiceActivity.class));
                    } else if (userInfo == null || TextUtils.isEmpty(userInfo.getExtension())) {
                        Intent personInfoIntent = new Intent(MessageAdapter.this.mContext, UserInfoActivity.class);
                        personInfoIntent.putExtra(MessageAdapter.this.userIdKey, recentContact.getContactId());
                        personInfoIntent.putExtra("type", 2);
                        MessageAdapter.this.mContext.startActivity(personInfoIntent);
                    }
                }
            });

        }
    }
}
