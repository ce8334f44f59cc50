/*
 * Shows mount items from a Dress response in a four-column grid, with pull-to-refresh and an
 * empty-state image. init2 creates the adapter over mountList, so it must run before showDress.
 * The refresh listener resets page to 1 and requests the dress list through RetrofitManager with a
 * DressListCallback holding this fragment's presenter. showDress takes a response, stops the
 * refresh spinner, switches between the list and the empty image, and either replaces or appends
 * to the shared mountList depending on page.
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
import com.zt.niy.adapter.DressMountAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.DressPanelContract;
import com.zt.niy.mvp.presenter2.DressPresenter3;
import com.zt.niy.mvp.presenter2.DressListCallback;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.Dress;

import java.util.ArrayList;
import java.util.List;

public class MountFragment extends BaseMvpFragment<DressPresenter3> implements DressPanelContract.View2 {

    @BindView(R.id.frag_mike_stl)
    SwipeRefreshLayout mSrl;

    @BindView(R.id.frag_mike_rv)
    RecyclerView mRv;

    @BindView(R.id.empty_view)
    ImageView emptyView;

    public DressMountAdapter adapter;

    public List<Dress.MountListBean> mountList = new ArrayList<>();

    /**
     * The shown code only ever sets this to 1; showDress reads it to decide between replacing and
     * appending.
     */
    int page = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mike_box;
    }

    @Override
    public final void inject(FragmentComponent component) {
        component.inject(this);
    }

    /**
     * The flag means "there is data": true shows the list and hides the empty image, and false
     * does the reverse.
     */
    public final void toggleEmptyView(boolean isShow) {
        if (isShow) {
            mRv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showDress(Dress dress) {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        // A null response, a null mount list and an empty one are all treated as no data: the
        // empty image is shown and the current list contents are left untouched.
        if(dress==null||dress.getMountList()==null||dress.getMountList().size()==0){
            toggleEmptyView(false);
            return;
        }
        toggleEmptyView(true);
        if (dress.getMountList().size() > 0) {
            // On the first page the old items are dropped before the new ones are added, so a
            // refresh that returns 3 items after 8 were shown leaves exactly 3.
            if (page == 1) {
                mountList.clear();
                adapter.setNewData(mountList);
            }
            mountList.addAll(dress.getMountList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty mount list on a later page marks load-more as finished. On the first page
            // it leaves the list as it was.
            if (page != 1) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public final void loadData() {
        // Only re-enables and stops the refresh indicator; no request is made here.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
        // The adapter is built on mountList, the same list that showDress clears and fills before
        // calling notifyDataSetChanged.
        adapter = new DressMountAdapter(getActivity(), mountList);
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // Pull to refresh reloads the list from the first page
        mSrl.setOnRefreshListener(() -> {
            page = 1;
            DressPresenter3 dressPresenter = presenter;
            RetrofitManager.getInstance();
            // The outcome of this request is handed to a DressListCallback that wraps the current
            // presenter.
            RetrofitManager.getDressList(new DressListCallback(dressPresenter));
        });
    }
}
