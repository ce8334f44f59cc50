// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), which was never published: see NimUIKit.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.List;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.widget.MessageTitleLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * The UIKit stand-in's P2P chat screen: the app's MessageTitleLayout (the peer's remark or name,
 * the official flag for the platform's service accounts, whose profile has an extension; back on
 * the left) over a MessageFragment for the account in the intent.
 */
public class P2PMessageActivity extends FragmentActivity {
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final MessageTitleLayout title = new MessageTitleLayout(this, null);
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            showTitle(title, account, info);
        } else {
            // Not cached yet: the profile comes from the IM server.
            title.setTitle(account);
            NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account)).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> infos) {
                    if (infos != null && !infos.isEmpty()) {
                        showTitle(title, account, infos.get(0));
                    }
                }

                // fetchUserInfo in this stub never fails. An unknown account gives onSuccess with
                // an empty list, so neither failure handler ever runs and the title stays the raw
                // account. The SDK can report failures here.
                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
        title.setRightVisible(false);
        title.setClickCallback(new MessageTitleLayout.MessageTitleClick() {
            @Override
            public void leftClickCallback() {
                finish();
            }

            @Override
            public void rightClickCallback() {
            }
        });
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (savedInstanceState == null) {
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }

    private static void showTitle(MessageTitleLayout title, String account, NimUserInfo info) {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
            title.setTitle(friend.getAlias());
        } else {
            title.setTitle(!TextUtils.isEmpty(info.getName()) ? info.getName() : account);
        }
        title.setOfficialVisible(!TextUtils.isEmpty(info.getExtension()) ? View.VISIBLE : View.GONE);
    }
}
