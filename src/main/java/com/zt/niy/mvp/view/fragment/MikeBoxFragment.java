/*
 * Lists the user's mic-seat decorations in a four-column grid with pull-to-refresh. A swipe resets
 * pageIndex and calls presenter.loadDress, and the result arrives in showDress. showDress stops
 * both refresh spinners (its own and the host DressActivity's), switches between the grid and the
 * empty image, and tells the host whether any content exists. The code casts context to
 * DressActivity, so it only works when hosted by that activity.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.adapter.DressMikeAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.DressListContract;
import com.zt.niy.mvp.presenter2.DressPresenter2;
import com.zt.niy.mvp.view.activity.DressActivity;
import com.zt.niy.retrofit.entity.Dress;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人装扮=麦位装扮
 */
public class MikeBoxFragment extends BaseMvpFragment<DressPresenter2> implements DressListContract.View2 {
    /**
     * Grid that shows dressList through adapter.
     */
    @BindView(R.id.frag_mike_rv)
    RecyclerView mRv;
    @BindView(R.id.frag_mike_stl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    public DressMikeAdapter adapter;
    public List<Dress.MaboxListBean> dressList = new ArrayList<>();
    /**
     * Page number. A swipe refresh resets it to 1, and page 1 makes showDress clear the list
     * before adding results.
     */
    int pageIndex = 1;



    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mike_box;
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Checks presenter for null so the host can call this before the fragment has been injected.
     */
    public final void refresh() {
        if (presenter != null) {
            presenter.loadDress();
        }
    }

    @Override
    public final void init2(Bundle bundle) {
        adapter = new DressMikeAdapter(getActivity(), dressList);
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRv.setAdapter(adapter);
        // Binds the adapter to the RecyclerView, which loadMoreEnd relies on.
        adapter.bindToRecyclerView(mRv);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.loadDress();
            }
        });
    }

    public final void showContent(boolean isContent) {
        if (isContent) {
            mRv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showDress(Dress list) {
        // Every response ends both spinners first, including empty and null results.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        ((DressActivity) context).hideRefresh();
        // Empty path: the grid is hidden. When the response exists, the host shows content only if
        // accessories or mounts are non-empty. A null response leaves the host's visibility
        // unchanged.
        if (list == null||list.getMaboxList()==null||list.getMaboxList().size()==0) {
            showContent(false);
            if (list != null) {
                ((DressActivity) context).setContentVisible(list.getAccessoriesList() != null && list.getAccessoriesList().size() > 0
                        || list.getMountList() != null && list.getMountList().size() > 0);
            }
            return;
        }
        showContent(true);

        if (list != null && list.getMaboxList().size() == 0 && list != null && list.getAccessoriesList().size() == 0 && list != null && list.getMountList().size() == 0) {
            ((DressActivity) context).setContentVisible(false);
        } else {
            ((DressActivity) context).setContentVisible(true);
        }
        if (list.getMaboxList().size() > 0) {
            // Page 1 replaces the list, e.g. 8 returned items leave exactly those 8. setNewData
            // hands the adapter the same list instance, so addAll plus notifyDataSetChanged shows
            // them.
            if (pageIndex == 1) {
                dressList.clear();
                adapter.setNewData(dressList);
            }
            dressList.addAll(list.getMaboxList());
            adapter.notifyDataSetChanged();
        } else {
            if (pageIndex != 1) {
                adapter.loadMoreEnd();
            }
        }

    }

    /**
     * Only stops the spinners; a fetch starts through refresh or a swipe.
     */
    @Override
    public final void loadData() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        ((DressActivity) context).hideRefresh();
    }
}
