/*
 * Lists the rooms handed over by the calling screen and lets the user create a new one. initData
 * reads the list from the intent, shows it vertically, and joins a room when its row is tapped. It
 * also builds the name dialog that the right title button opens. Entering a name calls the
 * createRoom API through CreateRoomObserver. showMoreRooms swaps the adapter's contents for a new
 * list.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.MyRoomsAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.MoreRoomContract;
import com.zt.niy.mvp.presenter.CreateRoomObserver;
import com.zt.niy.mvp.presenter.RoomPresenter;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.MoreRoomBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class MyRoomsActivity extends BaseActivity<RoomPresenter> implements MoreRoomContract.MoreRoomView {
    @BindView(R.id.title_collect)
    DefaultTitleLayout title;
    @BindView(R.id.collect_rv)
    RecyclerView mRv;
    private InputDialog inputDialog;

    private MyRoomsAdapter roomsAdapter;
    private List<MoreRoomBean> roomList = new ArrayList<>();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_rooms_layout;
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText(getString(R.string.act_myrooms_title)).setRightText("创建")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public final void onLeftClick() {
                        finish();
                    }

                    @Override
                    public final void onRightClick() {
                        // inputDialog is assigned in initData, so this click relies on initData
                        // having run.
                        inputDialog.show();
                    }
                });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The rooms arrive as a Serializable extra under "moreRoomList" and are cast without a
        // check.
        roomList = (List<MoreRoomBean>) intent.getSerializableExtra("moreRoomList");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        roomsAdapter = new MyRoomsAdapter(roomList);
        mRv.setAdapter(roomsAdapter);
        roomsAdapter.bindToRecyclerView(mRv);
        roomsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Joins using the tapped room's id and "0" as the second argument. A failed join
                // does nothing here.
                RoomManager.getInstance().joinRoom(roomList.get(position).getId(), "0", MyRoomsActivity.this, new RoomManager.JoinRoomCallback() {
                    @Override
                    public void joinRoomFailed() {

                    }
                });
            }
        });
        // Room names are plain text capped at 15 characters, matching the hint. The keyboard is
        // shown when the dialog opens.
        inputDialog = new InputDialog(this).setName("输入房间名称").setHint("房间名字最长15个字").setInputType(InputType.TYPE_CLASS_TEXT).setMaxLength(15, false);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.simpleListener = new InputDialog.SimpleInputListener() {
            @Override
            public void inputValueCallback(String name) {
                // The entered name is sent unchanged as the createRoom argument.
                RoomPresenter roomPresenter = presenter;
                RetrofitManager.getInstance();
                CreateRoomObserver observer = new CreateRoomObserver(roomPresenter);
                RetrofitManager.getApiService().createRoom(name).compose(new SchedulerTransformer())
                        .compose(new ResultTransformer()).subscribe(observer);
            }
        };
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void showMoreRooms(List<MoreRoomBean> rooms) {
        // Replaces the list shown by the adapter with the given rooms.
        roomsAdapter.replaceData(rooms);
    }
}
