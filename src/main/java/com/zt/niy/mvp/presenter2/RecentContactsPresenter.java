/*
 * Builds the conversation list for a view from NIM recent contacts. Friends, and users with a
 * non-empty extension, are listed one by one; other non-friends are folded into a single
 * SessionSummary entry. onStart runs an initial query, registers observers for recent contacts,
 * friend changes and user info, and requests friends in rooms from the server; detachView removes
 * the same three observers. buildRecentList keeps its counters and result list in instance fields,
 * so each call resets them, and async user-info fetches update whatever state is current when they
 * finish.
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
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.event.IndexHolder;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.mvp.contract2.FriendInRoomContract;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.FriendInRoom;
import com.zt.niy.utils.SessionSummary;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactsPresenter extends BasePresenter<FriendInRoomContract.View> 
        implements FriendInRoomContract.Presenter {
    /**
     * Any change to the friend list makes the view reload its data.
     */
    private Observer<FriendChangedNotify> friendChangeObserver = new Observer<FriendChangedNotify>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(FriendChangedNotify t) {
            if (RecentContactsPresenter.this.getView() == null) {
                return;
            }
            RecentContactsPresenter.this.getView().loadData();
        }
    };
    private Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(List<NimUserInfo> t) {
            if (RecentContactsPresenter.this.getView() == null) {
                return;
            }
            JSON.toJSONString(t);
        }
    };
    /**
     * Live recent-contact updates reach the view with tag "2", while the one-off query in
     * loadRecentContacts uses tag "1".
     */
    private Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override // com.netease.nimlib.sdk.Observer
        public void onEvent(List<RecentContact> recentContacts) {
            if (RecentContactsPresenter.this.getView() == null) {
                return;
            }

            List<Object> objects = RecentContactsPresenter.this.buildRecentList(recentContacts);
            RecentContactsPresenter.this.getView().showFriendsWithTag(objects, "2");
        }
    };

    /**
     * These fields are filled by buildRecentList. contactCount counts distinct summarized
     * strangers, strangerUnread sums their unread counts, and friendUnread sums unread counts of
     * contacts listed individually. unreadNoExtension sums the unread counts of listed users with
     * no extension. lastTime and lastContent come from the first summarized contact.
     */
    int contactCount;
    int friendUnread;
    String lastContent;
    long lastTime;
    List<Object> resultList;
    int strangerUnread;
    private int unusedCounter;
    int unreadNoExtension;
    /**
     * pendingFetches starts at the input size and counts down once for each contact classified.
     * Contacts skipped or deleted at the custom-message check never count down. When an async
     * fetch brings the count to zero, a new query starts; with 3 contacts of which 2 are cached,
     * the loop leaves it at 1 and the one fetch brings it to 0.
     */
    int pendingFetches;

    public RecentContactsPresenter(LoginSession service) {
        this.service = service;
    }

    public List<Object> buildRecentList(List<RecentContact> list) {
        NimUserInfo info;
        // A new list is created on each call. Fetch callbacks add to whichever list this field
        // holds when they run, and that list may already have been returned to the view.
        resultList = new ArrayList();
        if (list == null) {
            list = new ArrayList();
        }
        pendingFetches = list.size();
        unusedCounter = 0;
        friendUnread = 0;
        unreadNoExtension = 0;
        contactCount = 0;
        strangerUnread = 0;
        lastTime = 0;
        lastContent = "";
        // These two lists are local to this call and captured by its fetch callbacks. contactIds
        // keeps duplicate ids out of the summary, while strangerUnread still adds every
        // occurrence.
        final List<RecentContact> recentContacts = new ArrayList<>();
        final List<String> contactIds = new ArrayList<>();
        for (final RecentContact contact : list) {
            // A custom message must carry a CustomAttachmentImp; with a null attachment the
            // contact is skipped. A CANCEL_RECOMMEND attachment deletes the recent contact from
            // the SDK and leaves it out of the list.
            if (contact.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachmentImp attachmentImp = (CustomAttachmentImp) contact.getAttachment();
                if (attachmentImp == null) {
                    continue;
                }
                if (attachmentImp.msgType != null && attachmentImp.msgType == CustomAttachment.MsgType.CANCEL_RECOMMEND) {
                    NIMClient.getService(MsgService.class).deleteRecentContact2(contact.getContactId(), contact.getSessionType());
                    continue;
                }
            }
            // When no user info comes back here, the info is fetched asynchronously and the
            // contact is classified only when that fetch returns, after this method has already
            // returned.
            info = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
            if (info != null) {
                // Non-friends without extension are collected into a single summary entry
                if (!NIMClient.getService(FriendService.class).isMyFriend(contact.getContactId()) && TextUtils.isEmpty(info.getExtension())) {
                    if (!contactIds.contains(contact.getContactId())) {
                        recentContacts.add(contact);
                        contactCount++;
                        contactIds.add(contact.getContactId());
                    }
                    strangerUnread += contact.getUnreadCount();
                    // Only the first summarized contact sets these: with strangers A then B in
                    // list order, A's time and content are kept.
                    if (lastTime == 0 && TextUtils.isEmpty(lastContent)) {
                        lastTime = contact.getTime();
                        lastContent = contact.getContent();
                    }
                } else {
                    // Every individually listed contact adds to friendUnread; only those whose
                    // user has an empty extension also add to unreadNoExtension.
                    if (TextUtils.isEmpty(info.getExtension())) {
                        unreadNoExtension += contact.getUnreadCount();
                    }
                    friendUnread += contact.getUnreadCount();
                    resultList.add(contact);
                }
                // Only contacts resolved without a fetch count down here, so the remainder is the
                // fetches still pending plus any contacts skipped above.
                if (pendingFetches > 0) {
                    pendingFetches--;
                }
            } else {
                List<String> idList = new ArrayList<>();
                idList.add(contact.getContactId());
                NIMClient.getService(UserService.class).fetchUserInfo(idList).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override // com.netease.nimlib.sdk.RequestCallback
                    public void onSuccess(List<NimUserInfo> param) {
                        // An empty or null fetch result classifies nothing but still counts down
                        // below.
                        if (param != null && param.size() > 0) {
                            NimUserInfo param2 = param.get(0);
                            if (!NIMClient.getService(FriendService.class).isMyFriend(contact.getContactId()) && TextUtils.isEmpty(param2.getExtension())) {
                                if (!contactIds.contains(contact.getContactId())) {
                                    recentContacts.add(contact);
                                    contactCount++;
                                    contactIds.add(contact.getContactId());
                                }
                                strangerUnread += contact.getUnreadCount();
                                if (lastTime == 0 && TextUtils.isEmpty(lastContent)) {
                                    lastTime = contact.getTime();
                                    lastContent = contact.getContent();
                                }
                            } else {
                                if (TextUtils.isEmpty(param2.getExtension())) {
                                    unreadNoExtension += contact.getUnreadCount();
                                }
                                friendUnread += contact.getUnreadCount();
                                resultList.add(contact);
                            }
                        }
                        // Reload once all pending user infos have been fetched
                        if (pendingFetches > 0) {
                            pendingFetches--;
                            if (pendingFetches == 0) {
                                loadRecentContacts();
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
        StringBuilder sb = new StringBuilder();
        sb.append("=================================================================================count:");
        sb.append(contactCount);

        // The summary is added only when at least one stranger is found, after all individual
        // entries. Counts and the last time passed here are copied as values, so strangers
        // resolved later by fetches do not change them.
        if (contactCount > 0) {
            SessionSummary sessionSummary = new SessionSummary();
            sessionSummary.setCount(contactCount);
            sessionSummary.setLastTime(lastTime);
            sessionSummary.setLastContent(lastContent);
            sessionSummary.setContactIds(contactIds);
            sessionSummary.setRecentContacts(recentContacts);
            sessionSummary.setUnReadMessage(strangerUnread);
            resultList.add(sessionSummary);
        }
        // friendUnread covers only contacts classified before the loop ended; adding 0 leaves the
        // value unchanged.
        EventBus.getDefault().post(new IndexHolder(friendUnread + 0));
        // The unread count of listed users with no extension is stored in the static
        // MainActivity.currentTabIndex.
        MainActivity.currentTabIndex = unreadNoExtension;
        return resultList;
    }

    @Override
    public void onStart() {
        // The initial query is asynchronous and starts before the observers are registered, so its
        // result may arrive before or after the first observer event.
        loadRecentContacts();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangeObserver, true);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, true);
        loadRecommendations();

    }

    @Override
    public void detachView() {
        // Unregisters the three observers added in onStart before the base detach.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangeObserver, false);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, false);
        super.detachView();
    }

    public void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override // com.netease.nimlib.sdk.RequestCallbackWrapper
            public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                if (RecentContactsPresenter.this.getView() != null) {
                    // The view check comes before the build, so buildRecentList and its
                    // IndexHolder post run only while a view is attached.
                    List<Object> objects = RecentContactsPresenter.this.buildRecentList(recentContacts);
                    RecentContactsPresenter.this.getView().showFriendsWithTag(objects, "1");
                }
            }
        });
    }

    public void loadRecommendations() {
        RetrofitManager.getInstance();
        // Friends in rooms are loaded from the server separately from the NIM list and shown
        // through showFriends; on failure the view reloads its data.
        RetrofitManager.fetchFriendsInRoom(new BaseEntityResponseSubscriber() {
            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void success(Object responseEntity) {
                // The cast to a list of FriendInRoom is unchecked, so wrong element types surface
                // only when the elements are used.
                List<FriendInRoom> list = (List<FriendInRoom>) responseEntity;
                if (RecentContactsPresenter.this.getView() != null) {
                    RecentContactsPresenter.this.getView().showFriends(list);
                }
            }

            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void failed() {
                super.failed();
                if (RecentContactsPresenter.this.getView() != null) {
                    RecentContactsPresenter.this.getView().reloadData();
                }
            }
        });
    }
}
