/*
 * Shows the signed-in user's N-coin trade history as a paged list with pull-to-refresh and
 * load-more. initData fills the header from the stored access-token JSON and the "myNb" intent
 * extra, wires both gestures to presenter.loadRooms with pageIndex, and requests page 1. Results
 * come back through showTradeDetails; showLoading only stops the spinners. Both callbacks turn the
 * swipe layout back on, and that layout being disabled is the sign that a load-more is in
 * progress. pageIndex and the trades list are shared by all of these callbacks.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.NTradeAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.TradeDetailContract;
import com.zt.niy.mvp.presenter.RoomListPresenter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.NTradeDetail;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class NTradeActivity extends BaseActivity<RoomListPresenter> implements TradeDetailContract.TradeDetailView {

    @BindView(R.id.title_n_trade)
    DefaultTitleLayout title;
    @BindView(R.id.srl_n_trade)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.rv_n_trade)
    RecyclerView mRv;
    @BindView(R.id.act_ntrade_nickname)
    TextView mNickname;
    @BindView(R.id.act_ntrade_loginname)
    TextView mLoginname;
    @BindView(R.id.tv_n_value_n_trade)
    TextView mMyNB;

    /**
     * The adapter is built over the trades list itself, so rows change by changing trades and then
     * calling a notify method.
     */
    NTradeAdapter adapter;
    List<NTradeDetail> trades = new ArrayList<>();
    /**
     * Number of the last page requested; it starts at 1 and every refresh sets it back to 1.
     */
    int pageIndex = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ntrade;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        adapter = new NTradeAdapter(trades);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);

        // Nickname and login name come from the token JSON kept in SharedPreferences, so the
        // chained getters below need that entry to be present with its user info.
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        mNickname.setText("昵称: " + accessTokenInfo.getUserAndRoomInfo().getNickName());
        mLoginname.setText("账号: " + accessTokenInfo.getUserAndRoomInfo().getLoginName());

        // Balance passed in by the caller; 0 is shown if the extra is absent.
        int myNb = getIntent().getIntExtra("myNb",0);
        mMyNB.setText(myNb+"N币");

        adapter.bindToRecyclerView(mRv);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Disabling swipe stops a refresh from running alongside this page load, and it
                // also tells showLoading that the pending request was a load-more.
                mSrl.setEnabled(false);
                pageIndex++;
                presenter.loadRooms(pageIndex);
            }
        }, mRv);


        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh turns off load-more, empties the list at once and restarts from page
                // 1; load-more is turned on again when the response arrives.
                adapter.setEnableLoadMore(false);
                trades.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                presenter.loadRooms(pageIndex);
            }
        });

        // Spinner for the first load; both response callbacks switch it off.
        mSrl.setRefreshing(true);
        pageIndex = 1;
        presenter.loadRooms(pageIndex);
    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("交易记录").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void showLoading() {
        // Swipe still disabled with pageIndex above 1 means a load-more was pending, so the page
        // is stepped back: pageIndex 3 becomes 2, and the next load-more asks for page 3 again.
        if (!mSrl.isEnabled() && pageIndex > 1) {
            pageIndex--;
        }
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public final void showTradeDetails(List<NTradeDetail> trades, boolean isRefresh) {
        // Whatever the result, the spinners stop and both gestures are enabled again.
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();

        // A null result stops the spinners and changes no rows.
        if (null == trades) return;

        // On refresh the old rows are dropped and the adapter is pointed at the shared list again
        // before rows are appended, so a refresh that returns 10 rows leaves exactly 10.
        if (trades.size() > 0) {
            if (isRefresh) {
                this.trades.clear();
                adapter.setNewData(this.trades);
            }

            this.trades.addAll(trades);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page after a load-more marks the end, so the adapter stops asking for more;
            // an empty refresh leaves the rows as they are.
            if (!isRefresh) adapter.loadMoreEnd();
        }
    }

}
