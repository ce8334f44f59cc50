package com.zt.niy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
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
import com.zt.niy.mvp.view.activity.UserInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists recent contacts in the room greeting panel. Each row shows the contact's name, avatar,
 * last message, time and an unread badge.
 */
public class RoomGreetingAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    Context context;

    public RoomGreetingAdapter(Context context, List<RecentContact> data) {
        super(R.layout.item_room_greeting, data);
        this.context = context;
    }

    /**
     * The English locale keeps the AM/PM marker in English. A message at 14:05 today shows "PM
     * 02:05".
     */
    private SimpleDateFormat todayTimeFormat = new SimpleDateFormat("a hh:mm", Locale.ENGLISH);
    /**
     * Used for messages not from today. A message at 09:30 on 7 March shows "03月07日 09:30".
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM月dd日 hh:mm");

    @Override
    public void convert(BaseViewHolder holder, RecentContact commentBean) {
        RecentContact contact = commentBean;
        NimUserInfo nimUseInfo = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
        CircleImageView view = holder.getView(R.id.img_head_message_not_friend_item);
        // With no locally cached user info, the name and avatar are fetched by account. Until the
        // reply arrives, this bind leaves them as they are. A failed or empty reply also leaves
        // them unchanged.
        if (nimUseInfo==null){
            List<String> account = new ArrayList<String>();
            account.add(contact.getContactId());

            NIMClient.getService(UserService.class).fetchUserInfo(account)
                    .setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> nimUserInfos) {
                            if (nimUserInfos != null&&nimUserInfos.size()>0) {
                                NimUserInfo nimUserInfo = nimUserInfos.get(0);
                                holder.setText(R.id.tv_message_title_not_friend,nimUserInfo.getName());
                                String photo = nimUserInfo.getAvatar();
                                // An empty avatar loads nothing, and the current image stays.
                                if (!TextUtils.isEmpty(photo)) {
                                    Glide.with(context).load(photo)
                                            .apply(new RequestOptions().dontAnimate().centerCrop())
                                            .into(view);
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
            holder.setText(R.id.tv_message_title_not_friend,nimUseInfo.getName());
            String photo = nimUseInfo.getAvatar();
            // Same avatar rule as the fetched path: an empty avatar loads nothing.
            if (!TextUtils.isEmpty(photo)) {
                Glide.with(context).load(photo)
                        .apply(new RequestOptions().dontAnimate().centerCrop())
                        .into(view);
            }
        }

        holder.setText(R.id.tv_message_content_not_friend, contact.getContent());
        // 更新时间
        long time = contact.getTime();
        // Messages from today show only the time. Older ones also show month and day.
        holder.setText(R.id.tv_time_message_not_friend_item,
                TimeUtils.isToday(time) ? TimeUtils.millis2String(time, todayTimeFormat)
                        : TimeUtils.millis2String(time, dateTimeFormat));

        // 未读消息数量

        int unreadNum=contact.getUnreadCount();
        // The badge hides when the count is zero. Any other count is shown as is, with no cap.
        holder.setVisible(R.id.item_notFriend_msg_rl_unread,unreadNum != 0);
        holder.setText(R.id.item_notFriend_msg_tv_unread, String.valueOf(unreadNum));
        // Taps on the row root go to the adapter's item-child click listener, not to a handler
        // here.
        holder.addOnClickListener(R.id.item_room_greeting_root);

        // Tapping the avatar opens the contact's profile, passing the account under "key_userid"
        // and type 2.
        holder.setOnClickListener(R.id.img_head_message_not_friend_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开个人资料
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("key_userid", contact.getContactId());
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
    }
}
