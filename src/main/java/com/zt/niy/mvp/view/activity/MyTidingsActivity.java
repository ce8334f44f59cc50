/*
 * Shows a paged, pull-to-refresh list of posts (DynamicInfo) and handles their share, like, open
 * and delete actions. initData builds the adapter over dynamicList and requests page 1. The
 * presenter answers through three methods: showDynamics with a page of items, showLoading, which
 * resets the loading indicators, and showDynamicInfo after a delete. Those callbacks share the
 * page counter, the srl enabled state and the published and needRefresh flags. srl is disabled
 * only while a load-more request is out, which tells showLoading to roll the page back. Both back
 * paths post a ScrollEvent, plus a HideEvent once needRefresh is set.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.zt.niy.adapter.MyTidingsAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.HideEvent;
import com.zt.niy.event.ScrollEvent;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract.DynamicInfoContract;
import com.zt.niy.mvp.presenter.DynamicPresenter;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.utils.ShareDialog;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTidingsActivity
        extends BaseActivity<DynamicPresenter>
        implements DynamicInfoContract.DynamicInfoView {

    @BindView(R.id.title_my_tidings)
    DefaultTitleLayout title;

    @BindView(R.id.act_myTiding_to_publish)
    ImageView mImgToPublish;

    @BindView(R.id.act_myTiding_noData)
    LinearLayout mNoData;

    @BindView(R.id.srl_my_tidings)
    SwipeRefreshLayout srl;

    @BindView(R.id.rv_my_tidings)
    RecyclerView rv;

    ShareDialog shareDialog;

    MyTidingsAdapter adapter;

    /**
     * Backing list handed to the adapter's constructor and to setNewData. Clicks index into it by
     * adapter position, and refresh, paging and delete all change it in place.
     */
    List<DynamicInfo> dynamicList = new ArrayList<>();

    /**
     * 1-based number of the last page requested. Load-more increments it before the request, and
     * showLoading steps it back when called while srl is disabled.
     */
    int page = 1; // 属于哪页数据

    /**
     * published becomes true once ShareMomentActivity returns result code 2, and the next
     * showDynamics then sets needRefresh. showDynamicInfo also sets needRefresh after a delete.
     * needRefresh decides whether leaving posts a HideEvent.
     */
    private boolean published, needRefresh;

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitleText("个人动态")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        // Same events as the hardware back key in onKeyDown, so both exits notify
                        // listeners alike.
                        EventBus.getDefault().post(new ScrollEvent());
                        if (needRefresh) {
                            EventBus.getDefault().post(new HideEvent());
                        }
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_tidings;
    }

    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        adapter = new MyTidingsAdapter(MyTidingsActivity.this, dynamicList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // 绑定recyclerview
        adapter.bindToRecyclerView(rv);
        // 动态点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the post by its id. The result under request code 1537 may carry a
                // delete_position, which onActivityResult removes from the adapter.
                startActivityForResult(new Intent(context, MomentActivity.class)
                        .putExtra("dynamicId", dynamicList.get(position).getId()), 1537);
            }
        });
        // 动态 分享点击事件 和 点赞点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_otherDynamic_ll_share:
                        // Share builds a ShareBean from the tapped post and shows it in a
                        // ShareDialog.
                        DynamicInfo dynamicInfo = (DynamicInfo) adapter.getData().get(position);

                        ShareBean bean = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
                        bean.setTitle(dynamicInfo.getDynamicContent());
                        bean.setSummary(getString(R.string.dialog_share_summary));

                        // A post with no attached sources falls back to the head image from the
                        // access_token_info JSON stored in SPUtils. Otherwise the first source's
                        // URL is the preview image.
                        if (dynamicInfo.getDynamicSourceList().size() == 0) {
                            AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                            bean.setImgUrl(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic());
                        } else {
                            bean.setImgUrl(dynamicInfo.getDynamicSourceList().get(0).getSourceUrl());
                        }

                        // Example: id 42 and userId 7 give URL_PERSONAL_DYNAMIC +
                        // "?id=42&userId=7&type=Android".
                        bean.setTargetUrl(Constant.URL_PERSONAL_DYNAMIC +
                                "?id=" + dynamicInfo.getId() +
                                "&userId=" + dynamicInfo.getUserId() +
                                "&type=" + "Android");
                        bean.setTargetDynamicId(dynamicInfo.getId());
                        bean.setShareType(0);
                        shareDialog = new ShareDialog(MyTidingsActivity.this, bean);
                        shareDialog.show();
                        break;
                    case R.id.ll_star_my_tidings_item:
                        DynamicInfo info = dynamicList.get(position);
                        // Like toggles the item locally, then reports. With pointNum 5 and isPoint
                        // 1 the item becomes 4 and 0, and "2" is sent. With isPoint 0 it becomes 6
                        // and 1, and "1" is sent.
                        int pointNum = info.getPointNum();
                        // 判断点击的时候是点赞还是取消点赞
                        if (info.getIsPoint() == 1) {  // 点赞状态  ->  取消点赞
                            info.setPointNum(pointNum - 1);
                            info.setIsPoint(0);

                            presenter.submitReport(dynamicList.get(position).getId(), "2");
                        } else {  // 未点赞状态  ->  点赞
                            info.setPointNum(pointNum + 1);
                            info.setIsPoint(1);

                            presenter.submitReport(dynamicList.get(position).getId(), "1");
                        }
                        // 只刷新item
                        MyTidingsActivity.this.adapter.notifyItemChanged(position);
                        break;
                }
            }
        });

        // 加载动态 下拉刷新
        srl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // Refresh turns load-more off while page 1 is fetched, empties the list at once and
        // restarts from page 1.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新的时候表示第一页数据，所以设置 page 属性为 1
                adapter.setEnableLoadMore(false);
                // 清空列表
                dynamicList.clear();
                adapter.notifyDataSetChanged();

                page = 1;
                presenter.loadDynamics(page);
            }
        });

        // 加载动态 上拉加载
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With nothing loaded there is no page to follow, so only a toast is shown and
                // page stays unchanged.
                if (dynamicList.size() == 0) {
                    ToastUtils.showShort("没有更多数据");
                    return;
                }

                // Disabling srl marks a load-more request in flight. showDynamics and showLoading
                // re-enable it, and showLoading reads it to decide whether to undo this increment.
                srl.setEnabled(false);
                page++;
                presenter.loadDynamics(page);
            }
        }, rv);

        // 第一次进入 加载数据
        srl.setRefreshing(true);
        // The first load shows the refresh spinner and asks for page 1, the same as a pull-down.
        page = 1;
        presenter.loadDynamics(page);
    }

    @Override
    public final void showDynamics(List<DynamicInfo> list, boolean isFirstPage) {
        // A completed publish turns into needRefresh only once the reloaded list arrives here.
        if (published) {
            needRefresh = true;
        }

        // Every response resets the indicators: load-more back on, pull-to-refresh enabled and
        // stopped, and the load-more footer completed.
        adapter.setEnableLoadMore(true);
        srl.setEnabled(true);
        srl.setRefreshing(false);
        adapter.loadMoreComplete();
        // 如果是第一页数据
        if (isFirstPage) {
            // An empty or null first page shows the no-data view. Its publish icon opens
            // ShareMomentActivity under request code 1, which onActivityResult reads back.
            if (null != list && list.size() != 0) {
                rv.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            } else {
                rv.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
                mImgToPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(context, ShareMomentActivity.class), 1);
                    }
                });
            }
            // The list is emptied and given to the adapter before the new page is added, so a
            // first page replaces the old items rather than extending them.
            dynamicList.clear();
            adapter.setNewData(dynamicList);
            if (null != list) {
                dynamicList.addAll(list);
            }
        } else {
            // 条目为空表示已经加载全了
            if (null != list && list.size() != 0) {
                dynamicList.addAll(list);
            } else {
                adapter.loadMoreEnd();
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showLoading() {
        // srl is disabled only by onLoadMoreRequested, so this undoes that page increment.
        // Example: page 3 with srl disabled becomes 2, so the next load-more asks for page 3
        // again.
        if (!srl.isEnabled() && page > 1) {
            page--;
        }
        adapter.setEnableLoadMore(true);
        srl.setEnabled(true);
        srl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public final void showDynamicInfo(DynamicInfo info) {
        // A delete marks needRefresh, so leaving posts a HideEvent.
        needRefresh = true;
        ToastUtils.showShort("删除成功");
        // remove(Object) drops the first element equal to info.
        dynamicList.remove(info);
        adapter.notifyDataSetChanged();
        // 整页删除 重新加载
        if (dynamicList.size() == 0) {
            page = 1;
            presenter.loadDynamics(page);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 2 comes back from ShareMomentActivity. The list reloads
        // from page 1, and published lets the next showDynamics set needRefresh.
        if (requestCode == 1 && resultCode == 2) {
            published = true;
            page = 1;
            presenter.loadDynamics(page);
        }
        if (resultCode == RESULT_OK && requestCode == 1537) {
            // -1 is the default when no delete_position extra is present, meaning nothing to
            // remove.
            int position = data.getIntExtra("delete_position", -1);
            if (position != -1) {
                adapter.remove(position);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same notifications as the title's left icon, then the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ScrollEvent());
            if (needRefresh) {
                EventBus.getDefault().post(new HideEvent());
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
