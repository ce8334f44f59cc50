/*
 * Keeps the view's list of recent conversations limited to contacts who are the user's friends.
 * onStart registers two NIM observers, one for recent-contact changes and one for friend-list
 * changes. Either event ignores its payload and queries the whole recent list again. That result
 * is filtered through FriendService.isMyFriend and shown, and observeContacts(false) unregisters
 * the same two observer instances.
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
import com.zt.niy.mvp.contract2.RecentContactContract2;
import com.zt.niy.retrofit.LoginSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentContactPresenter2 extends BasePresenter<RecentContactContract2.View2> implements RecentContactContract2.Presenter {

	/**
	 * Kept in a field so that the same instance is passed both when registering and when
	 * unregistering.
	 */
	private Observer<List<RecentContact>> contactObserver = new Observer<List<RecentContact>>() {
		@Override
		public final void onEvent(List<RecentContact> messages) {
			if (null == getView()) {
				return;
			}
			loadRecentContacts();
		}
	};
	
	private Observer<FriendChangedNotify> friendObserver = new Observer<FriendChangedNotify>() {
		@Override
		public final void onEvent(FriendChangedNotify notify) {
			if (null == getView()) {
				return;
			}
			loadRecentContacts();
		}
	};

	public RecentContactPresenter2(LoginSession loginSession) {
		this.service = loginSession;
	}
	
	/**
	 * 获取最近聊天列表,只获取最近聊过天并且是自己的好友的列表
	 */
	public final void loadRecentContacts() {
		NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
			@Override
			public final void onResult(int i, List<RecentContact> recentContacts, Throwable throwable) {
				if (getView() != null) {
					// A null list from the SDK is treated as empty, so the view always receives a
					// non-null list.
					List<RecentContact> recents = recentContacts != null ? recentContacts : new ArrayList<RecentContact>();
					Iterator<RecentContact> iterator = recents.iterator();
					while (iterator.hasNext()) {
						RecentContact model = iterator.next();
						if (!NIMClient.getService(FriendService.class).isMyFriend(model.getContactId())) {
							// Removing through the iterator drops entries during the loop without
							// a ConcurrentModificationException.
							iterator.remove();
						}
					}
					getView().showRecentContacts(recents);
				}
			}
		});
	}

	/**
	 * 注册最近会话的观察者和好友频道
	 */
	public final void observeContacts(boolean observe) {
		// A single flag turns both observers on or off together, so they stay paired.
		NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, observe);
		NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, observe);
	}

	@Override
	public final void onStart() {
		observeContacts(true);
	}
}
