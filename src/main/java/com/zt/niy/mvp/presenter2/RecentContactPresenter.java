/*
 * Shows recent chat contacts from the NIM SDK, keeping only contacts who are not the user's
 * friends. onStart queries the current list once and then registers two SDK observers.
 * Recent-contact updates are filtered and shown directly, and friend changes make the view call
 * loadData. detachView unregisters both observers before dropping the view, so each onStart call
 * should be paired with a later detachView.
 */
package com.zt.niy.mvp.presenter2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zt.niy.mvp.contract2.RecentContactContract;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactPresenter extends BasePresenter<RecentContactContract.View2>
        implements RecentContactContract.Presenter {
    /**
     * The same observer object is passed when registering and when unregistering, so it is kept in
     * a field.
     */
    private Observer<List<RecentContact>> recentContactObserver =
            (Observer<List<RecentContact>>) this::onRecentContacts;

    /**
     * A friend change does not update the list here; it asks the view to reload.
     */
    private Observer<FriendChangedNotify> friendChangedObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify notify) {
            if (getView() == null) {
                return;
            }
            getView().loadData();
        }
    };

    @Override
    public void onStart() {
        // The one-off query runs before the observers are registered.
        loadRecentContacts();
        registerObservers(true);
    }

    public void loadRecentContacts() {
        // The result code and throwable are ignored. A null contact list becomes an empty list in
        // filterNonFriends.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int i, List<RecentContact> recentContacts, Throwable throwable) {
                new StringBuilder()
                        .append(" --------------")
                        .append(recentContacts);
                if (getView() == null) {
                    return;
                }
                List<RecentContact> fe = filterNonFriends(recentContacts);
                getView().showRecentContacts(fe);
            }
        });
    }

    /**
     * true subscribes both observers and false unsubscribes both.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedObserver, register);
    }

    private void onRecentContacts(List<RecentContact> recentContacts) {
        if (getView() == null) {
            return;
        }
        List<RecentContact> fe = filterNonFriends(recentContacts);
        getView().showRecentContacts(fe);
    }

    /**
     * Builds a new list of the contacts whose id FriendService does not report as a friend,
     * keeping their order. For contacts A, B and C where only B is a friend, the result is [A, C].
     * A null or empty source returns an empty list without asking FriendService.
     */
    public static List<RecentContact> filterNonFriends(List<RecentContact> source) {
        List<RecentContact> target = new ArrayList<>();
        if (source == null || source.size() <= 0) {
            return target;
        }
        FriendService service = NIMClient.getService(FriendService.class);
        for (RecentContact contact : source) {
            if (!service.isMyFriend(contact.getContactId())) {
                target.add(contact);
            }
        }
        return target;
    }

    @Override
    public void detachView() {
        // Without this step the observers would stay registered with the SDK after the view is
        // gone.
        registerObservers(false);
        super.detachView();
    }
}
