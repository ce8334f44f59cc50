/*
 * Shows a paged list of users, with pull-to-refresh and load-more. loadPage(null) asks for the
 * first page, and loadPage with the last row's user id asks for the next one. showSessions
 * replaces the rows on refresh and appends them otherwise. A SelectEvent on the default EventBus
 * also asks for the first page. Tapping a row opens the own profile when the user id matches the
 * stored login, and another user's profile otherwise.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.PlaymateListAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.SelectEvent;
import com.zt.niy.mvp.contract2.SessionContract;
import com.zt.niy.mvp.presenter2.PagePresenter;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Session;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaymateFragment extends BaseMvpFragment<PagePresenter> implements SessionContract.View2 {

    PlaymateListAdapter adapter;
    /**
     * Given to the adapter and changed in place; the last element's user id is the paging cursor.
     */
    List<Session> sessions = new ArrayList<>();
    @BindView(R.id.srl_playmate)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.rv_fragment_playmate)
    RecyclerView mRv;
    @BindView(R.id.frag_playmate_nodata)
    View mNoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach the fragment
        // for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter call and any later list update run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEvent event) {
        presenter.loadPage(null);
    }

    @Override
    public void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @OnClick(R.id.frag_playmate_search)
    public void onClick() {
        openActivity(SearchActivity.class);
    }

    @Override
    public void showSessions(List<Session> items, boolean isRefresh) {
        if (items == null) {
            return;
        }
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        if (items.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            // A refresh replaces the rows, while a load-more result is appended after them.
            if (isRefresh) {
                sessions.clear();
                adapter.setNewData(sessions);
            }
            sessions.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page after load-more marks the end of the list. An empty first page shows
            // the no-data view instead.
            if (!isRefresh) {
                adapter.loadMoreEnd();
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends both loading states without touching the rows, so a failed page leaves the list as it
     * was.
     */
    @Override
    public void showError() {
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void init2(Bundle bundle) {
        adapter = new PlaymateListAdapter(sessions);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Session item = (Session) adapter.getData().get(position);
                // The logged-in user's id comes from the JSON stored under "access_token_info".
                // Rows with that id open MyInfoActivity.
                String string = SPUtils.getInstance().getString("access_token_info");
                if(GsonUtils.fromJson(string, AccessTokenInfo.class).getUserAndRoomInfo().getId().equals(item.getUserId())){
                    context.startActivity(new Intent(context, MyInfoActivity.class));
                }else{
                    //别人的信息
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("key_userid", item.getUserId());
                    context.startActivity(intent);
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);
        // Binding the adapter lets it drive the load-more footer on this RecyclerView.
        adapter.bindToRecyclerView(mRv);
        //开启加载更多
        adapter.setEnableLoadMore(true);
        //设置加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off while a page loads, so the two requests never overlap;
                // showSessions or showError turn it back on. The cursor needs sessions to be
                // non-empty.
                mSrl.setEnabled(false);
                presenter.loadPage(sessions.get(sessions.size() - 1).getUserId());
            }
        }, mRv);
        //主题颜色
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        //刷新监听
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh for the same reason, and showSessions
                // or showError turn it back on.
                adapter.setEnableLoadMore(false);
                sessions.clear();
                adapter.notifyDataSetChanged();
                presenter.loadPage(null);
            }
        });
        //主动刷新
        mSrl.setRefreshing(true);
        //加载数据
        presenter.loadPage(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playmate;
    }
}
