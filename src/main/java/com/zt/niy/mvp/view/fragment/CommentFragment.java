/*
 * Shows the comments of one dynamic, lets the user like or unlike a comment, and starts a reply to
 * another user's comment. Loading is paged, and the host activity's swipe layout shows refresh
 * progress. init2 reads the dynamic id, builds the adapter with the reply listener and calls
 * refreshComments, which loads the first page. The presenter answers through showDynamicDetail,
 * which also passes the dynamic itself to MomentActivity. Load more asks for the page after the
 * last comment's id, and loadData only resets the indicators.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.adapter.CommentAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.DynamicDetailContract;
import com.zt.niy.mvp.presenter2.DynamicPresenter;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicComment;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.retrofit.entity.DynamicSourceUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentFragment extends BaseMvpFragment<DynamicPresenter> implements DynamicDetailContract.View2 {
    @BindView(R.id.rv_comment)
    public RecyclerView rv;
    /**
     * Shared by reference with the adapter, and every update changes it in place and then
     * notifies.
     */
    public List<DynamicComment> comments = new ArrayList<>();//评论列表
    public CommentAdapter adapter;
    /**
     * Must be set before init2, because the adapter receives it when it is built there.
     */
    public CommentFragment.ReplyListener replyListener;
    /**
     * Not bound from this fragment's layout: it is the host MomentActivity's swipeRefresh. Under
     * any other host it stays null, and then refreshComments and the paging callbacks cannot run.
     */
    SwipeRefreshLayout refreshLayout;
    private int page = 1;
    String currentUserId;
    String dynamicId;

    @Override
    public void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void init2(Bundle savedInstanceState) {
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        currentUserId = accessTokenInfo.getUserAndRoomInfo().getId();
        // The id is read from the Bundle passed to init2, so that Bundle must be non-null and
        // carry dynamicId.
        dynamicId = savedInstanceState.getString("dynamicId");
        FragmentActivity activity = getActivity();
        if (activity instanceof MomentActivity) {
            refreshLayout = ((MomentActivity) activity).swipeRefresh;
        }
        adapter = new CommentAdapter(comments, context, replyListener);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> {

            // With no comments there is no cursor to page from, so a toast saying there is no more
            // data is shown instead.
            if (comments.size()==0){
                ToastUtils.showShort("没有更多数据");
                return;
            }
            // Swipe refresh is disabled while a page loads and re-enabled by showDynamicDetail or
            // loadData.
            refreshLayout.setEnabled(false);
            presenter.loadDynamicDetail(dynamicId, comments.get(comments.size()-1).getId());
        }, rv);
        rv.setLayoutManager(new LinearLayoutManager(context));//线性
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Tapping the comment row starts a reply to its author, with the word for reply
            // followed by the author's nickname as the text. If the author is the signed-in user,
            // a toast says one cannot reply to oneself instead.
            if (view.getId() == R.id.ll_comment_item) {
                DynamicComment dynamicComment = (DynamicComment) adapter1.getData().get(position);
                if (!currentUserId.equals(dynamicComment.getUserId())) {
                    DynamicSourceUserInfo userInfo = comments.get(position).getUserInfo();
                    if (replyListener == null)
                        return;
                    if (userInfo != null)
                        replyListener.onReply("回复" + userInfo.getNickName(), userInfo.getId(), comments.get(position).getId(), position);
                } else {
                    ToastUtils.showShort("不能回复自己!");
                }
            } else {
                // Any other child view toggles the like locally first and then reports it. A liked
                // comment with 5 likes drops to 4, becomes unliked and sends "2", while an unliked
                // one with 5 rises to 6 and sends "1".
                DynamicComment dynamicComment = comments.get(position);
                int pointNum = dynamicComment.getPointNum();
                if (dynamicComment.getIsPoint()) {
                    dynamicComment.setPointNum(pointNum - 1);
                    dynamicComment.setIsPoint(0);
                    presenter.submitComment(comments.get(position).getId(), "2");
                } else {
                    dynamicComment.setPointNum(pointNum + 1);
                    dynamicComment.setIsPoint(1);
                    presenter.submitComment(comments.get(position).getId(), "1");
                }
                adapter.notifyDataSetChanged();
            }
        });
        refreshComments();
    }

    public void refreshComments() {
        refreshLayout.setRefreshing(true);
        presenter.loadDynamicDetail(dynamicId, null);
    }

    @Override
    public void showDynamicDetail(DynamicInfo dynamicInfo, List<DynamicComment> moreComments, boolean isRefresh) {
        adapter.setEnableLoadMore(true);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // If the host is not a MomentActivity or is gone, the exception ends the method here,
        // after the indicators were reset but before the comment list changes.
        try {
            ((MomentActivity) Objects.requireNonNull(getActivity())).showDynamicInfo(dynamicInfo);
        } catch (Exception e) {
            return;
        }
        // A refresh replaces all rows. A later page with no rows marks the end of loading, and
        // otherwise its rows are appended.
        if (isRefresh) {
            comments.clear();
            adapter.setNewData(comments);
            comments.addAll(moreComments);
        } else {
            if (moreComments.size() == 0)
                adapter.loadMoreEnd();
            else
                comments.addAll(moreComments);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        adapter.setEnableLoadMore(true);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    /**
     * Implemented by the host. onReply is called here with the author's id and the comment's id,
     * and the adapter also receives the listener.
     */
    public interface ReplyListener {

        void onReply(String name, String sourceUserId, String id, int position);

        void onReplyTo(String name, String sourceUserId, String id, String targetPartentId, int position);
    }
}
