/*
 * Lists sessions in a paged, pull-to-refresh list and opens a user profile when an item is tapped.
 * Every request goes through presenter.searchRoomPage: null asks for the first page, and a user id
 * asks for the page after that session. Results come back through showSessions, which either
 * replaces or extends the shared sessions list that the adapter displays, while loadData only
 * resets the refresh and load-more indicators. The fragment listens on EventBus from onCreate to
 * onDestroy and reloads the first page on each SelectEvent.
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
import com.zt.niy.R;
import com.zt.niy.adapter.AttentionListAdapter;
import com.zt.niy.event.SelectEvent;
import com.zt.niy.mvp.contract2.SessionListContract;
import com.zt.niy.mvp.presenter2.RoomSearchPresenter;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Session;
import com.zt.niy.di.FragmentComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseMvpFragment<RoomSearchPresenter> implements SessionListContract.View2 {
    @BindView(R.id.frag_attention_nodata)
    View mNoData;
    @BindView(R.id.srl_attention)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.rv_fragment_attention)
    RecyclerView mRv;
    /**
     * The adapter is built over this same list, so it is changed in place and each change is
     * followed by a notify.
     */
    List<Session> sessions = new ArrayList<>();
    AttentionListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEvent event){
            presenter.searchRoomPage(null);
    }

    @Override
    public void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void showSessions(List<Session> moreSessions, boolean isRefresh) {
        // A null result returns before any indicator is reset.
        if (moreSessions == null)
            return;
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        // Swipe refresh was disabled when paging began and is re-enabled here, whatever the page
        // holds.
        adapter.loadMoreComplete();
        if (moreSessions.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            // On refresh the old rows are dropped and the adapter is pointed at the same list
            // again before the new rows are appended.
            if (isRefresh) {
                sessions.clear();
                adapter.setNewData(sessions);
            }
            sessions.addAll(moreSessions);
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data view, and an empty later page tells the
            // adapter there is nothing more to load.
            if (isRefresh) {
                mNoData.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadData() {
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void init2(Bundle savedInstanceState) {
        adapter = new AttentionListAdapter(sessions);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<Session> data = adapter1.getData();
            Session session = data.get(position);
            // Sessions whose isOfficial is 0 ignore the tap.
            if (session.getIsOfficial()==0)return;
            // The signed-in user's id comes from the JSON stored under access_token_info, and a
            // tap on one's own session opens MyInfoActivity instead of UserInfoActivity.
            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
            String currentUserId = accessTokenInfo.getUserAndRoomInfo().getId();
            if (currentUserId.equals(session.getUserId())) {
                context.startActivity(new Intent(context, MyInfoActivity.class));
            } else {
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("key_userid", session.getUserId());
                context.startActivity(intent);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(context));//线性
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        adapter.setEnableLoadMore(true);
        // Paging sends the last loaded session's user id as the cursor. Swipe refresh stays
        // disabled until showSessions or loadData turns it back on, so a refresh cannot start in
        // the middle of a page load.
        adapter.setOnLoadMoreListener(() -> {
            mSrl.setEnabled(false);
            presenter.searchRoomPage(sessions.get(sessions.size()-1).getUserId());}, mRv);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // Refresh turns paging off and empties the list at once, and showSessions turns paging
        // back on.
        mSrl.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            sessions.clear();
            adapter.notifyDataSetChanged();
            presenter.searchRoomPage(null);
        });
        // The spinner is shown before the first request, and showSessions or loadData stops it.
        mSrl.setRefreshing(true);
        presenter.searchRoomPage(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }


    @OnClick({R.id.frag_attention_search})
    public void onClick() {
        openActivity(SearchActivity.class);
    }
}
