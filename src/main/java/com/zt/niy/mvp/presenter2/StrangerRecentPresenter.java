/*
 * Keeps a view's list of recent conversations limited to non-friends whose user info has an empty
 * extension, using the NIM SDK. onStart registers observers for recent-contact changes and friend
 * changes. Recent-contact events and the one-off query in loadRecentContacts both pass through
 * filterStrangers before being shown. Contacts with no user info at hand are resolved
 * asynchronously, and the full list is pushed to the view again.
 */
package com.zt.niy.mvp.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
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
import com.zt.niy.mvp.contract2.RoomRelationContract;
import com.zt.niy.retrofit.LoginSession;

import java.util.ArrayList;
import java.util.List;

public final class StrangerRecentPresenter extends BasePresenter<RoomRelationContract.View2> 
        implements RoomRelationContract.Presenter {

    /**
     * Any change to the friend list makes the view reload its data.
     */
    private Observer<FriendChangedNotify> friendObserver= new Observer<FriendChangedNotify>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(FriendChangedNotify t) {
            if (StrangerRecentPresenter.this.getView() == null) {
                return;
            }
            StrangerRecentPresenter.this.getView().loadData();
        }
    };
    private Observer<List<NimUserInfo>> userObserver = new Observer<List<NimUserInfo>>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(List<NimUserInfo> t) {
            if (StrangerRecentPresenter.this.getView() == null) {
                return;
            }
            JSON.toJSONString(t);
        }
    };
    private Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(List<RecentContact> recentContacts) {
            if (StrangerRecentPresenter.this.getView() == null) {
                return;
            }
            List<Object> objects = StrangerRecentPresenter.this.filterStrangers(recentContacts);
            StrangerRecentPresenter.this.getView().showObjects(objects);
        }
    };

    /**
     * The login session is stored in the inherited service field.
     */
    public StrangerRecentPresenter(LoginSession service) {
        this.service = service;
    }

    /**
     * Returns the strangers known at call time, in input order. Contacts that need a fetch are
     * appended to the same list later. For cached stranger A, uncached B and cached friend C, the
     * call returns [A]; if B's fetch shows a stranger, the list becomes [A, B] and is shown again.
     */
    public List<Object> filterStrangers(List<RecentContact> list) {
        NimUserInfo info;
        if (list == null) {
            list = new ArrayList<>();
        }
        final List<Object> resultList = new ArrayList<>();
        for (final RecentContact contact : list) {
            info = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
            if (info != null) {
                // A contact counts as a stranger only if the friend service does not list it and
                // its extension is empty; a non-friend with an extension is left out.
                if (!NIMClient.getService(FriendService.class).isMyFriend(contact.getContactId()) && TextUtils.isEmpty(info.getExtension())) {
                    resultList.add(contact);
                }
            } else {
                // User info not cached yet: fetch it, add the contact and show the list again
                List<String> idList = new ArrayList<>();
                idList.add(contact.getContactId());
                NIMClient.getService(UserService.class).fetchUserInfo(idList).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override // com.netease.nimlib.sdk.RequestCallback
                    public void onSuccess(List<NimUserInfo> param) {
                        // An empty result, a failure or an exception adds nothing and does not
                        // refresh the view.
                        if (param != null && param.size() > 0) {
                            NimUserInfo param2 = param.get(0);
                            if (!NIMClient.getService(FriendService.class).isMyFriend(contact.getContactId()) && TextUtils.isEmpty(param2.getExtension())) {
                                // resultList is the final local list already returned by this
                                // method, so the contact is added to that same list object before
                                // it is shown again.
                                resultList.add(contact);
                                if (StrangerRecentPresenter.this.getView() != null) {
                                    StrangerRecentPresenter.this.getView().showObjects(resultList);
                                }
                            }
                        }

                    }

                    @Override // com.netease.nimlib.sdk.RequestCallback
                    public void onFailed(int errorCode) {
                    }

                    @Override // com.netease.nimlib.sdk.RequestCallback
                    public void onException(Throwable exception) {
                    }
                });
            }
        }
        return resultList;
    }

    @Override
    public void onStart() {
        // Passing true subscribes each observer to its event stream.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, true);

    }

    public void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override // com.netease.nimlib.sdk.RequestCallbackWrapper
            public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                // The view check comes first, so no filtering or user-info fetches start once the
                // view is detached.
                if (StrangerRecentPresenter.this.getView() != null) {
                    List<Object> objects = StrangerRecentPresenter.this.filterStrangers(recentContacts);
                    StrangerRecentPresenter.this.getView().showObjects(objects);
                }
            }
        });
    }

}
