/*
 * Shows the user's bag of gifts in a four-column grid, with pull-to-refresh and an empty-state
 * stub. initData shows the spinner and asks the presenter, a RankListPresenter, for the list. The
 * answer arrives in showGifts, which replaces the whole grid, or shows empty_view when nothing
 * came back. showLoading only stops the spinner, and the back view finishes the screen.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.adapter.MyBagAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.GiftContract;
import com.zt.niy.mvp.presenter.RankListPresenter;
import com.zt.niy.retrofit.entity.Gift;

import java.util.ArrayList;
import java.util.List;

public class MyBagActivity extends BaseActivity<RankListPresenter> implements GiftContract.GiftView {
    @BindView(R.id.empty_view)
    ViewStub empty_view;
    @BindView(R.id.act_myBag_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_myBag_rv)
    RecyclerView mRv;
    private MyBagAdapter adapter;
    /**
     * The adapter's own list object; it is cleared and refilled in place rather than replaced.
     */
    private List<Gift> gifts = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.view)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        mRv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MyBagAdapter(this, gifts);
        adapter.bindToRecyclerView(mRv);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The grid is emptied at once so old gifts don't show during the reload. loadLists
                // takes no page argument, so every load fetches the full list.
                gifts.clear();
                adapter.notifyDataSetChanged();
                presenter.loadLists();
            }
        });
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the first
        // load is started explicitly.
        mSrl.setRefreshing(true);
        presenter.loadLists();
    }

    @OnClick({R.id.act_myBag_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_myBag_back:
                finish();
                break;
        }
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void showGifts(List<Gift> mgifts) {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        if (mgifts.size() > 0) {
            // The list itself is shown or hidden: the refresh layout's first child is its spinner.
            mRv.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            // Clearing and re-setting the same list keeps the adapter bound to gifts before the
            // new items are copied in.
            gifts.clear();
            adapter.setNewData(gifts);
            gifts.addAll(mgifts);
            adapter.notifyDataSetChanged();
        } else {
            mRv.setVisibility(View.GONE);
            // Making a ViewStub visible inflates its layout the first time, so the empty view is
            // built only when it is first needed.
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showLoading() {
        // Ends the refresh state without changing the grid.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }
}
