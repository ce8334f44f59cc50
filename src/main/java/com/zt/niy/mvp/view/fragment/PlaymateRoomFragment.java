/*
 * Shows the user's recent contacts in a list, narrows them by display name as the user types in
 * the search box, and posts a tapped contact on the event bus. init2 wires the adapter and text
 * watcher, then asks the presenter to load contacts. The presenter answers through
 * showRecentContacts, which fills both the full copy and the shown copy. The adapter holds
 * displayedContacts itself, so each filter rewrites that list in place and calls
 * notifyDataSetChanged. onDestroy turns off the presenter's contact observation.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomPlaymateAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.RecentContactHolder;
import com.zt.niy.mvp.contract2.RecentContactContract2;
import com.zt.niy.mvp.presenter2.RecentContactPresenter2;
import com.zt.niy.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaymateRoomFragment
    extends BaseMvpFragment<RecentContactPresenter2> implements RecentContactContract2.View2 {

    @BindView(R.id.frag_roomMsg_playmate_rv)
    RecyclerView mRv;
    @BindView(R.id.frag_roomMsg_playmate_et)
    ClearEditText mEt;
    @BindView(R.id.frag_roomMsg_playmate_noData)
    View mNoData;

    /**
     * This is the list object handed to the adapter, so it must stay the same object: it is only
     * ever cleared and refilled.
     */
    List<RecentContact> displayedContacts = new ArrayList<>();
    /**
     * Holds the unfiltered contacts from the last load; the filter reads from it but never changes
     * it.
     */
    private List<RecentContact> allContacts = new ArrayList<>();
    private RoomPlaymateAdapter adapter;
    /**
     * Bumped on every text change, so a remote name lookup started for an older query can tell
     * that its result is stale.
     */
    private int filterGeneration;

    @Override
    public final int getLayoutId() {
        return R.layout.playmate_room_fragment;
    }

    @Override
    public final void inject(FragmentComponent fc) {
        fc.inject(this);
    }

    @Override
    public final void init2(Bundle mSaveInstanceState) {
        adapter = new RoomPlaymateAdapter(getActivity(), displayedContacts);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        // Reads the contact from the adapter's own data at the clicked position, which is the
        // filtered list, not allContacts.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RecentContact item = (RecentContact) adapter1.getData().get(position);
            EventBus.getDefault().post(new RecentContactHolder(item));
        });
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captured for this edit; the fetch callbacks below compare it with the field's
                // current value.
                final int generation = ++filterGeneration;
                // An empty box restores every loaded contact and needs no name lookups.
                if (s.length() == 0) {
                    displayedContacts.clear();
                    displayedContacts.addAll(allContacts);
                    adapter.notifyDataSetChanged();
                    return;
                }
                String content = s.toString();
                displayedContacts.clear();
                for (int i = 0; i < allContacts.size(); i++) {
                    RecentContact contact = allContacts.get(i);
                    // Reads the name from the local user-info cache; a null result means this
                    // contact's info is not cached yet.
                    NimUserInfo userInfo =
                        NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
                    if (userInfo == null) {
                        // not cached locally: fetch it and match once it arrives
                        List<String> accounts = new ArrayList<>();
                        accounts.add(contact.getContactId());
                        NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                            .setCallback(new RequestCallback<List<NimUserInfo>>() {
                                @Override
                                public void onSuccess(List<NimUserInfo> nimUserInfos) {
                                    if (nimUserInfos != null && nimUserInfos.size() > 0) {
                                        NimUserInfo userInfo = nimUserInfos.get(0);
                                        // Adds the contact only if no newer edit has happened, the
                                        // name matches, and the contact is not already shown.
                                        // Example: typing "a" then "ab" starts lookups tagged 1
                                        // and 2; a late reply tagged 1 is dropped because
                                        // filterGeneration is now 2.
                                        if (generation == filterGeneration
                                            && userInfo.getName().contains(content)
                                            && !displayedContacts.contains(contact)) {
                                            displayedContacts.add(contact);
                                            adapter.notifyDataSetChanged();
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
                        // Case-sensitive substring match: a name "Ann" matches "An" but not "an".
                        if (userInfo.getName().contains(content)) {
                            displayedContacts.add(contact);
                        }
                    }
                }
                // Refreshes the list with the cached matches now; contacts whose info is still
                // being fetched are added later, one at a time, by the callback.
                adapter.notifyDataSetChanged();
            }
        });
        presenter.loadRecentContacts();
    }

    @Override
    public void showRecentContacts(List<RecentContact> contacts) {
        // Both lists are reset so that a reload replaces the old contacts rather than appending to
        // them; the current search text is not applied again here.
        displayedContacts.clear();
        allContacts.clear();
        displayedContacts.addAll(contacts);
        allContacts.addAll(contacts);
        adapter.notifyDataSetChanged();
        // The empty-state view is switched only here, when contacts load, and not when a filter
        // leaves no matches.
        if(displayedContacts.size() == 0){
            mNoData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }else{
            mNoData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's contact observation; the null check skips this when no presenter
        // was set.
        if (presenter != null) {
            presenter.observeContacts(false);
        }
    }
}
