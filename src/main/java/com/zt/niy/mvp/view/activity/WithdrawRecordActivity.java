/*
 * Lists withdrawal records in a RecyclerView with pull-to-refresh and load-more paging through
 * RecordListPresenter. Each request carries page and type. Results come back through
 * showIntegrals, and loadData restores the controls. While a load-more is pending, pull-to-refresh
 * is disabled, and loadData uses that state to roll page back.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.TradeWithdrawAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.IntegralContract;
import com.zt.niy.mvp.presenter.RecordListPresenter;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity<RecordListPresenter> implements IntegralContract.View2 {

    @BindView(R.id.act_withdrawRecord_title)
    DefaultTitleLayout mTitle;
    @BindView(R.id.act_withdrawRecord_rv)
    RecyclerView mRv;
    @BindView(R.id.act_withdrawRecord_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_withdrawRecord_noData)
    TextView mNoData;

    private TradeWithdrawAdapter adapter;
    /**
     * List handed to the adapter; it is cleared on refresh and appended to in showIntegrals, each
     * change followed by notifyDataSetChanged.
     */
    private List<Integral> records = new ArrayList<>();
    /**
     * Page of the most recent request, starting at 1; pre-incremented for load-more and reset on
     * refresh.
     */
    private int page = 1;
    /**
     * Overwritten in initData from the "type" extra, whose default is also 3, and sent with every
     * request.
     */
    private int type = 3;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        mTitle.setLeftIcon(R.drawable.fanhui_all).setTitleText("提现申请记录").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public final void onLeftClick() {
                finish();
            }

            @Override
            public final void onRightClick() {

            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 3);
        adapter = new TradeWithdrawAdapter(this, records, (byte) 0);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more disables pull-to-refresh until the page answers, so a refresh cannot
                // reset page mid-request, and ++page asks for the next page, e.g. from 1 to 2.
                mSrl.setEnabled(false);
                presenter.loadRecords(++page, type);
            }
        }, mRv);
        //下拉刷新
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh turns load-more off, empties the list at once and restarts at page 1.
                adapter.setEnableLoadMore(false);
                records.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadRecords(page, type);
            }
        });
        //显示刷新
        mSrl.setRefreshing(true);
        // The first load sets page back to 1 inside the call, and the spinner shows until an
        // answer arrives.
        presenter.loadRecords(page = 1, type);
    }

    @Override
    public final void showIntegrals(List<Integral> integrals, boolean isRefresh) {
        // A null list changes nothing and leaves both spinners as they are.
        if (integrals == null) return;
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        // A non-empty page hides the empty text and is appended, after the list is cleared when
        // isRefresh; an empty page ends load-more for later pages or shows the empty text for a
        // refresh.
        if (integrals.size() > 0) {
            mNoData.setVisibility(View.GONE);
            if (isRefresh) {
                records.clear();
                adapter.setNewData(records);
            }
            records.addAll(integrals);
            adapter.notifyDataSetChanged();
        } else {
            if (!isRefresh) {
                adapter.loadMoreEnd();
            } else {
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores both controls without touching records; e.g. a failed request for page 3 leaves
     * page at 2, so the next load-more asks for 3 again.
     */
    @Override
    public final void loadData() {
        // Pull-to-refresh is only disabled while a load-more page is pending, so step back to it.
        if (!mSrl.isEnabled() && page > 1) page--;
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }
}
