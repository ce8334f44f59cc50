/*
 * Shows a pull-to-refresh, paged list of dynamics and keeps it in step with the other screens. The
 * presenter fetches pages keyed by the id of the last shown item and hands them to showDynamics,
 * which resets or appends to the single dynamics list that also backs the adapter. Taps on an
 * item's children open a delete or report menu, build a share dialog, or toggle a like locally
 * before reporting it to the presenter. EventBus events prepend new posts, sync like and comment
 * counts coming back from the detail screen, or force a full reload. init2 must run first, since
 * it builds the adapter and registers for those events.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.adapter.FindAttentionAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.DynamicHolder;
import com.zt.niy.event.HideEvent;
import com.zt.niy.event.RegionInfo;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract2.DynamicListContract;
import com.zt.niy.mvp.presenter2.ReportCallback;
import com.zt.niy.mvp.presenter2.ReportPresenter;
import com.zt.niy.mvp.view.activity.AccusationActivity;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.utils.ShareDialog;
import com.zt.niy.widget.ActionMenuDialog;
import com.zt.niy.widget.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindAttentionFragment extends BaseMvpFragment<ReportPresenter> implements DynamicListContract.View2 {

    @BindView(R.id.srl_find_attention)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_find_attention)
    RecyclerView mRv;
    @BindView(R.id.rv_findAttention_noData)
    View mNoData;

    FindAttentionAdapter adapter;
    /**
     * The one list backing both the fragment and the adapter, so adapter positions index straight
     * into it; showDynamics refills it in place rather than replacing it.
     */
    List<DynamicInfo> dynamics = new ArrayList<>();
    ShareDialog shareDialog;
    /**
     * Parsed from SharedPreferences at the end of init2; used to tell the user's own posts from
     * others' and as the fallback share image.
     */
    AccessTokenInfo tokenInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_find_attention;
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
        adapter = new FindAttentionAdapter(dynamics, this);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);//设置adapter时需要确保有布局管理器
        // Binding lets the adapter attach its load-more footer to this RecyclerView.
        adapter.bindToRecyclerView(mRv);

        srl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        //设置下拉刷新监听
        srl.setOnRefreshListener(() -> {
            // Load-more is paused so a refresh and a page load cannot run together; showDynamics
            // and loadData turn it back on.
            adapter.setEnableLoadMore(false);
            // A null cursor means no last id, so loading starts from the beginning.
            presenter.loadPageRecords(null);
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> {
            // With no items there is no last id to page from, so only a "no more data" toast is
            // shown.
            if (dynamics.size() == 0) {
                ToastUtils.showShort("没有更多数据");
            } else {
                // Refresh is blocked while paging; the cursor is the id of the last item, e.g.
                // with 20 items the 20th item's id.
                srl.setEnabled(false);
                presenter.loadPageRecords(dynamics.get(dynamics.size() - 1).getId());
            }
        }, mRv);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicInfo dynamicInfo = (DynamicInfo) adapter.getData().get(position);

            switch (view.getId()) {
                case R.id.img_more_attention_item:
                    // The user's own post gets a delete menu; anyone else's gets a report/cancel
                    // menu.
                    if (dynamicInfo.getUserId().equals(tokenInfo.getUserAndRoomInfo().getId())) {
                        new BottomMenuDialog(context)
                                .buildView()
                                .addMenuItem("删除", context.getResources().getColor(R.color.color_714CA4), () -> {
                                    RetrofitManager.getInstance();
                                    // The callback is given the presenter and this item, so the
                                    // reply can be tied back to the entry being deleted.
                                    RetrofitManager.deleteDynamic(dynamicInfo.getId(), new ReportCallback(presenter, dynamicInfo));
                                })
                                .setCancelButton("取消", context.getResources().getColor(R.color.black))
                                .show();
                    } else {
                        ActionMenuDialog actionMenuDialog = new ActionMenuDialog(getActivity());
                        actionMenuDialog.listener = new ActionMenuDialog.MenuActionListener() {
                            @Override
                            public void onReport(Dialog dialog) {
                                String userId = dynamicInfo.getUserId();
                                Intent intent = new Intent(getActivity(), AccusationActivity.class);
                                intent.putExtra("userId", userId);
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                        actionMenuDialog.show();
                    }
                    break;
                case R.id.ll_share_find_attention_item:
                    ShareBean shareBean = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
                    shareBean.setTitle(dynamicInfo.getDynamicContent());
                    shareBean.setSummary(getString(R.string.dialog_share_summary));
                    // With no attached media the share image falls back to the current user's
                    // default head image; otherwise the first media URL is used.
                    if (dynamicInfo.getDynamicSourceList().size() == 0) {
                        shareBean.setImgUrl(tokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic());
                    } else {
                        shareBean.setImgUrl(dynamicInfo.getDynamicSourceList().get(0).getSourceUrl());
                    }
                    // Builds a query string such as
                    // URL_PERSONAL_DYNAMIC?id=5&userId=9&type=Android.
                    shareBean.setTargetUrl(Constant.URL_PERSONAL_DYNAMIC + "?id=" + dynamicInfo.getId() + "&userId=" + dynamicInfo.getUserId() + "&type=Android");
                    shareBean.setTargetDynamicId(dynamicInfo.getId());
                    shareBean.setShareType(0);
                    shareDialog = new ShareDialog(getActivity(), shareBean);
                    shareDialog.show();
                    break;
                case R.id.ll_star_find_attention_item:
                    DynamicInfo dynamic = dynamics.get(position);
                    int pointNum = dynamic.getPointNum();
                    // The like toggles on screen before the server answers: a liked item with 10
                    // points becomes 9 and unliked and reports "2"; an unliked one becomes 11 and
                    // liked and reports "1".
                    if (dynamic.getIsPoint() == 1) {
                        dynamic.setPointNum((pointNum - 1));
                        dynamic.setIsPoint(0);
                        //取消点赞
                        presenter.reportDynamic(dynamics.get(position).getId(), "2");
                    } else {
                        dynamic.setPointNum((pointNum + 1));
                        dynamic.setIsPoint(1);
                        //点赞
                        presenter.reportDynamic(dynamics.get(position).getId(), "1");
                    }
                    this.adapter.notifyDataSetChanged();
                    break;
            }
        });

        // The first page is requested at once, with the spinner shown until showDynamics or
        // loadData stops it.
        srl.setRefreshing(true);
        presenter.loadPageRecords(null);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Request code 1537 is checked in onActivityResult; the position travels to the detail
        // screen so it can come back as delete_position or RegionInfo.top.
        startActivityForResult(new Intent(context, MomentActivity.class)
                        .putExtra("dynamicId", dynamics.get(position).getId())
                        .putExtra("position",position)
                        .putExtra("type","findAttention")
                , 1537);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicEvent(DynamicHolder holder) {
        if (holder == null || holder.dynamic == null) return;

        // If the empty view was showing, the list is restored before the new post is added.
        if (mRv.getVisibility() == View.GONE) {
            mRv.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }

        // New posts go to index 0 so they appear at the top.
        dynamics.add(0, holder.dynamic.getDynamic());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrived(RegionInfo info) {
        // Only events labelled findAttention apply; top is the item position, bottom holds flags
        // (bit 0 like changed, bit 1 comment count changed), right is the new like state and left
        // the new comment count, so bottom 3 updates both.
        if (info.label.equals("findAttention")) {
            DynamicInfo dynamicInfo = adapter.getData().get(info.top);
            if ((info.bottom & 0X01) == 1) {
                dynamicInfo.setIsPoint(info.right);
                // The count moves by one toward the new state: right 1 adds one, anything else
                // subtracts one.
                dynamicInfo.setPointNum(info.right == 1 ? dynamicInfo.getPointNum() + 1 : dynamicInfo.getPointNum() - 1);
                adapter.notifyItemChanged(info.top);
            }

            if ((info.bottom & 0X02) == 2) {
                dynamicInfo.setCommentNum(info.left + "");
                adapter.notifyItemChanged(info.top);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(HideEvent event) {
        // Any HideEvent reloads from the beginning instead of editing the list locally.
        presenter.loadPageRecords(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void showDynamics(List<DynamicInfo> dynamics, boolean isClean) {
        // The refresh and load-more states are reset before the null check, so a failed load still
        // stops the spinners.
        adapter.setEnableLoadMore(true);
        srl.setEnabled(true);
        srl.setRefreshing(false);
        adapter.loadMoreComplete();

        if (dynamics == null) {
            return;
        }

        if (isClean) {
            // Clearing, handing the same list to the adapter, then refilling keeps the adapter
            // bound to this.dynamics.
            this.dynamics.clear();
            adapter.setNewData(this.dynamics);
            this.dynamics.addAll(dynamics);

            // An empty first page swaps the list for the no-data view.
            if (dynamics.size() == 0) {
                mRv.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            } else {
                mRv.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            }
        } else {
            if (dynamics.size() == 0) {
                // An empty appended page tells the adapter paging has ended, so the footer stops
                // asking for more.
                adapter.loadMoreEnd();
            } else {
                this.dynamics.addAll(dynamics);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showDynamic(DynamicInfo dynamic) {
        ToastUtils.showShort("删除成功");
        // Removal matches by DynamicInfo equality, not by position.
        this.dynamics.remove(dynamic);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void loadData() {
        adapter.setEnableLoadMore(true);
        srl.setEnabled(true);
        srl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1537){
            // -1 is the default when the detail screen reports nothing deleted.
            final int delete_position = data.getIntExtra("delete_position", -1);
            if (delete_position != -1) adapter.remove(delete_position);
        }
    }
}
