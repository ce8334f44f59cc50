/*
 * Lists a room's online members. init2 sets up the list and pull-to-refresh and asks the presenter
 * for the current room's staff. The presenter answers through showStaff, which swaps in the new
 * records, or through loadData, which only stops the spinner. The records list is shared with the
 * adapter, so changes to it show after a notify call, and tapping a row passes that member's user
 * id to RoomPermissionManager.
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
import com.zt.niy.adapter.RoomRankingRichAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.OnlineStaffContract;
import com.zt.niy.mvp.presenter2.OnlineStaffPresenter;
import com.zt.niy.retrofit.entity.OnlineStaff;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.RoomPermissionManager;

import java.util.ArrayList;
import java.util.List;

public class RoomRankingRichFragment extends BaseMvpFragment<OnlineStaffPresenter> implements OnlineStaffContract.View2 {

    @BindView(R.id.frag_roomRanking_rv)
    RecyclerView mRv;
    @BindView(R.id.frag_roomRanking_srl)
    SwipeRefreshLayout mSrl;

    private String[] tabTitles = new String[]{"在线人员", "财富榜", "魅力榜"};
    private RoomRankingRichAdapter adapter;
    private List<OnlineStaff.RecordsBean> records = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_room_ranking;
    }

    @Override
    public final void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public final void init2(Bundle arguments) {
        // RecyclerView在线名单
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoomRankingRichAdapter(getActivity(), records);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's own data is read at the tapped position, so the id matches the row
                // that was shown.
                RoomPermissionManager.getInstance().clickMsgName(((OnlineStaff.RecordsBean) adapter.getData().get(position)).getUserId());
            }
        });
        mRv.setAdapter(adapter);
        //刷新

        // RefreshLayout样式填充
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list before the reload so old rows do not stay on screen while the
                // request runs.
                records.clear();
                adapter.notifyDataSetChanged();
                presenter.loadStaffDetail(RoomManager.getInstance().getRoomId());
            }
        });
        // Shows the spinner for the first load; showStaff or loadData turns it off.
        mSrl.setRefreshing(true);
        presenter.loadStaffDetail(RoomManager.getInstance().getRoomId());
    }

    @Override
    public final void loadData() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

    @Override
    public final void showStaff(OnlineStaff onlineStaff) {
        if (onlineStaff == null) {
            return;
        }
        if (onlineStaff == null) {
            return;
        }
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        // An empty result leaves the current rows as they are; after a pull-to-refresh they were
        // already cleared, so the list stays empty.
        if (onlineStaff.getRecords().size() > 0) {
            records.clear();
            // setNewData points the adapter at records itself, so the entries added next appear
            // once notifyDataSetChanged runs.
            adapter.setNewData(records);
            records.addAll(onlineStaff.getRecords());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void removeStaff(OnlineStaff bean) {

    }

    @Override
    public final void reloadData() {

    }

}
