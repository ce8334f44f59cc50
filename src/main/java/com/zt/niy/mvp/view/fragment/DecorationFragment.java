/*
 * Shows a four-column grid of accessories from presenter.loadDress, with pull-to-refresh and an
 * image shown in place of the grid when there is nothing to list. showDress fills the shared
 * accessories list that the adapter holds. A second path, setUserVisibleHint, redraws the grid or
 * the empty image once: the first time the page becomes visible after init2 has run and its view
 * exists.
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
import com.zt.niy.adapter.DressDecorationAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.DressContract;
import com.zt.niy.mvp.presenter2.DressPresenter;
import com.zt.niy.retrofit.entity.Dress;

import java.util.ArrayList;
import java.util.List;

public class DecorationFragment extends BaseMvpFragment<DressPresenter> implements DressContract.View2 {

    @BindView(R.id.frag_mike_stl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.frag_mike_rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    public List<Dress.AccessoriesListBean> accessories = new ArrayList<>();
    DressDecorationAdapter adapter;
    /**
     * Only ever set to 1 in this class, so every non-empty result replaces the list.
     */
    int page = 1;

    //视图是否已创建
    private boolean dataLoaded;
    /**
     * Set by init2 and cleared after the first visible redraw in setUserVisibleHint, so that
     * redraw happens once per init2.
     */
    private boolean pendingLoad;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataLoaded = true;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pendingLoad && dataLoaded && isVisibleToUser) {//如果待加载且视图已创建且对用户可见
            pendingLoad = false;
            // A null or empty list shows the empty image, and otherwise the adapter is pointed at
            // the current list.
            if (accessories==null||accessories.size()==0)showContent(false);
            else {
                showContent(true);
                adapter.setNewData(accessories);
            }
        }
    }


    @Override
    public void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void init2(Bundle savedInstanceState) {
        pendingLoad = true;
        adapter = new DressDecorationAdapter(getActivity(),accessories);
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // Refresh goes back to page 1 so that showDress clears the list before adding.
        mSrl.setOnRefreshListener(() -> {
            page = 1;
            presenter.loadDress();
        });
        presenter.loadDress();
    }
    /*
     * 没有内容的情况
     * */
    private void showContent(boolean isContent) {
        if (isContent) {
            mRv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDress(Dress dress) {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        // With nothing to show, the empty image replaces the grid and the previous rows stay in
        // the list.
        if (dress==null|| dress.getAccessoriesList() ==null|| dress.getAccessoriesList().size()==0){
            showContent(false);
            return;
        }
        showContent(true);
        if (dress.getAccessoriesList().size() > 0) {
            // On page 1 the rows are cleared and the adapter is rebound to the same list before
            // the new ones are added.
            if (page == 1){
                accessories.clear();
                adapter.setNewData(accessories);
            }
            accessories.addAll(dress.getAccessoriesList());
            adapter.notifyDataSetChanged();
        } else if (page != 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadData() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mike_box;
    }

}
