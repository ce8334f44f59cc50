/*
 * Shows a user's profile page, either the signed-in user's own profile when the launching intent
 * carries no user id or another user's profile with follow, chat, block, report, remark,
 * card-sharing and follow-into-room actions. initData reads the intent, sets up the scroll-driven
 * title fade and three four-column grids, then asks the presenter to load the profile.
 * showPersonalInfo fills the views and records userInfo, userId, attentionType and shieldType,
 * which the click handlers read afterwards, so most actions do nothing useful before the first
 * load returns. updatePersonalInfo and saveInfo apply follow and block results, and both back
 * paths return the follow change to the caller only when hasChanged is set.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.R;
import com.zt.niy.adapter.AlbumAdapter;
import com.zt.niy.adapter.DynamicAdapter;
import com.zt.niy.adapter.UserInfoGiftAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.CloseEvent;
import com.zt.niy.event.FinishEvent;
import com.zt.niy.event.ScrollEvent;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract.PersonalInfoContract2;
import com.zt.niy.mvp.presenter.PersonalInfoPresenter2;
import com.zt.niy.mvp.presenter.RemarkObserver;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.PersonalInformationModel;
import com.zt.niy.room.RoomManager;
import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.widget.GridSpacingItemDecoration;
import com.zt.niy.widget.JoinRoomDialog;
import com.zt.niy.widget.LevelLayout;
import com.zt.niy.widget.MarqueeTextView;
import com.zt.niy.widget.MessageDialog;
import com.zt.niy.widget.PopupUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends BaseActivity<PersonalInfoPresenter2> implements PersonalInfoContract2.View2 {
    /**
     * Header shadow strip whose alpha is driven by the scroll listener in initData, from 0 at the
     * top up to 88 once the page is scrolled past the threshold.
     */
    @BindView(R.id.act_userInfo_shadow)
    View mShadow;
    @BindView(R.id.act_userInfo_title)
    View mTitle;
    @BindView(R.id.icon_cover)
    ImageView mImgCover;
    @BindView(R.id.act_userInfo_img_headImg)
    ImageView mImgRoom;
    @BindView(R.id.act_userInfo_title_name)
    TextView mTitleName;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_personalLevel)
    TextView mTvPersonalLevel;
    @BindView(R.id.image_room_sex)
    ImageView mImgSex;
    @BindView(R.id.levelLayout_userInfo)
    LevelLayout levelLayout;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.act_userInfo_ranking)
    MarqueeTextView mTvRanking;
    @BindView(R.id.act_userInfo_tv_headImg)
    TextView mTvRoom;
    @BindView(R.id.rl_attention)
    RelativeLayout mRlAttention;
    @BindView(R.id.img_default_title_left)
    ImageView mImgBack;
    @BindView(R.id.nsv)
    NestedScrollView mSl;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.tv_right_content)
    TextView mTvRight;
    private PopupWindow popupWindow;

    @BindView(R.id.img_default_title_right)
    ImageView mTitleMore;

    /**
     * Replaced by data.getType() on every load and by the follow result in updatePersonalInfo; the
     * value 2 is required for remark editing, and 1 or 2 hide the follow button.
     */
    int attentionType;//关注类型：-1 自己，0 未关注
    /**
     * Only the value 2 lets the follow button send a request; onShield requests the opposite value
     * of the current one.
     */
    int shieldType;//屏蔽类型：1 已屏蔽，2 未屏蔽
    @BindView(R.id.total_gifts_num)
    TextView mTitleGift;
    @BindView(R.id.rv_gift)
    RecyclerView mRvGift;
    @BindView(R.id.act_userInfo_title_ablum)
    TextView mTitleAblum;
    @BindView(R.id.rv_album)
    RecyclerView mRvAlbum;
    @BindView(R.id.act_userInfo_tv_dynamic)
    TextView mTitleDynamic;
    @BindView(R.id.rv_dynamic)
    RecyclerView mRvDynamic;
    @BindView(R.id.rl_dynamic)
    RelativeLayout mRlDynamic;
    @BindView(R.id.rl_album)
    RelativeLayout mRlAlbum;
    /**
     * The animation started in showPersonalInfo is stopped and its drawable cleared in onDestroy.
     */
    @BindView(R.id.mike_frame)
    SVGAImageView mSivMic;//麦框

    @BindView(R.id.act_userInfo_ll_ranking)
    LinearLayout mLlRanking;
    @BindView(R.id.tv_login_name)
    TextView mTvLoginname;

    private PopupUserInfo popupUserInfo;

    private UserInfoGiftAdapter giftAdapter;
    private DynamicAdapter dynamicAdapter;
    private AlbumAdapter albumAdapter;

    /**
     * These three lists are handed to their adapters once in initData and are later cleared and
     * refilled in place, so the adapters keep seeing the same instances and only need
     * notifyDataSetChanged.
     */
    private List<PersonalInformationModel.PersonalGiftBeanListBean> giftList = new ArrayList<>();
    private List<PersonalInformationModel.DynamicPictureListBean> dynamicList = new ArrayList<>();
    private List<PersonalInformationModel.UserPhotosAlbums> albumList = new ArrayList<>();

    /**
     * Set in showPersonalInfo from the isFollow and isStayRoom flags; the avatar click only tries
     * to enter a room when this is true.
     */
    private boolean canJoinRoom;

    /**
     * Read from the "type" extra with a default of 1 and passed unchanged to every
     * loadPersonalInfo call, including reloads triggered by ScrollEvent.
     */
    private int fromType;
    /**
     * Echoed back unchanged in the result intent so the caller can tell which list entry the
     * follow change applies to.
     */
    private int position;
    /**
     * Created lazily the first time a result is set and reused afterwards, so repeated back
     * presses update the same extras.
     */
    private Intent resultIntent;
    //是否有改动
    private boolean hasChanged;
    //关注？
    private boolean isFocus;
    /**
     * Starts as "" for the own profile, but showPersonalInfo overwrites it with data.getUserId(),
     * so after a load only attentionType == -1 still tells the own profile apart in the checks
     * below.
     */
    String userId;
    private String intentUserId;
    /**
     * Null until the first successful load; the chat, card, room and dress actions return early
     * while it is null.
     */
    PersonalInformationModel userInfo;
    /**
     * Set only by the report event, so the saveInfo that follows skips its block toast; saveInfo
     * clears it again after one response.
     */
    private boolean isAccusing;


    /**
     * Registration here is paired with unregister in onDestroy, so the three subscriber methods
     * below receive events only while the activity is alive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Clearing the drawable and stopping the SVGA animation releases the mic-frame animation
     * loaded in showPersonalInfo along with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        mSivMic.setImageDrawable(null);
        mSivMic.stopAnimation();
    }

    /**
     * Unless this is the own profile, marks the user as followed and hides the follow button
     * locally, without asking the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent pictureEvent) {
        if (attentionType != -1) {
            attentionType = 1;
            mRlAttention.setVisibility(View.GONE);
        }
    }

    //重置用户资料
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollEvent event) {
        presenter.loadPersonalInfo(userId, fromType);
    }

    //举报完成
    @Subscribe
    public void onAccusationEvent(FinishEvent event) {
        shieldType = 1;
        isAccusing = true;
        presenter.loadRoomInfo(userId, shieldType);
    }

    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Intent extras decide between the two modes: no "key_userid" means the own profile with an
     * edit button and no bottom bar, otherwise the other user's profile with the more menu and the
     * bottom action bar.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        intentUserId = getIntent().getStringExtra("key_userid");
        fromType = getIntent().getIntExtra("type", 1);
        position = getIntent().getIntExtra("position", 0);
        if (TextUtils.isEmpty(intentUserId)) {
            userId = "";
            mTitleMore.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            mTvRight.setText(getString(R.string.act_userinfo_edit));
            // Marks the own profile until showPersonalInfo replaces it with the type sent by the
            // server.
            attentionType = -1;
            mTvRoom.setText("点击进入个性装扮");
        } else {
            userId = intentUserId;
            mTitleMore.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            mTitleMore.setImageResource(R.drawable.yonghuxiangqing_more);
            mTvRoom.setText("跟随进入房间");
        }
        // The title bar fades in over the first 250dp of scroll. For example at y = 125dp, scale =
        // 0.5, so the title background and name alpha are 127 and the shadow alpha is 44; the
        // icons switch to their dark versions once the alpha passes 180, about 71 percent of the
        // distance.
        mSl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int y, int oldScrollX, int oldScrollY) {
                int height = ConvertUtils.dp2px(250);
                if (y <= height) {
                    float scale = (float) y / height;
                    int red = (int) (255 * scale);
                    mTitle.setBackgroundColor(Color.argb(red, 255, 255, 255));
                    mTitleName.setTextColor(Color.argb(red, 17, 17, 17));
                    mShadow.setBackgroundColor(Color.argb((int) (scale * 88), 208, 208, 208));

                    if (red > 180) {
                        mTitleMore.setImageResource(R.drawable.gerenxinxi_more_gray);
                        mImgBack.setImageResource(R.drawable.fanhui_all);
                    } else {
                        mTitleMore.setImageResource(R.drawable.yonghuxiangqing_more);
                        mImgBack.setImageResource(R.drawable.fanhui_info_activity);
                    }
                } else {
                    mTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTitleName.setTextColor(Color.argb(255, 17, 17, 17));
                    mShadow.setBackgroundColor(Color.argb(88, 208, 208, 208));
                    mTitleMore.setImageResource(R.drawable.gerenxinxi_more_gray);
                    mImgBack.setImageResource(R.drawable.fanhui_all);
                }
            }
        });

        mRvDynamic.setHasFixedSize(true);
        // All three grids use four columns; fixed size is declared because item changes do not
        // resize the lists.
        mRvDynamic.setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 4));
        dynamicAdapter = new DynamicAdapter(this, dynamicList);
        mRvDynamic.setAdapter(dynamicAdapter);

        // Touches on the picture grid are passed to the enclosing rl_dynamic layout, whose own
        // onTouchEvent fires its click, so tapping a picture opens the dynamics page; the layout's
        // return value decides whether the touch is consumed.
        mRvDynamic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mRlDynamic.onTouchEvent(motionEvent);
            }
        });

        mRvAlbum.setHasFixedSize(true);
        mRvAlbum.setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 4));
        albumAdapter = new AlbumAdapter(this, albumList);
        mRvAlbum.setAdapter(albumAdapter);

        // Same forwarding as the dynamic grid, so tapping an album picture triggers the rl_album
        // click.
        mRvAlbum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mRlAlbum.onTouchEvent(motionEvent);
            }
        });

        mRvGift.setHasFixedSize(true);
        mRvGift.setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 4));
        // Only the gift grid gets the extra item spacing decoration.
        mRvGift.addItemDecoration(new GridSpacingItemDecoration(this));
        giftAdapter = new UserInfoGiftAdapter(this, giftList);
        mRvGift.setAdapter(giftAdapter);

        // First load; everything that depends on userInfo, attentionType or shieldType waits for
        // showPersonalInfo.
        presenter.loadPersonalInfo(userId, fromType);
    }

    @OnClick({R.id.img_default_title_left, R.id.img_default_title_right, R.id.act_userInfo_img_headImg, R.id.rl_chat,
            R.id.rl_attention, R.id.rl_dynamic, R.id.rl_album, R.id.tv_right_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_title_left:
                // The result is set only after a follow change, with code 10000 carrying the list
                // position and the new follow state; otherwise the caller gets no result data.
                if (hasChanged) {
                    if (resultIntent == null) {
                        resultIntent = new Intent();
                    }
                    setResult(10000,
                            resultIntent.putExtra("position", position)
                                    .putExtra("isFocus", isFocus));
                }
                finish();
                break;
            case R.id.tv_right_content:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.img_default_title_right:
                // A new popup is built on each tap so it reflects the current attentionType and
                // shieldType.
                popupUserInfo = new PopupUserInfo(this, attentionType, shieldType);
                popupUserInfo.setPopupUserInfoListener(new PopupUserInfo.PopupUserInfoListener() {
                    @Override
                    public void onShield() {
                        // Toggles blocking: when not blocked (2) it requests 1, in any other state
                        // it requests 2; saveInfo then stores the returned type.
                        if (shieldType == 2) {
                            presenter.loadRoomInfo(userId, 1);
                        } else {
                            presenter.loadRoomInfo(userId, 2);
                        }
                    }

                    @Override
                    public void onReport() {
                        // Opens the report screen with flag "1"; when that screen posts
                        // FinishEvent, onAccusationEvent blocks the user without a toast.
                        Intent accusationIntent = new Intent(UserInfoActivity.this, AccusationActivity.class);
                        accusationIntent.putExtra("flag", "1");
                        accusationIntent.putExtra("userId", userId);
                        startActivity(accusationIntent);
                    }

                    @Override
                    public void onChangeRemark() {
                        // Remark editing is allowed only when attentionType is 2; every other
                        // value shows a toast instead of the dialog.
                        if (attentionType == 2) {
                            // Avoids showing a dialog on an activity that is closing, which would
                            // fail because its window is going away.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            remarkDialog = new Dialog(UserInfoActivity.this, R.style.dialog_remark);
                            View view = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.dialog_remark, null);
                            remarkEdit = view.findViewById(R.id.dialog_remark_et);
                            remarkNumText = view.findViewById(R.id.dialog_remark_tv_num);
                            remarkSaveText = view.findViewById(R.id.dialog_remark_save);
                            remarkCancelText = view.findViewById(R.id.dialog_remark_cancel);
                            remarkDialog.setContentView(view);

                            // Limits the remark to 15 characters and also swallows input that is
                            // exactly one space or one newline, so typing a space adds nothing
                            // while pasting "a b" passes through because the source is not a lone
                            // space.
                            InputFilter lengthfilter = new InputFilter.LengthFilter(15) {
                                @Override
                                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                    if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                                        return "";
                                    }
                                    return super.filter(source, start, end, dest, dstart, dend);
                                }
                            };
                            remarkEdit.setFilters(new InputFilter[]{lengthfilter});
                            remarkEdit.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Shows the live count against the limit, for example "7/15"
                                    // after seven characters.
                                    remarkNumText.setText(s.length() + "/15");
                                }
                            });

                            // Each guard returns early if the activity is closing or the dialog
                            // field is null, so dismiss is only called on a live dialog.
                            remarkCancelText.setOnClickListener(v -> {
                                if (isFinishing()) {
                                    return;
                                }
                                if (isDestroyed()) {
                                    return;
                                }
                                if (remarkDialog == null) {
                                    return;
                                }
                                remarkDialog.dismiss();
                            });
                            remarkSaveText.setOnClickListener(v -> {
                                if (isFinishing()) {
                                    return;
                                }
                                if (isDestroyed()) {
                                    return;
                                }
                                if (remarkDialog == null) {
                                    return;
                                }
                                // The dialog closes before the input is checked, so an empty or
                                // all-space remark just closes it without a request.
                                remarkDialog.dismiss();
                                String content = remarkEdit.getText().toString().trim();
                                if (TextUtils.isEmpty(content)) {
                                    return;
                                }
                                //保存备注
                                RetrofitManager.getInstance();
                                // The observer receives the presenter and the new remark text and
                                // is subscribed to the updateRemark call, which runs through the
                                // scheduler and error-handling transformers.
                                RemarkObserver observer = new RemarkObserver(presenter, content);
                                RetrofitManager.getApiService().updateRemark(content, userId)
                                        .compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(observer);
                            });
                            remarkDialog.show();
                        } else {
                            ToastUtils.showShort("没有成为玩伴不能修改备注");
                        }
                    }

                    @Override
                    public void onSendCard() {
                        // The card is built from the loaded profile, so nothing happens before the
                        // first load.
                        PersonalInformationModel main = userInfo;
                        if (main == null) {
                            return;
                        }
                        Intent sendIntent = new Intent(UserInfoActivity.this, ShareContactActivity.class);
                        // The share bean carries nickname as title, login name as summary, the
                        // default head image and the target user id, with share type 1, and is
                        // sent as a JSON string.
                        ShareBean shareBean = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
                        shareBean.setTitle(main.getNickName());
                        shareBean.setSummary(main.getLoginName());
                        shareBean.setImgUrl(main.getHeadImageDefaultPic());
                        shareBean.setTargetUserId(main.getUserId());
                        shareBean.setShareType(1);
                        sendIntent.putExtra("shareBean", JSON.toJSONString(shareBean));
                        sendIntent.putExtra("from", "userInfo");
                        startActivity(sendIntent);
                    }

                    @Override
                    public void onCancelAttention() {
                        // cancelClick sends loadAnchorInfo with 1 while confirmClick does nothing;
                        // the follow button sends the same call with 0, and the result comes back
                        // through updatePersonalInfo.
                        MessageDialog mCancelDialog = new MessageDialog(UserInfoActivity.this).setContentText("确定不再关注此人?").setTitleVisible(false)
                                .setRightTextColor(R.color.color_714ca4).setLeftTextColorGray().setRightText("再想一下").setLeftText("不再关注");
                        mCancelDialog.listener = new MessageDialog.MessageDialogListener() {
                            @Override
                            public void cancelClick() {
                                presenter.loadAnchorInfo(userId, 1);
                            }

                            @Override
                            public void confirmClick() {

                            }
                        };
                        mCancelDialog.show();
                    }
                });
                View popupView = LayoutInflater.from(this).inflate(R.layout.pop, null, false);
                popupWindow = new PopupWindow(popupView, 300, 220, true);
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.tanchuang_pingbi));

                // The user menu is shown through the XPopup builder with a
                // scale-and-fade-from-center animation.
                XPopup.Builder builder = new XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .a(mTitleMore);
                builder.a.e = Boolean.FALSE;
                builder.asCustom(popupUserInfo).e();
                break;
            case R.id.act_userInfo_img_headImg:
                // For another user's profile the avatar follows them into their room; for the own
                // profile it opens the dress screen.
                if (attentionType != -1 && !TextUtils.isEmpty(userId)) {
                    if (userInfo != null && canJoinRoom) {
                        // When already in a room the join happens at once, otherwise a
                        // confirmation dialog asks first; both join-failure callbacks do nothing.
                        if (RoomManager.getInstance().isInRoom()) {
                            RoomManager.getInstance().joinRoom(userInfo.getRoomId(),
                                    "1",
                                    (BaseActivity) context,
                                    new RoomManager.JoinRoomCallback() {
                                        @Override
                                        public void joinRoomFailed() {

                                        }
                                    });
                        } else {
                            JoinRoomDialog joinDialog = new JoinRoomDialog(context);
                            joinDialog.setContent("是否跟随进房?");
                            joinDialog.listener = new JoinRoomDialog.JoinRoomListener() {
                                @Override
                                public void joinRoom() {
                                    RoomManager.getInstance().joinRoom(userInfo.getRoomId(),
                                            "1",
                                            (BaseActivity) context,
                                            new RoomManager.JoinRoomCallback() {
                                                @Override
                                                public void joinRoomFailed() {

                                                }
                                            });
                                }
                            };
                            joinDialog.show();
                        }
                    }
                } else {
                    // The whole loaded profile is passed to the dress screen as a JSON string in
                    // "dataInfo".
                    if (userInfo == null) {
                        return;
                    }
                    Intent refurbish = new Intent(this, DressActivity.class);
                    refurbish.putExtra("dataInfo", JSON.toJSONString(userInfo));
                    startActivity(refurbish);
                }
                break;
            case R.id.rl_attention:
                //进行关注
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.showShort("网络异常，请稍后再试");
                    return;
                }

                // Following is refused while the user is blocked; the toast asks to unblock first.
                if (shieldType == 2) {
                    //2 未屏蔽
                    presenter.loadAnchorInfo(userId, 0);
                } else {
                    ToastUtils.showShort("请先取消屏蔽");
                }
                break;
            case R.id.rl_chat:
                // Chat needs a loaded profile with a non-empty accid and a logged-in NIM client;
                // if any of these is missing the tap does nothing.
                if (userInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(userInfo.getAccid())) {
                    return;
                }
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    NimUIKit.startP2PSession(this, userInfo.getAccid());
                }
                break;
            case R.id.rl_dynamic:
                // Other users open their dynamics with their id and the current attentionType; the
                // own profile opens the personal dynamics screen.
                if (attentionType != -1 && !TextUtils.isEmpty(userId)) {
                    Intent dynamicIntent = new Intent(this, OtherDynamicActivity.class);
                    dynamicIntent.putExtra("userId", userId);
                    dynamicIntent.putExtra("attentionType", attentionType);
                    startActivity(dynamicIntent);
                } else {
                    startActivity(new Intent(this, MyTidingsActivity.class));
                }
                break;

            case R.id.rl_album:
                // Other users open their photos by id; the own profile opens the personal album
                // screen.
                if (attentionType != -1 && !TextUtils.isEmpty(userId)) {
                    Intent dynamicIntent = new Intent(this, OtherPhotoActivity.class);
                    dynamicIntent.putExtra("userId", userId);
                    startActivity(dynamicIntent);
                } else {
                    startActivity(new Intent(this, MyPhotoAlbumsActivity.class));
                }
                break;
        }
    }

    /**
     * Recreated each time the remark dialog is opened, and read by its save and cancel listeners.
     */
    Dialog remarkDialog;
    TextView remarkSaveText, remarkCancelText;
    EditText remarkEdit;
    TextView remarkNumText;

    /**
     * Hands this activity to the injection component so its injected members are filled in before
     * use.
     */
    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Ranking parts are added in a fixed order, riches day, week, month then charm day, week,
     * month, each only when its rank is above 0 and with ", " only after the first part. For
     * example riches day rank 3 and charm week rank 5 give "财富榜日榜第3, 魅力榜周榜第5"; with no positive
     * rank the row is hidden.
     */
    @Override
    public final void showPersonalInfo(PersonalInformationModel data) {
        if (data == null) {
            return;
        }
        PersonalInformationModel.RankingMap rankingMap = data.getCharmAndRichesRankMap();
        StringBuilder ranking = new StringBuilder();
        if (rankingMap.getRichesDayRank() > 0) {
            ranking.append("财富榜日榜第" + rankingMap.getRichesDayRank());
        }
        if (rankingMap.getRichesWeekRank() > 0) {
            if (!TextUtils.isEmpty(ranking.toString())) {
                ranking.append(", ");
            }
            ranking.append("财富榜周榜第" + rankingMap.getRichesWeekRank());
        }
        if (rankingMap.getRichesMonthRank() > 0) {
            if (!TextUtils.isEmpty(ranking.toString())) {
                ranking.append(", ");
            }
            ranking.append("财富榜月榜第" + rankingMap.getRichesMonthRank());
        }
        if (rankingMap.getCharmDayRank() > 0) {
            if (!TextUtils.isEmpty(ranking.toString())) {
                ranking.append(", ");
            }
            ranking.append("魅力榜日榜第" + rankingMap.getCharmDayRank());
        }
        if (rankingMap.getCharmWeekRank() > 0) {
            if (!TextUtils.isEmpty(ranking.toString())) {
                ranking.append(", ");
            }
            ranking.append("魅力榜周榜第" + rankingMap.getCharmWeekRank());
        }
        if (rankingMap.getCharmMonthRank() > 0) {
            if (!TextUtils.isEmpty(ranking.toString())) {
                ranking.append(", ");
            }
            ranking.append("魅力榜月榜第" + rankingMap.getCharmMonthRank());
        }
        if (!TextUtils.isEmpty(ranking.toString())) {
            mLlRanking.setVisibility(View.VISIBLE);
            mTvRanking.setText(ranking);
        } else {
            mLlRanking.setVisibility(View.GONE);
        }
        // Stored here because the click handlers and menu callbacks read userInfo and userId after
        // the load.
        userInfo = data;
        userId = data.getUserId();
        // The room entry shows only when isFollow is 0, isStayRoom is 1 and a room id exists;
        // canJoinRoom below uses the first two flags alone, but the avatar is disabled when the
        // entry is hidden, so its click does not fire then.
        if (data.getIsFollow() == 0 && data.getIsStayRoom() == 1 && !TextUtils.isEmpty(data.getRoomId())) {
            //进入房间入口
            mTvRoom.setVisibility(View.VISIBLE);
            mImgRoom.setEnabled(true);
        } else {
            mTvRoom.setVisibility(View.INVISIBLE);
            mImgRoom.setEnabled(false);
        }
        if (data.getIsFollow() == 0 && data.getIsStayRoom() == 1) {
            canJoinRoom = true;
        } else {
            canJoinRoom = false;
        }

        RequestOptions requestOptions = new RequestOptions();
        // Images load only for non-empty URLs, so a later load with an empty URL keeps the
        // previous image.
        if (!TextUtils.isEmpty(data.getCoverImageUrl()))
            Glide.with(this).load(data.getCoverImageUrl()).apply(requestOptions).into(mImgCover);
        if (!TextUtils.isEmpty(data.getHeadImageDefaultPic()))
            Glide.with(this).load(data.getHeadImageDefaultPic()).apply(requestOptions).into(mImgRoom);
        // A remark set by the viewer replaces the nickname when present.
        mTvNickname.setText(TextUtils.isEmpty(data.getRemark()) ? data.getNickName() : data.getRemark());
        mTvLoginname.setText("ID:" + data.getLoginName());
        mTvSign.setText(data.getSignText());
        if (data.getPersonalExprInfo() != null) {
            mTvPersonalLevel.setText("Lv." + data.getPersonalExprInfo().getPersonLevel());
        }
        // Sex "1" shows the male icon; any other value shows the female one.
        mImgSex.setImageResource(data.getSex().equals("1") ? R.drawable.male : R.drawable.female);

        levelLayout.setLevels(data);

        // An empty or null picture list hides the section without clearing the old items; the
        // count title is updated either way.
        if (data.getDynamicPictureList() == null || data.getDynamicPictureList().size() == 0) {
            mRlDynamic.setVisibility(View.GONE);
        } else {
            mRlDynamic.setVisibility(View.VISIBLE);
            dynamicList.clear();
            dynamicList.addAll(data.getDynamicPictureList());
            dynamicAdapter.notifyDataSetChanged();
        }
        mTitleDynamic.setText("个人动态" + "(" + data.getDynamicCount() + ")");
        // Album titles depend on attentionType, which is still the value from initData on the
        // first load because it is only updated further down. Another user's title uses the server
        // album count, the own title uses the size of the returned list, for example three
        // returned photos give "我的相册(3)".
        if (data.getNyUserPhotosAlbums() == null || data.getNyUserPhotosAlbums().size() == 0) {
            if (attentionType != -1 && !TextUtils.isEmpty(userId)) {
                mTitleAblum.setText("他的相册(" + 0 + ")");
            } else {
                mTitleAblum.setText("我的相册(" + 0 + ")");
            }
            mRlAlbum.setVisibility(View.GONE);
        } else {
            mRlAlbum.setVisibility(View.VISIBLE);
            albumList.clear();
            albumList.addAll(data.getNyUserPhotosAlbums());
            albumAdapter.notifyDataSetChanged();
            if (attentionType != -1 && !TextUtils.isEmpty(userId)) {
                mTitleAblum.setText("他的相册(" + data.getAlbumCount() + ")");
            } else {
                mTitleAblum.setText("我的相册(" + data.getNyUserPhotosAlbums().size() + ")");
            }
        }
        // The total sums every giftNum, with empty values counted as 0; for example "3", "" and
        // "5" give "累计获得礼物(8)".
        if (data.getPersonalGiftBeanList() == null || data.getPersonalGiftBeanList().size() == 0) {
            mTitleGift.setText("累计获得礼物(" + 0 + ")");
            mRvGift.setVisibility(View.GONE);
        } else {
            mRvGift.setVisibility(View.VISIBLE);
            giftList.clear();
            giftList.addAll(data.getPersonalGiftBeanList());
            giftAdapter.notifyDataSetChanged();
            int num = 0;
            for (int i = 0; i < data.getPersonalGiftBeanList().size(); i++) {
                String giftNum = data.getPersonalGiftBeanList().get(i).getGiftNum();
                if (TextUtils.isEmpty(giftNum)) {
                    giftNum = "0";
                }
                num = num + Integer.parseInt(giftNum);
            }
            mTitleGift.setText("累计获得礼物(" + num + ")");
        }

        // Updated after the album title so that title uses the previous value; the follow button
        // is shown only for type 0.
        attentionType = data.getType();
        shieldType = data.getShiledType();
        mRlAttention.setVisibility(data.getType() == 0 ? View.VISIBLE : View.GONE);

        // The mic frame loads only when both the image URL and the sub id are present; on success
        // it starts animating, and on failure the view stays empty.
        if (data.getSubjoinMap() != null) {
            PersonalInformationModel.Mabox mabox = data.getSubjoinMap().getMabox();
            if (mabox != null && !TextUtils.isEmpty(mabox.getImgUrl()) && !TextUtils.isEmpty(mabox.getSubId())) {
                //加载麦框svga
                SvgaLoader.getInstance().loadFromCache(mabox.getImgUrl(), mabox.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                    @Override
                    public void onSuccess(SVGAVideoEntity videoEntity) {
                        SVGADrawable drawable = new SVGADrawable(videoEntity);
                        mSivMic.setImageDrawable(drawable);
                        mSivMic.startAnimation();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        }
    }

    /**
     * hasChanged is set even for a null response, so going back still returns a result, with
     * isFocus unchanged.
     */
    @Override
    public final void updatePersonalInfo(PersonalInformationModel attentionModel) {
        hasChanged = true;
        if (attentionModel == null) {
            return;
        }
        // Type 0 means the unfollow succeeded; any other type counts as followed and sets isFocus
        // to true.
        attentionType = attentionModel.getType();
        if (attentionModel.getType() == 0) {
            isFocus = false;
            ToastUtils.showShort("取消关注成功");
        } else {
            isFocus = true;
            ToastUtils.showShort("关注成功");
        }
        // 0 shows the follow button again, 1 and 2 hide it, and any other value such as -1 hides
        // the whole bottom bar.
        if (attentionType == 0) {
            //未关注
            mRlAttention.setVisibility(View.VISIBLE);
        } else if (attentionType == 1) {
            mRlAttention.setVisibility(View.GONE);
        } else if (attentionType == 2) {
            mRlAttention.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the block state returned by the server, which the follow button and the next menu
     * then read. The toast is skipped once after a report, and isAccusing is cleared whatever the
     * response contains.
     */
    @Override
    public final void saveInfo(PersonalInformationModel roomInfo) {
        if (roomInfo == null) {
            return;
        }
        shieldType = roomInfo.getType();
        if (!isAccusing) {
            if (shieldType == 1) {
                ToastUtils.showShort("屏蔽成功");
            } else if (shieldType == 2) {
                ToastUtils.showShort("取消屏蔽");
            }
        }
        isAccusing = false;
    }

    /**
     * Messages from the presenter are shown in the nickname view rather than as a toast.
     */
    @Override
    public final void showMessage(String message) {
        mTvNickname.setText(message);
    }

    /**
     * Mirrors the title back button's result handling for the hardware back key; the key is still
     * passed to super, which goes on to close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanged) {
                if (resultIntent == null) {
                    resultIntent = new Intent();
                }
                setResult(10000,
                        resultIntent.putExtra("position", position)
                                .putExtra("isFocus", isFocus));
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
