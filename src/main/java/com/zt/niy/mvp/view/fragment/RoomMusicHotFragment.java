/*
 * Shows a paged list of music records with pull-to-refresh and load-more, and lets the user add a
 * tapped record to the current room. The page field holds the last page requested: refresh resets
 * it to 1, load-more increments it, and loadData steps it back after a failed load-more. While a
 * load-more runs, pull-to-refresh is off, and while a refresh runs, load-more is off; showMusic
 * and loadData turn both back on. When getMineMicPosition returns -1, a confirm dialog comes
 * first, and confirming takes an empty mic and then uploads.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.MusicSearchAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.RefreshEvent;
import com.zt.niy.mvp.contract2.MusicFragmentContract;
import com.zt.niy.mvp.presenter2.MusicPresenter;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.MessageDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomMusicHotFragment extends BaseMvpFragment<MusicPresenter> implements MusicFragmentContract.View2 {

    @BindView(R.id.frag_musicHot_srl)
    SwipeRefreshLayout mSrl;

    @BindView(R.id.frag_musicHot_rv)
    RecyclerView mRv;

    private MusicSearchAdapter adapter;
    private List<Music.RecordsBean> musicList = new ArrayList<>();


    /**
     * Last page requested, starting at 1; read together with mSrl's enabled flag to tell whether a
     * load-more is pending.
     */
    private int page;

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over: load-more is blocked while page 1 loads, and the list is
                // emptied at once so old rows vanish before the reply.
                adapter.setEnableLoadMore(false);
                musicList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadMusic(page);
            }
        });

        adapter = new MusicSearchAdapter(getActivity(), musicList);
        adapter.setEnableLoadMore(true);
        adapter.bindToRecyclerView(mRv);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With nothing loaded there is no page to continue from, so the counter is left as
                // it is and only a toast is shown.
                if (musicList.size() == 0) {
                    ToastUtils.showShort("没有更多数据");
                    return;
                }
                // Disabling refresh keeps the two gestures from racing over the page counter and
                // marks the pending load-more for loadData.
                mSrl.setEnabled(false);
                page++;
                presenter.loadMusic(page);
            }
        }, mRv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        final String id = ((Music.RecordsBean) adapter.getData().get(position)).getId();
                        // A value of -1 leads to the dialog; any other value uploads straight to
                        // the current room id.
                        if (RoomManager.getInstance().getMineMicPosition() == -1) {
                            MessageDialog dialog = new MessageDialog(getActivity(), (byte) 0);
                            dialog.setTitleVisible(false)
                                    .setContentText("只有麦上用户才能添加战歌哦，赶紧上麦分享你的战歌吧！")
                                    .setLeftTextColorGray()
                                    .setRightTextColor(R.color.color_714CA4)
                                    .setRightText("立即上麦")
                                    .setLeftText("取消");
                            dialog.confirmListener = () -> uploadOnMic(id);
                            dialog.show();
                        } else {
                            presenter.uploadMusic(RoomManager.getInstance().getRoomId(), id);
                        }
                        break;
                }
            }

            /**
             * 上麦
             */
            private void uploadOnMic(String musicId) {
                // The upload waits for micOnEmptySuccess, so the record is sent only after a mic
                // seat is obtained.
                RoomManager.getInstance().micOnEmpty(new RoomManager.MicOnEmptyCallback() {
                    @Override
                    public void micOnEmptySuccess() {
                        presenter.uploadMusic(RoomManager.getInstance().getRoomId(), musicId);
                    }

                    @Override
                    public void micOnEmptyFailed() {

                    }
                });
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);

        // The spinner is shown for the first load and is cleared in showMusic or loadData.
        mSrl.setRefreshing(true);

        page = 1;

        presenter.loadMusic(page);

    }

    @Override
    public final void showMusic(Music music, int page) {
        // Both paging controls are restored whatever page came back, which ends the pending
        // refresh or load-more.
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        // With records, page 1 clears the list and hands it to setNewData again, and later pages
        // append to it. An empty page 1 leaves the list as the refresh left it. An empty later
        // page calls loadMoreEnd, so page 4 with no records stops further load-more.
        if (music.getRecords().size() > 0) {
            if (page == 1) {
                musicList.clear();
                adapter.setNewData(musicList);
            }
            musicList.addAll(music.getRecords());
            adapter.notifyDataSetChanged();
        } else {
            if (page != 1) {
                adapter.loadMoreEnd();
            }
        }
    }


    @Override
    public final void loadData() {
        // Pull-to-refresh is off only while a load-more runs, so that failed page is given back.
        if (!mSrl.isEnabled() && page > 1) {
            page--;
        }
        // Restores the same state as showMusic so both gestures work again.
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public final void reloadData() {
        // Posts a RefreshEvent on the default bus for any subscriber, then confirms with a toast.
        EventBus.getDefault().post(new RefreshEvent());
        ToastUtils.showShort("添加到房间列表成功");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_room_popular;
    }


}
