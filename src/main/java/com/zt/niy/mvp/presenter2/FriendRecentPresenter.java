/*
 * Keeps a view's list of recent conversations limited to friends, using the NIM SDK. onStart
 * registers observers for recent-contact changes and friend changes. Recent-contact events go
 * through filterFriends and are shown, while friend changes make the view reload.
 * loadRecentContacts runs a one-off query that goes through the same filter, so both paths show
 * the same kind of list.
 */
package com.zt.niy.mvp.presenter2;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.mvp.contract2.ObjectListContract;
import com.zt.niy.retrofit.LoginSession;

import java.util.ArrayList;
import java.util.List;

public final class FriendRecentPresenter extends BasePresenter<ObjectListContract.View2> implements ObjectListContract.Presenter {
    /**
     * Any change to the friend list makes the view reload its data.
     */
    private Observer<FriendChangedNotify> friendObserver = new Observer<FriendChangedNotify>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(FriendChangedNotify t) {
            if (FriendRecentPresenter.this.getView() == null) {
                return;
            }
            FriendRecentPresenter.this.getView().loadData();
        }
    };
    private Observer<List<NimUserInfo>> userObserver = new Observer<List<NimUserInfo>>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(List<NimUserInfo> t) {
            if (FriendRecentPresenter.this.getView() == null) {
                return;
            }
            JSON.toJSONString(t);
        }
    };
    private Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(List<RecentContact> recentContacts) {
            if (FriendRecentPresenter.this.getView() == null) {
                return;
            }
            List<Object> objects = FriendRecentPresenter.filterFriends(recentContacts);
            FriendRecentPresenter.this.getView().showObjects(objects);
        }
    };

    /**
     * The login session is stored in the inherited service field.
     */
    public FriendRecentPresenter(LoginSession service) {
        this.service = service;
    }

    /**
     * Keeps, in input order, only the contacts whose id the friend service reports as a friend; a
     * null input gives an empty list. The elements are the RecentContact objects themselves, typed
     * as Object for the view.
     */
    public static List<Object> filterFriends(List<RecentContact> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        List<Object> list2 = new ArrayList<>();
        for (RecentContact contact : list) {
            // isMyFriend is asked for each contact, so the result reflects the friend list at the
            // moment of the call.
            if (NIMClient.getService(FriendService.class).isMyFriend(contact.getContactId())) {
                list2.add(contact);
            }
        }
        return list2;
    }

    @Override
    public void onStart() {
        // Passing true subscribes each observer; the same calls with false would remove them.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, true);

    }

    public void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override // com.netease.nimlib.sdk.RequestCallbackWrapper
            public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                // The view may have been detached before the query returns, so filtering and
                // display run only while it is attached.
                if (FriendRecentPresenter.this.getView() != null) {
                    List<Object> objects = FriendRecentPresenter.filterFriends(recentContacts);
                    FriendRecentPresenter.this.getView().showObjects(objects);
                }
            }
        });
    }

}
