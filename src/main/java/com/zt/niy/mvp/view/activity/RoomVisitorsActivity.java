/*
 * Paged list of the current room's visitors, with pull-to-refresh and load-more. initData wires up
 * the adapter and listeners, then asks the presenter for the first page with a null cursor.
 * VisitorLoadMoreListener asks for the next page using the last record's sortId, and
 * VisitorRefreshListener clears the list and asks for the first page again. Results come back
 * through showVisitors, which appends to the shared records list, or replaces its contents on a
 * refresh.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.adapter.RoomVisitorsAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.VisitorContract;
import com.zt.niy.mvp.presenter.VisitorPresenter;
import com.zt.niy.retrofit.entity.Visitor;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内 Room-访客
 */
public class RoomVisitorsActivity extends BaseActivity<VisitorPresenter> implements VisitorContract.VisitorView {
    @BindView(R.id.title_room_visitors)
    DefaultTitleLayout title;
    @BindView(R.id.rv_room_visitors)
    RecyclerView mRv;
    @BindView(R.id.act_visitor_srl)
    SwipeRefreshLayout mSrl;

    RoomVisitorsAdapter adapter;
    /**
     * Handed to the adapter; the load-more listener reads its last item and the refresh listener
     * clears it.
     */
    List<Visitor.RecordsBean> records = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_room_visitors;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("访客记录").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomVisitorsAdapter(this, records);
        adapter.setOnItemClickListener(new VisitorItemClickListener(this));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        // 设置加载更多
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new VisitorLoadMoreListener(this), mRv);
        // 刷新
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new VisitorRefreshListener(this));
        // The spinner is shown up front because the first page is requested right away;
        // showVisitors or showLoading turns it off.
        mSrl.setRefreshing(true);
        // 请求数据
        presenter.loadVisitors(RoomManager.getInstance().getRoomId(), null);
    }

    //----------------------------------------- MVP 响应 -----------------------------------------------------------------------------------
    @Override
    public final void showVisitors(Visitor data, boolean isFresh) {
        if (data == null)
            return;

        // Each non-null response restores what a refresh or page load turned off: load-more, the
        // swipe gesture, the spinner and the load-more footer state.
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();

        // An empty page while loading more marks load-more as ended; an empty first page leaves
        // the list as it was.
        if (data.getRecords().size() <= 0) {
            if (!isFresh) {
                adapter.loadMoreEnd();
            }
        } else {
            // On a refresh the old rows are cleared before the new page is added, so a refresh
            // with 20 rows shown and 20 returned ends with 20, not 40.
            if (isFresh) {
                records.clear();
                adapter.setNewData(records);
            }
            records.addAll(data.getRecords());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showLoading() {
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }


}
