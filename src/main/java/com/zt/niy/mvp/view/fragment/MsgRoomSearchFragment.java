/*
 * Searches the contacts of the room message page by friend alias or user name. Each ClearEvent
 * copies the RecentContact entries of roomFragment.contacts into allContacts. Typing filters that
 * snapshot into searchResults, which the adapter displays. Clicking a result clears the query,
 * posts a RecentContactHolder on EventBus and hides the keyboard. The EventBus registration made
 * in onCreate is released in onDestroy, and queryVersion makes late asynchronous user lookups from
 * older queries get ignored.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomPlaymateAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.ClearEvent;
import com.zt.niy.event.RecentContactHolder;
import com.zt.niy.mvp.contract2.FragmentViewV;
import com.zt.niy.mvp.presenter2.BlankPresenter;
import com.zt.niy.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间内搜索
 */
public class MsgRoomSearchFragment extends BaseMvpFragment<BlankPresenter> implements FragmentViewV {

    @BindView(R.id.frag_roomMsg_playmate_et)
    ClearEditText mEt;


    @BindView(R.id.frag_roomMsg_playmate_rv)
    RecyclerView mRv;

    private RoomPlaymateAdapter adapter;

    List<RecentContact> searchResults = new ArrayList<>();

    private List<RecentContact> allContacts = new ArrayList<>();

    /**
     * Incremented on every text change; asynchronous lookup callbacks compare their captured value
     * against it.
     */
    private int queryVersion;


    private MessageRoomFragment roomFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_msg_room_search;
    }

    /**
     * Takes the room page directly, so its contacts list can be read when a ClearEvent arrives.
     */
    public MsgRoomSearchFragment(MessageRoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    /**
     * For the framework, which re-creates a shown page (rotation, restored process) without the
     * room page; onCreate then takes the room page restored beside it.
     */
    public MsgRoomSearchFragment() {
    }

    @Override
    public final void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When several MessageRoomFragments are present the last one listed wins; when none is
        // present, roomFragment stays null.
        if (roomFragment == null) {
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof MessageRoomFragment) {
                    roomFragment = (MessageRoomFragment) fragment;
                }
            }
        }
        // Stays registered until onDestroy, so ClearEvents are delivered for the whole life of the
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearEvent event) {
        // allContacts is the unfiltered snapshot that afterTextChanged filters from. It is always
        // rebuilt from the room contacts.
        allContacts.clear();
        // Only RecentContact elements are copied, and any other element types in contacts are
        // skipped.
        for (int i = 0; i < roomFragment.contacts.size(); i++) {
            if (roomFragment.contacts.get(i) instanceof RecentContact) {
                allContacts.add((RecentContact) roomFragment.contacts.get(i));
            }
        }
        // The shown results are replaced by the full snapshot only when the query is empty.
        if (TextUtils.isEmpty(mEt.getText().toString().trim())) {
            searchResults.clear();
            searchResults.addAll(allContacts);
        }
        // Notifies even when a query is active and searchResults did not change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
        adapter = new RoomPlaymateAdapter(getActivity(), searchResults);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // The adapter's data is searchResults, so position indexes the filtered list.
            RecentContact recentContact = (RecentContact) adapter1.getData().get(position);
            // Clearing the text fires afterTextChanged, which resets the results to the full
            // snapshot.
            mEt.setText("");
            EventBus.getDefault().post(new RecentContactHolder(recentContact));
            KeyboardUtils.hideSoftInput(getActivity());

        });
        mRv.setAdapter(adapter);
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The version is taken before the empty check, so clearing the query also
                // invalidates pending lookups. For example, typing "a" gives version 1 and "ab"
                // gives version 2, so callbacks from the "a" pass are dropped.
                final int version = ++queryVersion;
                if (s.length() == 0) {
                    searchResults.clear();
                    searchResults.addAll(allContacts);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // The query is used as typed, with spaces kept, and String.contains makes the
                // match case-sensitive.
                String trim = s.toString();
                searchResults.clear();
                for (int i = 0; i < allContacts.size(); i++) {
                    RecentContact contact = allContacts.get(i);
                    // When no user info is returned right away, it is fetched asynchronously and
                    // the contact is judged in the callback, after this pass and its notify have
                    // already run.
                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
                    if (userInfo == null) {
                        List<String> lst = new ArrayList<>();
                        lst.add(contact.getContactId());
                        NIMClient.getService(UserService.class).fetchUserInfo(lst).setCallback(new RequestCallback<List<NimUserInfo>>() {
                            @Override
                            public void onSuccess(List<NimUserInfo> param) {
                                if (version == queryVersion && param != null && param.size() > 0) {
                                    NimUserInfo nimUserInfo = param.get(0);
                                    Friend friendByAccount = NIMClient.getService(FriendService.class).getFriendByAccount(nimUserInfo.getAccount());
                                    // A friend with a non-empty alias is matched on the alias
                                    // alone. For example, alias "Bo" with name "Robert" does not
                                    // match "Rob".
                                    if (friendByAccount != null && !TextUtils.isEmpty(friendByAccount.getAlias())) {
                                        if (friendByAccount.getAlias().contains(trim)) {
                                            searchResults.add(contact);
                                        }
                                    } else {
                                        if (nimUserInfo.getName().contains(trim)) {
                                            searchResults.add(contact);
                                        }
                                    }
                                    // Each asynchronous match refreshes the list on its own, while
                                    // a failed or errored fetch leaves the contact out.
                                    adapter.notifyDataSetChanged();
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
                        Friend friendByAccount = NIMClient.getService(FriendService.class).getFriendByAccount(userInfo.getAccount());
                        if (friendByAccount != null && !TextUtils.isEmpty(friendByAccount.getAlias())) {
                            if (friendByAccount.getAlias().contains(trim)) {
                                searchResults.add(contact);
                            }
                        } else {
                            if (userInfo.getName().contains(trim)) {
                                searchResults.add(contact);
                            }
                        }
                    }
                }
                // Shows the matches found synchronously; those from pending fetches are added
                // later.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.roommsg_search_cancel})
    public void onClick(View view) {
        int id = view.getId();
        // Clearing the text restores the full list through the text watcher.
        if (id == R.id.roommsg_search_cancel) {
            mEt.setText("");
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }


}
