/*
 * Searches music by a typed keyword, one page at a time, and lets the user add a result to the
 * current room's song list. A search starts from the keyboard search action, the search button or
 * a pull to refresh, and each of these resets page to 1; scrolling to the end asks the presenter
 * for the next page. Results arrive in showMusicItem, which replaces or appends to musicList.
 * showLoading takes back a pending page and resets the loading indicators, and hideLoading
 * announces an added song. Adding a song requires the user to hold a mic, and a dialog offers to
 * take a free mic first.
 */
package com.zt.niy.mvp.view.activity;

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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.adapter.MusicSearchAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.RefreshEvent;
import com.zt.niy.mvp.contract.MusicContract;
import com.zt.niy.mvp.presenter.MusicPresenter;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicSearchActivity extends BaseActivity<MusicPresenter> implements MusicContract.MusicView {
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

    private MusicSearchAdapter searchAdapter;
    /**
     * The last page requested: a new search sets it to 1, each load-more adds one, and showLoading
     * can take one back.
     */
    private int page;
    private List<Music.RecordsBean> musicList = new ArrayList<>();

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEt.getText().toString();
                    // An empty keyword starts nothing. Returning false in both cases leaves the
                    // keyboard's default handling of the action in place.
                    if (TextUtils.isEmpty(key)) {
                        return false;
                    }
                    page = 1;
                    presenter.loadMusic(page, key);
                }
                return false;
            }
        });

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh with no keyword just stops the spinner. Otherwise load-more is
                // switched off and the list emptied before page 1 is requested, so no load-more
                // fires while the first page reloads.
                String key = mEt.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    mSrl.setRefreshing(false);
                    return;
                }
                searchAdapter.setEnableLoadMore(false);
                musicList.clear();
                searchAdapter.notifyDataSetChanged();
                page = 1;
                presenter.loadMusic(page, key);
            }
        });

        searchAdapter = new MusicSearchAdapter(this, musicList);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Music.RecordsBean recordsBean = (Music.RecordsBean) adapter.getData().get(position);
                String musicId = recordsBean.getId();
                // Only users on a mic may add songs; offer to take a free mic first
                if (RoomManager.getInstance().getMineMicPosition() == -1) {
                    // The dialog's confirm action takes a free mic and adds the song only once
                    // that succeeds; if taking the mic fails, nothing is added.
                    MessageDialog messageDialog = new MessageDialog(MusicSearchActivity.this, (byte) 0).setTitleVisible(false)
                            .setContentText("只有麦上用户才能添加战歌哦，赶紧上麦分享你的战歌吧！")
                            .setLeftTextColorGray().setRightTextColor(R.color.color_714CA4).setRightText("立即上麦").setLeftText("取消");
                    messageDialog.confirmListener = () -> addMusicToMic(musicId);
                    messageDialog.show();
                    return;
                }
                presenter.updateSongTitle(RoomManager.getInstance().getRoomId(), musicId);
            }

            private void addMusicToMic(String musicId) {
                RoomManager.getInstance().micOnEmpty(new RoomManager.MicOnEmptyCallback() {
                    @Override
                    public void micOnEmptySuccess() {
                        presenter.updateSongTitle(RoomManager.getInstance().getRoomId(), musicId);
                    }

                    @Override
                    public void micOnEmptyFailed() {

                    }
                });
            }
        });
        searchAdapter.setEnableLoadMore(true);
        searchAdapter.bindToRecyclerView(mRv);
        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                String key = mEt.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    searchAdapter.loadMoreComplete();
                    return;
                }
                // Swipe refresh stays disabled while the next page is loading. showMusicItem and
                // showLoading re-enable it, and showLoading uses the disabled state to know that a
                // load-more was pending.
                page++;
                presenter.loadMusic(page, key);
                mSrl.setEnabled(false);
            }
        }, mRv);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(searchAdapter);
    }

    @OnClick({R.id.act_musicSearch_back, R.id.act_musicSearch_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_musicSearch_back:
                finish();
                break;
            case R.id.act_musicSearch_search:
                String key = mEt.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                page = 1;
                presenter.loadMusic(page, key);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_search;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void showMusicItem(Music music, int page) {
        // Every response first resets both loading states, whether or not it has records.
        searchAdapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        searchAdapter.loadMoreComplete();
        // Page 1 with records clears the old results and hands the list back to the adapter, while
        // later pages append. An empty page 1 shows the no-data image; an empty later page tells
        // the adapter there is nothing more to load.
        if (music.getRecords().size() > 0) {
            if (page == 1) {//清空数据重新加载
                musicList.clear();
                searchAdapter.setNewData(musicList);
            }
            mNodata.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            musicList.addAll(music.getRecords());
            searchAdapter.notifyDataSetChanged();
        } else {
            if(page !=1){
                searchAdapter.loadMoreEnd();
            }else {
                mNodata.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        // A disabled refresh means a load-more was pending, so the page it asked for is taken
        // back. A failed request for page 3 leaves page at 2, and the next scroll asks for page 3
        // again; page 1 is never stepped below.
        if (!mSrl.isEnabled() && page > 1) {
            page--;
        }
        searchAdapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        searchAdapter.loadMoreComplete();
    }

    @Override
    public void hideLoading() {
        // Posts a RefreshEvent on the default EventBus and shows a toast saying the song was added
        // to the room list.
        EventBus.getDefault().post(new RefreshEvent());
        ToastUtils.showShort("添加到房间列表成功");
    }
}
