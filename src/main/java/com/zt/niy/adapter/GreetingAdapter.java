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
 * Lists recent contacts. Name and avatar come from the cached NIM user info and are fetched from
 * the server when not cached.
 */
public class GreetingAdapter extends BaseQuickAdapter {

    /**
     * Messages from today show only the time, e.g. "14:05". Older ones show month, day and time
     * through dateFormat.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    Context context;

    public GreetingAdapter(List<RecentContact> recentContacts, Context context) {
        super(R.layout.layout_not_friend_message_item, recentContacts);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        RecentContact recentContact = (RecentContact) item;
        NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(recentContact.getContactId());
        CircleImageView img = helper.getView(R.id.img_head_message_not_friend_item);
        // Not cached: ask the server for this single account. Title and avatar are filled in only
        // when the callback arrives.
        if (nimUserInfo == null) {
            List<String> accountList = new ArrayList<>();
            accountList.add(recentContact.getContactId());
            NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {

                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    // A null or empty result leaves title and head image as the recycled row had
                    // them. Failures and exceptions are ignored the same way.
                    if (param != null && param.size() > 0) {
                        NimUserInfo nimUserInfo = param.get(0);
                        helper.setText(R.id.tv_message_title_not_friend, nimUserInfo.getName());
                        String headUrl = nimUserInfo.getAvatar();
                        if (!TextUtils.isEmpty(headUrl)) {
                            Glide.with(context)
                                    .load(headUrl)
                                    .apply(new RequestOptions().dontAnimate().centerCrop())
                                    .into(img);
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
            helper.setText(R.id.tv_message_title_not_friend, nimUserInfo.getName());
            String headUrl = nimUserInfo.getAvatar();
            // An empty avatar URL skips loading and leaves the previous image in the view.
            if (!TextUtils.isEmpty(headUrl)) {
                Glide.with(context)
                        .load(headUrl)
                        .apply(new RequestOptions().dontAnimate().centerCrop())
                        .into(img);
            }
        }

        helper.setText(R.id.tv_message_content_not_friend, recentContact.getContent());
        long time = recentContact.getTime();
        String s = TimeUtils.isToday(time) ? TimeUtils.millis2String(time, timeFormat) : TimeUtils.millis2String
                (time, dateFormat);
        helper.setText(R.id.tv_time_message_not_friend_item, s);

        int unreadCount = recentContact.getUnreadCount();
        // The badge is hidden only for zero unread. The count text is set either way.
        helper.setVisible(R.id.item_notFriend_msg_rl_unread, unreadCount != 0);
        helper.setText(R.id.item_notFriend_msg_tv_unread, String.valueOf(unreadCount));

        helper.setOnClickListener(R.id.img_head_message_not_friend_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the head opens the contact's profile with type 2.
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("key_userid", recentContact.getContactId());
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
    }
}
