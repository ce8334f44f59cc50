/*
 * Shows a list of recent contacts, merged by contact id and kept newest first, and passes a tap on
 * a row's root view on to other components as an EventBus event. loadData empties the list and
 * asks the presenter for recent contacts. showRecentContacts merges each batch it is given into
 * the same list the adapter was built on, re-sorts it and refreshes the adapter. Because the
 * adapter holds that list instance, contacts must be changed in place and never reassigned.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomGreetingAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.RecentContactHolder;
import com.zt.niy.mvp.contract2.RecentContactContract;
import com.zt.niy.mvp.presenter2.RecentContactPresenter;
import com.zt.niy.utils.SessionSummary;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomGreetingFragment extends BaseMvpFragment<RecentContactPresenter> implements RecentContactContract.View2 {


    private RoomGreetingAdapter adapter;
    /**
     * Backing list shared with the adapter; each change is followed by notifyDataSetChanged so the
     * rows match it.
     */
    private List<RecentContact> contacts = new ArrayList<>();

    @BindView(R.id.frag_roomGreeting_rv)
    RecyclerView mRv;

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
        adapter = new RoomGreetingAdapter(getActivity(), contacts);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only child clicks on the row's root id are handled: the contact at that position is
        // wrapped in a RecentContactHolder and posted on the default bus for any subscriber.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_room_greeting_root:
                        RecentContact recentContact = (RecentContact) adapter.getData().get(position);
                        EventBus.getDefault().post(new RecentContactHolder(recentContact));
                        break;
                }
            }
        });
    }


    @Override
    public final void showRecentContacts(List<RecentContact> contactList) {
        // Merges by contact id: an incoming contact whose id is already listed replaces that entry
        // at its index, otherwise it is appended; e.g. list [A(t=5), B] plus batch [A(t=9), C]
        // gives [A(t=9), B, C] before sorting.
        for (RecentContact recentContact : contactList) {
            boolean isExist = false;
            if (contacts.size() > 0) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getContactId().equals(recentContact.getContactId())) {
                        contacts.set(i, recentContact);
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                contacts.add(recentContact);
            }
        }
        Collections.sort(contacts, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                long time1 = 0;
                if (o1 instanceof SessionSummary) {
                    time1 = ((SessionSummary) o1).getLastTime();
                } else {
                    time1 = ((RecentContact) o1).getTime();
                }
                long time2 = 0;
                if (o2 instanceof SessionSummary) {
                    time2 = ((SessionSummary) o2).getLastTime();
                } else {
                    time2 = ((RecentContact) o2).getTime();
                }

                // Returns -1 when o1 is newer, so newer items come first: times 200 and 100 give
                // -1 and the 200 entry sorts ahead; equal times keep their order because
                // Collections.sort is stable.
                return time1 < time2 ? 1 : time1 == time2 ? 0 : -1;
            }
        });
        adapter.notifyDataSetChanged();
    }


    @Override
    public final int getLayoutId() {
        return R.layout.frag_room_greeting;
    }

    @Override
    public final void loadData() {
        // Clearing before the request makes a reload start from an empty list instead of merging
        // into old entries.
        contacts.clear();
        adapter.notifyDataSetChanged();
        presenter.loadRecentContacts();
    }

}
