/*
 * Lets the user pick one room from a list passed in by the caller and returns the choice as the
 * activity result. initData decodes the JSON text in the "roomList" extra into RoomListBean items
 * and shows them in a vertical list. Tapping an item's room-name view returns that room's id and
 * name, while the "all" view returns an empty room id with no name. Both paths set RESULT_OK and
 * finish, so a caller tells "all" apart from a room by the empty id.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.SelectRoomAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.SelectRoomView;
import com.zt.niy.mvp.presenter.RoomTagPresenter;
import com.zt.niy.retrofit.entity.Unsettle;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.List;

public class SelectRoomActivity extends BaseActivity<RoomTagPresenter> implements SelectRoomView {


    @BindView(R.id.act_selectRoom_title)
    DefaultTitleLayout mTitle;
    @BindView(R.id.act_selectRoom_rv)
    RecyclerView mRv;

    /**
     * Created in initData from the decoded list; its data backs the position lookup on clicks.
     */
    private SelectRoomAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_room;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {
        mTitle.setLeftIcon(R.drawable.fanhui_all)
                .setTitleText("选择房间")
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
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("roomList");
        List<Unsettle.RoomListBean> list = JSON.parseArray(stringExtra, Unsettle.RoomListBean.class);
        adapter = new SelectRoomAdapter(list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the room-name child view return a result; any other child view id
                // falls through the switch and does nothing.
                switch (view.getId()){
                    case R.id.item_selectRoom_roomName:
                        // Uses the adapter passed to the callback, which shadows the field, and
                        // reads the row's bean at the clicked position.
                        Unsettle.RoomListBean item = (Unsettle.RoomListBean) adapter.getData().get(position);
                        Intent intent = new Intent();
                        intent.putExtra("roomId",item.getRoomId());
                        intent.putExtra("roomName",item.getRoomName());
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                        break;
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
    }


    /**
     * No roomName extra is set here, so a caller reading it for the "all" case gets null from
     * getStringExtra.
     */
    @OnClick(R.id.act_selectRoom_all)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.act_selectRoom_all:
                Intent intent = new Intent();
                intent.putExtra("roomId","");
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }
}
