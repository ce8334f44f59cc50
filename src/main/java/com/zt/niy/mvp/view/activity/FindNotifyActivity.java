/*
 * Shows the user's notification list with swipe-to-refresh, paged loading and an inline reply bar
 * that appears while the soft keyboard is open. initData wires the list, the keyboard listener and
 * the refresh control, then asks the presenter for the first page with isRefresh true. The
 * presenter answers through showDynamicNotifies, while showLoading restores the refresh and
 * load-more controls without new data. A reply works in steps: tapping an item's reply button
 * stores the target comment and user and opens the keyboard, and the send button posts the text
 * through RetrofitManager with a callback that wraps the presenter.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.DynamicNotifyAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.DynamicNotifyContract;
import com.zt.niy.mvp.presenter.DynamicNotifyPresenter;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicNotify;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class FindNotifyActivity extends BaseActivity<DynamicNotifyPresenter> implements DynamicNotifyContract.DynamicNotifyView {

    @BindView(R.id.act_findNotify_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_findNotify_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_findNotify_rv)
    RecyclerView mRv;
    @BindView(R.id.cat_findNotify_noData)
    View mNoData;
    @BindView(R.id.act_findNotify_sendMsg)
    TextView tvSend;
    @BindView(R.id.act_findNotify_rl_reply)
    RelativeLayout rlSendMsg;
    @BindView(R.id.act_findNotify_et)
    EditText etSendMsg;

    /**
     * Backing list for the adapter. Refresh and showDynamicNotifies change it in place and then
     * notify the adapter, and setNewData is handed this same instance, so the field must never be
     * reassigned.
     */
    private List<DynamicNotify> notifyList = new ArrayList<>();
    private DynamicNotifyAdapter adapter;
    /**
     * Set only by a reply tap and read by the send button. Both must be non-empty or sending does
     * nothing. Nothing shown clears them after a send, so a second message goes to the same
     * comment.
     */
    private String replyCommentId;//回复的评论id
    private String replyUserId;

    @Override
    public void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText("全部通知").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
        // The reply bar follows the keyboard. A height of 0 or less means the keyboard is closed
        // and the bar is removed from layout. Any positive height shows it.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height <= 0) {
                    rlSendMsg.setVisibility(View.GONE);
                } else {
                    rlSendMsg.setVisibility(View.VISIBLE);
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DynamicNotifyAdapter(this, notifyList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's own data, which is the same list as
                // notifyList, so the position indexes what is on screen.
                DynamicNotify dynamicNotify = (DynamicNotify) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_dynamicNotify_reply:
                        replyCommentId = dynamicNotify.getCommentId();
                        replyUserId = dynamicNotify.getUserId();
                        KeyboardUtils.showSoftInput(etSendMsg);
                        break;
                    case R.id.item_musicOrder_root:
                        // Reads the logged-in user from the JSON stored under "access_token_info".
                        // A tap on the user's own notification opens MyInfoActivity. Any other
                        // user opens UserInfoActivity with that user's id passed as "key_userid".
                        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                        String userId = accessTokenInfo.getUserAndRoomInfo().getId();
                        if (userId.equals(dynamicNotify.getUserId())) {
                            context.startActivity(new Intent(context, MyInfoActivity.class));
                        } else {
                            Intent intent2 = new Intent(context, UserInfoActivity.class);
                            intent2.putExtra("key_userid", dynamicNotify.getUserId());
                            context.startActivity(intent2);
                        }
                        break;
                }
            }
        });
        mRv.setAdapter(adapter);
        // Gives the adapter a reference to mRv, which the load-more listener registration below is
        // also given.
        adapter.bindToRecyclerView(mRv);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turns off swipe refresh while a page is loading so a refresh cannot clear the
                // list mid-load. showDynamicNotifies and showLoading turn it back on.
                mSrl.setEnabled(false);
                presenter.loadDynamicNotify(false);
            }
        }, mRv);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off before the list is cleared, so the empty list cannot
                // trigger a page request while the refresh is in flight.
                adapter.setEnableLoadMore(false);
                notifyList.clear();
                adapter.notifyDataSetChanged();
                presenter.loadDynamicNotify(true);
            }
        });
        // Shows the spinner for the first load, which is requested as a refresh so that an empty
        // result shows the no-data view.
        mSrl.setRefreshing(true);
        presenter.loadDynamicNotify(true);
    }

    @OnClick({R.id.act_findNotify_sendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_findNotify_sendMsg:
                // Text is trimmed, so input made only of spaces counts as empty and is rejected
                // with a toast.
                String strContent = etSendMsg.getText().toString().trim();
                if (TextUtils.isEmpty(strContent)) {
                    ToastUtils.showShort("请输入聊天内容！");
                    return;
                }
                //点击回复
                if (TextUtils.isEmpty(replyCommentId) || TextUtils.isEmpty(replyUserId)) {
                    return;
                }
                RetrofitManager.getInstance();
                RetrofitManager.replyComment(replyUserId, replyCommentId, strContent,
                        new DynamicNotifyPresenter.ReplyCommentCallback(presenter));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_notify;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void showDynamicNotifies(List<DynamicNotify> dynamicNotifyList, boolean isRefresh) {
        // A null list leaves every control exactly as it is.
        if (dynamicNotifyList == null)
            return;
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        // On a refresh the old items are dropped before the new ones are appended. On a page load
        // they are appended. For example, a refresh with 10 items shows those 10, and a later page
        // of 10 makes 20.
        if (dynamicNotifyList.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            if (isRefresh) {
                notifyList.clear();
                adapter.setNewData(notifyList);
            }
            notifyList.addAll(dynamicNotifyList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page means there are no more pages, so loadMoreEnd stops further requests.
            // An empty refresh shows the no-data view in place of the list.
            if (!isRefresh) {
                adapter.loadMoreEnd();
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        // Stops the refresh spinner and load-more footer and re-enables both controls. The no-data
        // view appears only if nothing has been loaded yet.
        if (notifyList.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Shows the success toast, then empties the input and drops focus. The keyboard is hidden
        // only if it is open, and the keyboard listener then hides the reply bar.
        ToastUtils.showShort("评论成功");
        etSendMsg.setText("");
        etSendMsg.setHint("");
        etSendMsg.clearFocus();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(etSendMsg);
        }
    }
}
