/*
 * Shows a paged, pull-to-refresh feed of dynamics and lets the user like, share or open each one,
 * or follow its author. Pull-to-refresh resets page to 1 and load-more raises it. Both ask
 * DynamicListPresenter.loadDynamics, and each switches off the other control while its request
 * runs. The View2 callbacks showDynamics and loadData turn both controls back on. Likes change the
 * list at once and are then sent to the presenter. Changes made in MomentActivity come back in two
 * ways: a RegionInfo event labelled findRecommend carries like and comment counts, and an activity
 * result carries a deleted position.
 */
package com.zt.niy.mvp.view.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.zt.niy.adapter.FindRecommendAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.RegionInfo;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract2.DynamicListFragmentContract;
import com.zt.niy.mvp.presenter2.DynamicListPresenter;
import com.zt.niy.mvp.presenter2.FollowAuthorCallback;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.utils.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindRecommendFragment extends BaseMvpFragment<DynamicListPresenter> implements DynamicListFragmentContract.View2 {

    @BindView(R.id.srl_find_recommend)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_find_recommend)
    RecyclerView mRv;
    FindRecommendAdapter adapter;
    /**
     * The adapter is built on this same list, and setNewData hands it back again, so the code
     * edits this list and then calls a notify method to redraw.
     */
    List<DynamicInfo> dynamics = new ArrayList<>();
    /**
     * One-based number of the page last asked for; showDynamics and loadData both read it.
     */
    int page=1;
    ShareDialog shareDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_find_recommend;
    }


    @Override
    public final void init2(Bundle savedInstanceState) {
        // Needed so onEvent receives RegionInfo posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        adapter = new FindRecommendAdapter(dynamics, this);
        mRv.setLayoutManager(new LinearLayoutManager(context));

        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        srl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // Load-more is turned off while refreshing, so a next-page request cannot run while page
        // is being reset to 1.
        srl.setOnRefreshListener(() -> {
            srl.setRefreshing(true);
            adapter.setEnableLoadMore(false);
            page = 1;
            presenter.loadDynamics(page);
        });
        adapter.setEnableLoadMore(true);
        // Disabling the swipe layout stops a refresh from resetting page mid-load, and loadData
        // treats this disabled state as the sign that a load-more was in flight.
        adapter.setOnLoadMoreListener(() -> {
            srl.setEnabled(false);
            page ++;
            presenter.loadDynamics(page);
        },mRv);
        adapter.setOnItemClickListener((adapter1, view, position) -> openMoment(adapter1, view, position));
        // The lambda parameter named adapter hides the field, so the like branch uses this.adapter
        // to reach the fragment's adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.ll_share_recommend_attention_item:
                            DynamicInfo dynamic = (DynamicInfo) adapter.getData().get(position);
                            ShareBean shareBean = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
                            shareBean.setTitle(dynamic.getDynamicContent());
                            shareBean.setSummary(getString(R.string.dialog_share_summary));
                            // A dynamic with no media is shared with the default head image from
                            // the access token info stored in SPUtils; otherwise the first media
                            // URL is used.
                            if (dynamic.getDynamicSourceList().size() == 0) {
                                AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                                shareBean.setImgUrl(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic());
                            } else {
                                shareBean.setImgUrl(dynamic.getDynamicSourceList().get(0).getSourceUrl());
                            }

                            // For example, id 42 and userId 7 give URL_PERSONAL_DYNAMIC +
                            // "?id=42&userId=7&type=Android".
                            String url = Constant.URL_PERSONAL_DYNAMIC + "?id=" + dynamic.getId() + "&userId=" + dynamic.getUserId() + "&type=Android";
                            shareBean.setTargetUrl(url);
                            shareBean.setTargetDynamicId(dynamic.getId());
                            shareBean.setShareType(0);
                            shareDialog = new ShareDialog(getActivity(), shareBean);
                            shareDialog.show();
                            break;
                        case R.id.ll_star_recommend_attention_item:
                            DynamicInfo dynamic1 = dynamics.get(position);
                            // The list changes before the request is sent: with isPoint 1 and
                            // pointNum 5 it becomes 0 and 4 and sends "2"; with isPoint 0 it
                            // becomes 1 and 6 and sends "1".
                            int num=dynamic1.getPointNum();
                            if (dynamic1.getIsPoint()==1){
                                //取消点赞
                                dynamic1.setPointNum(num-1);
                                dynamic1.setIsPoint(0);
                                presenter.publishComment(dynamics.get(position).getId(),"2");
                            }else {
                                //点赞
                                dynamic1.setPointNum(num+1);
                                dynamic1.setIsPoint(1);
                                presenter.publishComment(dynamics.get(position).getId(),"1");
                            }
                            this.adapter.notifyDataSetChanged();
                            break;
                    }
        });
        // First page on setup, shown without the refresh spinner.
        presenter.loadDynamics(page);
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Request code 1537 must match the case in onActivityResult, and the type extra is the same
     * label that onEvent checks for.
     */
    private void openMoment(BaseQuickAdapter adapter1,View view, int position){
        startActivityForResult(new Intent(context, MomentActivity.class)
                .putExtra("dynamicId",dynamics.get(position).getId())
                .putExtra("position",position)
                .putExtra("type","findRecommend"),1537);
    }

    @Override
    public final void showDynamics(List<DynamicInfo> response, boolean refresh) {
        adapter.setEnableLoadMore(true);
        srl.setEnabled(true);
        srl.setRefreshing(false);
        adapter.loadMoreComplete();
        // On refresh the list is emptied and handed back to the adapter before the new items are
        // added; otherwise the items are added after the ones already shown.
        if (refresh){
            dynamics.clear();
            adapter.setNewData(dynamics);
            dynamics.addAll(response);
        }else {
            dynamics.addAll(response);
        }
        adapter.notifyDataSetChanged();
        // An empty reply to page 2 or later marks the end of the feed; an empty first page just
        // shows an empty list.
        if (response.size()==0&&page!=1){
            adapter.loadMoreEnd();
        }
    }


    @Override
    public final void loadData() {
        // The swipe layout is off only while load-more runs, so this undoes that listener's page++
        // and the next attempt asks for the same page again.
        if (!srl.isEnabled() && page > 1) {
            page--;
        }
        adapter.setEnableLoadMore(true);
        srl.setEnabled(true);
        srl.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public final void showDynamic(DynamicInfo response) {
        // Only the first dynamic whose userId matches is updated: its author's beConcers is set to
        // 0 and just that row is redrawn.
        for (int i = 0; i < dynamics.size(); i++) {
            if (dynamics.get(i).getUserId().equals(response.getUserId())) {
                dynamics.get(i).getUserInfo().setBeConcers(0);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        ToastUtils.showShort("关注成功");
    }

    /**
     * Sends a concern update with value 0 for the dynamic's author; FollowAuthorCallback is given
     * the current presenter and the dynamic.
     */
    public final void follow(DynamicInfo dynamic){
        DynamicListPresenter currentPresenter = presenter;
        RetrofitManager.getInstance();
        RetrofitManager.updateConcern(dynamic.getUserId(), 0, new FollowAuthorCallback(currentPresenter, dynamic));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * top is the row position, as sent in openMoment's position extra. Bit 1 of bottom means right
     * holds the new isPoint; bit 2 means left holds the new comment count. For example, bottom 3
     * with right 1 and left 8 adds one like and sets the comment count to "8".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegionInfo regionInfo) {
        if (regionInfo.label.equals("findRecommend")){
            DynamicInfo dynamicInfo= adapter.getData().get(regionInfo.top);
            if ((regionInfo.bottom&1)==1){
                dynamicInfo.setIsPoint(regionInfo.right);
                dynamicInfo.setPointNum(regionInfo.right==1?dynamicInfo.getPointNum()+1:dynamicInfo.getPointNum()-1);

                adapter.notifyItemChanged(regionInfo.top);
            }
            if ((regionInfo.bottom&2)==2){
                dynamicInfo.setCommentNum(regionInfo.left+"");
                adapter.notifyItemChanged(regionInfo.top);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only on RESULT_OK; -1, the default, means no row was deleted.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                // 动态列表刷新
                case 1537:
                    int  position = data.getIntExtra("delete_position",-1);
                    if (position != -1) {
                        adapter.remove(position);
                    }
                    break;
            }
        }
    }
}
