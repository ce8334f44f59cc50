/*
 * Lists the likes (DynamicPoint entries) of one dynamic inside MomentActivity and uses that
 * activity's swipe layout as its refresh indicator. The first load passes a null cursor. Each
 * load-more passes the id of the last entry shown. Replies arrive in showPoints, which appends or
 * replaces entries and posts the current count on EventBus as a PositionHolder.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.adapter.LikeAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.PositionHolder;
import com.zt.niy.mvp.contract2.DynamicPointContract;
import com.zt.niy.mvp.presenter2.DynamicCommentPresenter;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.retrofit.entity.DynamicPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LikeFragment extends BaseMvpFragment<DynamicCommentPresenter> implements DynamicPointContract.View2 {
    @BindView(R.id.rv_like)
    RecyclerView rv;
    LikeAdapter adapter;
    List<DynamicPoint> points = new ArrayList<>();
    String dynamicId;
    private int page = 1;
    SwipeRefreshLayout refreshLayout;
    /**
     * A single instance is created once and posted again each time with an updated position.
     */
    private PositionHolder pointEvent;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle extras) {
        // The bundle passed to init2 must hold dynamicId; every load request uses it.
        dynamicId = extras.getString("dynamicId");
        FragmentActivity activity = getActivity();
        // refreshLayout is set only when the host is MomentActivity, and later calls use it
        // directly.
        if (activity instanceof MomentActivity) {
            refreshLayout = ((MomentActivity) activity).swipeRefresh;
        }
        adapter = new LikeAdapter(points, context);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> {
            // With nothing loaded there is no last id to use as a cursor, so a toast is shown and
            // nothing is requested.
            if (points.size() == 0) {
                ToastUtils.showShort("没有更多数据");
                return;
            }
            refreshLayout.setEnabled(false);
            presenter.loadComments(dynamicId, points.get(points.size() - 1).getId());
        }, rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        loadData2();
    }

    @Override
    public final void showPoints(List<DynamicPoint> response, boolean refresh) {
        if (response == null) {
            return;
        }
        adapter.setEnableLoadMore(true);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        if (pointEvent == null) {
            pointEvent = new PositionHolder();
        }
        adapter.loadMoreComplete();
        if (response.size() > 0) {
            if (refresh) {
                points.clear();
                adapter.setNewData(points);
            }
            points.addAll(response);
            // Posts the total count held after the append, for example 20 after two pages of 10.
            pointEvent.position = points.size();
            EventBus.getDefault().post(pointEvent);

            adapter.notifyDataSetChanged();
        } else {
            // An empty load-more reply ends paging. An empty refresh clears the list and posts a
            // count of 0.
            if (!refresh) {
                adapter.loadMoreEnd();
            } else {
                if (refresh) {
                    points.clear();
                    pointEvent.position = points.size();
                    EventBus.getDefault().post(pointEvent);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void loadData() {
        adapter.setEnableLoadMore(true);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    public final void loadData2() {
        refreshLayout.setRefreshing(true);
        presenter.loadComments(dynamicId, null);
    }
}
