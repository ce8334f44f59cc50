/*
 * Shows a paged list of withdraw Integral records, loaded by page number through
 * RoomPageTwoPresenter. A pull-to-refresh sets page back to 1 and empties the list, and a scroll
 * to the end bumps page and asks for the next one. Results come back in showIntegrals, which
 * appends or replaces rows. loadData only resets the spinner and load-more state and may step page
 * back. While one kind of load runs, the other trigger is switched off.
 */
package com.zt.niy.mvp.view.fragment;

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
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.IntegralFragment2Contract;
import com.zt.niy.mvp.presenter2.RoomPageTwoPresenter;
import com.zt.niy.retrofit.entity.Integral;

import java.util.ArrayList;
import java.util.List;

/**
 * * 角色：V层
 * * 作用：初始化&启动P层，被P层回调更新
 * * 注意：持有P层
 */

public class TradeWithdrawFragment extends BaseMvpFragment<RoomPageTwoPresenter> implements IntegralFragment2Contract.View2 {

    @BindView(R.id.rv_trade_withdraw)
    RecyclerView mRv;
    @BindView(R.id.frag_tradeWithdraw_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.frag_tradeWithdraw_noData)
    TextView mNoData;

    TradeWithdrawAdapter adapter;
    List<Integral> items = new ArrayList<>();
    /**
     * Last page requested: 1 after init2 or a refresh, plus one per load-more, so 2 after the
     * first load-more.
     */
    int page = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_trade_withdraw;
    }

    @Override
    public final void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public final void loadData() {
        // Pull-to-refresh is off only while a load-more runs, so that failed page is given back.
        if (!mSrl.isEnabled() && page > 1) {
            page--;
        }
        // Re-enables load-more and refresh and ends the load-more footer so the user can retry
        // either way.
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public final void init2(Bundle arguments) {
        // items is handed to the adapter, so clearing or filling it changes the rows once the
        // adapter is notified.
        adapter = new TradeWithdrawAdapter(getActivity(), items);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);

        // 开启加载
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off until the response arrives so a refresh cannot reset page
                // while this request is pending.
                mSrl.setEnabled(false);
                page++;
                presenter.loadRecordsByTypeTwo(page);
            }
        }, mRv);

        // RefreshLayout样式填充
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off while the list is cleared and page reset; showIntegrals or
                // loadData turns it back on.
                adapter.setEnableLoadMore(false);
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadRecordsByTypeTwo(page);
            }
        });
        mSrl.setRefreshing(true);
        page = 1;
        presenter.loadRecordsByTypeTwo(page);
    }

    @Override
    public final void showIntegrals(List<Integral> integrals, boolean isRefresh) {
        if (integrals == null) {
            return;
        }
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        // A non-empty page hides the no-data text and is appended, or replaces the list when
        // isRefresh is set. An empty page on a refresh shows the no-data text, and an empty
        // load-more page calls loadMoreEnd, so the footer shows the end and stops asking for more.
        if (integrals.size() > 0) {
            mNoData.setVisibility(View.GONE);
            if (isRefresh) {
                items.clear();
                adapter.setNewData(items);
            }
            items.addAll(integrals);
            adapter.notifyDataSetChanged();
        } else {
            if (isRefresh) {
                mNoData.setVisibility(View.VISIBLE);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

}
