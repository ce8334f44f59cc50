/*
 * Lets the user pick an online room member to place on a given mic seat and hands the choice back
 * to the calling screen. initData reads the seat index, builds the list over records, and fetches
 * the room's members at once and on each pull-to-refresh. showOnlineStaff refills records and
 * stops the spinner. A tap is refused with a toast if it is the user themself or if the role check
 * fails. Otherwise the seat index, user id and accId are returned with result code 18 and the
 * screen closes.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.adapter.OnlineAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.OnlineStaffContract;
import com.zt.niy.mvp.presenter.SessionPresenter;
import com.zt.niy.retrofit.entity.OnlineStaff;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.UserRole;

import java.util.ArrayList;
import java.util.List;

public class HoldUserMikeActivity extends BaseActivity<SessionPresenter> implements OnlineStaffContract.OnlineStaffView {


    @BindView(R.id.act_holdUser_title)
    TextView mTvTitle;

    @BindView(R.id.act_holdUser_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_holdUser_rv)
    RecyclerView mRv;
    private OnlineAdapter adapter;

    /**
     * The seat index is read in initData and returned unchanged in the result Intent.
     */
    private int micIndex;
    /**
     * This list is shared with OnlineAdapter by reference and refilled in place, so adapter
     * positions map straight to its entries.
     */
    private List<OnlineStaff.RecordsBean> records = new ArrayList<>();

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {

    }

    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        mTvTitle.setText("抱用户上麦");

        // Read from the Bundle given to initData under the key micIndex; getInt gives 0 when the
        // key is absent.
        micIndex = savedInstanceState.getInt("micIndex");

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OnlineAdapter(this,records);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OnlineStaff.RecordsBean recordsBean = records.get(position);
            String userId = recordsBean.getId();
            RoomManager roomManager = RoomManager.getInstance();
            String roomUserId = RoomManager.getInstance().getUserAndRoomInfo().getId();
            // The tapped member's id is checked against the current user's id from RoomManager.
            // equals is called on the room user id, so that id must not be null.
            if (roomUserId.equals(userId)) {
                ToastUtils.showLong("不能将自己抱上麦位");
                return;
            }

            UserRole myRole = roomManager.getUserRole();
            String userRoomRole = recordsBean.getUserRoomRole();
            // compareRole takes the current user's role and the tapped member's role, and only a
            // true result lets the move go ahead.
            boolean isCompare = UserRole.compareRole(myRole, UserRole.getRole(userRoomRole));
            if (!isCompare) {
                ToastUtils.showLong("当前用户权限不足，无法将该用户抱上麦位");
                return;
            }

            // The caller reads micIndex, userId and accId from this Intent together with result
            // code 18.
            Intent intent = new Intent();
            intent.putExtra("micIndex", micIndex);
            intent.putExtra("userId", userId);
            intent.putExtra("accId",recordsBean.getAccId());
            setResult(18, intent);
            finish();

        });
        mRv.setAdapter(adapter);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // Pull-to-refresh empties the list first, so the screen stays blank until the fetch for
        // the current room id answers.
        mSrl.setOnRefreshListener(() -> {
            records.clear();
            adapter.notifyDataSetChanged();
            presenter.fetchSessions(RoomManager.getInstance().getRoomId());
        });
        mSrl.setRefreshing(true);
        presenter.fetchSessions(RoomManager.getInstance().getRoomId());


    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_hold_user_mike;
    }

    @OnClick({ R.id.act_holdUser_back})
    public void onClick(View view) {
        if (view.getId() == R.id.act_holdUser_back) {
            finish();
        }
    }

    @Override
    public final void showOnlineStaff(List<OnlineStaff.RecordsBean> recordsBeans) {
        // A null list returns before the spinner is stopped. An empty list stops the spinner but
        // leaves records as they were.
        if (recordsBeans == null) {
            return;
        }
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        if(recordsBeans.size() > 0) {
            // records is cleared, handed to setNewData, then filled, so the adapter ends up
            // holding this same list with the new entries.
            records.clear();
            adapter.setNewData(records);
            records.addAll(recordsBeans);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void showLoading() {
        // Stops the refresh spinner and keeps pull-to-refresh enabled.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }
}
