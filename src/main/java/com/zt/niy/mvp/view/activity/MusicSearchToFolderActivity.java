/*
 * Lets the user search music by keyword, page through the results and return a JSON list of
 * selected music to the caller. initData wires three triggers: the keyboard search action,
 * pull-to-refresh and load-more. Each calls presenter.loadMusic with the shared page counter and
 * the text in mEt, and the search button in onClick does the same from page 1. The presenter
 * answers through showMusicItem, or through showLoading, which also resets the refresh and
 * load-more indicators. Leaving by the back view or the system back key puts selectedMusic,
 * serialized with fastjson, under "resultList" and finishes with RESULT_OK.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.adapter.MusicSearchToFolderAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.MusicContract;
import com.zt.niy.mvp.presenter.MusicPresenter;
import com.zt.niy.retrofit.entity.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchToFolderActivity extends BaseActivity<MusicPresenter> implements MusicContract.MusicView {
    @BindView(R.id.act_musicSearch_back)
    ImageView mBack;
    @BindView(R.id.act_musicSearch_et)
    EditText mEt;
    @BindView(R.id.act_musicSearch_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_musicSearch_rv)
    RecyclerView mRv;
    @BindView(R.id.act_musicSearch_noData)
    ImageView mNodata;
    private List<Music.RecordsBean> records = new ArrayList<>();
    /**
     * Only read in this class, when the screen closes; its JSON form becomes the "resultList"
     * result extra.
     */
    public List<Music.RecordsBean> selectedMusic = new ArrayList<>();
    private MusicSearchToFolderAdapter adapter;
    /**
     * Page number of the current query, starting at 1. Every new search or refresh resets it to 1,
     * load-more increments it, and showLoading steps it back after a load-more.
     */
    private int page;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_music_search;
    }

    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Music the caller already chose, sent as a JSON array in the "selectMusic" extra; it is
        // passed to the adapter.
        List<Music.RecordsBean> list = JSON.parseArray(this.getIntent().getStringExtra("selectMusic"),Music.RecordsBean.class);
        //搜索
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query, and an empty keyword is ignored.
                // Returning false in every case leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mEt.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        return false;
                    }
                    page = 1;
                    presenter.loadMusic(page, s);
                }
                return false;
            }
        });
        //刷新
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                String searchKey = mEt.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    mSrl.setRefreshing(false);
                    return;
                }
                // Load-more is switched off while the list is wiped, so a scroll-triggered page
                // request can't run alongside the page-1 reload; showMusicItem turns it back on.
                adapter.setEnableLoadMore(false);
                records.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadMusic(page, searchKey);
            }
        });
        //设置adapter
        adapter = new MusicSearchToFolderAdapter(this, records,list);
        adapter.setEnableLoadMore(true);
        adapter.bindToRecyclerView(mRv);
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                String searchKey = mEt.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    adapter.loadMoreComplete();
                    return;
                }
                // The page is advanced before the request. The refresh layout is disabled so a
                // pull can't start a competing page-1 load, and showLoading uses that disabled
                // state to tell that this page must be stepped back.
                page++;
                presenter.loadMusic(page, searchKey);
                mSrl.setEnabled(false);
            }
        }, mRv);

        //设置recyclerView
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
    }

    @OnClick({R.id.act_musicSearch_back, R.id.act_musicSearch_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_musicSearch_back:
                // The back view returns the selection the same way onBackPressed does and also
                // hides the soft keyboard.
                Intent data = new Intent();
                data.putExtra("resultList", JSON.toJSONString(selectedMusic));
                setResult(RESULT_OK, data);
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.act_musicSearch_search:
                String searchKey = mEt.getText().toString();
                // An empty keyword does nothing; otherwise the search restarts from page 1.
                if (TextUtils.isEmpty(searchKey)) return;
                page = 1;
                presenter.loadMusic(page, searchKey);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("resultList", JSON.toJSONString(selectedMusic));
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void showMusicItem(Music music, int pageNumber) {
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        if (music.getRecords().size() > 0) {
            if (pageNumber == 1) {
                records.clear();
                // The list is cleared and handed back to the adapter as the same object, so the
                // records added below are what it displays.
                adapter.setNewData(records);
            }
            mNodata.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            records.addAll(music.getRecords());
            adapter.notifyDataSetChanged();
        } else {
            if (pageNumber != 1) {
                adapter.loadMoreEnd();
            } else {
                mNodata.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void showLoading() {
        // mSrl is disabled only between a load-more request and its answer. Example: scrolling
        // moves page from 2 to 3; if showLoading then arrives, page returns to 2, so the next
        // scroll asks for page 3 again.
        if (!mSrl.isEnabled() && page > 1) {
            page--;
        }
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public final void hideLoading() {

    }
}
