package com.zt.niy.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.adapter.FriendInRoomAdapter;
import com.zt.niy.adapter.MessageAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.LogoutEvent;
import com.zt.niy.event.ResumeEvent;
import com.zt.niy.mvp.contract2.FriendInRoomContract;
import com.zt.niy.mvp.presenter2.RecentContactsPresenter;
import com.zt.niy.mvp.view.activity.GreetingActivity;
import com.zt.niy.mvp.view.activity.RoomOwnerServiceActivity;
import com.zt.niy.retrofit.entity.FriendInRoom;
import com.zt.niy.utils.SessionSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息 tab: friends who are in rooms on top (the first entry leads to the user's own rooms), then
 * the recent conversations from the IM SDK, with strangers folded into one greeting row.
 */
public class MessageFragment extends BaseMvpFragment<RecentContactsPresenter> implements FriendInRoomContract.View {

    @BindView(R.id.frag_message_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.frag_message_rv_friend)
    RecyclerView mRvFriend;
    @BindView(R.id.frag_message_rv)
    RecyclerView mRv;
    @BindView(R.id.frag_message_null)
    View mNoData;

    private MessageAdapter messageAdapter;
    private FriendInRoomAdapter friendAdapter;
    /**
     * Shared with messageAdapter and changed in place.
     */
    private List<Object> contacts = new ArrayList<>();
    /**
     * Shared with friendAdapter. Element 0 is the placeholder the adapter binds to the my-rooms
     * entry.
     */
    private List<FriendInRoom> friends = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle bundle) {
        friends.add(new FriendInRoom());
        mRvFriend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        friendAdapter = new FriendInRoomAdapter(getActivity(), friends);
        mRvFriend.setAdapter(friendAdapter);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(contacts, getActivity());
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= contacts.size()) return;
                Object item = contacts.get(position);
                if (item instanceof SessionSummary) {
                    startActivity(new Intent(getActivity(), GreetingActivity.class));
                    return;
                }
                RecentContact recentContact = (RecentContact) item;
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recentContact.getContactId());
                // Extension "2" marks the room-owner service account, whose messages have their
                // own screen.
                if (userInfo != null && "2".equals(userInfo.getExtension())) {
                    startActivity(new Intent(getActivity(), RoomOwnerServiceActivity.class));
                } else if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    NimUIKit.startP2PSession(getActivity(), recentContact.getContactId());
                }
            }
        });
        mRv.setAdapter(messageAdapter);
        messageAdapter.bindToRecyclerView(mRv);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadRecentContacts();
                presenter.loadRecommendations();
            }
        });
        // The presenter's onStart runs the first load.
        mSrl.setRefreshing(true);
    }

    /**
     * Sent by MainActivity when this tab is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResumeEvent event) {
        if (presenter == null) return;
        presenter.loadRecentContacts();
        presenter.loadRecommendations();
    }

    /**
     * A friend was added or removed: the split between friends and greetings changes.
     */
    @Override
    public final void loadData() {
        presenter.loadRecentContacts();
    }

    /**
     * The friends-in-room request failed: the list keeps its my-rooms entry and what it had.
     */
    @Override
    public final void reloadData() {
        mSrl.setRefreshing(false);
    }

    @Override
    public final void showFriends(List<FriendInRoom> list) {
        FriendInRoom entry = friends.get(0);
        friends.clear();
        friends.add(entry);
        if (list != null) {
            friends.addAll(list);
        }
        friendAdapter.notifyDataSetChanged();
    }

    /**
     * Tag "1" is a full query and replaces the list. Tag "2" carries only the changed contacts:
     * each replaces its row or is added, and a greeting summary among them makes a full query,
     * since the batch alone does not hold all greeting contacts.
     */
    @Override
    public final void showFriendsWithTag(List<Object> list, String tag) {
        mSrl.setRefreshing(false);
        if ("1".equals(tag)) {
            contacts.clear();
            contacts.addAll(list);
        } else {
            for (Object item : list) {
                if (item instanceof SessionSummary) {
                    presenter.loadRecentContacts();
                    continue;
                }
                RecentContact contact = (RecentContact) item;
                boolean replaced = false;
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i) instanceof RecentContact
                            && ((RecentContact) contacts.get(i)).getContactId().equals(contact.getContactId())) {
                        contacts.set(i, contact);
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    contacts.add(contact);
                }
            }
        }
        // newest first
        Collections.sort(contacts, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                long time1 = o1 instanceof SessionSummary ? ((SessionSummary) o1).getLastTime() : ((RecentContact) o1).getTime();
                long time2 = o2 instanceof SessionSummary ? ((SessionSummary) o2).getLastTime() : ((RecentContact) o2).getTime();
                if (time1 < time2) {
                    return 1;
                } else if (time1 == time2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        messageAdapter.notifyDataSetChanged();
        mNoData.setVisibility(contacts.size() == 0 ? View.VISIBLE : View.GONE);
        // MainActivity recounts the unread badge of this tab on this event.
        EventBus.getDefault().post(new LogoutEvent());
    }
}
