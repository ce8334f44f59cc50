/*
 * Lists the user's music folders and lets them create, rename, delete, open or share one into the
 * current room. initData builds the adapter over the shared folders list, wires item and child
 * clicks, and starts the first load through the presenter. showFolders then fills the list and the
 * footer count. Create and rename go through doInputAction, while delete and share subscribe their
 * own observers. The activity stays registered with EventBus between onCreate and onDestroy so
 * that a TabEvent reloads the list.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.MyMusicListAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.RefreshEvent;
import com.zt.niy.event.TabEvent;
import com.zt.niy.mvp.contract.MusicFolderContract;
import com.zt.niy.mvp.presenter.SongListPresenter;
import com.zt.niy.mvp.presenter.CreateMusicFolderObserver;
import com.zt.niy.mvp.presenter.DeleteMusicFolderObserver;
import com.zt.niy.mvp.presenter.RenameMusicFolderObserver;
import com.zt.niy.mvp.presenter.ShareMusicFolderObserver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.entity.MusicFolder;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.InputDialog;
import com.zt.niy.widget.MessageDialog;
import com.zt.niy.widget.dialog.MusicListDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的歌单
public class MyMusicListActivity extends BaseActivity<SongListPresenter> implements MusicFolderContract.MusicFolderView {

    @BindView(R.id.act_myMusicList_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_myMusicList_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_myMusicList_rv)
    RecyclerView mRv;
    private MyMusicListAdapter adapter;
    private InputDialog inputDialog;
    /**
     * The adapter holds this same list instance, so the displayed rows change by clearing or
     * filling it and then calling a notify.
     */
    private List<MusicFolder> folders = new ArrayList<>();
    /**
     * Footer text showing the folder count. It stays hidden until the first showFolders call.
     */
    private TextView folderCountView;
    /**
     * Request code for the local music screen, compared in onActivityResult.
     */
    private int requestCode = 444;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent(TabEvent) receive events, and it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitle("我的歌单").setRightText("新建歌单").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Mode 1 of doInputAction creates a folder, and the empty param is not used in
                // that mode.
                doInputAction(1, "");
            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        adapter = new MyMusicListAdapter(this, folders);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read once here and captured by the dialog callbacks below, which run after the
                // dialog is shown.
                final MusicFolder folder = (MusicFolder) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_myMusic_more:
                        MusicListDialog musicListDialog = new MusicListDialog(context);
                        musicListDialog.setOnCustomClickListener(new MusicListDialog.OnMusicListOperationListener() {
                            @Override
                            public void onFirstOptionClick() {
                                // Opens the folder's detail screen, passing its name and id as
                                // extras.
                                Intent intent = new Intent(MyMusicListActivity.this, MusicFolderDetailActivity.class);
                                intent.putExtra("mineMusicName", folder.getMineMusicName());
                                intent.putExtra("id", folder.getId());
                                startActivity(intent);
                            }

                            @Override
                            public void onSecondOptionClick() {
                                // Mode 2 renames the folder at this position, passing its id as
                                // param.
                                doInputAction(2, ((MusicFolder) adapter.getData().get(position)).getId());
                            }

                            @Override
                            public void onThirdOptionClick() {
                                // Deletion waits for a confirmation dialog, and the request is
                                // sent only from confirmClick.
                                MessageDialog messageDialog = new MessageDialog(MyMusicListActivity.this)
                                        .setTitleVisible(false)
                                        .setContentText("确定删除歌单，不删除本地歌曲")
                                        .setLeftText("取消")
                                        .setRightText("删除");
                                messageDialog.confirmListener = new MessageDialog.MessageConfirmListener() {
                                    @Override
                                    public void confirmClick() {
                                        // Deletes by folder id, and the result goes to
                                        // DeleteMusicFolderObserver.
                                        SongListPresenter songListPresenter = presenter;
                                        String id = folder.getId();
                                        RetrofitManager.getInstance();
                                        DeleteMusicFolderObserver observer = new DeleteMusicFolderObserver(songListPresenter);
                                        RetrofitManager.getApiService().deleteMusicFolder(id).compose(new SchedulerTransformer()).compose(new ResultTransformer()).subscribe(observer);
                                    }
                                };
                                messageDialog.show();
                            }
                        });
                        musicListDialog.show();
                        break;
                }
            }
        });
        // Tapping a folder shares it into the current room, after three checks that each stop with
        // a toast.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicFolder folder = (MusicFolder) adapter.getData().get(position);
                // An empty folder, with a count of 0, is not shared.
                if (folder.getCount() == 0) {
                    ToastUtils.showShort("歌单没有歌曲,立即去添加吧");
                    return;
                }
                int userRole = RoomManager.getInstance().getUserRole().getRoleKey();
                // A mic position of -1 stops the share, and the toast tells the user they are not
                // on the mic.
                if (RoomManager.getInstance().getMineMicPosition() == -1) {
                    ToastUtils.showShort("分享失败,你当前不在麦上");
                    return;
                }
                // When the room disallows sharing, only roles 6 and 7 are stopped. Any other role
                // goes on to the request.
                if (!MusicManager.getInstance().isAllowShare()) {
                    if (userRole == 6 || userRole == 7) {
                        ToastUtils.showShort("房间当前禁止分享歌曲");
                        return;
                    }
                }
                // Shares by room id and folder id, and the result goes to a
                // ShareMusicFolderObserver built on the presenter.
                SongListPresenter songListPresenter = presenter;
                String roomId = RoomManager.getInstance().getRoomId();
                String id = folder.getId();
                RetrofitManager.getInstance();
                ShareMusicFolderObserver observer = new ShareMusicFolderObserver(songListPresenter);
                RetrofitManager.getApiService().shareMusicFolder(roomId, id).compose(new SchedulerTransformer()).compose(new ResultTransformer()).subscribe(observer);
            }
        });
        // Inflated with a null parent and added as the adapter's footer, so it sits below every
        // folder row.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_music_folder, null);
        folderCountView = footerView.findViewById(R.id.footer_folder_num);
        folderCountView.setVisibility(View.GONE);
        adapter.addFooterView(footerView);
        mRv.setLayoutManager(new LinearLayoutManager(MyMusicListActivity.this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // A pull to refresh disables load-more, empties the list on screen at once and asks the
        // presenter for a fresh one.
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setEnableLoadMore(false);
                folders.clear();
                adapter.notifyDataSetChanged();
                presenter.loadSongLists();
            }
        });
        // Shows the refresh spinner before the first load. showFolders or showLoading turns it
        // off.
        mSrl.setRefreshing(true);
        presenter.loadSongLists();
    }

    /**
     * Opens a name dialog capped at 10 characters and sends the entered value on confirm. An
     * inputType of 1 creates a folder with that name, and 2 renames the folder whose id is param.
     * Any other value shows the dialog but sends nothing.
     */
    private void doInputAction(int inputType, String param) {
        inputDialog = new InputDialog(this)
                .setName("输入歌单名称")
                .setHint("歌单名字最长10个字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setMaxLength(10, false);
        // Asks for the soft keyboard to be visible when the dialog opens.
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.simpleListener = new InputDialog.SimpleInputListener() {
            @Override
            public void inputValueCallback(String value) {
                if (inputType == 1) {
                    SongListPresenter songListPresenter = presenter;
                    RetrofitManager.getInstance();
                    // Creation goes through the RetrofitManager helper with a
                    // CreateMusicFolderObserver on the presenter, while rename below builds its
                    // own request chain.
                    RetrofitManager.createMusicFolder(value, new CreateMusicFolderObserver(songListPresenter));
                } else if (inputType == 2) {
                    SongListPresenter songListPresenter = presenter;
                    RetrofitManager.getInstance();
                    RenameMusicFolderObserver observer = new RenameMusicFolderObserver(songListPresenter);
                    RetrofitManager.getApiService().updateMusicFolderName(param, value).compose(new SchedulerTransformer()).compose(new ResultTransformer()).subscribe(observer);
                }
            }
        };
        inputDialog.show();
    }

    /**
     * Only the add-local button is bound here, and its result comes back through onActivityResult.
     */
    @OnClick({R.id.act_myMusicList_addLocal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_myMusicList_addLocal:
                startActivityForResult(new Intent(this, LocalMusicActivity.class), requestCode);
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_music_list;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Called with the loaded folders. A null list returns at once, before the refresh indicator is
     * reset.
     */
    @Override
    public final void showFolders(List<MusicFolder> data) {
        if (data == null) return;
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        // The list is replaced only when data is non-empty. With an empty result the rows already
        // shown stay, and the footer reads 0. With 3 folders, the list is cleared, handed to the
        // adapter, filled with the 3 and redrawn, and the footer reads 共3个歌单.
        if (data.size() > 0) {
            folders.clear();
            adapter.setNewData(folders);
            folders.addAll(data);
            adapter.notifyDataSetChanged();
        }
        folderCountView.setVisibility(View.VISIBLE);
        folderCountView.setText("共" + data.size() + "个歌单");
    }

    /**
     * Only re-enables the swipe and stops the spinner. It shows no loading indicator.
     */
    @Override
    public final void showLoading() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

    /**
     * Reloads the folder list and shows a toast saying the folder was created.
     */
    @Override
    public final void hideLoading() {
        presenter.loadSongLists();
        ToastUtils.showShort("创建歌单成功");
    }

    /**
     * Posts a RefreshEvent, shows a toast saying the folder was added to the room's song list,
     * then closes the screen.
     */
    @Override
    public final void refreshFolders() {
        EventBus.getDefault().post(new RefreshEvent());
        ToastUtils.showShort("已添加歌单到房间歌曲列表");
        finish();
    }

    /**
     * Delivered on the main thread, so the handler can call the presenter and touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabEvent event) {
        presenter.loadSongLists();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the request made with this.requestCode closes this screen, passing
        // RESULT_OK back to its own caller. Other results leave it open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

}
