/*
 * Lists the online members of the current room in a pull-to-refresh list. Tapping a row passes
 * that user's id to RoomPermissionManager.clickMsgName. Data is requested for RoomManager's
 * current room id on init and on each pull-to-refresh. It arrives through removeStaff, which
 * replaces the rows. showStaff and loadData do nothing, and reloadData only stops the spinner.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.adapter.RoomRankingCharmAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.OnlineStaffContract;
import com.zt.niy.mvp.presenter2.OnlineStaffPresenter;
import com.zt.niy.retrofit.entity.OnlineStaff;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.RoomPermissionManager;

import java.util.ArrayList;
import java.util.List;

public class RoomRankingCharmFragment extends BaseMvpFragment<OnlineStaffPresenter>
    implements OnlineStaffContract.View2 {

  @BindView(R.id.frag_roomRanking_srl) SwipeRefreshLayout mSrl;
  @BindView(R.id.frag_roomRanking_rv) RecyclerView mRv;

  private RoomRankingCharmAdapter adapter;
  private String[] tabTitles = new String[] {"在线人员", "财富榜", "魅力榜"};
  /**
   * The adapter is given this same list, so clearing or filling it and then notifying updates the
   * rows in place.
   */
  private List<OnlineStaff.RecordsBean> records = new ArrayList<>();

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_room_ranking;
  }

  @Override
  public final void inject(FragmentComponent fragmentComponent) {
    fragmentComponent.inject(this);
  }

  @Override
  public final void init2(Bundle savedInstanceState) {
    mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    adapter = new RoomRankingCharmAdapter(getActivity(), records);
    adapter.setOnItemClickListener(
        (adapter, view, position) -> {
          // Reads the tapped row from the adapter's current data, which removeStaff points back at
          // records.
          OnlineStaff.RecordsBean bean = (OnlineStaff.RecordsBean) adapter.getData().get(position);
          RoomPermissionManager.getInstance().clickMsgName(bean.getUserId());
        });
    mRv.setAdapter(adapter);
    mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
    mSrl.setOnRefreshListener(
        () -> {
          // The rows are cleared before the request so that stale entries are not shown while the
          // refresh runs.
          records.clear();
          adapter.notifyDataSetChanged();
          presenter.loadOnlineStaff(RoomManager.getInstance().getRoomId());
        });
    // Shows the spinner for the first load; removeStaff or reloadData turns it off.
    mSrl.setRefreshing(true);

    presenter.loadOnlineStaff(RoomManager.getInstance().getRoomId());
  }

  @Override
  public final void loadData() {}

  @Override
  public final void removeStaff(OnlineStaff staff) {
    if (staff == null) return;
    mSrl.setEnabled(true);
    mSrl.setRefreshing(false);
    // A response with no records keeps whatever rows are present, and a non-empty one replaces
    // them.
    if (staff.getRecords().size() > 0) {
      records.clear();
      // Pointing the adapter at records again before refilling keeps the adapter and this fragment
      // on the same list.
      adapter.setNewData(records);
      records.addAll(staff.getRecords());
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void showStaff(OnlineStaff staff) {}

  @Override
  public final void reloadData() {
    mSrl.setEnabled(true);
    mSrl.setRefreshing(false);
  }
}
