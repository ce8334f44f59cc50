/*
 * Shows a two-pane message screen: a list of recent one-to-one contacts plus one grouped greeting
 * summary row, and a child container that shows either a RoomGreetingFragment or a chat
 * SessionFragment for the selected row. The presenter's loadRecentContacts results arrive in
 * showObjects, which merges them into the shared contacts list, sorts it newest first and
 * refreshes the adapter. RecentContactHolder events from EventBus insert a contact if needed and
 * hand its row to the adapter. A row click swaps the child fragment and sets the title, and
 * currentContactId stops a second click on the open contact from rebuilding the chat.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.customization.DefaultTeamSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomMsgHeadAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.RecentContactHolder;
import com.zt.niy.mvp.contract2.ObjectListContract;
import com.zt.niy.mvp.presenter2.FriendRecentPresenter;
import com.zt.niy.utils.SessionSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of ObjectListContract.View2. The presenter calls showObjects with each batch it loads,
 * and the base class calls init2 and loadData.
 */
public class MessageRoomFragment extends BaseMvpFragment<FriendRecentPresenter> implements ObjectListContract.View2 {

    @BindView(R.id.frag_roomMsg_msg_null)
    View mNoData;
    @BindView(R.id.frag_roomMsg_msg_notNull)
    View mHasData;
    @BindView(R.id.frag_roomMsg_msg_rv)
    RecyclerView mRv;
    /**
     * Built over the same contacts list instance, so any change to contacts followed by
     * notifyDataSetChanged redraws the rows.
     */
    private RoomMsgHeadAdapter adapter;
    @BindView(R.id.frag_roomMsg_msg_name)
    TextView mName;
    @BindView(R.id.frag_roomMsg_msg_ll_attention)
    View mRootAttention;
    /**
     * Contact id of the conversation on display. A click on the same contact is ignored so the
     * open session is not rebuilt. Opening the SessionSummary row resets it to null.
     */
    public String currentContactId;
    /**
     * Captured in init2 before any click can arrive. Every click starts a new transaction and
     * stores it in fragmentTransaction.
     */
    private FragmentManager childFragmentManager;
    private FragmentTransaction fragmentTransaction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives RecentContactHolder
        // posts for the whole lifetime of the fragment instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.message_room_fragment;
    }

    /**
     * Holds only SessionSummary and RecentContact objects. Every non-SessionSummary element is
     * cast to RecentContact, so any other type would throw a ClassCastException.
     */
    public List<Object> contacts = new ArrayList<>();
    /**
     * Lets showObjects open the top row on the first load only. loadData does not reset it.
     */
    private boolean firstLoad = true;

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle bundle) {
        // Uses the child manager so the greeting and chat fragments live inside this fragment's
        // frag_roomMsg_msg_fl container.
        childFragmentManager = getChildFragmentManager();
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RoomMsgHeadAdapter(this, contacts);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards an empty list so get(position) below cannot throw.
                if (adapter.getData().size() == 0) return;
                MessageRoomFragment.this.adapter.notifyDataSetChanged();

                Object object = adapter.getData().get(position);
                if (object instanceof SessionSummary) {
                    SessionSummary sessionSummary = (SessionSummary) object;
                    // The title carries the summary count, e.g. a count of 3 shows "招呼(3)".
                    mName.setText("招呼(" + sessionSummary.getCount() + ")");
                    mRootAttention.setVisibility(View.GONE);
                    // Clearing the id lets any contact, including the one that was open before, be
                    // opened again afterwards.
                    currentContactId = null;
                    RoomGreetingFragment fragment = new RoomGreetingFragment();
                    fragmentTransaction = childFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frag_roomMsg_msg_fl, fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    RecentContact recentContact = (RecentContact) object;
                    // A click on the contact already shown returns early and leaves the open
                    // session in place.
                    if (recentContact.getContactId().equals(currentContactId)) return;
                    // A null result means the profile is not cached locally. It is then fetched,
                    // and the title is set only when onSuccess returns a non-empty list. On
                    // failure the contact id stays as the title.
                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recentContact.getContactId());

                    if (userInfo == null) {
                        mName.setText(recentContact.getContactId());
                        List<String> accounts = new ArrayList<>();
                        accounts.add(recentContact.getContactId());
                        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                List<NimUserInfo> users = (List<NimUserInfo>) o;
                                // The fetch is asynchronous. Comparing with currentContactId keeps
                                // a late reply from overwriting the title after the user has
                                // switched to another contact.
                                if (users != null && users.size() > 0 && recentContact.getContactId().equals(currentContactId)) {
                                    NimUserInfo userInfo = users.get(0);
                                    Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(recentContact.getContactId());
                                    // A friend alias wins when it is non-empty; otherwise the
                                    // profile name is used. The synchronous branch below applies
                                    // the same rule.
                                    if (friend != null && !TextUtils.isEmpty(friend.getAlias())) { //别名
                                        mName.setText(friend.getAlias());
                                    } else {
                                        mName.setText(userInfo.getName());
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int i) {

                            }

                            @Override
                            public void onException(Throwable throwable) {

                            }
                        });
                    } else {
                        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(recentContact.getContactId());
                        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) { //别名
                            mName.setText(friend.getAlias());
                        } else {
                            mName.setText(userInfo.getName());
                        }
                    }
                    // Set before the fragment is created, so a repeat click on this row is ignored
                    // from now on.
                    currentContactId = recentContact.getContactId();

                    // The Intent is never started. Its extras, account and customization, are read
                    // back as a Bundle and become the fragment's arguments.
                    Intent intent = new Intent();
                    intent.putExtra("account", recentContact.getContactId());
                    intent.putExtra("customization", new DefaultTeamSessionCustomization());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // getExtras returns a Bundle here because putExtra has already been called.
                    Bundle args = intent.getExtras();
                    args.putSerializable("type", SessionTypeEnum.P2P);
                    SessionFragment fragment = new SessionFragment();
                    fragment.setArguments(args);
                    fragmentTransaction = childFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frag_roomMsg_msg_fl, fragment);
                    // Only chat fragments go on the back stack, so Back pops to the previous
                    // child. The greeting branch replaces the container without adding to the back
                    // stack.
                    fragmentTransaction.addToBackStack((String) null);
                    // Commits even after state has been saved; if the state is later restored,
                    // this change can be lost.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });
        // Gives the adapter its RecyclerView, which getViewByPosition in onEvent and showObjects
        // uses to look up row views.
        adapter.bindToRecyclerView(mRv);
        mRv.setAdapter(adapter);
        // The first load. Its result comes back through showObjects, where firstLoad opens the top
        // row.
        presenter.loadRecentContacts();
    }

    @OnClick({R.id.frag_roomMsg_msg_attentionClose})
    public void onClick(View view) {
        if (view.getId() == R.id.frag_roomMsg_msg_attentionClose) {
            mRootAttention.setVisibility(View.GONE);
        }

    }

    /**
     * Delivered on the main thread because it changes the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecentContactHolder holder) {
        boolean isContainsContact = false;
        int containsSelfPosition = 0;
        // The loop does not break, so if the same id appears twice, the later index wins.
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i) instanceof RecentContact && ((RecentContact) contacts.get(i)).getContactId().equals(holder.contact.getContactId())) {
                isContainsContact = true;
                containsSelfPosition = i;
            }
        }
        if (!isContainsContact) {
            // An unknown contact is inserted at the top, so the lookup below normally yields 0.
            contacts.add(0, holder.contact);
            containsSelfPosition = contacts.indexOf(holder.contact);
        }
        adapter.notifyDataSetChanged();
        adapter.setOnItemClick(adapter.getViewByPosition(containsSelfPosition, R.id.item_roomMsg_root), containsSelfPosition);

    }

    @Override
    public final void showObjects(List<Object> recentContacts) {
        // Merges each incoming item into contacts. RecentContacts are matched by contact id. At
        // most one SessionSummary row is kept, and later summaries fold into it.
        for (Object recentContact : recentContacts) {
            if (recentContact instanceof SessionSummary) {
                boolean isContain = false;
                SessionSummary sessionSummary = (SessionSummary) recentContact;
                // Folds an incoming summary into the existing one. Example: the existing count is
                // 2 with ids [a, b]. An incoming summary whose first contact is c raises the count
                // to 3, one starting with a leaves it at 2, and null ids leave the count
                // unchanged. Last content and time are always taken from the incoming summary.
                for (Object contact : contacts) {
                    if (contact instanceof SessionSummary) {
                        isContain = true;
                        // Expects the incoming summary to hold at least one recent contact; an
                        // empty list would throw here.
                        String contactId = sessionSummary.getRecentContacts().get(0).getContactId();
                        if (((SessionSummary) contact).getContactIds() != null) {
                            if (!((SessionSummary) contact).getContactIds().contains(contactId)) {
                                ((SessionSummary) contact).setCount(((SessionSummary) contact).getCount() + 1);
                            }
                        } else {
                            ((SessionSummary) contact).setCount(((SessionSummary) contact).getCount());
                        }
                        ((SessionSummary) contact).setLastContent(sessionSummary.getLastContent());
                        ((SessionSummary) contact).setLastTime(sessionSummary.getLastTime());
                    }
                }
                if (!isContain) {
                    contacts.add(recentContact);
                }
            } else {
                // A RecentContact with an id already in the list replaces that entry in place, so
                // it is not duplicated. Otherwise it is appended, and the sort below positions it.
                RecentContact recentContact1 = (RecentContact) recentContact;
                boolean isContainsContact = false;
                if (contacts.size() > 0) {
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i) instanceof SessionSummary)
                            continue;
                        if (((RecentContact) contacts.get(i)).getContactId().equals(recentContact1.getContactId())) {
                            isContainsContact = true;
                            contacts.set(i, recentContact);
                            break;
                        }
                    }
                }
                if (!isContainsContact) {
                    contacts.add(recentContact);
                }
            }
        }

        // newest first
        Collections.sort(contacts, new Comparator<Object>() {
            // Both kinds compare by their last activity time. Example: times 100 and 200 give 1,
            // so the item at 200 sorts first. Equal times keep their relative order, because
            // Collections.sort is stable.
            public int compare(Object str1, Object str2) {
                long time1 = 0l;
                if (str1 instanceof SessionSummary) {
                    time1 = ((SessionSummary) str1).getLastTime();
                } else {
                    time1 = ((RecentContact) str1).getTime();
                }
                long time2 = 0;
                if (str2 instanceof SessionSummary) {
                    time2 = ((SessionSummary) str2).getLastTime();
                } else {
                    time2 = ((RecentContact) str2).getTime();
                }
                if (time1 < time2)
                    return 1;
                else if (time1 == time2)
                    return 0;
                else
                    return -1;
            }
        });
        adapter.notifyDataSetChanged();
        // firstLoad is cleared even when the list is empty, so a later load never auto-opens a
        // row.
        if (firstLoad) {
            if (contacts.size() > 0) {
                adapter.setOnItemClick(adapter.getViewByPosition(0, R.id.item_roomMsg_root), 0);
            }
            firstLoad = false;

        }
        // A batch of exactly one contact whose last message came from the logged-in account also
        // hands row 0, the newest after the sort, to the adapter.
        if (recentContacts.size() == 1 && recentContacts.get(0) instanceof RecentContact) {
            if (((RecentContact) recentContacts.get(0)).getFromAccount().equals(NimUIKit.getAccount())) {
                adapter.setOnItemClick(adapter.getViewByPosition(0, R.id.item_roomMsg_root), 0);
            }
        }
        // The empty placeholder and the list with its detail pane are always shown in opposite
        // states.
        if (contacts.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
            mHasData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            mHasData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void loadData() {
        // Clears the list before reloading, so showObjects rebuilds it from scratch. Because
        // firstLoad stays false, no row is auto-opened.
        contacts.clear();
        adapter.notifyDataSetChanged();
        presenter.loadRecentContacts();
    }

}
