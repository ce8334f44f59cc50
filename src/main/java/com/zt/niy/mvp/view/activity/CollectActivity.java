/*
 * Shows a paged list of collect records with pull-to-refresh and load-more, fetched through
 * presenter.loadCollects(page). initData sets up the adapter over the shared records list and
 * requests page 1. The presenter answers through one of three methods: showCollect with data,
 * loadData to reset the loading widgets, or showCollectError to drop one row. The page field and
 * the enabled state of the refresh layout together track which request is in flight: a load-more
 * disables refresh, and loadData later reads that to roll page back.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.adapter.CollectAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.CollectContract;
import com.zt.niy.mvp.presenter.CollectPresenter;
import com.zt.niy.retrofit.entity.CollectBean;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectContract.View {

    @BindView(R.id.title_collect)
    DefaultTitleLayout title;
    @BindView(R.id.collect_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.collect_rv)
    RecyclerView mRvCollect;
    @BindView(R.id.acy_collect_noData)
    View mNoData;

    private CollectAdapter adapter;
    /**
     * Backing list handed to the adapter at construction and again in setNewData; every handler
     * mutates it in place and then notifies the adapter.
     */
    private List<CollectBean.RecordsBean> records = new ArrayList<>();
    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 on refresh and initial
     * load, and is incremented by load-more.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText(getString(R.string.act_collect_title)).setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
    public void initData(Bundle savedInstanceState) {
        mRvCollect.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(records);
        mRvCollect.setAdapter(adapter);
        // child clicks have no action
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        adapter.bindToRecyclerView(mRvCollect);
        adapter.setEnableLoadMore(true);
        // Load-more turns off pull-to-refresh first so the two requests cannot overlap; that
        // disabled state is also what loadData checks to know a load-more was pending.
        adapter.setOnLoadMoreListener(() -> {

            mSrl.setEnabled(false);
            page++;
            presenter.loadCollects(page);

        }, mRvCollect);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh stops load-more before emptying the list, so no load-more can fire
                // against an empty list, then restarts from page 1.
                adapter.setEnableLoadMore(false);
                records.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadCollects(page);
            }
        });
        // The spinner stays on until showCollect or loadData turns it off.
        mSrl.setRefreshing(true);
        page = 1;
        presenter.loadCollects(page);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void showCollect(CollectBean collectBean, boolean hasMore) {
        if (collectBean == null) return;
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();

        if (collectBean.getRecords().size() > 0) {
            mNoData.setVisibility(View.GONE);
            mRvCollect.setVisibility(View.VISIBLE);
            if (hasMore) {
                records.clear();
                adapter.setNewData(records);
            }
            records.addAll(collectBean.getRecords());
            adapter.notifyDataSetChanged();
        }else {
            if (hasMore) {
                mNoData.setVisibility(View.VISIBLE);
                mRvCollect.setVisibility(View.GONE);
            }else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadData() {
        // A disabled refresh layout means a load-more was pending, so its page bump is undone: a
        // failed request for page 3 puts page back to 2, and the next load-more asks for 3 again.
        if (!mSrl.isEnabled() && page > 1) {
            page--;
        }
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void showCollectError(String msg, int pos) {
        ToastUtils.showShort(msg);
        // pos must be a valid index into records; if it is out of range, ArrayList.remove throws
        // IndexOutOfBoundsException.
        records.remove(pos);
        adapter.notifyDataSetChanged();
    }
}
