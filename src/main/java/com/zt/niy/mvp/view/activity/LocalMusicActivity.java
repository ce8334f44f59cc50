/*
 * Lists the audio tracks that MusicLoader finds on the device and lets the user pick some for the
 * room's playlist. allMusic holds the scanned tracks and selectedMusic holds the picks. The picks
 * start from MusicManager's local list and change through row taps and the select-all toggle. Both
 * lists go to the adapter, which is refreshed after each change. Scan reloads allMusic; add checks
 * the user's mic position and sharing rights, then gives the picks to MusicManager and returns
 * them as the activity result.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.LocalMusicAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.LocalMusicView;
import com.zt.niy.mvp.presenter.activity.LocalMusicPresenter;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.MusicLoader;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicActivity extends BaseActivity<LocalMusicPresenter> implements LocalMusicView {

    @BindView(R.id.act_localMusic_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_myMusicList_rv)
    RecyclerView mRv;
    @BindView(R.id.act_localMusic_num)
    TextView mNum;
    @BindView(R.id.act_myMusicList_add)
    TextView mAdd;
    @BindView(R.id.act_localMusic_selectAll)
    ImageView mSelectAll;
    private LocalMusicAdapter adapter;
    /**
     * Refilled in place with clear and addAll rather than reassigned, so it stays the same list
     * object the adapter was built with.
     */
    private List<Music.RecordsBean> allMusic = new ArrayList<>();
    private List<Music.RecordsBean> selectedMusic = new ArrayList<>();
    private int pendingCode = 444;


    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitle("本地曲库")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // This replaces the empty list created in the field initializer, before the adapter is
        // built with it.
        selectedMusic = MusicManager.getInstance().getLocalMusicList();

        mAdd.setTag("toRoom");
        mAdd.setText("提交到播放列表");

        adapter = new LocalMusicAdapter(this, allMusic, selectedMusic);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // A row tap flips the track's selected flag. Unselecting removes every entry
                    // with the same file path, matched by path rather than by object. The i--
                    // rechecks the slot the next entry shifted into: for [A, A, B], removing index
                    // 0 gives [A, B] and index 0 is checked again. Selecting appends the track
                    // without checking for duplicates.
                    case R.id.item_localMusic_root:
                        Music.RecordsBean bean = (Music.RecordsBean) adapter.getData().get(position);
                        if (bean.isSelected()) {
                            bean.setSelected(false);
                            for (int i = 0; i < selectedMusic.size(); i++) {
                                if (selectedMusic.get(i).getFilePath().equals(bean.getFilePath())) {
                                    selectedMusic.remove(i);
                                    i--;
                                }
                            }
                        } else {
                            bean.setSelected(true);
                            selectedMusic.add(bean);
                        }
                        new StringBuilder().append(selectedMusic.size());
                        LocalMusicActivity.this.adapter.selectedMusic = selectedMusic;

                        // Only the unselect direction updates the select-all icon; selecting every
                        // row by hand leaves it showing unselected. The icon's tag must already be
                        // "select" or "unSelect" here, since nothing in this class sets it before
                        // the first read.
                        if (!bean.isSelected() && mSelectAll.getTag().equals("select")){
                            mSelectAll.setTag("unSelect");
                            mSelectAll.setImageResource(R.drawable.ssdk_oks_classic_check_default);
                        }
                        LocalMusicActivity.this.adapter.notifyDataSetChanged();
                        break;

                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(LocalMusicActivity.this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
        // Initial scan; the count label and allMusic come from the same result, so they match.
        List<Music.RecordsBean> list = MusicLoader.queryLocalMusic(this);
        mNum.setText("本地歌曲(" + list.size() + ")");
        allMusic.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_local_music;
    }

    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Message 666 is sent only by the delayed runnable in the scan branch; it refreshes the list
     * and ends the progress shown there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 666) {
                adapter.notifyDataSetChanged();
                hideProgress();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Clearing the queue first keeps the delayed scan runnable and its 666 message from
        // running after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.act_localMusic_ll_selectAll, R.id.act_myMusicList_add, R.id.act_localMusic_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_localMusic_ll_selectAll:
                // The tag drives the toggle. "unSelect" marks every scanned track and makes
                // selectedMusic exactly allMusic. Any other tag clears every flag and empties the
                // selection, and the icon and tag flip to match.
                if (mSelectAll.getTag().equals("unSelect")) {
                    for (Music.RecordsBean bean : allMusic) {
                        bean.setSelected(true);
                    }
                    mSelectAll.setTag("select");
                    mSelectAll.setImageResource(R.drawable.maiwei_xuanzhong);
                    selectedMusic.clear();
                    selectedMusic.addAll(allMusic);
                } else {
                    for (Music.RecordsBean bean : allMusic) {
                        bean.setSelected(false);
                    }
                    mSelectAll.setTag("unSelect");
                    mSelectAll.setImageResource(R.drawable.ssdk_oks_classic_check_default);
                    selectedMusic.clear();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.act_localMusic_scan:
                showProgress();
                // A rescan rebuilds allMusic from the device and updates the count and the list
                // at once. The progress is hidden after the delay below.
                allMusic.clear();
                List<Music.RecordsBean> list = MusicLoader.queryLocalMusic(this);
                mNum.setText("本地歌曲(" + list.size() + ")");
                allMusic.addAll(list);
                adapter.notifyDataSetChanged();
                // refresh the list after the scan has had time to settle
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 1,500 ms this posts 666, so handleMessage refreshes the adapter a
                        // second time and hides the progress.
                        handler.sendEmptyMessage(666);
                    }
                }, 1500);
                break;
            case R.id.act_myMusicList_add:
                // The role key is read before the checks. A mic position of -1 refuses the add.
                // When MusicManager disallows sharing, role keys 6 and 7 are refused. Only when
                // both checks pass does the selection reach MusicManager and the result.
                int groupMasterRole = RoomManager.getInstance().getUserRole().getRoleKey();
                if (RoomManager.getInstance().getMineMicPosition() == -1) {
                    ToastUtils.showShort("分享失败,你当前不在麦上");
                } else if (!MusicManager.getInstance().isAllowShare() && (groupMasterRole == 6 || groupMasterRole == 7)) {
                    ToastUtils.showShort("房间当前禁止分享歌曲");
                } else {
                    MusicManager.getInstance().addLocalMusicList(selectedMusic);
                    ToastUtils.showShort("已添加到播放列表");
                    // MusicFolderDetailActivity reads the picks from "localList"; the room ignores it.
                    setResult(RESULT_OK, new Intent().putExtra("localList", JSON.toJSONString(selectedMusic)));
                    finish();
                }
                break;
        }

    }
}
