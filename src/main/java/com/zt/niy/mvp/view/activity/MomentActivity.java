/*
 * Shows one moment in detail (author header, text, image grid, and comment and like tabs) and lets
 * the user like, share, comment, reply, report or delete it. Presenter callbacks such as
 * showDynamicInfo, showComment, showRecomment, showCommentCount and showLoading update the views
 * and a shared RegionInfo. That RegionInfo is posted on EventBus when the user leaves through the
 * back key or the title's left icon. Replies are staged in two steps. CommentFragment's listener
 * fills the reply* fields, hiding the keyboard copies them with the typed text into the comment*
 * fields, and the send button acts only on the comment* fields. initData builds the fragments and
 * tabs, so it must run before any of these callbacks.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.adapter.DynamicInfPicAdapter;
import com.zt.niy.adapter.TitledFragmentAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.PositionHolder;
import com.zt.niy.event.RegionInfo;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract.DynamicCommentContract;
import com.zt.niy.mvp.presenter.CommentCallback;
import com.zt.niy.mvp.presenter.DeleteDynamicCallback;
import com.zt.niy.mvp.presenter.DynamicCommentPresenter;
import com.zt.niy.mvp.presenter.LikeCallback;
import com.zt.niy.mvp.presenter.ReReplyCallback;
import com.zt.niy.mvp.presenter.ReplyCallback;
import com.zt.niy.mvp.view.fragment.CommentFragment;
import com.zt.niy.mvp.view.fragment.LikeFragment;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DynamicComment;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.retrofit.entity.DynamicRecomment;
import com.zt.niy.retrofit.entity.DynamicSource;
import com.zt.niy.utils.ShareDialog;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.SlidingTabLayout;
import com.zt.niy.widget.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 */
public class MomentActivity extends BaseActivity<DynamicCommentPresenter> implements DynamicCommentContract.DynamicCommentView {
    @BindView(R.id.rl_moment)
    RelativeLayout rlMoment;
    @BindView(R.id.title_moment)
    DefaultTitleLayout title;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.rv_moment)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name_moment)
    TextView tvName;
    @BindView(R.id.tv_date_moment)
    TextView tvDate;
    @BindView(R.id.ll_stay_room_moment)
    LinearLayout llStayRoom;
    @BindView(R.id.tv_content_moment)
    TextView tvContent;
    @BindView(R.id.stl_moment)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_moment)
    ViewPager viewPager;
    @BindView(R.id.et_input_comment)
    EditText etReply;
    @BindView(R.id.srl_moment)
    public SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.img_head_moment)
    ImageView imgHead;
    @BindView(R.id.rl_share_moment)
    RelativeLayout rlShare;
    @BindView(R.id.rl_star_moment)
    RelativeLayout rlStar;
    @BindView(R.id.tv_send_moment)
    TextView tvSend;
    @BindView(R.id.act_moment_img_likes)
    ImageView mImgLikes;
    /**
     * Page order matters: index 0 is the comment page and index 1 the like page, matching the
     * titles list and the tab views addressed by index later.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ShareDialog shareDialog;
    TitledFragmentAdapter fragmentAdapter;
    private AccessTokenInfo accessTokenInfo;
    private LikeFragment likeFragment;
    private CommentFragment commentFragment;
    private DynamicInfo dynamicInfo;
    private String dynamicId; //动态id
    /**
     * Taken from the launching intent and copied into momentEvent.label before the event is posted
     * on exit.
     */
    private String type;
    /**
     * List position from the launching intent, 0 if absent; it is echoed back as momentEvent.top
     * and as the delete_position result.
     */
    private int position;
    private int commentNum;
    /**
     * Starts at 2 (not liked), so a tap before data loads sends "1"; showDynamicInfo and
     * showCommentCount overwrite it.
     */
    private int likeStatus = 2; // 是否喜欢该动态
    /**
     * Fields as used here: top holds the list position, left the comment count, right the like
     * state (1 or 0), bottom a bit set (2 for a comment change, 1 for a like change), and label
     * the type.
     */
    private RegionInfo momentEvent = new RegionInfo();
    /**
     * 评论类型 COMMENT 评论 REPLY 回复 RE_REPLY 回复某人的回复
     */
    static final class ReplyType {
        public static final int COMMENT = 1;
        public static final int REPLY = 2;
        public static final int RE_REPLY = 3;
    }
    /**
     * Target chosen for the next text. The CommentFragment listener sets it, and onSoftInputHidden
     * copies it into commentType and then resets it to COMMENT.
     */
    int replyType = ReplyType.COMMENT;
    /**
     * Pending reply target set by showDynamicInfo or the listener; it is read only when the
     * keyboard hides.
     */
    String replyUserId, replyTargetId, replyCommentId;

    /**
     * Snapshot that the send button uses, filled only in onSoftInputHidden.
     */
    private String commentUserId, commentTargetId, commentParentId, commentText;
    /**
     * Index of the comment being replied to, which onSoftInputHidden copies into commentPosition
     * for the reply callbacks.
     */
    int pendingPosition;
    private int commentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_moment;
    }

    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stored token JSON supplies the current user's id, which is compared with the
        // author's id for the delete menu and the avatar click.
        accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        dynamicId = savedInstanceState.getString("dynamicId");
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        Bundle bundle = new Bundle();
        // One Bundle carrying the moment id serves as arguments for both fragments.
        bundle.putString("dynamicId", dynamicId);
        commentFragment = new CommentFragment();
        commentFragment.replyListener = new CommentFragment.ReplyListener() {
            @Override
            public void onReply(String hint, String userId, String targetId, int position) {
                replyType = ReplyType.REPLY;
                KeyboardUtils.showSoftInput(etReply);
                etReply.setHint(hint);
                etReply.setText("");
                replyUserId = userId;
                replyTargetId = targetId;
                pendingPosition = position;
            }

            @Override
            public void onReplyTo(String hint, String userId, String targetId, String commentId, int position) {
                replyType = ReplyType.RE_REPLY;
                KeyboardUtils.showSoftInput(etReply);
                etReply.setHint(hint);
                etReply.setText("");
                replyUserId = userId;
                replyTargetId = targetId;
                replyCommentId = commentId;
                pendingPosition = position;
            }
        };
        commentFragment.setArguments(bundle);
        likeFragment = new LikeFragment();
        likeFragment.setArguments(bundle);
        fragments.add(commentFragment);
        fragments.add(likeFragment);
        titles.add("评论");
        titles.add("喜欢");
        fragmentAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        swipeRefresh.setOnRefreshListener(() -> {
            // Refreshes only the visible page; the else branch casts to LikeFragment because the
            // list holds just these two fragment types.
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof CommentFragment) {
                ((CommentFragment) fragment).refreshComments();
            } else {
                ((LikeFragment) fragment).loadData2();
            }
        });
        // 监听键盘状态
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A positive height means the keyboard is open, so the send button replaces the like
            // and share buttons; height 0 restores them.
            if (height > 0) {
                tvSend.setVisibility(View.VISIBLE);
                rlStar.setVisibility(View.GONE);
                rlShare.setVisibility(View.GONE);
            } else {
                tvSend.setVisibility(View.GONE);
                rlStar.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.VISIBLE);
            }
        });
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so a
        // downward drag collapses the header before it triggers a refresh.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> swipeRefresh.setEnabled(verticalOffset == 0));
            // Paired with the unregister in onDestroy; it receives PositionHolder events in
            // onMomentEventComing.
            EventBus.getDefault().register(this);
    }

    @Override
    public void injectComponent(ActivityComponent mActivityComponent) {
        mActivityComponent.inject(this);
    }


    @Override
    public void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
                .setRightIcon(R.drawable.faxian_more_vertical)
                .setTitle("动态详情")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        // The event is posted before finish so its subscribers receive the latest
                        // counts and flags.
                        momentEvent.label = type;
                        EventBus.getDefault().post(momentEvent);
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        // Before showDynamicInfo has run there is no author to compare against, so
                        // the menu does not open.
                        if (dynamicInfo == null) {
                            return;
                        }
                        String userId = dynamicInfo.getUserId();
                        // Only the author gets a delete item; every other user, or a moment with
                        // an empty author id, falls through to the report menu.
                        if (!TextUtils.isEmpty(userId) && accessTokenInfo.getUserAndRoomInfo().getId().equals(userId)) {
                            new BottomMenuDialog(context).buildView()
                                    .addMenuItem("删除", context.getResources().getColor(R.color.color_714CA4), () -> {
                                        RetrofitManager.getInstance();
                                        // The callback receives the presenter and the id, and the
                                        // code leaves the result handling to it.
                                        RetrofitManager.deleteDynamic(dynamicId, new DeleteDynamicCallback(presenter, dynamicId));
                                    })
                                    .setCancelButton("取消", context.getResources().getColor(R.color.black))
                                    .show();
                            return;
                        }
                        new BottomMenuDialog(MomentActivity.this).buildView()
                                .addMenuItem("举报", context.getResources().getColor(R.color.color_714CA4), () -> {
                                    // An empty author id makes the report item do nothing.
                                    if (TextUtils.isEmpty(userId)) {
                                        return;
                                    }
                                    Intent intent = new Intent(MomentActivity.this, AccusationActivity.class);
                                    // AccusationActivity receives flag "1" and the author's id.
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("userId", userId);
                                    startActivity(intent);
                                })
                                .setCancelButton("取消", context.getResources().getColor(R.color.black))
                                .show();
                    }
                });
    }

    @OnClick({R.id.tv_send_moment,
            R.id.rl_star_moment,
            R.id.rl_share_moment,
            R.id.img_head_moment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_head_moment://头像
                // Before the data loads dynamicInfo is null, so authorId is null and the click is
                // ignored.
                String authorId = dynamicInfo == null ? null : dynamicInfo.getUserInfo().getId();
                if (TextUtils.isEmpty(authorId)) {
                    return;
                }
                // Tapping your own avatar opens MyInfoActivity; any other author opens
                // UserInfoActivity with key_userid.
                if(accessTokenInfo.getUserAndRoomInfo().getId().equals(authorId)){
                    context.startActivity(new Intent(MomentActivity.this,MyInfoActivity.class));
                } else {
                    Intent intent=new Intent(MomentActivity.this,UserInfoActivity.class);
                    intent.putExtra("key_userid",authorId);
                    context.startActivity(intent);
                }
                break;
            case R.id.rl_share_moment://分享
                if (dynamicInfo == null) {
                    return;
                }
                ShareBean info = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
                info.setTitle(dynamicInfo.getDynamicContent());
                info.setSummary(getString(R.string.dialog_share_summary));
                // The share card uses the first attached image; with no attachments it uses the
                // current user's default head picture.
                if (dynamicInfo.getDynamicSourceList().size() == 0) {
                    info.setImgUrl(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic());
                } else {
                    info.setImgUrl(dynamicInfo.getDynamicSourceList().get(0).getSourceUrl());
                }
                // The link carries the moment id and author id as query parameters plus
                // type=Android.
                info.setTargetUrl(Constant.URL_PERSONAL_DYNAMIC + "?id=" + dynamicInfo.getId() + "&userId=" + dynamicInfo.getUserId() +
                        "&type=Android");
                info.setTargetDynamicId(dynamicInfo.getId());
                info.setShareType(0);
                shareDialog = new ShareDialog(this, info);
                shareDialog.show();
                break;
            case R.id.rl_star_moment://点赞
                RetrofitManager.getInstance();
                // Toggles the like: current status 1 sends "2" (unlike), any other status sends
                // "1" (like). The result returns through LikeCallback to showCommentCount.
                RetrofitManager.likeDynamic(dynamicId, likeStatus == 1 ? "2" : "1", new LikeCallback(presenter));
                break;
            case R.id.tv_send_moment://发送评论
                // commentText is set only in onSoftInputHidden, so text typed while the keyboard
                // is still open is not seen here.
                if (TextUtils.isEmpty(commentText)) {
                    ToastUtils.showShort("请输入评论内容！");
                    return;
                }
                // commentType is 0 before the first keyboard hide and matches no case, but it is
                // assigned together with commentText, so a non-empty text always comes with a
                // valid type.
                switch (commentType) {
                    case ReplyType.COMMENT: {
                        RetrofitManager.getInstance();
                        CommentCallback commentCallback = new CommentCallback(presenter);
                        RetrofitManager.getApiService().addComment(commentText, dynamicId)
                                .compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(commentCallback);
                        break;
                    }
                    case ReplyType.REPLY:
                        RetrofitManager.getInstance();
                        // The commented user and the target come from the staged snapshot, and
                        // commentPosition tells the callback which comment the reply belongs to.
                        RetrofitManager.replyComment(commentUserId, commentTargetId, commentText, new ReplyCallback(presenter, commentPosition));
                        break;
                    case ReplyType.RE_REPLY: {
                        RetrofitManager.getInstance();
                        ReReplyCallback reReplyCallback = new ReReplyCallback(presenter, commentPosition);
                        // The current user's id is read again from the stored token JSON and sent
                        // as the last argument of reReplyComment.
                        AccessTokenInfo tokenInfo = GsonUtils.fromJson(SPUtils.getInstance()
                                .getString("access_token_info"), AccessTokenInfo.class);
                        RetrofitManager.getApiService().reReplyComment(commentUserId, commentTargetId, commentParentId, commentText,
                                tokenInfo.getUserAndRoomInfo().getId())
                                .compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(reReplyCallback);
                        break;
                    }
                }
                break;
        }
    }


    public void showDynamicInfo(DynamicInfo info) {
        if (info == null) {
            return;
        }
        // getCommentNum is a string; it is parsed so showComment can increment it, and
        // Integer.parseInt throws if the text is not a whole number.
        commentNum = Integer.parseInt(info.getCommentNum());
        dynamicInfo = info;
        likeStatus = dynamicInfo.getIsPoint();
        momentEvent.top = position;
        momentEvent.left = commentNum;
        // Sets bit 2 to record a comment-count change while keeping any like bit already set; for
        // example bottom 1 becomes 3.
        momentEvent.bottom = momentEvent.bottom|2;
        tabLayout.getTabView(0).setText("评论 " + info.getCommentNum());
        tabLayout.getTabView(1).setText("喜欢 " + info.getPointNum());
        // The author and the moment id become the default target for both the current and the
        // pending reply. A plain comment then points at this moment.
        commentUserId = info.getUserInfo().getId();
        replyUserId = commentUserId;
        commentTargetId = info.getId();
        replyTargetId = commentTargetId;
        RequestOptions options = new RequestOptions();
        Glide.with(MomentActivity.this)
                .load(info.getUserInfo().getUserHead()).apply(options).into(imgHead);
        tvName.setText(info.getUserInfo().getNickName());
        tvDate.setText(info.getPublishTime());
        tvContent.setText(info.getDynamicContent());
        // The stay-room banner shows only when the author is in a room and is not followed
        // (isFollow 0).
        if (info.getUserInfo().getIsStayRoom() && info.getUserInfo().getIsFollow() == 0) {
            llStayRoom.setVisibility(View.VISIBLE);
        } else {
            llStayRoom.setVisibility(View.GONE);
        }
        // isPoint 1 shows the liked icon; any other value shows the other one.
        if (info.getIsPoint() == 1) {
            mImgLikes.setImageResource(R.drawable.faxian_guanzhu);
        } else {
            mImgLikes.setImageResource(R.drawable.faxian_aiixn_select);
        }
        // 设置spanCount：数量为3的倍数、除3余2或为4时设为3，为1时设为2，其余为1
        int spanCount;
        int size = info.getDynamicSourceList().size();
        // Worked cases: 0, 3 or 6 images give 3 columns; 2 or 5 give 3 (remainder 2); 4 gives 3; 1
        // gives 2; 7 (remainder 1) gives 1.
        if (size % 3 == 0 || size % 3 == 2 || size == 4) {
            spanCount = 3;
        } else if (size == 1) {
            spanCount = 2;
        } else {
            spanCount = 1;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(MomentActivity.this, spanCount));
        int l = recyclerView.getItemDecorationCount();
        if (l > 0) {
            for (int i = 0; i < l; i++) {
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
            }
        }
        DynamicInfPicAdapter adapter = new DynamicInfPicAdapter(info.getDynamicSourceList(), context);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_dynamic_pic_item://查看大图
                    // Each source URL becomes a LocalMedia marked as a compressed image, and the
                    // preview opens at the tapped index.
                    List<LocalMedia> list = new ArrayList<>();
                    List<DynamicSource> list1 = info.getDynamicSourceList();
                    for (int i = 0; i < list1.size(); i++) {
                        LocalMedia l1 = new LocalMedia();
                        l1.setPath(list1.get(i).getSourceUrl());
                        l1.setCompressPath(list1.get(i).getSourceUrl());
                        l1.setCompressed(true);
                        l1.setMimeType(PictureMimeType.MIME_TYPE_IMAGE);
                        list.add(l1);
                    }
                    PictureSelector.create(MomentActivity.this)
                            .themeStyle(R.style.picture_Sina_style)
                            .openExternalPreview(position, list);
                    break;
            }
        });
        recyclerView.setAdapter(adapter);
        // The adapter is both set on the RecyclerView and bound to it, so its item-child click
        // listener has the view to work with.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void showComment(DynamicComment comment) {
        // Runs after a top-level comment succeeds. It bumps the local count, records it in
        // momentEvent with bit 2, and inserts the comment at the top of the list.
        momentEvent.top = position;
        commentNum += 1;
        momentEvent.left = commentNum;
        momentEvent.bottom = momentEvent.bottom|2;
        tabLayout.getTabView(0).setText("评论 " + commentNum);
        commentFragment.adapter.addData(0, comment);
        commentFragment.rv.scrollToPosition(0);
        ToastUtils.showShort("评论成功");
        // Resets the input to the default hint and hides the keyboard if it is showing, so the
        // next text starts as a plain comment.
        etReply.setText("");
        etReply.setHint("友善评论的人都是最可爱哒");
        etReply.clearFocus();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(etReply);
        }
    }

    @Override
    public void showRecomment(DynamicRecomment recomment, int commentPosition) {
        // Some comments arrive with a null reply list, so one is created before the new reply is
        // appended at commentPosition.
        if (commentFragment.comments.get(commentPosition).getDynamicReplaycommentList() == null) {
            ArrayList<DynamicRecomment> list = new ArrayList<>();
            commentFragment.comments.get(commentPosition).setDynamicReplaycommentList(list);
        }
        commentFragment.comments.get(commentPosition).getDynamicReplaycommentList().add(recomment);
        // The whole list is redrawn because the reply is nested inside an existing row rather than
        // added as a new row.
        commentFragment.adapter.notifyDataSetChanged();
        commentFragment.rv.scrollToPosition(0);
        ToastUtils.showShort("评论成功");
        etReply.setText("");
        etReply.setHint("友善评论的人都是最可爱哒");
        etReply.clearFocus();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(etReply);
        }
    }

    @Override
    public void showCommentCount(int status) {
        // Holds the like result: status 1 means liked and anything else means not liked. Both
        // branches set bit 1 in momentEvent.bottom and store right as 1 or 0.
        likeStatus = status;
        if (status == 1) {
                momentEvent.right = 1;
                momentEvent.bottom = momentEvent.bottom|1;
            mImgLikes.setImageResource(R.drawable.faxian_guanzhu);
            ToastUtils.showShort("点赞成功！");
        } else {
            momentEvent.right = 0;
            momentEvent.bottom = momentEvent.bottom|1;
            mImgLikes.setImageResource(R.drawable.faxian_aiixn_select);
            ToastUtils.showShort("取消点赞成功！");
        }
        // 刷新喜欢列表
        if (null != likeFragment) {
            likeFragment.loadData2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentEventComing(PositionHolder parentPosition) {
        tabLayout.getTabView(1).setText("喜欢 " + parentPosition.position);
    }

    @Override
    protected void onSoftInputHidden() {
        super.onSoftInputHidden();
        // The send button reads only the comment* fields copied here, never the reply* fields
        // directly. Hiding the keyboard is what turns the typed text and the reply target into the
        // pending send. The input is then reset to a plain comment, so the next input defaults to
        // COMMENT unless onReply or onReplyTo runs again.
        commentText = etReply.getText().toString().trim();
        etReply.setText("");
        etReply.setHint("友善评论的人都是最可爱哒");
        etReply.clearFocus();
        commentUserId = replyUserId;
        commentTargetId = replyTargetId;
        commentParentId = replyCommentId;
        commentPosition = pendingPosition;
        commentType = replyType;
        replyType = ReplyType.COMMENT;
    }
    /**
     * Starts at 0, which matches no ReplyType, until onSoftInputHidden copies replyType into it.
     */
    private int commentType;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the same event as the title's left icon and then lets the default
        // handling finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            momentEvent.label = type;
            EventBus.getDefault().post(momentEvent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a successful delete: it toasts, returns RESULT_OK with the list position under
     * delete_position, and closes.
     */
    @Override
    public void showLoading() {
        ToastUtils.showShort("删除成功");
        Intent intent = new Intent();
        intent.putExtra("delete_position", position);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
