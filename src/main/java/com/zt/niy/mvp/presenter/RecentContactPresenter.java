/*
 * Shows a view only the recent contacts that are strangers, using the NetEase NIM SDK. onStart
 * queries the list once and registers two observers: recent contact changes refilter and redisplay
 * the list, and friend changes ask the view to show loading. detachView unregisters both before
 * the base detach. filterStrangers decides from cached user info, fetches missing info
 * asynchronously and pushes the grown list to the view as fetches succeed.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.mvp.contract.RecentContactContract;
import com.zt.niy.retrofit.LoginSession;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactPresenter extends BasePresenter<RecentContactContract.RecentContactView> implements RecentContactContract.RecentContactPresenter {


    public RecentContactPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void onStart() {
        queryRecentContacts2();
        observeContactChanges(true);
    }


    public final void queryRecentContacts2() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        new StringBuilder(" --------------").append(result);
                        if (getView() != null) {
                            // The SDK code and exception are ignored; a null result filters to an
                            // empty list.
                            getView().showRecentContacts(filterStrangers(result));
                        }
                    }
                });
    }

    /**
     * One flag registers (true) or unregisters (false) both observers, keeping the two
     * subscriptions paired.
     */
    private void observeContactChanges(boolean enable) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, enable);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedObserver, enable);
    }

    /**
     * 最近会话变更
     */
    private Observer<List<RecentContact>> recentContactObserver = list -> onRecentContactsChanged(list);

    /**
     * 好友关系变更
     */
    private Observer<FriendChangedNotify> friendChangedObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            if (getView() == null) {
                return;
            }
            // A friend change only asks the view to show loading; it does not refilter the list.
            getView().showLoading();
        }
    };

    private void onRecentContactsChanged(List<RecentContact> list) {
        if (getView() == null) {
            return;
        }
        getView().showRecentContacts(filterStrangers(list));
    }

    /**
     * Keeps contacts that are not friends and whose user info has an empty extension. Uncached
     * contacts start a fetch and are left out of the returned list. Example: A cached stranger, B
     * cached friend and C uncached give [A]; if C's fetch finds a stranger, C is appended to that
     * same list and the view shows [A, C].
     */
    public final List<RecentContact> filterStrangers(List<RecentContact> list) {
        List<RecentContact> recentList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (RecentContact contact : list) {
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
                if (null != userInfo) {
                    // 只保留陌生人
                    if (!NIMClient.getService(FriendService.class).isMyFriend(contact.getContactId())
                            && TextUtils.isEmpty(userInfo.getExtension())) {
                        recentList.add(contact);
                    }

                } else {
                    // 获取用户信息
                    List<String> accounts = new ArrayList<>();
                    accounts.add(contact.getContactId());
                    NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                            .setCallback(new RequestCallback<List<NimUserInfo>>() {
                                @Override
                                public void onSuccess(List<NimUserInfo> userInfos) {
                                    // Reads only the first entry, since one account was requested.
                                    NimUserInfo nimUserInfo = userInfos.get(0);
                                    // 只保留陌生人
                                    if (!NIMClient.getService(FriendService.class).isMyFriend(contact.getContactId())
                                            && TextUtils.isEmpty(nimUserInfo.getExtension())) {
                                        // Adds to the list already returned, so late strangers
                                        // join the list the view holds; a fetched contact that is
                                        // not a stranger causes no redisplay.
                                        recentList.add(contact);
                                        if (getView() != null) {
                                            getView().showRecentContacts(recentList);
                                        }
                                    }
                                }

                                // Fetch failures are ignored, so such a contact never appears.
                                @Override
                                public void onFailed(int code) {

                                }

                                @Override
                                public void onException(Throwable exception) {

                                }
                            });
                }

            }
        }
        return recentList;
    }

    @Override
    public final void detachView() {
        // Undoes the registration made in onStart before the base detach.
        observeContactChanges(false);
        super.detachView();
    }
}
