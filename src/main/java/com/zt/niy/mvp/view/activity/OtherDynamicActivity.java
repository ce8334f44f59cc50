/*
 * Shows a paged, pull-to-refresh list of one user's dynamic posts, where the viewer can open, like
 * and share a post and can follow the user. initData reads the user id and attention flag from the
 * Intent, wires the adapter and listeners, and then requests the first page with a null cursor.
 * The dynamics list is the single store of rows: a refresh clears it, showDynamics adds to it, and
 * each later page is requested with the id of its last item as the cursor. Opening a post starts
 * MomentActivity with request code 1537, and onActivityResult removes the row whose position comes
 * back as deleted.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.adapter.OtherDynamicAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.CloseEvent;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract.DynamicListContract;
import com.zt.niy.mvp.presenter.AttentionCallback;
import com.zt.niy.mvp.presenter.PageListPresenter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.utils.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * - 他人动态页面
 */
public class OtherDynamicActivity extends BaseActivity<PageListPresenter> implements DynamicListContract.DynamicListView {
    /**
     * Follow button; it is hidden unless attentionType is 0, and hideLoading restyles and disables
     * it.
     */
    @BindView(R.id.act_otherDynamic_ll_attention)
    LinearLayout mLlAttention;
    @BindView(R.id.act_otherDynamic_right)
    ImageView mImgRight;
    @BindView(R.id.act_otherDynamic_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.act_otherDynamic_rv)
    RecyclerView mRv;
    /**
     * The row click handlers and the load-more cursor index into dynamics by position, so this
     * list has to stay in step with what the adapter shows.
     */
    OtherDynamicAdapter dynamicAdapter;
    List<DynamicInfo> dynamics = new ArrayList<>();
    /**
     * Comes from the "userId" Intent extra and is passed to every loadPages call and to the follow
     * request.
     */
    String userId;
    /**
     * Holds the most recent share dialog; each share tap replaces it.
     */
    ShareDialog shareDialog;
    /**
     * Taken from the "attentionType" extra with a default of 0. For example, 0 makes the follow
     * button VISIBLE and 1 makes it GONE.
     */
    private int attentionType;

    @Override
    public final void initTitle() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        attentionType = getIntent().getIntExtra("attentionType", 0);
        mLlAttention.setVisibility(attentionType == 0 ? View.VISIBLE : View.GONE);
        dynamicAdapter = new OtherDynamicAdapter(this, dynamics);
        mRv.setLayoutManager(new LinearLayoutManager(OtherDynamicActivity.this));

        // A row tap sends the post id to MomentActivity, and onActivityResult matches code 1537 to
        // drop a post deleted there.
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivityForResult(new Intent(context, MomentActivity.class).putExtra("dynamicId", dynamics.get(position).getId()), 1537);
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Child clicks cover the share button and the like button; clicks on any other
                // child fall through and do nothing.
                switch (view.getId()) {

                    case R.id.item_otherDynamic_ll_share:
                        DynamicInfo dynamicInfo = (DynamicInfo) adapter.getData().get(position);
                        ShareBean shareBean = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
                        shareBean.setTitle(dynamicInfo.getDynamicContent());
                        shareBean.setSummary(getString(R.string.dialog_share_summary));
                        // A post with no media takes its share image from the default head image
                        // in the access token JSON stored in SPUtils. Any other post uses the URL
                        // of its first media item.
                        if (dynamicInfo.getDynamicSourceList().size() == 0) {
                            String infoString = SPUtils.getInstance().getString("access_token_info");
                            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(infoString, AccessTokenInfo.class);
                            shareBean.setImgUrl(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic());
                        } else {
                            shareBean.setImgUrl(dynamicInfo.getDynamicSourceList().get(0).getSourceUrl());
                        }
                        // For example, id 42 and userId 7 produce URL_PERSONAL_DYNAMIC followed by
                        // "?id=42&userId=7&type=Android".
                        shareBean.setTargetUrl(Constant.URL_PERSONAL_DYNAMIC + "?id=" + dynamicInfo.getId() + "&userId=" + dynamicInfo.getUserId() + "&type=Android");
                        shareBean.setTargetDynamicId(dynamicInfo.getId());
                        shareBean.setShareType(0);
                        shareDialog = new ShareDialog(OtherDynamicActivity.this, shareBean);
                        shareDialog.show();
                        break;
                    case R.id.ll_star_my_tidings_item:
                        // Likes update locally before the request is sent. If isPoint is 1,
                        // pointNum 5 becomes 4, isPoint becomes 0 and "2" is sent; otherwise 5
                        // becomes 6, isPoint becomes 1 and "1" is sent.
                        DynamicInfo dynamicInfo1 = (dynamics.get(position));
                        int pointNum = dynamicInfo1.getPointNum();
                        if (dynamicInfo1.getIsPoint() == 1) {
                            pointNum = pointNum - 1;
                            dynamicInfo1.setPointNum(pointNum);
                            dynamicInfo1.setIsPoint(0);
                            presenter.fetchData(dynamics.get(position).getId(), "2");
                        } else {
                            pointNum = pointNum + 1;
                            dynamicInfo1.setPointNum(pointNum);
                            dynamicInfo1.setIsPoint(1);
                            presenter.fetchData(dynamics.get(position).getId(), "1");
                        }
                        // Redraws every row so the new count and like state appear.
                        dynamicAdapter.notifyDataSetChanged();
                        break;

                }
            }
        });
        //设置是否自动加载更多
        dynamicAdapter.bindToRecyclerView(mRv);
        dynamicAdapter.setEnableLoadMore(true);
        // Turning off swipe refresh stops a refresh from clearing the list while a page is
        // loading. The cursor is the id of the last post loaded, and showDynamics and showLoading
        // turn swipe back on.
        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSrl.setEnabled(false);
                presenter.loadPages(dynamics.get(dynamics.size() - 1).getId(), userId);
            }
        }, mRv);
        //设置下拉刷新
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off first, so its callback can't run on the emptied list and
                // ask for its last item. A null cursor asks for the first page again.
                dynamicAdapter.setEnableLoadMore(false);
                //清空列表后刷新数据
                dynamics.clear();
                dynamicAdapter.notifyDataSetChanged();
                presenter.loadPages(null, userId);
            }
        });
        // Shows the spinner before the first request; showDynamics or showLoading turns it off.
        mSrl.setRefreshing(true);
        presenter.loadPages(null, userId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_other_dynamic;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Back closes the screen. The follow action sends a personal-info request for userId with type
     * 0, and its AttentionCallback wraps the presenter.
     */
    @OnClick({R.id.act_otherDynamic_back, R.id.act_otherDynamic_ll_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_otherDynamic_back:
                finish();
                break;
            case R.id.act_otherDynamic_ll_attention:
                RetrofitManager.getInstance().fetchPersonalInfoByType(userId, 0, new AttentionCallback(presenter));
                break;
            default:
                break;
        }
    }

    @Override
    public final void showDynamics(List<DynamicInfo> dynamic, boolean isRefresh) {
        // A null list is ignored, which leaves the spinner and the load-more state unchanged.
        if (dynamic == null)
            return;
        // This reset runs for every non-null result, even an empty one: paging and swipe come back
        // on, the spinner stops and the load-more footer completes.
        dynamicAdapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        dynamicAdapter.loadMoreComplete();
        // A non-empty page replaces the rows on refresh and is appended otherwise. An empty
        // load-more page marks the end of the data. An empty refresh changes nothing, since
        // onRefresh already cleared the list.
        if (dynamic.size() > 0) {
            if (isRefresh) {
                dynamics.clear();
                dynamicAdapter.setNewData(dynamics);
            }
            dynamics.addAll(dynamic);
            dynamicAdapter.notifyDataSetChanged();
        } else if (!isRefresh) {
            dynamicAdapter.loadMoreEnd();
        }
    }

    /**
     * Runs the same reset as showDynamics and leaves the list unchanged.
     */
    @Override
    public final void showLoading() {
        dynamicAdapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        dynamicAdapter.loadMoreComplete();
    }

    /**
     * Marks the follow as done: it swaps the background and icon, disables the button so it can't
     * be tapped twice, posts a CloseEvent on the default EventBus and shows a short toast.
     */
    @Override
    public final void hideLoading() {
        mLlAttention.setBackgroundResource(R.drawable.bg_fan_playmate);
        mImgRight.setImageResource(R.drawable.faxian_aixin_select);
        mLlAttention.setEnabled(false);
        EventBus.getDefault().post(new CloseEvent());
        ToastUtils.showShort("关注成功");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for request 1537. A delete_position of -1, the default, means
        // nothing was deleted; any other value removes that row from the adapter.
        if (resultCode == RESULT_OK && requestCode == 1537) {
            int dynamicPosition = data.getIntExtra("delete_position", -1);
            if (dynamicPosition != -1) {
                dynamicAdapter.remove(dynamicPosition);
            }
        }
    }

}
