/*
 * Shows a paged list of sessions with pull-to-refresh and load-more. init2 builds the adapter over
 * the shared sessions list, wires the item, refresh and load-more listeners, and asks the
 * presenter for the first page with a null cursor. Results come back through showSessions, which
 * replaces the list on a refresh and appends to it on a load-more. loadData resets the refresh and
 * paging state without touching the data. The fragment stays registered on EventBus from onCreate
 * to onDestroy, and any SelectEvent reloads the first page.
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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.FansListAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.SelectEvent;
import com.zt.niy.mvp.contract2.SessionFragmentContract;
import com.zt.niy.mvp.presenter2.RoomRecordCallback;
import com.zt.niy.mvp.presenter2.RoomRecordPresenter;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Session;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansFragment extends BaseMvpFragment<RoomRecordPresenter> implements SessionFragmentContract.View2 {
    /**
     * Created in init2 over the sessions list, so the adapter and this fragment share one backing
     * list.
     */
    FansListAdapter adapter;
    public final int requestCode = 10000;
    @BindView(R.id.frag_fans_nodata)
    View mNoData;
    @BindView(R.id.rv_fragment_fans)
    RecyclerView mRv;
    @BindView(R.id.srl_fans)
    SwipeRefreshLayout mSrl;
    /**
     * Changed in place by showSessions and onRefresh; the adapter only sees these changes after a
     * notify call.
     */
    List<Session> sessions = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEvent selectEvent) {
        // A null cursor asks for the first page again.
        this.presenter.loadRoomRecords(null);
    }

    @OnClick({R.id.frag_fans_search})
    public void onClick() {
        openActivity(SearchActivity.class);
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void showSessions(List<Session> list, boolean z) {
        // With a null list nothing is reset, so the refresh spinner and the disabled paging states
        // stay as they were.
        if (list == null) {
            return;
        }
        // Turns back on the load-more and swipe that onRefresh and onLoadMoreRequested switched
        // off.
        this.adapter.setEnableLoadMore(true);
        this.mSrl.setEnabled(true);
        this.mSrl.setRefreshing(false);
        this.adapter.loadMoreComplete();
        if (list.size() > 0) {
            this.mNoData.setVisibility(View.GONE);
            this.mRv.setVisibility(View.VISIBLE);
            if (z) {
                // On a refresh the old rows are dropped before the new page is appended, so a
                // refresh with 20 rows leaves exactly those 20.
                this.sessions.clear();
                this.adapter.setNewData(this.sessions);
            }
            this.sessions.addAll(list);
            this.adapter.notifyDataSetChanged();
            return;
        }
        // An empty load-more page marks the end of paging, while an empty refresh shows the
        // no-data view in place of the list.
        if (!z) {
            this.adapter.loadMoreEnd();
            return;
        }
        this.mNoData.setVisibility(View.VISIBLE);
        this.mRv.setVisibility(View.GONE);
    }

    @Override
    public final void loadData() {
        // Same state reset as in showSessions, but the list is left unchanged.
        this.adapter.setEnableLoadMore(true);
        this.mSrl.setEnabled(true);
        this.mSrl.setRefreshing(false);
        this.adapter.loadMoreComplete();
    }

    @Override
    public final void showCount(int i) {
        this.adapter.notifyItemChanged(i);
        // This fragment also subscribes to SelectEvent, so the post also makes it reload its own
        // first page.
        EventBus.getDefault().post(new SelectEvent());
        ToastUtils.showShort("关注成功");
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only when the result code is 10000 and data came back.
        if (i2 == 10000 && intent != null) {
            // A missing position extra defaults to 0 and so updates the first row.
            int intExtra = intent.getIntExtra("position", 0);
            // mark is the inverse of the returned follow state
            this.adapter.getData().get(intExtra).setMark(intent.getBooleanExtra("isFocus", false) ? 0 : 1);
            this.adapter.notifyItemChanged(intExtra);
        }
    }

    public final void loadFans(String str, int i) {
        RoomRecordPresenter roomRecordPresenter = this.presenter;
        RetrofitManager.getInstance();
        // Requests personal info of type 0 for str, and the reply goes to the presenter through a
        // callback that carries i.
        RetrofitManager.fetchPersonalInfoByType(str, 0, new RoomRecordCallback(roomRecordPresenter, i));
    }

    @Override
    public final void init2(Bundle bundle) {
        this.adapter = new FansListAdapter(this, this.sessions);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Session session = (Session) baseQuickAdapter.getData().get(i);
                // Compares the clicked session's user id with the logged-in user's id, read from
                // the JSON stored in preferences under access_token_info.
                if (GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class).getUserAndRoomInfo().getId().equals(session.getUserId())) {
                    FansFragment.this.context.startActivity(new Intent(FansFragment.this.context, MyInfoActivity.class));
                    return;
                }
                Intent intent = new Intent(FansFragment.this.context, UserInfoActivity.class);
                intent.putExtra("key_userid", session.getUserId());
                intent.putExtra("position", i);
                // Started from the host activity with request code 20000, so the result goes to
                // the activity's onActivityResult and not to this fragment's.
                FansFragment.this.getActivity().startActivityForResult(intent, 20000);
            }
        });
        this.adapter.bindToRecyclerView(this.mRv);
        this.adapter.setEnableLoadMore(true);
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // Swipe refresh stays off while a page loads, so a refresh and a load-more don't
                // run at once; showSessions or loadData turns it back on.
                FansFragment.this.mSrl.setEnabled(false);
                // The last loaded session's user id is the paging cursor, so sessions must be
                // non-empty here.
                FansFragment.this.presenter.loadRoomRecords(FansFragment.this.sessions.get(FansFragment.this.sessions.size() - 1).getUserId());
                FansFragment.this.adapter.setEnableLoadMore(false);
            }
        }, this.mRv);
        this.mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRv.setAdapter(this.adapter);
        this.mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        this.mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Paging is paused and the list emptied before the reload, so no load-more fires
                // against stale rows.
                FansFragment.this.adapter.setEnableLoadMore(false);
                FansFragment.this.sessions.clear();
                FansFragment.this.adapter.notifyDataSetChanged();
                FansFragment.this.presenter.loadRoomRecords(null);
            }
        });
        // The spinner shows until the first showSessions or loadData call ends it.
        this.mSrl.setRefreshing(true);
        this.presenter.loadRoomRecords(null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_fans;
    }
}
