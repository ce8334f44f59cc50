/*
 * Shows and edits the songs of one music folder, whose id and name come from the launching intent.
 * initData loads the folder's songs through the API, and showMusic fills musicList, which the
 * adapter displays. Rows can be deleted, and two pickers add hot or local songs, whose results are
 * merged in onActivityResult. The title's right button sends the whole current list, in display
 * order, as the folder's new content, and showLoading then confirms, broadcasts a TabEvent and
 * closes. musicList is the single list shared by the adapter and every edit, so each change ends
 * with notifyDataSetChanged.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.MusicFolderDetailAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.TabEvent;
import com.zt.niy.mvp.contract.MusicListContract;
import com.zt.niy.mvp.presenter.FolderDetailObserver;
import com.zt.niy.mvp.presenter.FolderSaveObserver;
import com.zt.niy.mvp.presenter.ListPresenter;
import com.zt.niy.retrofit.ResponseTransformer;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.retrofit.entity.UpdateMusicFolder;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MusicFolderDetailActivity extends BaseActivity<ListPresenter> implements MusicListContract.MusicListView {
    @BindView(R.id.act_folderDetail_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_folderDetail_rv)
    RecyclerView mRv;
    @BindView(R.id.act_folderDetail_noData)
    TextView mNoData;

    private MusicFolderDetailAdapter folderAdapter;
    private String folderId;
    /**
     * Shared with folderAdapter by reference, so edits made here appear on screen only after
     * notifyDataSetChanged.
     */
    private List<Music.RecordsBean> musicList = new ArrayList<>();
    /**
     * The two request codes differ so that onActivityResult can tell which picker returned. The
     * hot picker uses this one and the local picker uses the next.
     */
    private int hotRequestCode = 222;
    private int localRequestCode = 223;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setTitle(getIntent().getStringExtra("mineMusicName"))
                .setLeftImage(R.drawable.fanhui_all)
                .setRightText("完成")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        // Rebuilds the folder from scratch: each current song becomes one source,
                        // so songs deleted on this screen are simply left out of the request.
                        UpdateMusicFolder musicFolder = new UpdateMusicFolder();
                        List<UpdateMusicFolder.MusicSource> sourceList = new ArrayList<>();
                        for (int i = 0; i < musicList.size(); i++) {
                            Music.RecordsBean recordsBean = musicList.get(i);
                            UpdateMusicFolder.MusicSource source = new UpdateMusicFolder.MusicSource();
                            // Type 3 marks a file on the device, so its path, name and singer are
                            // sent with it; any other type is identified only by its hot music id.
                            if (recordsBean.getMusicType() == 3) {//本地
                                source.setSourceType(0);//本地
                                source.setLocalPath(recordsBean.getFilePath());
                                source.setMusicName(recordsBean.getMusicFileName());
                                source.setMusicAuthor(recordsBean.getMusicSinger());
                            } else {
                                source.setSourceType(1);
                                source.setHotMusicId(recordsBean.getId());
                            }
                            // The loop index becomes the sort index, so the saved order matches
                            // the list order; for example, the third row is saved with index 2.
                            source.setSortIndex(i);
                            sourceList.add(source);
                        }
                        musicFolder.setMineMusicId(folderId);
                        musicFolder.setMusicSources(sourceList);
                        JSON.toJSONString(musicFolder);
                        String json = JSON.toJSONString(musicFolder);
                        RetrofitManager.getInstance();
                        // The observer is built around the presenter, so the save response is
                        // handled there and not in this callback.
                        FolderSaveObserver observer = new FolderSaveObserver(presenter);
                        // The body is declared as UTF-8 JSON, so the folder and song names in it
                        // keep their characters.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        RetrofitManager.getApiService().updateMusicFolder(body)
                                .compose(new SchedulerTransformer())
                                .compose(new ResponseTransformer())
                                .subscribe(observer);
                    }
                });
        folderAdapter = new MusicFolderDetailAdapter(this, musicList);
        folderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's delete icon is handled. The row is looked up in the adapter's
                // data and removed from musicList, which is the same list.
                int id = view.getId();
                if (id == R.id.item_folderMusic_del) {
                    Music.RecordsBean recordsBean = (Music.RecordsBean) adapter.getData().get(position);
                    musicList.remove(recordsBean);
                    // Deleting the last song hides the list and shows the empty-state text.
                    if (musicList.size() <= 0) {
                        mNoData.setVisibility(View.VISIBLE);
                        mRv.setVisibility(View.GONE);
                    } else {
                        mNoData.setVisibility(View.GONE);
                        mRv.setVisibility(View.VISIBLE);
                    }
                    folderAdapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(folderAdapter);

        // folderId is read here and is reused later by the save request as the folder id.
        folderId = getIntent().getStringExtra("id");
        RetrofitManager.getInstance();
        // The detail response goes to the presenter-backed FolderDetailObserver rather than being
        // handled inline.
        FolderDetailObserver observer = new FolderDetailObserver(presenter);
        RetrofitManager.getApiService().getFolderDetail(folderId)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(observer);
    }

    @OnClick({R.id.act_folderDetail_addHot, R.id.act_folderDetail_addLocal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_folderDetail_addLocal:
                // Joins the file paths of the local songs already in the folder with commas; for
                // example, paths a and b give "a,b". The empty check puts a comma only between
                // items, and a folder with no local songs gives an empty string.
                StringBuilder loaclStr = new StringBuilder();
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getMusicType() == 3) {//本地
                        if (!loaclStr.toString().equals("")) {
                            loaclStr.append(",");
                        }
                        loaclStr.append(musicList.get(i).getFilePath());
                    }
                }
                // The picker also receives toWhat=folder and answers on localRequestCode.
                startActivityForResult(new Intent(this, LocalMusicActivity.class).putExtra("localMusic", loaclStr.toString()).putExtra("toWhat","folder"), localRequestCode);
                break;
            case R.id.act_folderDetail_addHot:
                // Same joining for hot songs, using the ids of every song whose type is not 3.
                StringBuilder hotStr = new StringBuilder();
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getMusicType() != 3) {
                        if (!hotStr.toString().equals("")) {
                            hotStr.append(",");
                        }
                        hotStr.append(musicList.get(i).getId());
                    }
                }
                startActivityForResult(new Intent(this, AddHotMusicToFolderActivity.class).putExtra("hotMusic", hotStr.toString()), hotRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing; only an OK result carries the list extra read below.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == hotRequestCode) {
            String json = data.getStringExtra("musicList");
            // The picker returns its selection as a JSON array. It is appended after the existing
            // songs, so new songs go to the end, and the order saved later follows that.
            List<Music.RecordsBean> records = JSON.parseArray(json, Music.RecordsBean.class);
            musicList.addAll(records);
            if (musicList.size() <= 0) {
                mNoData.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
            folderAdapter.notifyDataSetChanged();
        }
        if (requestCode == localRequestCode) {
            String json = data.getStringExtra("localList");
            List<Music.RecordsBean> records = JSON.parseArray(json, Music.RecordsBean.class);
            musicList.addAll(records);
            if (musicList.size() <= 0) {
                mNoData.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_folder_detail;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void showMusic(List<Music.RecordsBean> records) {
        // A fresh load replaces the list instead of appending. A result whose first element is
        // null counts as no songs: it leaves the list empty and shows the empty text.
        musicList.clear();
        if (records.size() > 0) {
            if (records.get(0) != null) {
                this.musicList.addAll(records);
            }
        }
        if (musicList.size() <= 0) {
            mNoData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Shows a success toast, posts a TabEvent on the default EventBus for any subscribers, and
        // closes the screen.
        ToastUtils.showShort("添加成功");
        EventBus.getDefault().post(new TabEvent());
        finish();
    }
}
