/*
 * Lists the people online in the current room, with pull-to-refresh. The initial load and every
 * refresh call presenter.search with the room id from RoomManager. showOnlineStaff or showError
 * then stops the spinner. Tapping a row passes that record's id to
 * RoomPermissionManager.clickMsgName.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.OnlineAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.OnlineStaffContract2;
import com.zt.niy.mvp.presenter2.ListPresenter;
import com.zt.niy.retrofit.entity.OnlineStaff;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.RoomPermissionManager;

import java.util.ArrayList;
import java.util.List;

public class OnlineFragment extends BaseMvpFragment<ListPresenter> implements OnlineStaffContract2.View2 {


    @BindView(R.id.frag_online_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.frag_online_rv)
    RecyclerView mRv;
    /**
     * Given to the adapter and refilled in place by showOnlineStaff.
     */
    private List<OnlineStaff.RecordsBean> staffList = new ArrayList<>();
    private OnlineAdapter adapter;

    @Override
    public void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void init2(Bundle bundle) {
        //初始化
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new OnlineAdapter(getActivity(), staffList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnlineStaff.RecordsBean item = (OnlineStaff.RecordsBean) adapter.getData().get(position);
                RoomPermissionManager.getInstance().clickMsgName(item.getId());
            }
        });
        mRv.setAdapter(adapter);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request, so it stays empty if the request fails
                // or returns nothing.
                staffList.clear();
                adapter.notifyDataSetChanged();
                presenter.search(RoomManager.getInstance().getRoomId());
            }
        });
        // The spinner is shown before the first request. It stops only in showOnlineStaff with a
        // non-null list, or in showError.
        mSrl.setRefreshing(true);
        presenter.search(RoomManager.getInstance().getRoomId());
    }

    @Override
    public void showOnlineStaff(List<OnlineStaff.RecordsBean> objects) {
        // A null result returns before the spinner is stopped.
        if (objects == null) {
            return;
        }
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        // An empty result keeps the rows already shown; after a pull refresh those rows were
        // already cleared.
        if (objects.size() > 0) {
            staffList.clear();
            // Points the adapter back at staffList before refilling it, so the later addAll is
            // what the adapter shows.
            adapter.setNewData(staffList);
            staffList.addAll(objects);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.online_personnel_fragment;
    }


}
