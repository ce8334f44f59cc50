/*
 * Shows a room's song queue in a swipe-refresh list that merges locally stored tracks with tracks
 * the presenter loads from the server, and keeps each row's playing, current and next flags in
 * step with MusicManager. init2 wires the refresh gesture and the row-button handlers, then starts
 * the first load. showRecords rebuilds musicList, marks the current track again and hands the list
 * back to MusicManager. EventBus subscribers, registered in onCreate and removed in onDestroy,
 * adjust the flags as playback, visibility and user role change, and the add button opens a song
 * picker whose OK result triggers a reload.
 */
package com.zt.niy.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zt.niy.adapter.MusicOrderAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.BooleanHolder;
import com.zt.niy.event.MusicConfigHolder;
import com.zt.niy.event.RecordHolder;
import com.zt.niy.event.RefreshEvent;
import com.zt.niy.event.UserRoleHolder;
import com.zt.niy.event.VisibilityState;
import com.zt.niy.mvp.contract2.MusicRecordsContract;
import com.zt.niy.mvp.presenter2.MusicClearCallback;
import com.zt.niy.mvp.presenter2.MusicDeleteCallback;
import com.zt.niy.mvp.presenter2.MusicListPresenter;
import com.zt.niy.mvp.view.activity.MyMusicListActivity;
import com.zt.niy.mvp.view.activity.RoomMusicToFolderActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.MessageDialog;
import com.zt.niy.widget.dialog.BottomMenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomMusicOrderFragment extends BaseMvpFragment<MusicListPresenter> implements MusicRecordsContract.View2 {

    @BindView(R.id.frag_musicOrder_rv) RecyclerView mRv;
    @BindView(R.id.frag_musicOrder_srl) SwipeRefreshLayout mSrl;
    @BindView(R.id.frag_musicOrder_data) LinearLayout mLlData;
    @BindView(R.id.frag_musicOrder_num) TextView mTvNum;
    @BindView(R.id.frag_musicOrder_clear) TextView mTvClear;
    @BindView(R.id.rl_add_music) RelativeLayout rlAddMusic;
    @BindView(R.id.frag_musicOrder_noData) LinearLayout mLlNoData;
    MusicOrderAdapter adapter;
    /**
     * Request code passed to startActivityForResult by both add paths and compared in
     * onActivityResult; only its equality with the returned code matters.
     */
    private int musicListRequestCode = 0x01BC;

    /**
     * Single backing list shared with the adapter, which receives it at construction. It is
     * mutated in place and followed by notify calls, and it is passed to MusicManager.setMusicList
     * after reorders, local deletes and reloads.
     */
    List<Music.RecordsBean> musicList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so the @Subscribe handlers below
        // receive events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {

        // Role keys 6 and 7 hide the clear-all button, and every other role keeps it. The same two
        // keys also gate playback and the menu entries in the row-click handler below.
        switch (RoomManager.getInstance().getUserRole().getRoleKey()) {
            case 6:
            case 7:
                mTvClear.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the list and notifying before the reload removes stale rows at once.
                // showRecords refills the list when the presenter answers.
                musicList.clear();
                adapter.notifyDataSetChanged();
                presenter.loadMusicList(RoomManager.getInstance().getRoomId());
            }
        });
        adapter = new MusicOrderAdapter(this, musicList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is musicList itself, so this row object is the same instance
                // the list operations below remove or reinsert.
                Music.RecordsBean music = (Music.RecordsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_musicOrder_root:
                        switch (RoomManager.getInstance().getUserRole().getRoleKey()) {
                            case 6:
                            case 7:
                                // For roles 6 and 7, a false isPlayFreedom shows a toast and
                                // breaks. When it is true there is no break, so control falls into
                                // default and these users still face the mic check.
                                if (!MusicManager.getInstance().isPlayFreedom()) {
                                    ToastUtils.showShort("只有房主和管理员才能播放哦~");
                                    break;
                                }
                            default:
                                // A mic position of -1 blocks playback with a toast. Any other
                                // value starts the tapped track through MusicManager.
                                if (RoomManager.getInstance().getMineMicPosition() == -1) {
                                    ToastUtils.showShort("只有上麦后才能播放哦~");
                                } else {
                                    MusicManager.getInstance().startAudio(music);
                                }
                                break;
                        }
                        break;
                    case R.id.item_musicOrder_more:
                        // The dialog is built first. The role and the music type then decide which
                        // items are added, and it is shown once after the switch.
                        BottomMenuDialog menuDialog = new BottomMenuDialog(getActivity()).buildView().setCancelButton("取消", context.getResources().getColor(R.color.black));
                        switch (RoomManager.getInstance().getUserRole().getRoleKey()) {
                            case 6:
                            case 7:
                                // For roles 6 and 7, type 3 rows get only a delete item and all
                                // other rows get only "add to folder", so these roles cannot
                                // remove server-side entries from this menu.
                                if (music.getMusicType() == 3) {
                                    menuDialog.addMenuItem("删除歌曲", context.getResources().getColor(R.color.color_714CA4), new BottomMenuDialog.OnMenuItemClickListener() {
                                        @Override
                                        public void onItemClick() {

                                            // The local delete path removes the track from
                                            // MusicManager's local store, then from musicList,
                                            // then updates the count label, switches to the empty
                                            // view when nothing is left, and republishes the list.
                                            MusicManager.getInstance().delLocalMusicList(music);
                                            musicList.remove(music);
                                            mTvNum.setText(musicList.size() + "首");
                                            if (musicList.size() == 0) {
                                                mLlData.setVisibility(View.GONE);
                                                mLlNoData.setVisibility(View.VISIBLE);
                                            }
                                            adapter.notifyDataSetChanged();
                                            MusicManager.getInstance().setMusicList(musicList);
                                            // The stored token JSON is parsed on each delete to
                                            // get this user's id. Playback is stopped only when
                                            // this user is the one MusicManager records as the
                                            // player.
                                            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                                            String myUserId = accessTokenInfo.getUserAndRoomInfo().getId();
                                            if (myUserId.equals(MusicManager.getInstance().getPlayerUserId())) {
                                                //可能正在播放的是要删除的音乐
                                                if (MusicManager.getInstance().getCurrentMusic().getFilePath() != null && music.getFilePath().equals(MusicManager.getInstance().getCurrentMusic().getFilePath())) {
                                                    MusicManager.getInstance().clearMusic();
                                                    //取消播放
                                                    EventBus.getDefault().post(new MusicConfigHolder(null));
                                                }
                                            }
                                        }
                                    });
                                } else
                                    menuDialog.addMenuItem("添加歌曲到歌单", context.getResources().getColor(R.color.color_714CA4), new BottomMenuDialog.OnMenuItemClickListener() {
                                        @Override
                                        public void onItemClick() {
                                            Intent intent = new Intent(getActivity(), RoomMusicToFolderActivity.class);
                                            intent.putExtra("musicId", music.getMusicId());
                                            startActivity(intent);
                                        }
                                    });
                                break;
                            default:
                                // Other roles handle type 3 rows exactly as roles 6 and 7 do. For
                                // every other type they get both a server-side delete and "add to
                                // folder".
                                if (music.getMusicType() == 3) {
                                    menuDialog.addMenuItem("删除歌曲", context.getResources().getColor(R.color.color_714CA4), new BottomMenuDialog.OnMenuItemClickListener() {
                                        @Override
                                        public void onItemClick() {

                                            MusicManager.getInstance().delLocalMusicList(music);
                                            musicList.remove(music);
                                            mTvNum.setText(musicList.size() + "首");
                                            if (musicList.size() == 0) {
                                                mLlData.setVisibility(View.GONE);
                                                mLlNoData.setVisibility(View.VISIBLE);
                                            }
                                            adapter.notifyDataSetChanged();
                                            MusicManager.getInstance().setMusicList(musicList);
                                            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                                            String myUserId = accessTokenInfo.getUserAndRoomInfo().getId();
                                            if (myUserId.equals(MusicManager.getInstance().getPlayerUserId())) {
                                                //可能正在播放的是要删除的音乐
                                                if (MusicManager.getInstance().getCurrentMusic().getFilePath() != null && music.getFilePath().equals(MusicManager.getInstance().getCurrentMusic().getFilePath())) {
                                                    MusicManager.getInstance().clearMusic();
                                                    //取消播放
                                                    EventBus.getDefault().post(new MusicConfigHolder(null));
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    menuDialog.addMenuItem("删除歌曲", context.getResources().getColor(R.color.color_714CA4), new BottomMenuDialog.OnMenuItemClickListener() {
                                        @Override
                                        public void onItemClick() {

                                            //移除云端歌曲
                                            MusicListPresenter musicPresenter = presenter;
                                            String roomId = RoomManager.getInstance().getRoomId();
                                            String musicId = music.getMusicId();
                                            RetrofitManager.getInstance();
                                            MusicDeleteCallback observer = new MusicDeleteCallback(musicPresenter);
                                            RetrofitManager.getApiService().deleteRoomMusic(roomId, musicId).compose(new SchedulerTransformer())
                                                    .compose(new ResultTransformer()).subscribe(observer);
                                            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                                            String myUserId = accessTokenInfo.getUserAndRoomInfo().getId();
                                            // The playback stop check runs right after the request
                                            // is subscribed, without waiting for the server's
                                            // reply.
                                            if (myUserId.equals(MusicManager.getInstance().getPlayerUserId())) {
                                                //可能正在播放的是要删除的音乐
                                                if (MusicManager.getInstance().getCurrentMusic().getFilePath() != null && music.getFilePath().equals(MusicManager.getInstance().getCurrentMusic().getFilePath())) {
                                                    MusicManager.getInstance().clearMusic();
                                                    //取消播放
                                                    EventBus.getDefault().post(new MusicConfigHolder(null));
                                                }
                                            }
                                        }
                                    }).addMenuItem("添加歌曲到歌单", context.getResources().getColor(R.color.color_714CA4), new BottomMenuDialog.OnMenuItemClickListener() {
                                        @Override
                                        public void onItemClick() {
                                            Intent intent = new Intent(getActivity(), RoomMusicToFolderActivity.class);
                                            intent.putExtra("musicId", music.getMusicId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                                break;
                        }

                        menuDialog.show();
                        break;
                    case R.id.item_musicOrder_next:
                        // The tapped row's next flag is read before the loop clears the first
                        // flagged row. A row that was already next plays immediately. Any other
                        // row is moved to just after the current track.
                        boolean wasNext = music.isNext();
                        for (int i = 0; i < musicList.size(); i++) {
                            Music.RecordsBean musicBean = musicList.get(i);
                            if (musicBean.isNext()) {
                                musicBean.setNext(false);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        if (wasNext) {
                            MusicManager.getInstance().startAudio(music);
                        } else {
                            musicList.remove(music);
                            music.setNext(true);
                            // The index is taken after the removal, so the moved row lands right
                            // behind the current track. Example: [X, A(current), B], tap X → [A,
                            // B] → indexOf(A)=0 → insert at 1 → [A, X, B]. If the current track is
                            // not in the list, indexOf gives -1 and the row goes to position 0.
                            musicList.add(musicList.indexOf(MusicManager.getInstance().getCurrentMusic()) + 1, music);
                            MusicManager.getInstance().setMusicList(musicList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        // Binding the adapter to the RecyclerView lets notifyItemChanged calls from handlers reach
        // the attached view.
        adapter.bindToRecyclerView(mRv);
        // The spinner is shown before the first load and stays on until loadData turns it off.
        mSrl.setRefreshing(true);

        presenter.loadMusicList(RoomManager.getInstance().getRoomId());
    }

    @OnClick({R.id.frag_musicOrder_clear, R.id.rl_add_music})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_musicOrder_clear:
                // Clearing only happens after the user confirms in this dialog, whose confirm
                // action runs clearMusicList.
                MessageDialog clearDialog = new MessageDialog(getActivity(), (byte) 0).setTitleVisible(false).setContentText("清空歌曲可能会影响正在播放的歌曲，是否确定清空").setLeftTextColorGray()
                        .setRightTextColor(R.color.color_714CA4).setRightText("确定").setLeftText("取消");
                clearDialog.confirmListener = this::clearMusicList;
                clearDialog.show();
                break;

            case R.id.rl_add_music:
                // Users off the mic get a dialog offering to take an empty mic. The picker opens
                // only if that succeeds. Users already on a mic go straight to the picker.
                if (RoomManager.getInstance().getMineMicPosition() == -1) {
                    MessageDialog micDialog = new MessageDialog(getActivity(), (byte) 0).setTitleVisible(false)
                            .setContentText("只有麦上用户才能添加战歌哦，赶紧上麦分享你的战歌吧！").setLeftTextColorGray()
                            .setRightTextColor(R.color.color_714CA4).setRightText("立即上麦")
                            .setLeftText("取消");
                    micDialog.confirmListener = this::openMusicListOnMicEmpty;
                    micDialog.show();
                } else {
                    startActivityForResult(new Intent(getActivity(), MyMusicListActivity.class), musicListRequestCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites the cached local track list in SPUtils, then asks the server to clear the room's
     * list. musicList is not changed here, and the outcome is handled by a MusicClearCallback
     * holding the presenter.
     */
    private void clearMusicList() {
        //清除缓存歌曲
        SPUtils.getInstance().put("local_music_list", "");
        //移除云端歌曲
        MusicListPresenter musicPresenter = presenter;
        String roomId = RoomManager.getInstance().getRoomId();
        RetrofitManager.getInstance();
        MusicClearCallback observer = new MusicClearCallback(musicPresenter);
        RetrofitManager.getApiService().clearRoomMusic(roomId).compose(new SchedulerTransformer())
                .compose(new ResultTransformer()).subscribe(observer);
    }

    private void openMusicListOnMicEmpty() {
        RoomManager.getInstance().micOnEmpty(new RoomManager.MicOnEmptyCallback() {
            @Override
            public void micOnEmptySuccess() {
                startActivityForResult(new Intent(getActivity(), MyMusicListActivity.class), musicListRequestCode);
            }

            // On failure nothing happens and the picker stays closed.
            @Override
            public void micOnEmptyFailed() {
            }
        });
    }

    @Override
    public final void showRecords(List<Music.RecordsBean> datas) {
        // A null result leaves the current list as it is. An empty result still rebuilds the list
        // from the local tracks.
        if (datas == null) return;

        musicList.clear();
        // Local tracks are added first and server records after them, so local entries always lead
        // the list.
        musicList.addAll(MusicManager.getInstance().getLocalMusicList());

        if (datas.size() > 0) {
            musicList.addAll(datas);
        }

        if (musicList.size() == 0) {
            mLlData.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        } else {
            mLlData.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
        }

        //重新标记当前播放的音乐
        Music.RecordsBean currentMusic = MusicManager.getInstance().getCurrentMusic();
        if (currentMusic != null) {
            if (currentMusic.getMusicType()== 3) {
                if (currentMusic.getFilePath()!=null&&new File(currentMusic.getFilePath() == null ? "" : currentMusic.getFilePath()).exists()){
                    for (int i = 0; i < musicList.size(); i++) {
                        //匹配
                        if (musicList.get(i).getFilePath().equals(currentMusic.getFilePath() == null ? "" : currentMusic.getFilePath())) {
                            // Only the first path match is flagged. MusicManager's current track
                            // is then replaced by this list instance, so later indexOf lookups and
                            // the current-track lookup for "play next" find the object that is
                            // actually in the list.
                            musicList.get(i).setCurrentMusic(true);
                            musicList.get(i).setPlaying(MusicManager.getInstance().isPlaying());

                            MusicManager.getInstance().setCurrentMusic(musicList.get(i));
                            break;
                        }
                    }
                }
            } else {
                if (currentMusic.getMusicId()!=null){
                    for (int i = 0; i < musicList.size(); i++) {
                        //匹配
                        if (musicList.get(i).getMusicId() == null) continue;
                        if (musicList.get(i).getMusicId().equals(currentMusic.getMusicId() == null ? "" : currentMusic.getMusicId())) {
                            musicList.get(i).setCurrentMusic(true);
                            musicList.get(i).setPlaying(MusicManager.getInstance().isPlaying());
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        // The count label shows the merged total plus the 首 suffix used everywhere else.
        mTvNum.setText(musicList.size() + "首");

        // The rebuilt list, local and server entries together, becomes MusicManager's queue.
        MusicManager.getInstance().setMusicList(musicList);
    }

    @Override
    public final void loadData() {
        // Called when a load finishes. It stops the spinner and re-enables the pull gesture.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Reloads without clearing first, so the old rows stay visible until showRecords replaces
        // them.
        presenter.loadMusicList(RoomManager.getInstance().getRoomId());
    }

    //通知当前音乐状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanHolder event) {
        // Position stays -1 if no row matches. A null current track, or a current track with no
        // file name, exits the loop at once, and in that case no row changes.
        int position = -1;
        //1.找到现在正在播放的音乐在本地集合位置
        for (int i = 0; i < musicList.size(); i++) {
            if (MusicManager.getInstance().getCurrentMusic() == null) {
                break;
            }
            if (MusicManager.getInstance().getCurrentMusic().getMusicFileName() == null) {
                break;
            }
            Music.RecordsBean musicBean = musicList.get(i);
            // Rows without a musicId are matched by file path. All other rows are matched by
            // musicId. On a match, MusicManager's current track is replaced by the list instance.
            if (musicBean.getMusicId() == null) {
                if (musicBean.getFilePath().equals(MusicManager.getInstance().getCurrentMusic().getFilePath())) {
                    position = i;
                    MusicManager.getInstance().setCurrentMusic(musicBean);
                    break;
                }
            } else {
                if (musicBean.getMusicId().equals(MusicManager.getInstance().getCurrentMusic().getMusicId())) {
                    position = i;
                    MusicManager.getInstance().setCurrentMusic(musicBean);
                    break;
                }
            }
        }
        //2.通知更新音乐播放状态
        if (position != -1) {
            // Only the matched row takes the event's flag as its playing state. Its current flag
            // is left as it is.
            musicList.get(position).setPlaying(event.flag);
            adapter.notifyItemChanged(position);
        }
    }

    //收到播放音乐事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordHolder holder) {
        Music.RecordsBean musicBean = holder.record;
        //1.暂停之前正在播放的音乐
        for (int i = 0; i < musicList.size(); i++) {
            Music.RecordsBean musicBean1 = musicList.get(i);
            if (musicBean1.isCurrentMusic()) {
                musicBean1.setPlaying(false);
                musicBean1.setCurrentMusic(false);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        //2.设置当前播放的音乐
        musicList.get(musicList.indexOf(musicBean)).setPlaying(true);
        musicList.get(musicList.indexOf(musicBean)).setCurrentMusic(true);
        musicList.get(musicList.indexOf(musicBean)).setNext(false);
        adapter.notifyItemChanged(musicList.indexOf(musicBean));
    }

    //不可见时，如果是我点击播放的，取消当前播放标志
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisibilityState state) {
        // Only hide events act, and only when this user started playback. In that case the first
        // current row loses its playing and current flags. Show events are ignored.
        if (!state.visible) {
            if (MusicManager.getInstance().getPlayerUserId() == null) return;
            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
            String myUserId = accessTokenInfo.getUserAndRoomInfo().getId();
            if (myUserId.equals(MusicManager.getInstance().getPlayerUserId())) {
                for (int i = 0; i < musicList.size(); i++) {
                    Music.RecordsBean musicBean1 = musicList.get(i);
                    if (musicBean1.isCurrentMusic()) {
                        musicBean1.setPlaying(false);
                        musicBean1.setCurrentMusic(false);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    //播放状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicConfigHolder event) {
        // A null config is ignored. The delete paths above post exactly such a config after
        // clearing the player.
        if (event.config == null) {
            return;
        }
        Music.RecordsBean musicBean = MusicManager.getInstance().getCurrentMusic();
        if (musicBean != null) {
            for (int i = 0; i < musicList.size(); i++) {
                Music.RecordsBean musicBean1 = musicList.get(i);
                // Every row whose file path equals the current track's path gets the config's
                // playing state and the current flag. All other rows are reset. A full redraw
                // follows.
                if (musicBean1.getFilePath().equals(musicBean.getFilePath())) {
                    musicBean1.setPlaying(event.config.isPlaying());
                    musicBean1.setCurrentMusic(true);
                } else {
                    musicBean1.setPlaying(false);
                    musicBean1.setCurrentMusic(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    //用户角色变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRoleHolder holder) {
        // For roles 6 and 7, a null name only redraws. A name equal to this user's id also resets
        // the first current row. Every other role simply redraws all rows.
        if (holder.role == null) return;
        switch (holder.role.getRoleKey()) {
            case 6:
            case 7:
                if (holder.name == null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class)
                        .getUserAndRoomInfo().getId().equals(holder.name)) {
                    //1.暂停之前正在播放的音乐
                    for (int i = 0; i < musicList.size(); i++) {
                        Music.RecordsBean musicBean = musicList.get(i);
                        if (musicBean.isCurrentMusic()) {
                            musicBean.setPlaying(false);
                            musicBean.setCurrentMusic(false);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only for an OK result on the picker's request code. Any other
        // result leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == musicListRequestCode) {
            //刷新歌曲列表
            presenter.loadMusicList(RoomManager.getInstance().getRoomId());
        }
    }

    @Override
    public final int getLayoutId() {
        // Layout resource the base fragment inflates. The views bound above come from it.
        return R.layout.fragment_music_order;
    }

}
