/*
 * Shows the earnings details of a room for a time range. The summary figures and query parameters
 * come from Intent extras. initData fills the header, formats the range and asks the presenter
 * with loginName, roomId, startTime and endTime, and a pull-to-refresh repeats that same query.
 * The presenter returns rows through showRoomGains, which fills the shared gainList, or through
 * showLoading, which only stops the spinner.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.adapter.TodayGainAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.RoomGainContract;
import com.zt.niy.mvp.presenter.OnlineStaffPresenter;
import com.zt.niy.retrofit.entity.RoomGain;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

//收益明细
public class GainDetailActivity extends BaseActivity<OnlineStaffPresenter> implements RoomGainContract.RoomGainView {

    @BindView(R.id.act_gainDetail_title)
    DefaultTitleLayout mTitle;
    @BindView(R.id.act_gainDetail_gain)
    TextView mGain;
    @BindView(R.id.act_gainDetail_peopleNum)
    TextView mPeopleNum;
    @BindView(R.id.act_gainDetail_consume)
    TextView mConsume;
    @BindView(R.id.act_gainDetail_time)
    TextView mTime;
    @BindView(R.id.act_gainDetail_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_gainDetail_rv)
    RecyclerView mRv;
    /**
     * Kept from the Intent so every refresh sends the same query as the first load.
     */
    private String roomId;
    private String loginName;
    private String startTime;
    private String endTime;
    /**
     * The adapter's backing list. It is cleared and refilled in place rather than replaced.
     */
    private List<RoomGain> gainList = new ArrayList<>();
    private TodayGainAdapter adapter;

    @Override
    public void initTitle() {
        mTitle.setLeftImage(R.drawable.fanhui_all).setTitleText("查询明细").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
        String gain = getIntent().getStringExtra("gain");
        String peopleNum = getIntent().getStringExtra("peopleNum");
        String consume = getIntent().getStringExtra("consume");
        roomId = getIntent().getStringExtra("roomId");
        loginName = getIntent().getStringExtra("loginName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        mGain.setText(gain);
        mPeopleNum.setText(peopleNum);
        mConsume.setText(consume);

        // Hyphens become dots for display only, so "x-y-z" shows as "x.y.z". The unchanged strings
        // are still what the presenter receives.
        String replace = startTime.replace("-", ".");
        String replace1 = endTime.replace("-", ".");
        mTime.setText("起止时间:" + replace + "至" + replace1);

        adapter = new TodayGainAdapter(this, gainList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows are removed before the request, so if the result is empty the list
                // stays blank.
                gainList.clear();
                adapter.notifyDataSetChanged();
                presenter.fetchOnlineStaff(loginName, roomId, startTime, endTime);
            }
        });
        // Shows the spinner for the first request. A later showRoomGains or showLoading call turns
        // it off.
        mSrl.setRefreshing(true);
        presenter.fetchOnlineStaff(loginName, roomId, startTime, endTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gain_detail;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    public void showRoomGains(List<RoomGain> roomGains) {
        // A null result returns early, before the spinner is stopped.
        if (roomGains == null) {
            return;
        }
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);

        // Rows are replaced only when the result has data. An empty result stops the spinner but
        // keeps the current rows, which after a pull-to-refresh are already gone.
        if (roomGains != null && roomGains.size() > 0) {
            gainList.clear();
            adapter.setNewData(gainList);
            gainList.addAll(roomGains);
        }
    }

    @Override
    public void showLoading() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

}
