/*
 * Lets the user pick one of their song folders for the song whose id came in the "musicId" extra,
 * and lets them create a new folder from the title bar. initData sets up the list and starts a
 * load through presenter.loadRoomList. The list is filled back in showMusicFolders, and
 * onLoadError only stops the refresh spinner. Tapping a folder sends the add request with an
 * observer that is given the presenter; onMusicAdded then shows a toast and closes the screen.
 * After a folder is created, onFolderCreated reloads the list. The folders list is shared with the
 * adapter, and selectedFolderName carries the tapped folder's name from the click to the success
 * toast.
 */
package com.zt.niy.mvp.view.activity;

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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.MusicToFolderAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.page.MusicFolderContract;
import com.zt.niy.mvp.presenter.AddMusicToFolderObserver;
import com.zt.niy.mvp.presenter.CreateFolderObserver;
import com.zt.niy.mvp.presenter.RoomListPresenter2;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.MusicFolder;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内歌曲添加到歌单界面
 * 包含：创建歌单
 */
public class RoomMusicToFolderActivity
		extends BaseActivity<RoomListPresenter2>
		implements
		MusicFolderContract.MusicFolderView {


	@BindView(R.id.act_toFolder_title)
	DefaultTitleLayout title;
	@BindView(R.id.act_toFolder_srl)
	SwipeRefreshLayout mSrl;
	@BindView(R.id.act_toFolder_rv)
	RecyclerView mRv;

	private MusicToFolderAdapter adapter;
	/**
	 * The adapter receives this same list instance, so it must be changed in place and then
	 * followed by a notify call.
	 */
	private List<MusicFolder> folders = new ArrayList<>();
	/**
	 * The footer count stays hidden until the first non-null result reaches showMusicFolders.
	 */
	private TextView footerNumView;//底部歌单数量
	private InputDialog inputDialog;

	/**
	 * getStringExtra gives null when the extra is absent, and the value is passed as is to the add
	 * request.
	 */
	private String musicId;
	/**
	 * Written on each item tap before the request is sent, so that onMusicAdded can name the
	 * folder. It stays empty if no tap has happened yet.
	 */
	private String selectedFolderName = "";//选中歌单名称

	@Override
	public int getLayoutId() {
		return R.layout.activity_room_music_to_folder;
	}

	@Override
	public void initTitle() {
		title.setLeftIcon(R.drawable.fanhui_all)
				.setTitleText("把歌曲添加到")
				.setRightText("新建歌单")
				.setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
					@Override
					public void onLeftClick() {
						finish();
					}

					@Override
					public void onRightClick() {
						// A new dialog is built on every tap, and input is limited to 10
						// characters to match the hint.
						inputDialog = new InputDialog(RoomMusicToFolderActivity.this)
								.setName("输入歌单名称")
								.setHint("歌单名字最长10个字")
								.setInputType(InputType.TYPE_CLASS_TEXT)
								.setMaxLength(10, false);
						// Asks for the soft keyboard to show as soon as the dialog opens.
						inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
						inputDialog.simpleListener = new InputDialog.SimpleInputListener() {
							@Override
							public void inputValueCallback(String value) {
								//创建歌单
								RetrofitManager.getInstance();
								// The typed name is sent unchanged. The observer is given the
								// presenter rather than this activity.
								RetrofitManager.createMusicFolder(value, new CreateFolderObserver(presenter));
							}
						};
						inputDialog.show();
					}
				});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		musicId = getIntent().getStringExtra("musicId");
		mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
		mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull to refresh repeats the same folder load as the first open.
				presenter.loadRoomList();
			}
		});

		adapter = new MusicToFolderAdapter(this, folders);
		View view = LayoutInflater.from(context).inflate(R.layout.footer_music_folder, null);
		footerNumView = view.findViewById(R.id.footer_folder_num);
		footerNumView.setVisibility(View.GONE);
		adapter.addFooterView(view);//添加底部

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The folder is read from the adapter's data at the tapped position, which is the
				// same list as folders.
				MusicFolder musicFolder = (MusicFolder) adapter.getData().get(position);
				selectedFolderName = musicFolder.getMineMusicName();
				RetrofitManager.getInstance();
				AddMusicToFolderObserver observer = new AddMusicToFolderObserver(presenter);
				// The request passes through SchedulerTransformer and then ResultTransformer
				// before it reaches the observer.
				RetrofitManager.getApiService().addMusicToFolder(musicId, musicFolder.getId())
						.compose(new SchedulerTransformer())
						.compose(new ResultTransformer())
						.subscribe(observer);
			}
		});

		mRv.setLayoutManager(new LinearLayoutManager(RoomMusicToFolderActivity.this, LinearLayoutManager.VERTICAL, false));
		mRv.setAdapter(adapter);

		//加载歌单列表信息
		mSrl.setRefreshing(true);
		// The spinner is turned on just before this first load, and showMusicFolders or
		// onLoadError turns it off.
		presenter.loadRoomList();
	}

	@Override
	public void injectComponent(ActivityComponent component) {
		component.inject(this);
	}

	@Override
	public void showMusicFolders(List<MusicFolder> musicFolders) {
		// A null list returns at once and leaves the list, the footer and the refresh state as
		// they are.
		if (musicFolders == null) {
			return;
		}
		mSrl.setEnabled(true);
		mSrl.setRefreshing(false);
		// An empty result keeps the old rows but still updates the footer. For example, after 3
		// folders were shown, an empty load leaves 3 rows while the footer reads "共0个歌单".
		if (musicFolders.size() > 0) {
			// The shared list is cleared and handed back to the adapter before it is refilled, and
			// the final notify redraws all rows.
			folders.clear();
			adapter.setNewData(folders);
			folders.addAll(musicFolders);
			adapter.notifyDataSetChanged();
		}
		footerNumView.setVisibility(View.VISIBLE);
		footerNumView.setText("共" + musicFolders.size() + "个歌单");
	}

	@Override
	public void onLoadError() {
		mSrl.setEnabled(true);
		mSrl.setRefreshing(false);
	}

	@Override
	public void onFolderCreated() {
		//创建歌单成功
		presenter.loadRoomList();
		// The list is reloaded so that the new folder shows up.
		ToastUtils.showShort("创建歌单成功");

	}

	@Override
	public void onMusicAdded() {
		//添加歌曲到歌单成功
		ToastUtils.showShort("已添加歌曲到" + selectedFolderName);
		// The screen closes right after the toast, so only one folder can be picked per visit.
		finish();
	}
}
