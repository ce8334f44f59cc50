/*
 * Shows a pageable list of hot music with pull-to-refresh and load-more, marks tracks whose ids
 * are already chosen, and returns the user's picks to the caller as JSON. The starting selection
 * arrives as a comma-separated id string. initData splits it into selectedIds, which the adapter
 * shares, and requests page 1 from the presenter. showMusic and loadData are the view-contract
 * callbacks that fill the list or reset the loading state. pageNum tracks the requested page
 * across refresh, load-more and recovery. A search screen can add more tracks, which
 * onActivityResult merges into the id string and selectedMusic.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.HotToFolderAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.HotMusicToFolderContract;
import com.zt.niy.mvp.presenter.HotMusicToFolderPresenter;
import com.zt.niy.retrofit.entity.Music;

import java.util.ArrayList;
import java.util.List;

public class AddHotMusicToFolderActivity extends BaseActivity<HotMusicToFolderPresenter>
        implements HotMusicToFolderContract.HotMusicToFolderView {

    @BindView(R.id.act_hotToFolder_num)
    public TextView mNum;
    @BindView(R.id.act_hotToFolder_complete)
    public TextView mComplete;
    @BindView(R.id.act_hotToFolder_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_hotToFolder_rv)
    RecyclerView mRv;
    /**
     * Comma-separated ids of chosen tracks, such as "12,5". It is the source of selectedIds and
     * the set used to reject duplicate search results.
     */
    public String hotMusicIds;
    private String[] selectedIds;
    public int musicCount;

    /**
     * The page last requested: it starts at 1 and rises by one for each load-more.
     */
    private int pageNum;

    private List<Music.RecordsBean> hotMusicList = new ArrayList<>();
    public List<Music.RecordsBean> selectedMusic = new ArrayList<>();
    private HotToFolderAdapter adapter;
    private int searchRequestCode = 333;

    @Override
    public final void initData(Bundle savedInstanceState) {
        hotMusicIds = getIntent().getStringExtra("hotMusic");
        if (TextUtils.isEmpty(hotMusicIds)){
            musicCount = 0;
            mNum.setText("已添加 0" + " 首歌曲");
        }else {
            // Three ids "4,9,12" give selectedIds a length of 3 and the label 已添加 3 首歌曲. Without
            // the extra, selectedIds is still null when the adapter is built.
            selectedIds = hotMusicIds.split(",");
            musicCount = selectedIds.length;
            mNum.setText("已添加 " + selectedIds.length + " 首歌曲");
        }
        adapter = new HotToFolderAdapter(this,hotMusicList,selectedIds);
        mRv.setLayoutManager(new LinearLayoutManager(AddHotMusicToFolderActivity.this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Swipe-refresh is disabled while a load-more is in flight. loadData relies on
                // this disabled state to tell a failed load-more from a failed refresh.
                mSrl.setEnabled(false);
                ++pageNum;
                presenter.loadMusic(pageNum);
            }
        },mRv);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off and the list emptied before page 1 is requested, so a
                // pending scroll cannot ask for page 2 of stale data. showMusic switches load-more
                // back on.
                adapter.setEnableLoadMore(false);
                hotMusicList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                presenter.loadMusic(pageNum);
            }
        });

        mSrl.setRefreshing(true);
        pageNum = 1;
        presenter.loadMusic(pageNum);
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_hot_music_to_folder;
    }

    @Override
    public final void initTitle() {

    }

    @OnClick({R.id.act_hotToFolder_back,R.id.act_hotToFolder_complete,R.id.act_hotToFolder_rl_search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.act_hotToFolder_back:
                finish();

                break;

            case R.id.act_hotToFolder_complete:
                Intent intent = new Intent();
                // The caller receives selectedMusic as a JSON array under musicList.
                intent.putExtra("musicList", JSON.toJSONString(selectedMusic));
                setResult(RESULT_OK, intent);
                finish();

                break;

            case R.id.act_hotToFolder_rl_search:
                // The current picks go to the search screen under selectMusic. Its reply is
                // recognised in onActivityResult by searchRequestCode 333.
                startActivityForResult(new Intent(this, MusicSearchToFolderActivity.class)
                        .putExtra("selectMusic", JSON.toJSONString(selectedMusic)), searchRequestCode);
                break;
        }
    }

    @Override
    public final void showMusic(Music music,int pageNum) {
        // A null response returns early and leaves the refresh and load-more indicators as they
        // were.
        if (music == null){
            return;
        }
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        // An empty page 1 leaves the list unchanged, while an empty later page marks the end so
        // load-more stops requesting.
        if (music.getRecords().size() > 0){
            // Page 1 replaces the adapter data and re-applies selectedIds, which a search may have
            // changed.
            if (pageNum == 1){
                hotMusicList.clear();
                adapter.setNewData(hotMusicList);
                adapter.selectedIds = selectedIds;
            }
            hotMusicList.addAll(music.getRecords());
            adapter.notifyDataSetChanged();
        }else {
            if (pageNum != 1){
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public final void loadData() {
        // When this runs during a load-more, signalled by refresh being disabled, the page number
        // is stepped back. For example, a failed request for page 3 returns pageNum to 2, so the
        // next scroll asks for page 3 again.
        if (!mSrl.isEnabled() && pageNum > 1) {
            pageNum--;
        }
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == searchRequestCode){
            List<Music.RecordsBean> list = JSON.parseArray(data.getStringExtra("resultList"), Music.RecordsBean.class);
            if (list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    // Wrapping both sides in commas makes the check match whole ids. With
                    // hotMusicIds "12,5", id 2 tests ",12,5," for ",2," and is added, whereas a
                    // plain contains would find the 2 inside 12.
                    if (!("," + hotMusicIds + ",").contains("," + list.get(i).getId() + ",")){
                        if (!TextUtils.isEmpty(hotMusicIds)){
                            hotMusicIds = hotMusicIds + ",";
                        }
                        hotMusicIds += list.get(i).getId();
                        selectedMusic.add(list.get(i));
                    }
                }
                if (TextUtils.isEmpty(hotMusicIds)) {
                    selectedIds = "".split(",");
                    mNum.setText("已添加 0" + " 首歌曲");
                } else {
                    selectedIds = hotMusicIds.split(",");
                    mNum.setText("已添加 " + selectedIds.length + " 首歌曲");
                }
                // The adapter gets the new id array, and the complete button is enabled and
                // recoloured once a non-empty search result comes back.
                adapter.selectedIds = selectedIds;
                mComplete.setEnabled(true);
                mComplete.setTextColor(getResources().getColor(R.color.color_714ca4));
                adapter.notifyDataSetChanged();
            }
        }
    }
}
