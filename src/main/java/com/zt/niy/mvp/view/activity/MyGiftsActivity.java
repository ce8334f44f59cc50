/*
 * Shows the gifts the user received: a header with count, total value and a GiftLayout, and below
 * it a paged list of recent gifts. initData sets up the list and requests its first page with a
 * null key; each later page passes the gsId of the last item held. Pull-to-refresh empties the
 * list, reloads the first page and requests the header info with loadGiftInfo. The presenter
 * answers through showGiftBeans for the header and showRecentGifts for list pages, where cleared
 * set to true means the page replaces the list.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.MyGiftListAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.GiftRecentContract;
import com.zt.niy.mvp.presenter.GiftPresenter;
import com.zt.niy.retrofit.entity.GiftBean;
import com.zt.niy.retrofit.entity.GiftRecent;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.GiftLayout;
import com.zt.niy.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGiftsActivity extends BaseActivity<GiftPresenter> implements GiftRecentContract.GiftRecentView {
    @BindView(R.id.title_my_gifts)
    DefaultTitleLayout title;
    @BindView(R.id.srl_my_gift)
    VpSwipeRefreshLayout mSrl;
    @BindView(R.id.tv_gift_count)
    TextView tvCount;
    @BindView(R.id.tv_gift_value)
    TextView tvValue;
    @BindView(R.id.gift_my_gifts)
    GiftLayout giftLayout;
    @BindView(R.id.rv_list_my_gifts)
    RecyclerView rv;
    private MyGiftListAdapter adapter;
    /**
     * The adapter's backing list, also read for the last item's gsId when the next page is
     * requested.
     */
    private List<GiftRecent> gifts = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_gifts;
    }

    @Override
    public final void initTitle() {
        title
                .setLeftIcon(R.drawable.fanhui_all)
                .setTitleText("我的礼物")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
        adapter = new MyGiftListAdapter(gifts);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // The refresh layout is disabled while a page loads, so a pull can't empty gifts
                // under the pending request; showRecentGifts and showLoading enable it again.
                mSrl.setEnabled(false);
                presenter.loadGiftPage(gifts.get(gifts.size() - 1).getGsId());
            }
        }, rv);
        //刷新
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Load-more is switched off during a refresh so the scroll listener can't request
                // a page keyed on a list that has just been emptied.
                adapter.setEnableLoadMore(false);
                gifts.clear();
                adapter.notifyDataSetChanged();
                presenter.loadGiftPage(null);
                presenter.loadGiftInfo();
            }
        });
        // setRefreshing(true) only shows the spinner, so the first page is requested directly; a
        // null key asks for the first page.
        mSrl.setRefreshing(true);
        presenter.loadGiftPage(null);
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void showGiftBeans(String count, String value, List<GiftBean> data) {
        // count and value are shown as received. When data is null, the GiftLayout keeps what it
        // already showed.
        tvCount.setText("我收到的礼物(" + count + ")");
        tvValue.setText("礼物价值：" + value);
        if (data != null) {
            giftLayout.setData(data);
        }
    }

    @Override
    public final void showRecentGifts(List<GiftRecent> list, boolean cleared) {
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        if (list == null) return;
        if (list.size() > 0) {
            if (cleared) {
                gifts.clear();
                adapter.setNewData(gifts);
            }
            gifts.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (!cleared) adapter.loadMoreEnd();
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
