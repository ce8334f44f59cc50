/*
 * Lists today's room gains in a pull-to-refresh RecyclerView. initData wires the adapter to the
 * shared roomGains list and starts a load through the presenter while the refresh spinner shows.
 * The presenter answers through showRoomGains with the rows or through loadData, and both stop the
 * spinner. A swipe empties the list before asking again.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.adapter.TodayGainAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.RoomGainContract;
import com.zt.niy.mvp.presenter.RecordPresenter;
import com.zt.niy.retrofit.entity.RoomGain;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class TodayGainActivity extends BaseActivity<RecordPresenter> implements RoomGainContract.View2 {

  @BindView(R.id.act_todayGain_title)
  DefaultTitleLayout mTitle;
  @BindView(R.id.act_todayGain_srl)
  SwipeRefreshLayout mSrl;
  @BindView(R.id.act_todayGain_rv)
  RecyclerView mRv;

  private TodayGainAdapter adapter;
  /**
   * This backing list is shared with the adapter. It is cleared and filled in place so the adapter
   * keeps seeing the same list object.
   */
  private List<RoomGain> roomGains = new ArrayList<>();

  @Override
  public final int getLayoutId() {
    return R.layout.activity_today_gain;
  }

  @Override
  public final void initTitle() {
    mTitle.setLeftImage(R.drawable.fanhui_all)
            .setTitleText("今日收益详情")
            .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
              @Override
              public void onLeftClick() {
                finish();
              }

              @Override
              public void onRightClick() {

              }
            });
  }

  @Override
  public final void initData(Bundle savedInstanceState) {

    adapter = new TodayGainAdapter(this,roomGains);
    mRv.setLayoutManager(new LinearLayoutManager(this));
    mRv.setAdapter(adapter);
    adapter.bindToRecyclerView(mRv);

    mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
    mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        roomGains.clear();
        // The list is emptied and the adapter notified at once, so the old rows disappear while
        // the new request runs.
        adapter.notifyDataSetChanged();
        presenter.loadRecords();
      }
    });
    // Shows the spinner by hand for the first load, because that load is not started by a swipe.
    mSrl.setRefreshing(true);
    presenter.loadRecords();
  }

  @Override
  public final void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public final void showRoomGains(List<RoomGain> roomGainList) {
    // On null the method returns before the spinner is stopped.
    if(roomGainList == null){
      return;
    }
    mSrl.setEnabled(true);
    mSrl.setRefreshing(false);
    // An empty result stops the spinner but keeps the rows already shown. Only a non-empty result
    // replaces them, so 3 rows in means exactly 3 rows shown.
    if(roomGainList.size()>0){
      roomGains.clear();
      adapter.setNewData(roomGains);
      roomGains.addAll(roomGainList);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Ends the refresh state without touching the list.
   */
  @Override
  public final void loadData() {
    mSrl.setEnabled(true);
    mSrl.setRefreshing(false);
  }
}
