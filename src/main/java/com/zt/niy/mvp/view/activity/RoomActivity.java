/*
 * Drives the screen of a live voice room: it binds nine mic seats, a chat list, a circular gift
 * panel and several banner and SVGA layers, then gives RoomManager and RoomPermissionManager
 * callbacks that push messages, seat states, volume reports, gifts and level-up events into these
 * views. Animations run through four queues, each with a busy flag and advanced from its own end
 * callback: flying gifts, full-screen SVGA gifts, join-welcome banners, and the shared broadcast
 * and level-up banner. Gift targeting draws a Line and rotates an arrow from the panel toward the
 * chosen seat, using seat centres cached after layout.
 */
package com.zt.niy.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.zt.niy.R;
import com.zt.niy.adapter.CircleGiftLabMicAdapter;
import com.zt.niy.adapter.RoomMessageAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.FlagText;
import com.zt.niy.event.IndexHolder;
import com.zt.niy.event.ResultHolder;
import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.message.ChatMessage;
import com.zt.niy.im.value.CharmLevelUp;
import com.zt.niy.im.value.Expression;
import com.zt.niy.im.value.GiftAnimator;
import com.zt.niy.im.value.RichesLevelUp;
import com.zt.niy.im.value.RoomOnLine;
import com.zt.niy.im.value.SendGiftNCoin;
import com.zt.niy.im.value.SendGiftNCoinPack;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.im.value.SvgaGift;
import com.zt.niy.mvp.contract.activity.RoomContractView;
import com.zt.niy.mvp.presenter.EmptyPresenter;
import com.zt.niy.mvp.view.fragment.MessageRoomFragment;
import com.zt.niy.mvp.view.fragment.PlaymateRoomFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.RoomInsideUserSpend;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.room.QueueInfo;
import com.zt.niy.room.QueueStatus;
import com.zt.niy.room.QueueUserInfo;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.RoomPermissionManager;
import com.zt.niy.room.UserRole;
import com.zt.niy.utils.ShareDialog;
import com.zt.niy.widget.AnimRelativeLayout;
import com.zt.niy.widget.CopyMessageDialog;
import com.zt.niy.widget.GiftSendDialog;
import com.zt.niy.widget.LabCountPopup;
import com.zt.niy.widget.LabMicPopup;
import com.zt.niy.widget.Line;
import com.zt.niy.widget.RippleLayout;
import com.zt.niy.widget.RoomBottomMsgDialog;
import com.zt.niy.widget.recyclerview.GiftLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every per-seat list built in initData holds nine views in seat order 0 to 8. A seat index read
 * from a QueueInfo or from a click layout's tag therefore selects the matching avatar, name, role,
 * count, check, ripple and decoration view in each list. Adding a seat means extending every list
 * and every nine-argument helper together.
 */
public class RoomActivity extends BaseRoomActivity<EmptyPresenter> implements RoomContractView {
    @BindView(R.id.svga_gift_room)
    com.opensource.svgaplayer.SVGAImageView mSvgaGift;
    @BindView(R.id.rl_screen_line_bg)
    RelativeLayout rl_bg_gift;
    @BindView(R.id.iv_room_back)
    ImageView mIvBackground;
    @BindView(R.id.rl_input_room_chat)
    RelativeLayout mRlSendMsg;
    @BindView(R.id.et_input_room_chat)
    EditText mEtSendMsg;
    @BindView(R.id.civ_icon)
    CircleImageView civRoomIcon;
    @BindView(R.id.tv_room_name_room)
    TextView mTvRoomName;
    @BindView(R.id.tv_roomId_room)
    TextView mTvRoomId;
    @BindView(R.id.tv_room_type_room)
    TextView mTvRoomType;
    @BindView(R.id.tv_net_rrt_room)
    TextView mTvNetRtt;
    @BindView(R.id.tv_online_num)
    TextView mTvOnlineNum;
    @BindView(R.id.email_rl_unread)
    RelativeLayout mUnRead;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.tv_topic_room)
    TextView mTvTopic;
    @BindView(R.id.rl_rank_0_room)
    RelativeLayout mRl_rank_0;
    @BindView(R.id.rl_rank_1_room)
    RelativeLayout mRl_rank_1;
    @BindView(R.id.rl_rank_2_room)
    RelativeLayout mRl_rank_2;
    @BindView(R.id.civ_rank_0_room)
    CircleImageView mCiv_rank_0;
    @BindView(R.id.civ_rank_1_room)
    CircleImageView mCiv_rank_1;
    @BindView(R.id.civ_rank_2_room)
    CircleImageView mCiv_rank_2;
    @BindView(R.id.tv_send_gift)
    TextView tvSend;
    @BindView(R.id.tv_gift_msg)
    TextView mTvSendGiftMsg;
    @BindView(R.id.rl_gold_mic_8)
    RelativeLayout mRlGoldMic8;
    @BindView(R.id.civ_mic_8)
    CircleImageView mCivMic8;
    @BindView(R.id.svga_level_up_room)
    com.opensource.svgaplayer.SVGAImageView mSvgaLevelUp;
    @BindView(R.id.circle_gift_layout)
    GiftLayout mCircleGiftLayout;
    @BindView(R.id.iv_first_recharge_room)
    ImageView mIvFistRecharge;
    @BindView(R.id.rl_family_room)
    RelativeLayout mRlFamily;
    @BindView(R.id.iv_is_voice_room)
    ImageView mIvVoice;
    @BindView(R.id.iv_is_speak_room)
    ImageView mIvSpeak;
    @BindView(R.id.iv_expression_room)
    ImageView mIvExpression;
    @BindView(R.id.iv_room_desc_in)
    ImageView mIvRoomIn;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_topic_tag)
    TextView mTvTopicTag;
    @BindView(R.id.iv_topic_edit)
    ImageView mIvTopicEdit;
    @BindView(R.id.ll_topic_room)
    LinearLayout mLltTopic;
    @BindView(R.id.tv_rank_0_room)
    TextView mTv_rank_0;
    @BindView(R.id.tv_rank_1_room)
    TextView mTv_rank_1;
    @BindView(R.id.tv_rank_2_room)
    TextView mTv_rank_2;
    @BindView(R.id.siv_n_coin_all)
    SVGAImageView mSivNCoinAll;
    @BindView(R.id.civ_head_receive_n_coin)
    CircleImageView mCivHeadReceiveNCoin;
    @BindView(R.id.tv_name_receive_n_coin)
    TextView mTvNameReceiveNCoin;
    @BindView(R.id.civ_send_head_n_coin)
    CircleImageView mCivSendHeadNCoin;
    @BindView(R.id.tv_send_name_n_coin)
    TextView mTvSendNameNCoin;
    @BindView(R.id.iv_gift_pic_n_coin)
    ImageView mIvGiftPicNCoin;
    @BindView(R.id.tv_gift_name_n_coin)
    TextView mTvGiftNameNCoin;
    @BindView(R.id.tv_gift_count_n_coin)
    TextView mTvGiftCountNCoin;
    @BindView(R.id.rl_n_coin_all)
    AnimRelativeLayout mRlNCoinAll;
    @BindView(R.id.rl_riches_charm_other)
    AnimRelativeLayout mRlRichesCharmOther;
    @BindView(R.id.civ_head_pic_riches_charm_other)
    CircleImageView mCivHeadRichesCharm;
    @BindView(R.id.tv_name_riches_charm_other)
    TextView mTvNameRichesCharm;
    @BindView(R.id.siv_riches_charm_other)
    SVGAImageView mSivRichesCharmOther;
    @BindView(R.id.iv_level_pic_riches_charm_other)
    ImageView mIvRichesCharmLevel;
    @BindView(R.id.siv_join_room_mount)
    SVGAImageView mSivJoinRoomMount;
    @BindView(R.id.act_room_music_head)
    CircleImageView mMusicHead;

    @BindView(R.id.rl_join_room_welcome)
    AnimRelativeLayout mRlJoinRoomWelcome;
    @BindView(R.id.iv_welcome_riches)
    ImageView mIvWelcomeRiches;
    @BindView(R.id.iv_welcome_charm)
    ImageView mIvWelcomeCharm;
    @BindView(R.id.tv_welcome_name)
    TextView mTvWelcomeName;
    @BindView(R.id.svga_join_welcome)
    SVGAImageView mSvgaWelcome;

    // 箭头发送
    @BindView(R.id.iv_arrow_send)
    ImageView ivArrow;
    /**
     * Parallel per-seat lists. The ones initialised to empty here are replaced in initData, so
     * none of them may be read before initData has run.
     */
    private List<ImageView> micSilentIcons;
    List<CircleImageView> micCircles;
    private List<TextView> micRoleTexts;
    private List<TextView> micNameTexts;
    private List<TextView> micCountTexts;
    List<SVGAImageView> micGiftSvgas = new ArrayList<>();
    private List<SVGAImageView> micDecorateSvgas = new ArrayList<>();
    private List<ImageView> micCheckIcons;
    private List<RippleLayout> ripples = new ArrayList<>();
    private List<RelativeLayout> micClickLayouts;
    List<CircleImageView> micLayerCircles;
    private RoomMessageAdapter messageAdapter;
    /**
     * Horizontal screen centre in pixels, set in initData. It is the x of the point where every
     * gift Line starts, and the vertex x used by calcAngle.
     */
    private float centerX;
    /**
     * Arrow rotation in degrees: 0 for all-seat sending, otherwise the signed result of calcAngle,
     * negative for seats left of centre.
     */
    private double arrowAngle;
    private UserAndRoomInfo userAndRoomInfo;
    private List<Fragment> fragments = new ArrayList<>();
    private List<ChatMessage> messages = new ArrayList<>();
    private RoomBottomMsgDialog msgDialog;
    private SVGAParser svgaParser;
    private SVGAParser appSvgaParser;
    /**
     * Both managers are process-wide singletons, so seat data, gift selection and message history
     * outlive this activity. The else branch at the end of initData relies on that to rebuild the
     * screen.
     */
    private RoomManager roomManager = RoomManager.getInstance();
    private RoomPermissionManager permissionManager = RoomPermissionManager.getInstance();
    private List<Integer> indexList = new ArrayList<>();

    // 礼物相关
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Popups reused on every click. Their listeners write the seat or count choice into
     * permissionManager, and showGiftDialog and the seat click handler read it back.
     */
    private LabMicPopup micPopup;
    private LabCountPopup countPopup;
    /**
     * Start point for a flying gift whose sender is not on a seat. It is computed once, when the
     * activity object is constructed: on a 1080 by 1920 screen at density 3, dp2px(20) is 60,
     * giving {480, 960}.
     */
    private int[] giftOriginPos = new int[]{ScreenUtils.getScreenWidth() / 2 - ConvertUtils.dp2px(20),
            ScreenUtils.getScreenHeight()/2};
    /**
     * Same values as giftOriginPos but a separate array. It is the landing point when a gift
     * targets an index outside the nine seats.
     */
    private int[] fallbackPos = new int[]{ScreenUtils.getScreenWidth() / 2 - ConvertUtils.dp2px(20),
            ScreenUtils.getScreenHeight()/2};
    /**
     * Midpoint that every flying gift passes through and pauses at. On a 1080 by 1920 screen this
     * is {360, 960 - 360} = {360, 600}.
     */
    private int[] flyPoint = new int[]{ScreenUtils.getScreenWidth() / 3,
            ScreenUtils.getScreenHeight()/2 - ScreenUtils.getScreenWidth() / 3};
    /**
     * Maps a seat index to {left, top, centreX, centreY} in screen pixels. Entries appear only
     * after the runnables posted by buildMicPositions have run. setCountVisible replaces the whole
     * map, because changing count visibility can move the seats.
     */
    private Map<Integer, int[]> micPositions;
    /**
     * FIFO of flying-gift jobs. The element at index 0 is the one animating, and it is removed
     * only when its AnimatorSet ends.
     */
    private List<GiftAnimator> giftAnimators = new ArrayList<>();
    /**
     * FIFO of full-screen SVGA gifts. The head stays in the list while it plays, and is removed by
     * the mSvgaGift finish callback or by the load-failure path.
     */
    List<SvgaGift> svgaGifts = new ArrayList<>();
    /**
     * True from the start of a flying-gift AnimatorSet until its end. playNextGift and
     * playGiftAnimation both check it, so only one set runs at a time.
     */
    private boolean giftAnimating = false;
    /**
     * Guards loadNextSvgaGift so that a second gift is not loaded over one that is still loading
     * or playing.
     */
    boolean svgaPlaying = false;

    /**
     * True while a welcome banner is on screen. It is cleared by the banner's end callback, or
     * when playNextWelcome finds nothing it can play.
     */
    private boolean welcomeShowing;
    /**
     * Messages waiting for a welcome banner; index 0 is the one being shown.
     */
    private List<ChatMessage> welcomeMessages = new ArrayList<>();
    private Animation joinRoomWelcomeAnim;

    /**
     * Layout animations for the broadcast banner and for the other-user level-up banner. They are
     * loaded once in initData and restarted by playNextLevelUp.
     */
    private Animation allNCoinAnim;
    private Animation otherLevelUpAnim;
    // 等级特效
    Animation levelUpHideAnim;
    /**
     * Mixed FIFO for the broadcast and level-up banners, holding SendGiftNCoinPack, RichesLevelUp
     * or CharmLevelUp objects. The head is the one being shown, and it leaves the queue when its
     * banner animation ends.
     */
    private List<Object> levelUpQueue = new ArrayList<>();
    // 等级特效是否正在播放
    private boolean levelUpPlaying;
    /**
     * End callback shared by mRlNCoinAll and mRlRichesCharmOther. Only the head of levelUpQueue is
     * ever on screen, so the head's type tells which SVGA and which layout to clear before the
     * next item starts.
     */
    private AnimRelativeLayout.AnimCallback levelUpAnimCallback = new AnimRelativeLayout.AnimCallback() {
        @Override
        public void onAnimEnd() {
            if (levelUpQueue.size() > 0) {
                Object obj = levelUpQueue.get(0);
                if (obj instanceof SendGiftNCoinPack) {
                    // 把SVGA动画隐藏，防止重复播放
                    mSivNCoinAll.stopAnimation();
                    mSivNCoinAll.setImageDrawable(null);
                    // 隐藏RelativeLayout
                    mRlNCoinAll.setVisibility(View.INVISIBLE);

                } else if (obj instanceof RichesLevelUp) {
                    // 把SVGA动画隐藏，防止重复播放
                    mSivRichesCharmOther.stopAnimation();
                    mSivRichesCharmOther.setImageDrawable(null);
                    // 隐藏RelativeLayout
                    mRlRichesCharmOther.setVisibility(View.INVISIBLE);

                } else if (obj instanceof CharmLevelUp) {
                    // 把SVGA动画隐藏，防止重复播放
                    mSivRichesCharmOther.stopAnimation();
                    mSivRichesCharmOther.setImageDrawable(null);
                    // 隐藏RelativeLayout
                    mRlRichesCharmOther.setVisibility(View.INVISIBLE);
                }
                // remove(Object) drops the first element equal to the head, so the queue advances
                // by one.
                levelUpQueue.remove(obj);

            }

            // The flag is cleared before the restart so that playNextLevelUp can set it again.
            // With an empty queue it stays false, which is the idle state enqueueLevelUp checks.
            levelUpPlaying = false;
            if (levelUpQueue.size() > 0) {
                playNextLevelUp();
            }
        }
    };

    /**
     * Shared by riches and charm level-ups because both use the same banner SVGA view. Each load
     * replaces that view's drawable and starts it.
     */
    private SvgaLoader.SvgaCallback richesCallback = new SvgaLoader.SvgaCallback() {
        @Override
        public void onSuccess(SVGAVideoEntity videoItem) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            mSivRichesCharmOther.setImageDrawable(drawable);
            mSivRichesCharmOther.startAnimation();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_room_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the NIM chatting account to "all" while the room is visible. onPause resets it to
     * MSG_CHATTING_ACCOUNT_NONE, so the change lasts only while the room is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        //去掉服务器通知栏消息提醒
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    @Override
    public void onPause() {
        super.onPause();
        //服务器通知栏消息提醒
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Builds the whole room screen, and the order matters. The seat lists are filled before
     * buildMicPositions reads micCircles. The RoomManager and permission callbacks are installed
     * before joinLiveRoom. roomViews is set before its size becomes the mic count. When the isInit
     * extra is true the room is joined and its opening messages are created; otherwise the screen
     * is rebuilt from what RoomManager already holds.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initData(Bundle savedInstanceState) {
        roomManager.joinRoomSuccess();
        msgDialog = new RoomBottomMsgDialog();
        fragments.clear();
        fragments.add(new MessageRoomFragment());
        fragments.add(new PlaymateRoomFragment());
        // The unread badge starts from MainActivity's static tab index, and onEvent(IndexHolder)
        // keeps it up to date afterwards. Any value above 0 shows it.
        mUnRead.setVisibility(MainActivity.currentTabIndex > 0 ? View.VISIBLE : View.GONE);
        welcomeMessages.clear();


        // When this hide animation ends, the level-up SVGA is stopped and emptied, so a finished
        // effect does not stay frozen on screen.
        levelUpHideAnim = AnimationUtils.loadAnimation(this, R.anim.anim_level_up_hide);
        levelUpHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSvgaLevelUp.stopAnimation();
                mSvgaLevelUp.setImageDrawable(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // On finish, the level-up SVGA view stops taking clicks and drops its drawable.
        mSvgaLevelUp.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                mSvgaLevelUp.setClickable(false);
                mSvgaLevelUp.setImageDrawable(null);
            }
        });

        // 加入房间代码部分
        joinRoomWelcomeAnim = AnimationUtils.loadAnimation(this, R.anim.join_room_welcome_anim);
        // End of one welcome banner. The SVGA is cleared, the layout hidden and the head of
        // welcomeMessages removed; only then is the flag cleared and the next banner started.
        // Starting the next one before the removal would show the same message again.
        mRlJoinRoomWelcome.setAnimCallback(new AnimRelativeLayout.AnimCallback() {
            @Override
            public void onAnimEnd() {
                // 把SVGA动画隐藏，防止重复播放
                mSvgaWelcome.stopAnimation();
                mSvgaWelcome.setImageDrawable(null);

                mRlJoinRoomWelcome.setVisibility(View.INVISIBLE);

                if (welcomeMessages.size() > 0) {
                    welcomeMessages.remove(0);
                }

                welcomeShowing = false;
                if (welcomeMessages.size() > 0) {
                    playNextWelcome();
                }

                // The mount started by playMount belongs to the banner, so it is stopped when the
                // banner ends. If it has already finished, it is left alone.
                if (mSivJoinRoomMount.isAnimating()) {
                    // 移除座驾
                    mSivJoinRoomMount.stopAnimation();
                    mSivJoinRoomMount.setImageDrawable(null);
                }
            }
        });


        // The all-room broadcast SVGA is sized from the screen width using integer division. On a
        // 1080 px screen the width is 1380 and the height 1080 / 15 * 12 = 864. On a 1000 px
        // screen, 1000 / 15 truncates to 66, giving 792 rather than 800.
        RelativeLayout.LayoutParams giftLayoutParams = (RelativeLayout.LayoutParams) mSivNCoinAll.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        giftLayoutParams.width = screenWidth + 300;
        giftLayoutParams.height = screenWidth / 15 * 12;
        mSivNCoinAll.setLayoutParams(giftLayoutParams);

        allNCoinAnim = AnimationUtils.loadAnimation(context, R.anim.room_all_n_coin_anim);
        otherLevelUpAnim = AnimationUtils.loadAnimation(context, R.anim.room_other_level_up_anim);

        // Both banner layouts report their end to the same callback because they share one queue,
        // and only one of them animates at a time.
        mRlRichesCharmOther.setAnimCallback(levelUpAnimCallback);
        mRlNCoinAll.setAnimCallback(levelUpAnimCallback);

        // The adapter is built over the messages list. Later code scrolls to messages.size() - 1
        // right after addData, so rows added through the adapter must also grow this list.
        msgRecyclerView.setHasFixedSize(true);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(RoomActivity.this));
        messageAdapter = new RoomMessageAdapter(messages);
        msgRecyclerView.setAdapter(messageAdapter);
        messageAdapter.bindToRecyclerView(msgRecyclerView);
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the name or the text of a chat row passes that row's sender id to
                // clickMsgName; taps on other child views do nothing here.
                if (view.getId() == R.id.tv_content_notification_room || view.getId() == R.id.tv_text_content) {
                    RoomPermissionManager.getInstance().clickMsgName(messages.get(position).getUserId());
                }
            }
        });
        messageAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                // A long press on text opens a copy dialog and returns true to consume the
                // gesture. Any other child returns false, so normal handling continues.
                if (view.getId() == R.id.tv_text_content) {
                    String copyContent = messages.get(position).getContent();
                    CopyMessageDialog copyMessageDialog = new CopyMessageDialog(context,copyContent);
                    copyMessageDialog.show();
                    return true;
                }

                return false;
            }
        });

        // The signed-in user's data comes from the JSON saved under "access_token_info". Its id
        // becomes the sender of the local join message built at the end of initData.
        userAndRoomInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class).getUserAndRoomInfo();

        // Seat views are gathered in seat order 0 to 8 through the fixed nine-argument helpers.
        // findViewById's generic return type lets the same calls serve each list type.
        micCircles = toCircleList(
                findViewById(R.id.civ_mic_0),
                findViewById(R.id.civ_mic_1),
                findViewById(R.id.civ_mic_2),
                findViewById(R.id.civ_mic_3),
                findViewById(R.id.civ_mic_4),
                findViewById(R.id.civ_mic_5),
                findViewById(R.id.civ_mic_6),
                findViewById(R.id.civ_mic_7),
                findViewById(R.id.civ_mic_8));


        micLayerCircles = toCircleList(
                findViewById(R.id.civ_mic_0_layer),
                findViewById(R.id.civ_mic_1_layer),
                findViewById(R.id.civ_mic_2_layer),
                findViewById(R.id.civ_mic_3_layer),
                findViewById(R.id.civ_mic_4_layer),
                findViewById(R.id.civ_mic_5_layer),
                findViewById(R.id.civ_mic_6_layer),
                findViewById(R.id.civ_mic_7_layer),
                findViewById(R.id.civ_mic_8_layer));

        micCountTexts = toTextList(
                findViewById(R.id.tv_lab_count_mic0),
                findViewById(R.id.tv_lab_count_mic1),
                findViewById(R.id.tv_lab_count_mic2),
                findViewById(R.id.tv_lab_count_mic3),
                findViewById(R.id.tv_lab_count_mic4),
                findViewById(R.id.tv_lab_count_mic5),
                findViewById(R.id.tv_lab_count_mic6),
                findViewById(R.id.tv_lab_count_mic7),
                findViewById(R.id.tv_lab_count_mic8));

        micNameTexts = toTextList(
                findViewById(R.id.tv_name_mic_0),
                findViewById(R.id.tv_name_mic_1),
                findViewById(R.id.tv_name_mic_2),
                findViewById(R.id.tv_name_mic_3),
                findViewById(R.id.tv_name_mic_4),
                findViewById(R.id.tv_name_mic_5),
                findViewById(R.id.tv_name_mic_6),
                findViewById(R.id.tv_name_mic_7),
                findViewById(R.id.tv_name_mic_8));

        // These two lists use explicit casts and Arrays.asList, but still end up as ordinary
        // nine-element ArrayLists in the same seat order as the others.
        micSilentIcons = new ArrayList<>(Arrays.asList(
                (ImageView) findViewById(R.id.iv_mic_0_silent),
                (ImageView) findViewById(R.id.iv_mic_1_silent),
                (ImageView) findViewById(R.id.iv_mic_2_silent),
                (ImageView) findViewById(R.id.iv_mic_3_silent),
                (ImageView) findViewById(R.id.iv_mic_4_silent),
                (ImageView) findViewById(R.id.iv_mic_5_silent),
                (ImageView) findViewById(R.id.iv_mic_6_silent),
                (ImageView) findViewById(R.id.iv_mic_7_silent),
                (ImageView) findViewById(R.id.iv_mic_8_silent)));

        micCheckIcons = new ArrayList<>();
        micCheckIcons.addAll(Arrays.asList(
                (ImageView) findViewById(R.id.iv_mic_check_0),
                (ImageView) findViewById(R.id.iv_mic_check_1),
                (ImageView) findViewById(R.id.iv_mic_check_2),
                (ImageView) findViewById(R.id.iv_mic_check_3),
                (ImageView) findViewById(R.id.iv_mic_check_4),
                (ImageView) findViewById(R.id.iv_mic_check_5),
                (ImageView) findViewById(R.id.iv_mic_check_6),
                (ImageView) findViewById(R.id.iv_mic_check_7),
                (ImageView) findViewById(R.id.iv_mic_check_8)));
        micGiftSvgas = toSvgaList(
                (SVGAImageView) findViewById(R.id.svga_iv_0),
                (SVGAImageView) findViewById(R.id.svga_iv_1),
                (SVGAImageView) findViewById(R.id.svga_iv_2),
                (SVGAImageView) findViewById(R.id.svga_iv_3),
                (SVGAImageView) findViewById(R.id.svga_iv_4),
                (SVGAImageView) findViewById(R.id.svga_iv_5),
                (SVGAImageView) findViewById(R.id.svga_iv_6),
                (SVGAImageView) findViewById(R.id.svga_iv_7),
                (SVGAImageView) findViewById(R.id.svga_iv_8));
        micDecorateSvgas = toSvgaList(
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_0),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_1),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_2),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_3),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_4),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_5),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_6),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_7),
                (SVGAImageView) findViewById(R.id.siv_decorate_mic_8));

        micRoleTexts = toTextList(
                findViewById(R.id.tv_mic_0_role),
                findViewById(R.id.tv_mic_1_role),
                findViewById(R.id.tv_mic_2_role),
                findViewById(R.id.tv_mic_3_role),
                findViewById(R.id.tv_mic_4_role),
                findViewById(R.id.tv_mic_5_role),
                findViewById(R.id.tv_mic_6_role),
                findViewById(R.id.tv_mic_7_role),
                findViewById(R.id.tv_mic_8_role));

        // The ripple layouts mark speaking seats. handleVolumeInfo posts a ripple task to them for
        // each volume report, and handleQueueInfo stops every seat whose status is not
        // STATUS_SOMEONE_NORMAL.
        ripples = toRippleList(
                findViewById(R.id.rl_mic_0),
                findViewById(R.id.rl_mic_1),
                findViewById(R.id.rl_mic_2),
                findViewById(R.id.rl_mic_3),
                findViewById(R.id.rl_mic_4),
                findViewById(R.id.rl_mic_5),
                findViewById(R.id.rl_mic_6),
                findViewById(R.id.rl_mic_7),
                findViewById(R.id.rl_mic_8));

        // These click layouts carry their seat number as a String tag, which onClick parses. They
        // also become roomViews, whose size of nine is passed to setMicCount when the room is
        // first joined.
        micClickLayouts = toLayoutList(
                (RelativeLayout) findViewById(R.id.rl_click_mic_0),
                (RelativeLayout) findViewById(R.id.rl_click_mic_1),
                (RelativeLayout) findViewById(R.id.rl_click_mic_2),
                (RelativeLayout) findViewById(R.id.rl_click_mic_3),
                (RelativeLayout) findViewById(R.id.rl_click_mic_4),
                (RelativeLayout) findViewById(R.id.rl_click_mic_5),
                (RelativeLayout) findViewById(R.id.rl_click_mic_6),
                (RelativeLayout) findViewById(R.id.rl_click_mic_7),
                (RelativeLayout) findViewById(R.id.rl_click_mic_8));


        GiftLayout circleGiftLayout = mCircleGiftLayout;
        List<RelativeLayout> clickLayouts = micClickLayouts;

        // The gift panel, the seat click layouts and the chat input panel are handed to fields
        // inherited from BaseRoomActivity.
        roomContainer = circleGiftLayout;
        roomViews = clickLayouts;
        roomPanel = mRlSendMsg;

        // The map returned here is still empty. Each seat's entry is added after that avatar has
        // been laid out, so gift targeting works only once layout has happened.
        micPositions = buildMicPositions(micCircles);
        mEtSendMsg.setOnEditorActionListener(new EnterKeyListener(this));

        svgaParser = new SVGAParser(this);
        appSvgaParser = new SVGAParser(context);

        // When a full-screen SVGA gift finishes, the flag is cleared and the head removed before
        // loadNextSvgaGift is called, so the next queued gift starts. With an empty queue that
        // call simply returns.
        mSvgaGift.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                svgaPlaying = false;
                if (svgaGifts.size() > 0) {
                    svgaGifts.remove(0);
                }
                loadNextSvgaGift();
            }
        });

        micPopup = new LabMicPopup(this);
        // Handles a choice in the seat popup. The value -1 switches to sending to every seat and
        // clears any Line already drawn. Any other value selects that seat, recomputes the arrow
        // angle and draws a new Line from the panel to the seat centre.
        micPopup.listener = new LabMicPopup.LabMicListener() {
            @Override
            public void onLabSelected(int position) {
                if (position == -1) {
                    // 全麦送礼
                    permissionManager.setGiftSendCheckAll(true);
                    for (int i = 0; i < rl_bg_gift.getChildCount(); i++) {
                        View view = rl_bg_gift.getChildAt(i);
                        if (view instanceof Line) {
                            rl_bg_gift.removeView(view);
                        }
                    }
                    mCircleGiftLayout.setMicLab("全麦送礼");
                    arrowAngle = 0.0;

                } else {
                    // 设置箭头位置
                    for (int i = 0; i < rl_bg_gift.getChildCount(); i++) {
                        View view = rl_bg_gift.getChildAt(i);
                        if (view instanceof Line) {
                            rl_bg_gift.removeView(view);
                        }
                    }
                    permissionManager.setGiftSendMicPosition(position);

                    // The Line starts at the panel's current top edge. calcAngle returns an
                    // unsigned angle, which is negated for seats left of centre so that the arrow
                    // turns the other way.
                    float startY = mCircleGiftLayout.getY();
                    double angle;
                    if (isRightOfCenter(micPositions.get(position)[2])) {
                        angle = calcAngle(startY, micPositions.get(position)[2], micPositions.get(position)[3]);
                    } else {
                        angle = calcAngle(startY, micPositions.get(position)[2], micPositions.get(position)[3]) * -1;
                    }
                    arrowAngle = angle;
                    // The last two arguments are half the arrow width and half the seat avatar
                    // width, passed along with the panel anchor and the seat centre.
                    Line line = new Line(RoomActivity.this, centerX, startY,
                            micPositions.get(position)[2], micPositions.get(position)[3],
                            angle, ivArrow.getWidth() / 2, micCircles.get(position).getWidth() / 2);

                    mCircleGiftLayout.setMicLab((position) + "号麦");
                    rl_bg_gift.addView(line);
                }
                // In both branches the arrow is rotated and shown and the check marks are
                // refreshed; in all-seat mode refreshMicChecks leaves every check hidden.
                ivArrow.setRotation((float) arrowAngle);
                ivArrow.setVisibility(View.VISIBLE);
                refreshMicChecks(true);
            }
        };
        countPopup = new LabCountPopup(this);
        // The chosen count is stored on permissionManager and shown on the panel. showGiftDialog
        // resets it to 1 each time the panel opens.
        countPopup.listener = new LabCountPopup.LabCountListener() {
            @Override
            public void onLabSelected(int index) {
                permissionManager.setGiftSendCount(index);
                mCircleGiftLayout.setSendCount("数量" + index);
            }
        };
        // centerX is set here, after the popup listeners are built but before any of them can run;
        // calcAngle and the Line start point both read it.
        centerX = ScreenUtils.getScreenWidth() / 2f;

        // While the chat input panel is visible, its bottom margin follows the soft keyboard
        // height so the field stays above the keyboard. A hidden panel is left untouched.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (mRlSendMsg.getVisibility() == View.VISIBLE) {
                    setBottomMargin(mRlSendMsg, height);
                }
            }
        });
        // RoomManager reports every room event through this one callback object. Most methods
        // update views directly, while network-quality and volume updates go through View.post.
        roomManager.setRoomCallback(new RoomManager.RoomManagerCallback() {
            @Override
            public void getNotificationMessageCallback(ChatMessage message) {
                // Unlike text messages, notification messages are also passed to checkWelcome, so
                // a notification row from a user whose riches level is above 0 queues a welcome
                // banner.
                messageAdapter.addData(message);
                msgRecyclerView.scrollToPosition(messages.size() - 1);
                checkWelcome(message);
            }

            @Override
            public void getTextMessageCallback(ChatMessage message) {

                messageAdapter.addData(message);
                msgRecyclerView.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void receiveNormalGiftCallback(GiftAnimator giftAnimator) {
                // Gifts from other users enter the same queues as gifts sent from this screen, so
                // all of them play one after another.
                giftAnimators.add(giftAnimator);
                playNextGift();
            }

            @Override
            public void receiveSvgaGiftCallback(SvgaGift svgaGift) {
                // An SVGA gift joins the end of svgaGifts; loadNextSvgaGift returns at once if
                // another one is already playing.
                svgaGifts.add(svgaGift);
                loadNextSvgaGift();
            }

            @Override
            public void getQueueMessageCallback(QueueInfo queueInfo) {
                handleQueueInfo(queueInfo);
            }

            @Override
            public void getReportSpeaker(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos) {
                handleVolumeInfo(audioVolumeInfos);
            }

            @Override
            public void onNetworkQualityCallback(final String quality) {
                // The text is set inside a posted Runnable, so the view is updated on the UI
                // thread whatever thread delivered the quality string.
                mTvNetRtt.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvNetRtt.setText(quality);
                    }
                });
            }

            @Override
            public void isNormalAVChatUserRole(boolean isNormalUser) {
                // A normal speaking role shows the mic and expression buttons, and the mic icon
                // reflects whether RoomManager's microphone is open. Any other role hides both
                // buttons.
                if (isNormalUser) {
                    mIvSpeak.setVisibility(View.VISIBLE);
                    if (roomManager.ismMicOpen()) {
                        mIvSpeak.setImageResource(R.drawable.maikengfeng);
                    } else {
                        mIvSpeak.setImageResource(R.drawable.maikefeng);
                    }
                    mIvExpression.setVisibility(View.VISIBLE);
                } else {
                    mIvSpeak.setVisibility(View.GONE);
                    mIvExpression.setVisibility(View.GONE);
                }
            }

            @Override
            public void baoUpCallback() {
                mIvSpeak.setVisibility(View.VISIBLE);
                mIvSpeak.setImageResource(R.drawable.maikefeng);
                mIvExpression.setVisibility(View.VISIBLE);
            }

            @Override
            public void baoUpClickDownCallback() {
                mIvSpeak.setVisibility(View.GONE);
                mIvExpression.setVisibility(View.GONE);
            }

            @Override
            public void sendGiftValue(String value) {
                mTvSendGiftMsg.setText(value);
            }

            @Override
            public void expression(Expression expression) {
                showExpression(expression);
            }

            @Override
            public void roomTopicUpdate(String title, String content) {
                refreshTopic();
            }

            @Override
            public void roomImageChange(String url) {
                Glide.with(RoomActivity.this).load(url).into(civRoomIcon);
            }

            @Override
            public void roomNameChange(String name) {
                mTvRoomName.setText(name);
            }

            @Override
            public void roomWelcomeChange(ChatMessage message) {
                messageAdapter.addData(message);
                msgRecyclerView.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void roomCountControl(boolean isCountControl) {
                // setCountVisible first hides every count and rebuilds the seat positions. When
                // counting is on, the seats listed by getAllMicIntegerData are then shown starting
                // at "0".
                setCountVisible(isCountControl);
                if (isCountControl) {
                    for (int index : roomManager.getAllMicIntegerData()) {
                        TextView tv = micCountTexts.get(index);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("0");
                    }
                }
            }

            @Override
            public void onLineChangeCallback(RoomOnLine roomOnLine) {
                // The online count and the top spenders arrive together, and both are refreshed.
                mTvOnlineNum.setText(roomOnLine.getRoomUsers());
                refreshRank(roomOnLine.getRoomUserSpendMostDtoList());
            }


            @Override
            public void micStateChange() {
                refreshGoldMic8();
            }


            @Override
            public void richesLevelUp(int level, int innerLevel) {
                // 0 selects the riches key prefix and 1 the charm prefix in showLevelUp.
                showLevelUp(0, level, innerLevel);
            }

            @Override
            public void charmLevelUp(int level, int innerLevel) {
                showLevelUp(1, level, innerLevel);
            }

            @Override
            public void recharge() {
                mIvFistRecharge.setVisibility(View.GONE);
            }

            @Override
            public void roomCollect(boolean isCollect) {
                if (isCollect) {
                    mTvCollect.setVisibility(View.GONE);
                    mIvRoomIn.setVisibility(View.VISIBLE);
                } else {
                    mTvCollect.setVisibility(View.VISIBLE);
                    mIvRoomIn.setVisibility(View.GONE);
                }
            }

            @Override
            public void screenControl() {

                // The whole chat list is replaced with RoomManager's stored copy of the room
                // messages.
                messageAdapter.replaceData(roomManager.getRoomMessageList());

            }

            @Override
            public void userRoleChange(UserRole userRole) {
                refreshTopic();
            }

            @Override
            public void sendGiftNCoin(SendGiftNCoinPack sendGiftNCoinPack) {
                // Broadcast gifts and other users' riches or charm level-ups share levelUpQueue
                // and play one at a time.
                enqueueLevelUp(sendGiftNCoinPack);
            }

            @Override
            public void otherRichesLevelUp(RichesLevelUp richesLevelUp) {
                enqueueLevelUp(richesLevelUp);
            }

            @Override
            public void otherCharmLevelUp(CharmLevelUp charmLevelUp) {
                enqueueLevelUp(charmLevelUp);
            }
        });

        // 房间相关UI显示
        // 房主显示+大头针   成员显示收藏图标
        if (UserRole.ROOM_OWNER == roomManager.getUserRole()) {
            // The room owner always gets the pin icon in place of the collect button. For everyone
            // else the choice follows whether the room is already collected.
            mTvCollect.setVisibility(View.GONE);
            mIvRoomIn.setVisibility(View.VISIBLE);
        } else {
            if (roomManager.getIsCollect()) {
                mTvCollect.setVisibility(View.GONE);
                mIvRoomIn.setVisibility(View.VISIBLE);
            } else {
                mTvCollect.setVisibility(View.VISIBLE);
                mIvRoomIn.setVisibility(View.GONE);
            }
        }

        Glide.with(this).load(roomManager.getBackgroundImage()).into(mIvBackground);
        Glide.with(this).load(roomManager.getRoomImage()).into(civRoomIcon);
        mTvRoomName.setText(roomManager.getRoomName());
        // An empty room type falls back to a fixed personal-room label.
        mTvRoomType.setText(TextUtils.isEmpty(roomManager.getRoomTypeValue()) ? "个人房间" : roomManager.getRoomTypeValue());
        refreshRank(roomManager.getRoomUserSpendMostList());
        mTvOnlineNum.setText(roomManager.getRoomUserCount());
        mTvRoomId.setText(roomManager.getRoomCode());
        refreshTopic();
        // When voice is off at startup, voiceControl(false) is applied again so the audio state
        // matches the icon.
        if (roomManager.isVoiceOpen()) {
            mIvVoice.setImageResource(R.drawable.laba);
        } else {
            mIvVoice.setImageResource(R.drawable.jingyinzhong);
            roomManager.voiceControl(false); // 保底操作
        }

        msgRecyclerView.scrollToPosition(messages.size() - 1);
        // Count labels start hidden or collapsed according to the room setting, and this call also
        // replaces micPositions.
        setCountVisible(roomManager.isCountOpen());
        //展示首次充值
        if (roomManager.isFirstRecharge()) {
            mIvFistRecharge.setVisibility(View.VISIBLE);
        } else {
            mIvFistRecharge.setVisibility(View.GONE);
        }
        //判断家族房是否加入了家族
        if (roomManager.hasFamily()) {
            mRlFamily.setVisibility(View.VISIBLE);
        } else {
            mRlFamily.setVisibility(View.GONE);
        }
        // The seat 8 layer, the music disc and all seat states are drawn from RoomManager before
        // the gift panel gets its data.
        refreshGoldMic8();
        updateMusicHead(roomManager.isMusicPlaying(), roomManager.getMusicPlayHead());
        refreshMicQueue();
        mCircleGiftLayout.setData(roomManager.getGiftDialogGiftList());
        mCircleGiftLayout.setCallback(new GiftLayout.GiftActionListener() {
            @Override
            public void onGiftClick(Gift gift) {
                // A gift sent from the panel updates the displayed balance. It is then added to
                // the flying queue or to the SVGA queue, depending on which success method
                // RoomManager calls.
                roomManager.sendGiftByCircle(gift, new RoomManager.SendGiftCallback() {
                    @Override
                    public void sendNormalGiftSuccess(boolean isSuccess, GiftAnimator giftAnimator) {
                        mCircleGiftLayout.setNCoin(roomManager.getNCoin());
                        giftAnimators.add(giftAnimator);
                        playNextGift();
                    }

                    @Override
                    public void sendSvgaGiftSuccess(SvgaGift svgaGift) {
                        mCircleGiftLayout.setNCoin(roomManager.getNCoin());
                        svgaGifts.add(svgaGift);
                        loadNextSvgaGift();
                    }
                });
            }

            @Override
            public void onMicClick(View view) {
                // The seat popup lists the seats from getMicIntegerData, each labelled with its
                // number. An all-seats item with value -1 is put first only when more than one
                // seat is listed. Nothing opens when the list is empty, and a tap while the popup
                // is open closes it.
                if (roomManager.getMicIntegerData().size() == 0) {
                    return;
                }
                LabMicPopup popup = micPopup;
                List<Integer> micIntegerData = roomManager.getMicIntegerData();
                popup.labs.clear();
                for (Integer index : micIntegerData) {
                    popup.labs.add(new CircleGiftLabMicAdapter.MicItem(index.intValue(), index.intValue() + "号麦"));
                }
                if (popup.labs.size() > 1) {
                    popup.labs.add(0, new CircleGiftLabMicAdapter.MicItem(-1, "全麦礼物"));
                }
                popup.adapter.replaceData(popup.labs);
                popup.adapter.notifyDataSetChanged();
                // The popup is centred above the tapped view, 5 dp above its top. For a view at x
                // = 100 that is 80 px wide and a popup 200 px wide, the x is 100 + 40 - 100 = 40.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int measuredWidth = SizeUtils.getMeasuredWidth(popup.contentView);
                int measuredHeight = SizeUtils.getMeasuredHeight(popup.contentView);
                if (popup.isShowing()) {
                    popup.dismiss();
                    return;
                }
                // 弹窗显示在按钮正上方
                popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - measuredWidth / 2,
                        location[1] - measuredHeight - ConvertUtils.dp2px(5));
            }

            @Override
            public void onMicCountClick(View view) {
                // The count popup uses the same centring formula and the same tap-to-close
                // behaviour as the seat popup.
                LabCountPopup popup = countPopup;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int measuredWidth = SizeUtils.getMeasuredWidth(popup.contentView);
                int measuredHeight = SizeUtils.getMeasuredHeight(popup.contentView);
                if (popup.isShowing()) {
                    popup.dismiss();
                    return;
                }
                popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - measuredWidth / 2,
                        location[1] - measuredHeight - ConvertUtils.dp2px(5));
            }

            @Override
            public void onBagClick() {
                // Opening the bag dialog also closes the gift panel through onOutsideTouch;
                // closeBagDialog later reopens the panel through showGiftDialog.
                permissionManager.showBagDialog();
                onOutsideTouch();
            }
        });


        // The permission manager is initialised, then given callbacks that reuse this screen's
        // gift queues, expression display and navigation.
        permissionManager.init();
        permissionManager.setPermissionCallback(new RoomPermissionManager.RoomPermissionManagerCallback() {
            @Override
            public void sendNormalGiftSuccess(GiftAnimator giftAnimator) {
                giftAnimators.add(giftAnimator);
                playNextGift();
            }

            @Override
            public void sendSvgaGiftSuccess(SvgaGift svgaGift) {
                svgaGifts.add(svgaGift);
                loadNextSvgaGift();
            }

            @Override
            public void sendExpressionSuccess(Expression expression) {
                showExpression(expression);
            }

            @Override
            public void closeBagDialog() {
                showGiftDialog();
            }

            @Override
            public void baoUp(int micPosition) {
                // Request code 17 is matched in onActivityResult together with result code 18,
                // which hands the chosen user back to baoUp.
                startActivityForResult(new Intent(context, HoldUserMikeActivity.class)
                        .putExtra("micIndex", micPosition), 17);
            }

            @Override
            public void toUserInfo(String userId) {
                startActivity(new Intent(context, UserInfoActivity.class).putExtra("key_userid", userId));
            }

            @Override
            public void exit() {
                finish();
            }
        });

        // First entry into the room. The user's own seat and the seat count (nine, from roomViews)
        // are set before joinLiveRoom. Each opening chat row goes both into the adapter and into
        // RoomManager's message list, so a later restore through the else branch can replay it.
        if (getIntent().getBooleanExtra("isInit", false)) {
            roomManager.setMineMicPosition();
            roomManager.setMicCount(roomViews.size());
            roomManager.joinLiveRoom();

            // A stored room tip, if there is one, is shown first as item type 4. The welcome text
            // follows as type 3, and the user's own join row as type 1.
            String tipMessage = SPUtils.getInstance().getString("roomTip");
            if (!TextUtils.isEmpty(tipMessage)) {
                ChatMessage roomTip = new ChatMessage();
                roomTip.setItemType(4);
                roomTip.setContent(tipMessage);
                messageAdapter.addData(roomTip);
                roomManager.addRoomMessage(roomTip);
            }

            // 成功加入房间,显示欢迎语
            ChatMessage roomTip = new ChatMessage();
            roomTip.setItemType(3);
            roomTip.setContent(roomManager.getWelcome());
            messageAdapter.addData(roomTip);
            roomManager.addRoomMessage(roomTip);

            // 添加"进入房间"
            ChatMessage joinRoomMessage = new ChatMessage();
            joinRoomMessage.setNickName("我");
            joinRoomMessage.setItemType(1);
            joinRoomMessage.setUserId(userAndRoomInfo.getId());
            joinRoomMessage.setContent("进入房间");
            messageAdapter.addData(joinRoomMessage);
            roomManager.addRoomMessage(joinRoomMessage);
            msgRecyclerView.scrollToPosition(messages.size() - 1);
            // The welcome check uses RoomManager's own join message rather than the local row
            // built just above.
            checkWelcome(roomManager.getMeJoinRoomMessage());
            roomManager.refreshQueueOnMinePosition(null, null);
        } else {
            // 从别的地方恢复
            if (roomManager.isNormalRole()) {
                // When restoring, the speak and expression buttons follow the current role and mic
                // state. The last gift summary is shown if one exists, and the saved message
                // history is appended.
                mIvSpeak.setVisibility(View.VISIBLE);
                mIvExpression.setVisibility(View.VISIBLE);
                if (roomManager.ismMicOpen()) {
                    mIvSpeak.setImageResource(R.drawable.maikengfeng);
                } else {
                    mIvSpeak.setImageResource(R.drawable.maikefeng);
                }
            } else {
                mIvSpeak.setVisibility(View.GONE);
                mIvExpression.setVisibility(View.GONE);
            }
            // 获取上次礼物赠送显示
            if (!TextUtils.isEmpty(roomManager.getLastSendGiftValue())) {
                mTvSendGiftMsg.setText(roomManager.getLastSendGiftValue());
            }
            // addData appends the stored history after any rows already present; on a fresh
            // activity the list is empty, so the history fills it.
            messageAdapter.addData(roomManager.getRoomMessageList());
            msgRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * INVISIBLE keeps a count label's space while GONE collapses it, so switching between them can
     * move the seats. The seat position map is therefore rebuilt on every call.
     */
    private void setCountVisible(boolean isCountControl) {
        for (TextView tv : micCountTexts) {
            if (isCountControl) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
        micPositions = buildMicPositions(micCircles);
    }

    /**
     * Packs nine views into a new list in argument order; callers pass them as seats 0 to 8.
     */
    private static List<CircleImageView> toCircleList(CircleImageView a, CircleImageView b, CircleImageView c, CircleImageView d,
                                                      CircleImageView e, CircleImageView f, CircleImageView g, CircleImageView h, CircleImageView i) {
        List<CircleImageView> circleImageViews = new ArrayList<>();
        circleImageViews.add(a);
        circleImageViews.add(b);
        circleImageViews.add(c);
        circleImageViews.add(d);
        circleImageViews.add(e);
        circleImageViews.add(f);
        circleImageViews.add(g);
        circleImageViews.add(h);
        circleImageViews.add(i);
        return circleImageViews;
    }

    /**
     * Same nine-item packing for TextViews, used for names, roles and counts.
     */
    private static List<TextView> toTextList(TextView a, TextView b, TextView c, TextView d, TextView e, TextView f, TextView g, TextView h, TextView i) {
        List<TextView> textViews = new ArrayList<>();
        textViews.add(a);
        textViews.add(b);
        textViews.add(c);
        textViews.add(d);
        textViews.add(e);
        textViews.add(f);
        textViews.add(g);
        textViews.add(h);
        textViews.add(i);
        return textViews;
    }

    /**
     * Same nine-item packing for SVGA views, used for per-seat gift effects and seat decorations.
     */
    private static List<SVGAImageView> toSvgaList(SVGAImageView a, SVGAImageView b, SVGAImageView c, SVGAImageView d, SVGAImageView e,
                                                  SVGAImageView f, SVGAImageView g, SVGAImageView h, SVGAImageView i) {
        List<SVGAImageView> svgaImageViews = new ArrayList<>();
        svgaImageViews.add(a);
        svgaImageViews.add(b);
        svgaImageViews.add(c);
        svgaImageViews.add(d);
        svgaImageViews.add(e);
        svgaImageViews.add(f);
        svgaImageViews.add(g);
        svgaImageViews.add(h);
        svgaImageViews.add(i);
        return svgaImageViews;
    }

    /**
     * Same nine-item packing for the seat click layouts.
     */
    private static List<RelativeLayout> toLayoutList(RelativeLayout a, RelativeLayout b, RelativeLayout c, RelativeLayout d,
                                                     RelativeLayout e, RelativeLayout f, RelativeLayout g, RelativeLayout h, RelativeLayout i) {
        List<RelativeLayout> layouts = new ArrayList<>();
        layouts.add(a);
        layouts.add(b);
        layouts.add(c);
        layouts.add(d);
        layouts.add(e);
        layouts.add(f);
        layouts.add(g);
        layouts.add(h);
        layouts.add(i);
        return layouts;
    }

    /**
     * Same nine-item packing for the ripple layouts.
     */
    private static List<RippleLayout> toRippleList(RippleLayout a, RippleLayout b, RippleLayout c, RippleLayout d, RippleLayout e, RippleLayout f, RippleLayout g, RippleLayout h, RippleLayout i) {
        List<RippleLayout> rippleLayouts = new ArrayList<>();
        rippleLayouts.add(a);
        rippleLayouts.add(b);
        rippleLayouts.add(c);
        rippleLayouts.add(d);
        rippleLayouts.add(e);
        rippleLayouts.add(f);
        rippleLayouts.add(g);
        rippleLayouts.add(h);
        rippleLayouts.add(i);
        return rippleLayouts;
    }

    /**
     * Returns a new map at once and fills it later. Each avatar, read from micCircles by index,
     * posts a runnable that records its on-screen position after layout, keyed by that index. The
     * map returned is the one stored in micPositions, so entries appear there as each runnable
     * runs.
     */
    private Map<Integer, int[]> buildMicPositions(List<CircleImageView> circleImageViews) {
        final Map<Integer, int[]> positions = new HashMap<>();
        for (int i = 0; i < circleImageViews.size(); i++) {
            CircleImageView circleImageView = micCircles.get(i);
            final int j = i;
            circleImageView.post(new Runnable() {
                public void run() {
                    cachePosition(circleImageView, positions, j);
                }
            });
        }
        return positions;
    }

    /**
     * Stores the view's top-left screen corner and its centre. A view at (200, 500) that is 120 by
     * 120 px gives {200, 500, 260, 560}. A later call for the same index replaces the entry.
     */
    private static void cachePosition(CircleImageView view, Map positions, int positionIndex) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x1 = location[0];
        int y1 = location[1];
        int[] pos = new int[]{x1, y1, x1 + view.getWidth() / 2, y1 + view.getHeight() / 2};
        positions.put(positionIndex, pos);
    }

    /**
     * 设置是否在公麦上麦并显示身份如管理
     *
     * @param display
     * @param index
     * @param user
     */
    @SuppressLint("SetTextI18n")
    private void setMicRole(boolean display, int index, QueueUserInfo user) {
        // Shows the role badge under a seat. With display false the badge is cleared and hidden;
        // with display true and a null user it is left as it was. Normal and unknown roles hide
        // it. Manager and VIP share one background, while the owner and both super-manager roles
        // get their own.
        TextView roleText = micRoleTexts.get(index);
        if (!display) {
            roleText.setText("");
            roleText.setVisibility(View.GONE);
        } else {
            if (user == null) {
                return;
            }
            String role = user.getUserRole();
            if (TextUtils.isEmpty(role)) {
                roleText.setText("");
                roleText.setVisibility(View.GONE);
                return;
            }

            UserRole userRole = UserRole.getRole(role);

            if (userRole == UserRole.NORMAL || userRole == UserRole.UNKNOWN) {
                roleText.setText("");
                roleText.setVisibility(View.GONE);

            } else if (userRole == UserRole.MANAGER) {
                roleText.setText("管");
                roleText.setBackgroundResource(R.drawable.bg_room_role_room_manager);
                roleText.setVisibility(View.VISIBLE);

            } else if (userRole == UserRole.VIP) {
                roleText.setBackgroundResource(R.drawable.bg_room_role_room_manager);
                roleText.setText("vip");
                roleText.setVisibility(View.VISIBLE);

            } else if (userRole == UserRole.ROOM_OWNER) {
                roleText.setBackgroundResource(R.drawable.bg_room_role_room_owner);
                roleText.setText("房");
                roleText.setVisibility(View.VISIBLE);

            } else if (userRole == UserRole.PLATFORM_SUPER_MANAGER || userRole == UserRole.SUPER_MANAGER) {
                roleText.setBackgroundResource(R.drawable.bg_room_role_room_supper_manager);
                roleText.setText("超");
                roleText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws every seat from RoomManager's queue list, skipping entries whose index is outside 0
     * to 8. Empty seats get a placeholder image and locked seats a lock image; occupied seats show
     * the user's avatar and name. Counts are shown only for occupied seats, and only when counting
     * is open. Any status not listed is drawn as an occupied, unmuted seat.
     */
    private void refreshMicQueue() {
        List<QueueInfo> queues = roomManager.getMicData();
        for (QueueInfo info : queues) {
            int i = info.getIndex();
            if (i < 0 || i >= micCircles.size()) {
                continue;
            }
            QueueUserInfo user = info.getUserInfo();
            if (info.getStatus() == QueueStatus.STATUS_NOBODY) {
                Glide.with(context).load(R.drawable.gong_julan_maikefeng).into(micCircles.get(i));
                micSilentIcons.get(i).setVisibility(View.INVISIBLE);
                setMicRole(false, i, user);
                // Seat 8 shows a take-a-seat label when it is empty and RoomManager marks it as
                // the gold seat; other empty seats show no name.
                if (i == 8 && roomManager.isGoldMic8()) {
                    micNameTexts.get(i).setText("点击上座");
                } else {
                    micNameTexts.get(i).setText("");
                }
                if (roomManager.isCountOpen()) {
                    micCountTexts.get(i).setVisibility(View.INVISIBLE);
                }
            } else if (info.getStatus() == QueueStatus.STATUS_NOBODY_LOCK) {
                Glide.with(context).load(R.drawable.gong_julan_suo).into(micCircles.get(i));
                micSilentIcons.get(i).setVisibility(View.INVISIBLE);
                setMicRole(false, i, user);
                micNameTexts.get(i).setText("");
                if (roomManager.isCountOpen()) {
                    micCountTexts.get(i).setVisibility(View.INVISIBLE);
                }
            } else if (info.getStatus() == QueueStatus.STATUS_NOBODY_NO_VOICE) {
                Glide.with(context).load(R.drawable.gong_julan_maikefeng).into(micCircles.get(i));
                micSilentIcons.get(i).setVisibility(View.VISIBLE);
                setMicRole(false, i, user);
                if (i == 8 && roomManager.isGoldMic8()) {
                    micNameTexts.get(i).setText("点击上座");
                } else {
                    micNameTexts.get(i).setText("");
                }
                if (roomManager.isCountOpen()) {
                    micCountTexts.get(i).setVisibility(View.INVISIBLE);
                }
            } else if (info.getStatus() == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                // 设置头像
                if (user != null) {
                    // A null user leaves the previous avatar and name in place; only the mute
                    // icon, role badge and count change.
                    Glide.with(context).load(user.getHeadImageUrl()).into(micCircles.get(i));
                    micNameTexts.get(i).setText(user.getNickName());
                }
                micSilentIcons.get(i).setVisibility(View.VISIBLE);
                setMicRole(true, i, user);
                if (roomManager.isCountOpen()) {
                    micCountTexts.get(i).setVisibility(View.VISIBLE);
                    micCountTexts.get(i).setText(info.getAccumulateNCoin());
                }
            } else if (info.getStatus() == QueueStatus.STATUS_SOMEONE_NORMAL) {
                // 设置头像
                if (user != null) {
                    Glide.with(context).load(user.getHeadImageUrl()).into(micCircles.get(i));
                    micNameTexts.get(i).setText(user.getNickName());
                }
                micSilentIcons.get(i).setVisibility(View.INVISIBLE);
                setMicRole(true, i, user);
                if (roomManager.isCountOpen()) {
                    micCountTexts.get(i).setVisibility(View.VISIBLE);
                    micCountTexts.get(i).setText(info.getAccumulateNCoin());
                }
            } else {
                // 设置头像
                if (user != null) {
                    Glide.with(context).load(user.getHeadImageUrl()).into(micCircles.get(i));
                    micNameTexts.get(i).setText(user.getNickName());
                }
                micSilentIcons.get(i).setVisibility(View.INVISIBLE);
                setMicRole(true, i, user);
                if (roomManager.isCountOpen()) {
                    micCountTexts.get(i).setVisibility(View.VISIBLE);
                    micCountTexts.get(i).setText(info.getAccumulateNCoin());
                }
            }
            // Each seat's decoration SVGA is refreshed along with its state, using the index
            // already checked above.
            refreshMicSvga(info);
        }
    }

    /**
     * 刷新黄金麦
     */
    private void refreshGoldMic8() {
        // Chooses between the gold-seat layer and the plain seat 8 avatar. Missing seat data
        // counts as empty. An empty seat shows the gold layer and its label only when isGoldMic8
        // is true, and an occupied seat always shows the avatar, leaving its name to the other
        // seat refresh code.
        QueueInfo queueInfo = roomManager.getMicQueueInfoByPosition(8);
        if (queueInfo == null) {
            if (roomManager.isGoldMic8()) {
                mRlGoldMic8.setVisibility(View.VISIBLE);
                mCivMic8.setVisibility(View.INVISIBLE);
                micNameTexts.get(8).setText("点击上座");
            } else {
                mRlGoldMic8.setVisibility(View.INVISIBLE);
                mCivMic8.setVisibility(View.VISIBLE);
                micNameTexts.get(8).setText("");
            }
        } else {
            QueueStatus status = queueInfo.getStatus();
            if (status == QueueStatus.STATUS_NOBODY || status == QueueStatus.STATUS_NOBODY_NO_VOICE) {
                if (roomManager.isGoldMic8()) {
                    mRlGoldMic8.setVisibility(View.VISIBLE);
                    mCivMic8.setVisibility(View.INVISIBLE);
                    micNameTexts.get(8).setText("点击上座");
                } else {
                    mRlGoldMic8.setVisibility(View.INVISIBLE);
                    mCivMic8.setVisibility(View.VISIBLE);
                    micNameTexts.get(8).setText("");
                }
            } else {
                mRlGoldMic8.setVisibility(View.INVISIBLE);
                mCivMic8.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plays or clears a seat's decoration. Empty and locked seats clear it. For an occupied seat,
     * a null user leaves the view as it is, and a missing decoration URL or id clears it.
     * Otherwise the animation is loaded by URL and id and started, and a failed load leaves the
     * view unchanged. The index is not checked here, so callers pass only 0 to 8.
     */
    private void refreshMicSvga(QueueInfo queueInfo) {
        SVGAImageView svgaImageView = micDecorateSvgas.get(queueInfo.getIndex());
        QueueStatus status = queueInfo.getStatus();
        if (status == QueueStatus.STATUS_NOBODY || status == QueueStatus.STATUS_NOBODY_NO_VOICE || status == QueueStatus.STATUS_NOBODY_LOCK) {
            svgaImageView.setImageDrawable(null);
            svgaImageView.stopAnimation(true);
        } else {
            QueueUserInfo user = queueInfo.getUserInfo();
            if (user == null) {
                return;
            }
            if (TextUtils.isEmpty(user.getMaboxUrl()) || TextUtils.isEmpty(user.getMaboxId())) {
                svgaImageView.setImageDrawable(null);
                svgaImageView.stopAnimation(true);
                return;
            }

            SvgaLoader.getInstance().loadFromCache(user.getMaboxUrl(), user.getMaboxId(), new SvgaLoader.SvgaLoadCallback() {
                @Override
                public void onSuccess(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * Sets up the topic bar by role. With no topic, normal users see nothing, and other roles see
     * a set-topic prompt with the edit icon. With a topic everyone sees it: normal users with the
     * tag, other roles with the edit icon.
     */
    private void refreshTopic() {
        String topic = roomManager.getTopicTitle();
        if (TextUtils.isEmpty(topic)) {
            if (UserRole.NORMAL == roomManager.getUserRole()) {
                mLltTopic.setVisibility(View.INVISIBLE);
            } else {
                mLltTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText("点击设置房间话题");
                mTvTopicTag.setVisibility(View.GONE);
                mIvTopicEdit.setVisibility(View.VISIBLE);
            }
        } else {
            mLltTopic.setVisibility(View.VISIBLE);
            mTvTopic.setText(topic);
            if (UserRole.NORMAL == roomManager.getUserRole()) {
                mTvTopicTag.setVisibility(View.VISIBLE);
                mIvTopicEdit.setVisibility(View.GONE);
            } else {
                mTvTopicTag.setVisibility(View.GONE);
                mIvTopicEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ui刷新排行榜
     *
     * @param type
     */
    private void refreshRank(List<RoomInsideUserSpend> type) {

        // Shows up to three top spenders in list order. A null list hides all three rows and
        // returns. An empty list hides them too and matches none of the later size checks. A list
        // of five shows only its first three entries.
        if (type == null) {
            mRl_rank_0.setVisibility(View.GONE);
            mRl_rank_1.setVisibility(View.GONE);
            mRl_rank_2.setVisibility(View.GONE);
            return;
        }
        if (type.size() == 0) {
            mRl_rank_0.setVisibility(View.GONE);
            mRl_rank_1.setVisibility(View.GONE);
            mRl_rank_2.setVisibility(View.GONE);
        }
        if (type.size() == 1) {
            mRl_rank_0.setVisibility(View.VISIBLE);
            mRl_rank_1.setVisibility(View.GONE);
            mRl_rank_2.setVisibility(View.GONE);
            Glide.with(this).load(type.get(0).getHeadImageDefaultPic()).into(mCiv_rank_0);
            mTv_rank_0.setText(type.get(0).getMoneyAll());
            mTv_rank_0.setBackgroundResource(R.drawable.bg_room_rank0);
        }
        if (type.size() == 2) {
            mRl_rank_0.setVisibility(View.VISIBLE);
            mRl_rank_1.setVisibility(View.VISIBLE);
            mRl_rank_2.setVisibility(View.GONE);
            Glide.with(this).load(type.get(0).getHeadImageDefaultPic()).into(mCiv_rank_0);
            Glide.with(this).load(type.get(1).getHeadImageDefaultPic()).into(mCiv_rank_1);
            mTv_rank_0.setText(type.get(0).getMoneyAll());
            mTv_rank_0.setBackgroundResource(R.drawable.bg_room_rank0);
            mTv_rank_1.setText(type.get(1).getMoneyAll());
            mTv_rank_1.setBackgroundResource(R.drawable.bg_room_rank1);
        }
        if (type.size() >= 3) {
            mRl_rank_0.setVisibility(View.VISIBLE);
            mRl_rank_1.setVisibility(View.VISIBLE);
            mRl_rank_2.setVisibility(View.VISIBLE);
            Glide.with(this).load(type.get(0).getHeadImageDefaultPic()).into(mCiv_rank_0);
            Glide.with(this).load(type.get(1).getHeadImageDefaultPic()).into(mCiv_rank_1);
            Glide.with(this).load(type.get(2).getHeadImageDefaultPic()).into(mCiv_rank_2);
            mTv_rank_0.setText(type.get(0).getMoneyAll());
            mTv_rank_0.setBackgroundResource(R.drawable.bg_room_rank0);
            mTv_rank_1.setText(type.get(1).getMoneyAll());
            mTv_rank_1.setBackgroundResource(R.drawable.bg_room_rank1);
            mTv_rank_2.setText(type.get(2).getMoneyAll());
            mTv_rank_2.setBackgroundResource(R.drawable.bg_room_rank2);
        }
    }

    /**
     * Builds one AnimatorSet with a flying layout for every target seat of the job, so a gift to
     * three seats sends three copies at once. Each copy moves from its start to flyPoint, pauses
     * there, then flies to its target. Meanwhile its image grows to a third of the screen width
     * and shrinks to the target size. The set is started only when nothing else is flying.
     */
    private void playGiftAnimation(GiftAnimator animator) {
        AnimatorSet set = new AnimatorSet();

        List<LinearLayout> layouts = new ArrayList<>();

        for (int i = 0; i < animator.getToMicPositionList().size(); i++) {
            // 动画层
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(l);

            // 礼物图片
            ImageView imageView = new ImageView(this);

            // 起始动画点
            int startX, startY;
            // 图片大小
            int width;
            LinearLayout.LayoutParams params;
            // A sender on a seat starts the copy at that seat's top-left corner with the avatar's
            // width; a sender off any seat starts at giftOriginPos with 40 dp. Both cases need
            // micPositions to be filled already.
            if (animator.getFrommMicPosition() == -1) {
                // 送礼人不在麦上
                startX = giftOriginPos[0];
                startY = giftOriginPos[1];
                width = ConvertUtils.dp2px(40);
                params = new LinearLayout.LayoutParams(width, width);
            } else {
                // 从送礼人的麦位发出
                startX = micPositions.get(animator.getFrommMicPosition())[0];
                startY = micPositions.get(animator.getFrommMicPosition())[1];
                width = micCircles.get(animator.getFrommMicPosition()).getWidth();
                params = new LinearLayout.LayoutParams(width, width);
            }

            // 结束动画点
            int endX, endY;
            // 最终大小
            int finallySize;
            // A target outside 0 to 8 lands on fallbackPos with a 40 dp final size, without
            // reading micPositions.
            int toIndex = animator.getToMicPositionList().get(i);
            if (toIndex >= 0 && toIndex < micCircles.size()) {
                endX = micPositions.get(toIndex)[0];
                endY = micPositions.get(toIndex)[1];
                finallySize = micCircles.get(toIndex).getWidth();
            } else {
                endX = fallbackPos[0];
                endY = fallbackPos[1];
                finallySize = ConvertUtils.dp2px(40);
            }

            // The gift image is loaded only while the activity is alive, because Glide refuses
            // loads for a destroyed activity. dontAnimate shows the image without a fade.
            if (!this.isDestroyed()) {
                RequestOptions options = new RequestOptions().dontAnimate();
                Glide.with(this)
                        .load(animator.getGiftUrl())
                        .apply(options)
                        .into(imageView);
            }

            layout.setX(startX);
            layout.setY(startY);
            layout.addView(imageView, params);

            // 数量图片
            LinearLayout countLayout = null;
            // A count other than 1 gets a badge row spelled with fixed digit drawables, each a
            // quarter of the start width (30 px for a 120 px image). Counts outside the listed set
            // drop the row, so the copy flies without a badge.
            if (animator.getGiftCount() != 1) {
                countLayout = new LinearLayout(this);
                countLayout.setOrientation(LinearLayout.HORIZONTAL);
                countLayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams countLayoutParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                countLayout.setLayoutParams(countLayoutParam);

                ImageView countY = new ImageView(this);
                countY.setBackgroundResource(R.drawable.shuzi_p);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 4, width / 4);
                countLayout.addView(countY, lp);

                // 添加x
                if (animator.getGiftCount() == 5) {
                    // x5
                    ImageView countX5 = new ImageView(this);
                    countX5.setImageResource(R.drawable.shuzi_h);
                    countLayout.addView(countX5, lp);

                } else if (animator.getGiftCount() == 10) {
                    // x10
                    ImageView countX10_0 = new ImageView(this);
                    countX10_0.setImageResource(R.drawable.shuzi_s);
                    ImageView countX10_1 = new ImageView(this);
                    countX10_1.setImageResource(R.drawable.shuzi_a);
                    countLayout.addView(countX10_0, lp);
                    countLayout.addView(countX10_1, lp);

                } else if (animator.getGiftCount() == 21) {
                    // x21
                    ImageView countX21_0 = new ImageView(this);
                    countX21_0.setImageResource(R.drawable.shuzi_d);
                    ImageView countX21_1 = new ImageView(this);
                    countX21_1.setImageResource(R.drawable.shuzi_s);
                    countLayout.addView(countX21_0, lp);
                    countLayout.addView(countX21_1, lp);

                } else if (animator.getGiftCount() == 30) {
                    // x30
                    ImageView countX30_0 = new ImageView(this);
                    countX30_0.setImageResource(R.drawable.shuzi_f);
                    ImageView countX30_1 = new ImageView(this);
                    countX30_1.setImageResource(R.drawable.shuzi_a);
                    countLayout.addView(countX30_0, lp);
                    countLayout.addView(countX30_1, lp);

                } else if (animator.getGiftCount() == 66) {
                    // x66
                    ImageView countX66_0 = new ImageView(this);
                    countX66_0.setImageResource(R.drawable.shuzi_j);
                    ImageView countX66_1 = new ImageView(this);
                    countX66_1.setImageResource(R.drawable.shuzi_j);
                    countLayout.addView(countX66_0, lp);
                    countLayout.addView(countX66_1, lp);

                } else if (animator.getGiftCount() == 188) {
                    // x188
                    ImageView countX188_0 = new ImageView(this);
                    countX188_0.setImageResource(R.drawable.shuzi_s);
                    ImageView countX188_1 = new ImageView(this);
                    countX188_1.setImageResource(R.drawable.shuzi_l);
                    ImageView countX188_2 = new ImageView(this);
                    countX188_2.setImageResource(R.drawable.shuzi_l);
                    countLayout.addView(countX188_0, lp);
                    countLayout.addView(countX188_1, lp);
                    countLayout.addView(countX188_2, lp);

                } else if (animator.getGiftCount() == 520) {
                    // x520
                    ImageView countX520_0 = new ImageView(this);
                    countX520_0.setImageResource(R.drawable.shuzi_h);
                    ImageView countX520_1 = new ImageView(this);
                    countX520_1.setImageResource(R.drawable.shuzi_d);
                    ImageView countX520_2 = new ImageView(this);
                    countX520_2.setImageResource(R.drawable.shuzi_a);
                    countLayout.addView(countX520_0, lp);
                    countLayout.addView(countX520_1, lp);
                    countLayout.addView(countX520_2, lp);

                } else if (animator.getGiftCount() == 1314) {
                    // x1314
                    ImageView countX1314_0 = new ImageView(this);
                    countX1314_0.setImageResource(R.drawable.shuzi_s);
                    ImageView countX1314_1 = new ImageView(this);
                    countX1314_1.setImageResource(R.drawable.shuzi_f);
                    ImageView countX1314_2 = new ImageView(this);
                    countX1314_2.setImageResource(R.drawable.shuzi_s);
                    ImageView countX1314_3 = new ImageView(this);
                    countX1314_3.setImageResource(R.drawable.shuzi_g);
                    countLayout.addView(countX1314_0, lp);
                    countLayout.addView(countX1314_1, lp);
                    countLayout.addView(countX1314_2, lp);
                    countLayout.addView(countX1314_3, lp);
                } else {
                    // 其他数量不显示
                    countLayout = null;
                }
            }

            if (countLayout != null) {
                layout.addView(countLayout);
            }

            rl_bg_gift.addView(layout);

            // 执行动画
            LinearLayout finalCountLayout = countLayout;
            // Four keyframes split the 2000 ms duration into three equal segments of about 667 ms:
            // fly to flyPoint, stay there, fly to the target. On a 1080 px screen the size goes
            // from the start width to 360, holds at 360, then ends at the target width.
            ValueAnimator vX = ValueAnimator.ofInt(startX, flyPoint[0], flyPoint[0], endX);
            vX.addUpdateListener(value -> moveLayoutX(layout, value));

            ValueAnimator vY = ValueAnimator.ofInt(startY, flyPoint[1], flyPoint[1], endY);
            vY.addUpdateListener(value -> moveLayoutY(layout, value));

            ValueAnimator vS = ValueAnimator.ofInt(width, ScreenUtils.getScreenWidth() / 3, ScreenUtils.getScreenWidth() / 3, finallySize);
            vS.addUpdateListener(value -> resizeGiftView(imageView, finalCountLayout, value));

            // The three animators of a copy play together. Each loop adds its own play call, so
            // every copy in the set starts at the same time.
            set.play(vX).with(vY).with(vS);
            layouts.add(layout);

        }

        // The duration and start delay set on the AnimatorSet apply to every child animator.
        set.setDuration(2000);
        set.setStartDelay(200);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                giftAnimating = false;
                for (LinearLayout layout : layouts) {
                    // removeViewInLayout detaches the finished copies without requesting a layout
                    // pass.
                    rl_bg_gift.removeViewInLayout(layout);
                }
                // The head is the job that just played, because every start passes
                // giftAnimators.get(0). After it is removed, the next job, if any, starts
                // directly, since giftAnimating is already false.
                giftAnimators.remove(0);
                if (giftAnimators.size() <= 0) {
                    return;
                }
                GiftAnimator animator = giftAnimators.get(0);
                playGiftAnimation(animator);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The flag is raised when the set actually starts, and it is what keeps later
                // calls from starting a second set.
                giftAnimating = true;
            }
        });
        // If another set is flying, this set is built but never started. The job stays in the
        // queue and is rebuilt from scratch when the running set ends.
        if (!giftAnimating) {
            set.start();
        }
    }

    /**
     * Applies the animated x to the flying layout; the value is an Integer because the animator
     * was built with ofInt.
     */
    private static void moveLayoutX(LinearLayout layout, ValueAnimator value) {
        int x = (Integer) value.getAnimatedValue();
        layout.setX(x);
        layout.requestLayout();
    }

    /**
     * Same as moveLayoutX, for the vertical position.
     */
    private static void moveLayoutY(LinearLayout layout, ValueAnimator value) {
        int y = (Integer) value.getAnimatedValue();
        layout.setY(y);
        layout.requestLayout();
    }

    /**
     * Sets the gift image to the animated size and each badge digit to a quarter of it, so at 360
     * px the digits are 90 px.
     */
    private static void resizeGiftView(ImageView imageView, LinearLayout countLayout, ValueAnimator value) {
        int size = (Integer) value.getAnimatedValue();
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;
        imageView.requestLayout();

        if (countLayout != null) {
            for (int index = 0; index < countLayout.getChildCount(); index++) {
                View v = countLayout.getChildAt(index);
                v.getLayoutParams().width = size / 4;
                v.getLayoutParams().height = size / 4;
                v.requestLayout();
            }
        }
    }


    /**
     * Makes the status bar transparent with light text, using R.id.view as the status bar spacer.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarView(R.id.view)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    //region 业务

    @SuppressLint("SetTextI18n")
    private void showGiftDialog() {

        // Opens the gift panel and restores the target. The count is reset to 1 on every open. In
        // all-seat mode any Line is removed and the arrow points straight at 0°. If no seat is
        // chosen yet (-1), the first occupied seat is taken from getQueueOnMiceStart; if there is
        // none, the arrow is hidden and no Line is drawn. Otherwise a Line and the arrow point at
        // the chosen seat.
        mCircleGiftLayout.setVisibility(View.VISIBLE);
        mCircleGiftLayout.layoutManager.canScroll = true;

        // With no occupied seats the label says there is no target, but the code below still runs.
        if (roomManager.getMicIntegerData().size() == 0) {
            mCircleGiftLayout.setMicLab("无送礼对象");
        }

        permissionManager.setGiftSendCount(1);

        mCircleGiftLayout.setSendCount("数量" + permissionManager.getGiftSendCount());
        // 当前余额
        mCircleGiftLayout.setNCoin(roomManager.getNCoin());

        if (permissionManager.isGiftSendCheckAll()) {
            // 直接全麦赠送
            for (int i = 0; i < rl_bg_gift.getChildCount(); i++) {
                View view = rl_bg_gift.getChildAt(i);
                if (view instanceof Line) {
                    rl_bg_gift.removeView(view);
                }
            }

            tvSend.setVisibility(View.VISIBLE);
            mCircleGiftLayout.setMicLab("全麦送礼");
            arrowAngle = 0.0;
            ivArrow.setRotation((float) arrowAngle);
            ivArrow.setVisibility(View.VISIBLE);
            return;
        }

        // 指定发送礼物
        if (permissionManager.getGiftSendMicPosition() == -1) {
            // The queue entry returned is stored as the target before the position is read back
            // below.
            QueueInfo info = roomManager.getQueueOnMiceStart();
            // 找到有人在公麦的队列
            if (info == null) {
                for (int i = 0; i < rl_bg_gift.getChildCount(); i++) {
                    View view = rl_bg_gift.getChildAt(i);
                    if (view instanceof Line) {
                        rl_bg_gift.removeView(view);
                    }
                }

                arrowAngle = 0.0;
                ivArrow.setRotation((float) arrowAngle);
                ivArrow.setVisibility(View.INVISIBLE);
                return;
            }
            permissionManager.setGiftSendMicQueue(info);
        }

        int position = permissionManager.getGiftSendMicPosition();
        //礼物弹窗在屏幕中间左侧时，框在麦位中心的角度
        double angle;
        float startY = mCircleGiftLayout.getY();
        if (isRightOfCenter(micPositions.get(position)[2])) {
            angle = calcAngle(startY, micPositions.get(position)[2], micPositions.get(position)[3]);
        } else {
            angle = calcAngle(startY, micPositions.get(position)[2], micPositions.get(position)[3]) * -1;
        }

        arrowAngle = angle;

        Line line = new Line(this, centerX, startY,
                micPositions.get(position)[2], micPositions.get(position)[3],
                angle, ivArrow.getWidth() / 2, micCircles.get(position).getWidth() / 2);
        rl_bg_gift.addView(line);
        // The Line is drawn even when canSendGift refuses the seat; only the label differs.
        if (roomManager.canSendGift(position)) {
            mCircleGiftLayout.setMicLab(position + "号麦");
        } else {
            mCircleGiftLayout.setMicLab("无送礼对象");
        }


        tvSend.setVisibility(View.VISIBLE);
        ivArrow.setRotation((float) arrowAngle);
        ivArrow.setVisibility(View.VISIBLE);
        refreshMicChecks(true);

    }

    /**
     * One handler serves every bound view and branches on the view id. The ids in the annotation
     * are literal integers, so a view added to a branch below must also be added to this list.
     */
    @OnClick({2131297033, 2131297955, 2131297852, 2131297853, 2131297854, 2131297855, 2131297856, 2131297857,
            2131297858, 2131297859, 2131297860, 2131297622, 2131298577, 2131297636, 2131297868, 2131297634, 2131297381,
            2131297952, 2131296871, 2131297380, 2131298336, 2131297953, 2131298519, 2131297931, 2131297932, 2131297933,
            2131298395, 2131297732, 2131297371, 2131297541, 2131297372, 2131297873})

    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        // The gift list is refreshed in RoomManager before the panel opens.
        if (view.getId() == R.id.gift_icon) {
            roomManager.updateGiftList();
            showGiftDialog();
        } else if (view.getId() == R.id.rl_click_mic_0 || view.getId() == R.id.rl_click_mic_1 || view.getId() == R.id.rl_click_mic_2
                || view.getId() == R.id.rl_click_mic_3 || view.getId() == R.id.rl_click_mic_4 || view.getId() == R.id.rl_click_mic_5
                || view.getId() == R.id.rl_click_mic_6 || view.getId() == R.id.rl_click_mic_7 || view.getId() == R.id.rl_click_mic_8) {
            // 麦位的tag是麦位序号
            int position = Integer.parseInt((String) view.getTag());
            // With the gift panel open, tapping a seat only makes it the gift target and redraws
            // the Line and arrow; with the panel closed, the tap goes to clickMicAtPosition. The
            // tag must be a String of digits, or the parse fails.
            if (mCircleGiftLayout.getVisibility() == View.VISIBLE) {
                for (int i = 0; i < rl_bg_gift.getChildCount(); i++) {
                    View v = rl_bg_gift.getChildAt(i);
                    if (v instanceof Line) {
                        rl_bg_gift.removeView(v);
                    }
                }

                permissionManager.setGiftSendMicPosition(position);
                // 设置麦位信息
                if (roomManager.canSendGift(position)) {
                    mCircleGiftLayout.setMicLab(position + "号麦");
                } else {
                    mCircleGiftLayout.setMicLab("无送礼对象");
                }

                float startY = mCircleGiftLayout.getY();
                double angle;
                if (isRightOfCenter(micPositions.get(position)[2])) {
                    angle = calcAngle(startY, micPositions.get(position)[2], micPositions.get(position)[3]);
                } else {
                    angle = calcAngle(startY, micPositions.get(position)[2], micPositions.get(position)[3]) * -1;
                }
                arrowAngle = angle;

                Line line = new Line(this, centerX, startY,
                        micPositions.get(position)[2], micPositions.get(position)[3],
                        angle, ivArrow.getWidth() / 2, micCircles.get(position).getWidth() / 2);
                refreshMicChecks(true);
                rl_bg_gift.addView(line);
                tvSend.setVisibility(View.VISIBLE);
                ivArrow.setRotation((float) arrowAngle);
                ivArrow.setVisibility(View.VISIBLE);
                return;
            }

            permissionManager.clickMicAtPosition(position);
        } else if (view.getId() == R.id.msg_icon) {
            // Chat entry is refused with a toast when the public screen is closed; otherwise the
            // input panel is shown together with the keyboard.
            if (!roomManager.getScreenOpen()) {
                ToastUtils.showLong("该房间公屏不允许发消息");
                return;
            }
            mRlSendMsg.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(mEtSendMsg);
        } else if (view.getId() == R.id.tv_send_msg_room_chat) {
            // Input is trimmed and empty text is rejected. The field is cleared before sending,
            // and the keyboard and panel are hidden afterwards.
            String strMsg = mEtSendMsg.getText().toString().trim();
            if (TextUtils.isEmpty(strMsg)) {
                ToastUtils.showShort("请输入聊天内容！");
                return;
            }
            mEtSendMsg.setText("");
            roomManager.sendTextMsg(strMsg);
            KeyboardUtils.hideSoftInput(mEtSendMsg);
            if (mRlSendMsg.getVisibility() == View.VISIBLE) {
                mRlSendMsg.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.nav_room_icon) {
            finish();
        } else if (view.getId() == R.id.rl_detail_room) {
            startActivity(new Intent(context, RoomDetailActivity.class).putExtra("roomInsideInfoMap", roomManager.getRoomInfo().getRoomMap()));

        } else if (view.getId() == R.id.nav_exit_icon) {
            permissionManager.exit();
        } else if (view.getId() == R.id.iv_is_voice_room) {
            // Muting the room also closes the user's own mic if it is open in a normal role, and
            // hides the speak button for other roles. Unmuting restores sound but does not reopen
            // the mic.
            if (roomManager.isVoiceOpen()) {
                ToastUtils.showShort("静音中");
                mIvVoice.setImageResource(R.drawable.jingyinzhong);
                roomManager.voiceControl(false);
                if (!roomManager.isNormalRole()) {
                    mIvSpeak.setVisibility(View.GONE);
                } else {
                    if (roomManager.ismMicOpen()) {
                        mIvSpeak.setVisibility(View.VISIBLE);
                        mIvSpeak.setImageResource(R.drawable.maikefeng);
                        roomManager.micControl(false);
                    }
                }
            } else {
                ToastUtils.showShort("已取消静音");
                mIvVoice.setImageResource(R.drawable.laba);
                roomManager.voiceControl(true);
            }
        } else if (view.getId() == R.id.iv_is_speak_room) {
            // 从 静音->发言 || 从 发言->静音
            if (roomManager.ismMicOpen()) {
                // Toggles the user's own mic with a matching icon; only reopening shows a toast.
                mIvSpeak.setVisibility(View.VISIBLE);
                mIvSpeak.setImageResource(R.drawable.maikefeng);
                roomManager.micControl(false);
            } else {
                ToastUtils.showShort("已取消闭麦");
                mIvSpeak.setVisibility(View.VISIBLE);
                mIvSpeak.setImageResource(R.drawable.maikengfeng);
                roomManager.micControl(true);
            }
        } else if (view.getId() == R.id.rl_share_music) {
            startActivity(new Intent(this, RoomMusicActivity.class));

        } else if (view.getId() == R.id.email_icon) {
            //消息列表弹出
            if (msgDialog == null) {
                // msgDialog is already created in initData; this null check covers only the case
                // where it was not.
                msgDialog = new RoomBottomMsgDialog();
            }
            msgDialog.show(getSupportFragmentManager(), "DF");
        } else if (view.getId() == R.id.tv_collect) {
            roomManager.roomCollect(new RoomManager.RoomCollectCallback() {
                @Override
                public void roomCollectSuccess(String msg) {
                    mTvCollect.setVisibility(View.GONE);
                    mIvRoomIn.setVisibility(View.VISIBLE);
                }
            });

        } else if (view.getId() == R.id.rl_share_room_id) {
            ShareBean shareBean = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
            shareBean.setTitle(roomManager.getRoomName());
            shareBean.setSummary(getString(R.string.dialog_share_room));
            shareBean.setImgUrl(roomManager.getRoomImage());
            // The share link is the fixed share URL plus the room id and a platform flag: room id
            // 123 gives the base followed by ?roomId=123&type=Android.
            shareBean.setTargetUrl(Constant.URL_ROOM_SHARE + "?roomId=" + RoomManager.getInstance().getRoomId() + "&type=Android");
            shareBean.setTargetRoomId(roomManager.getRoomId());
            shareBean.setShareType(2);
            new ShareDialog(this, shareBean).show();

        } else if (view.getId() == R.id.tv_online_num) {
            startActivity(new Intent(this, OnLineStaffActivity.class));

        } else if (view.getId() == R.id.rl_rank_0_room) {

            // Each rank row opens the user at that position in RoomManager's spend list.
            openRankMsg(0);
        } else if (view.getId() == R.id.rl_rank_1_room) {

            openRankMsg(1);
        } else if (view.getId() == R.id.rl_rank_2_room) {
            openRankMsg(2);

        } else if (view.getId() == R.id.tv_gift_msg) {
            // The gift summary dialog lists RoomManager's received gifts.
            GiftSendDialog dialog = new GiftSendDialog(this);
            dialog.gifts = roomManager.getReceiveGiftList();
            dialog.adapter.replaceData(dialog.gifts);
            dialog.show();

        } else if (view.getId() == R.id.iv_expression_room) {
            permissionManager.showExpressionDialog();

        } else if (view.getId() == R.id.plus_icon) {
            permissionManager.showToolDialog();
        } else if (view.getId() == R.id.ll_topic_room) {
            // Normal users only view the topic. Other roles edit it, with the title and content
            // passed only when they are not empty.
            if (UserRole.NORMAL == roomManager.getUserRole()) {
                permissionManager.showTopic();
            } else {
                Intent intent = new Intent(this, RoomTopicActivity.class);
                String topicTitle = roomManager.getTopicTitle();
                String content = roomManager.getTopicContent();
                if (!TextUtils.isEmpty(topicTitle)) {
                    intent.putExtra("topicTitle", topicTitle);
                }
                if (!TextUtils.isEmpty(content)) {
                    intent.putExtra("topicContent", content);
                }
                startActivity(intent);
            }
        } else if (view.getId() == R.id.iv_first_recharge_room) {
            permissionManager.recharge();
        } else if (view.getId() == R.id.rl_family_room) {
            permissionManager.getFamilyRoomList();
        }
    }

    /**
     * Opens the user card for a rank position; a null or empty list shows a toast instead.
     */
    private void openRankMsg(int position) {
        List<RoomInsideUserSpend> roomInsideUserSpends = roomManager.getRoomUserSpendMostList();
        if (roomInsideUserSpends == null || roomInsideUserSpends.size() == 0) {
            ToastUtils.showShort("排行榜数据异常");
            return;
        }
        RoomPermissionManager.getInstance().clickMsgName(roomInsideUserSpends.get(position).getUserId());
    }

    /**
     * Closing the gift panel hides it and stops its scrolling. It also removes every Line and
     * hides the arrow, the send button and the checks. The chosen seat and all-seat mode stay in
     * permissionManager, so the next showGiftDialog points at the same target.
     */
    @Override
    public void onOutsideTouch() {
        super.onOutsideTouch();
        mCircleGiftLayout.setVisibility(View.INVISIBLE);
        mCircleGiftLayout.layoutManager.canScroll = false;

        for (int i = 0; i < rl_bg_gift.getChildCount(); i++) {
            View view = rl_bg_gift.getChildAt(i);
            if (view instanceof Line) {
                rl_bg_gift.removeView(view);
            }
        }

        ivArrow.setVisibility(View.INVISIBLE);
        tvSend.setVisibility(View.INVISIBLE);
        refreshMicChecks(false);
    }
    //endregion

    //region 送礼设置位置方法(要获取麦的高度最终考虑放置麦的布局中)

    /**
     * 求两边的夹角
     *
     * @param middleY
     * @param sideX
     * @param sideY
     * @return
     */
    private double calcAngle(float middleY, float sideX, float sideY) {
        // Uses the law of cosines on the triangle formed by the panel anchor P (centerX, middleY),
        // seat 0's centre Z and the target centre S: a = |PZ|, b = |PS|, c = |ZS|. The result is
        // the angle at P between the direction of seat 0 and the direction of the target. With Z
        // 400 px straight above P and S 300 px right of Z: a = 400, b = 500, c = 300, so (160000 +
        // 250000 - 90000) / 400000 = 0.8, about 36.87°. Targeting seat 0 itself gives 1, so 0°.
        double x = centerX - micPositions.get(0)[2];
        double y = middleY - micPositions.get(0)[3];
        double x1 = centerX - sideX;
        double x2 = sideX - micPositions.get(0)[2];
        double y2 = sideY - micPositions.get(0)[3];

        double a = Math.hypot(x, y);
        double b = Math.hypot(x1, middleY - sideY);
        double c = Math.hypot(x2, y2);

        double result = (a * a + b * b - c * c) / (2 * b * a);
        // Rounding can push the ratio slightly above 1, where acos would return NaN, so the ratio
        // is capped at 1.
        result = result >= 1 ? 1 : result;
        return Math.toDegrees(Math.acos(result));
    }

    /**
     * Truncating to int makes points less than one pixel left of centre count as right: x = 539.7
     * with centerX = 540 gives (int) -0.3 = 0, so the result is true.
     */
    private boolean isRightOfCenter(float horizontalPosition) {
        return (int) (horizontalPosition - centerX) >= 0;
    }

    /**
     * Hides every check, then shows the one for the chosen seat unless isCheck is false or
     * all-seat mode is on. When called with true outside all-seat mode, the chosen seat must be 0
     * to 8.
     */
    private void refreshMicChecks(boolean isCheck) {
        for (ImageView imageView : micCheckIcons) {

            imageView.setVisibility(View.INVISIBLE);
        }
        if (isCheck && !permissionManager.isGiftSendCheckAll()) {
            micCheckIcons.get(permissionManager.getGiftSendMicPosition()).setVisibility(View.VISIBLE);
        }
    }
    //endregion

    /**
     * 针对用户中心上麦操作判断
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 18 for request 17 returns the seat and user chosen in HoldUserMikeActivity;
        // a missing micIndex falls back to seat 0. Request codes 260 and 262 are not handled here;
        // they are reposted on EventBus as a ResultHolder for its subscribers.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == 18) {
            int position = data.getIntExtra("micIndex", 0);
            String id = data.getStringExtra("userId");
            String accId = data.getStringExtra("accId");
            RoomPermissionManager.getInstance().baoUp(position, id, accId);
        }
        if (requestCode == 260 || requestCode == 262) {
            EventBus.getDefault().post(new ResultHolder(requestCode, resultCode, data));
        }
    }

    /**
     * Any index above 0 shows the unread badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHolder holder) {
        mUnRead.setVisibility(holder.index > 0 ? View.VISIBLE : View.GONE);
    }


    //region 欢迎语
    private void checkWelcome(ChatMessage message) {
        // Only messages with a riches level above 0 are queued, and playNextWelcome later drops
        // levels up to 2. A banner starts at once only when none is showing.
        if (message.getRichesLevel() > 0) {
            welcomeMessages.add(message);
            if (!welcomeShowing) {
                playNextWelcome();
            }
        }
    }

    /**
     * 继续播放等级提升动画，如果没有，重置为默认值
     */
    private void playNextLevelUp() {
        // Shows the head of levelUpQueue without removing it; the removal and the next start
        // happen in levelUpAnimCallback when the banner animation ends. The flag is set first, so
        // enqueueLevelUp will not start a second banner while this one is loading.
        levelUpPlaying = true;
        if (levelUpQueue.size() == 0) {
            levelUpPlaying = false;
            return;
        }
        Object obj = levelUpQueue.get(0);
        // For a broadcast gift, the shared SVGA is loaded by key while the banner is filled with
        // sender, receiver, gift image, gift name and count ("x" plus the number).
        if (obj instanceof SendGiftNCoinPack) {
            SendGiftNCoinPack pack = (SendGiftNCoinPack) obj;
            SvgaLoader.getInstance().loadFromUrl("gift_show_all", new SvgaLoader.SvgaCallback() {
                @Override
                public void onSuccess(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mSivNCoinAll.setImageDrawable(drawable);
                    mSivNCoinAll.startAnimation();
                }
            });

            if (!isDestroyed()) {

                Glide.with(context)
                        .load(pack.getFromUserHeadImg())
                        .into(mCivSendHeadNCoin);

                mTvSendNameNCoin.setText(pack.getFromUserNickName());

                SendGiftNCoin.SendGiftUser user = pack.getSendUser();
                Glide.with(context).load(user.getHeadImg()).into(mCivHeadReceiveNCoin);
                mTvNameReceiveNCoin.setText(user.getNickName());

                Glide.with(context)
                        .load(pack.getGiftImg())
                        .into(mIvGiftPicNCoin);

                mTvGiftNameNCoin.setText(pack.getGiftName());
                mTvGiftCountNCoin.setText("x" + pack.getGiftNum());

                mRlNCoinAll.startAnimation(allNCoinAnim);
            }


        } else if (obj instanceof RichesLevelUp) {

            RichesLevelUp up = (RichesLevelUp) obj;
            SvgaLoader.getInstance().loadFromUrl("room_riches_level_others", richesCallback);

            int richesLevel = up.getLevel();
            int richesInnerLevel = up.getLevelInner();

            int resId;
            // Drawables are looked up by a built name. Levels below 5 use the bare level. Level 5
            // takes an inner level with 0 raised to 1 and a cap of 4; level 6 does the same with a
            // cap of 5; anything higher is shown as level 6, inner 5. For example 5/0 gives
            // rich_lv_5_1, 6/9 gives rich_lv_6_5 and 8/2 also gives rich_lv_6_5.
            if (richesLevel < 5) {
                String richesLevelStr = "rich_lv_" + richesLevel;
                resId = getResources().getIdentifier(richesLevelStr, "drawable", context.getPackageName());
            } else {
                int innerLevel;
                if (richesLevel == 5) {
                    if (richesInnerLevel == 0) {
                        richesInnerLevel = 1;
                    }
                    innerLevel = richesInnerLevel > 4 ? 4 : richesInnerLevel;
                } else if (richesLevel == 6) {
                    if (richesInnerLevel == 0) {
                        richesInnerLevel = 1;
                    }
                    innerLevel = richesInnerLevel <= 5 ? richesInnerLevel : 5;
                } else {
                    innerLevel = 5;
                    richesLevel = 6;
                }
                String richesLevelStr = "rich_lv_" + richesLevel + "_" + innerLevel;
                resId = getResources().getIdentifier(richesLevelStr, "drawable", context.getPackageName());
            }

            // The views are filled and the banner animated only while the activity is alive; the
            // SVGA load above has already been requested either way.
            if (!isDestroyed()) {

                mIvRichesCharmLevel.setImageResource(resId);

                // 头像
                Glide.with(context).load(up.getHeadImg()).into(mCivHeadRichesCharm);

                // 昵称
                mTvNameRichesCharm.setText(up.getNickName());

                // 动画
                mRlRichesCharmOther.startAnimation(otherLevelUpAnim);
            }

        } else if (obj instanceof CharmLevelUp) {
            CharmLevelUp up = (CharmLevelUp) obj;
            SvgaLoader.getInstance().loadFromUrl("room_charm_level_others", richesCallback);

            int charmLevel = up.getLevel();
            int charmInnerLevel = up.getLevelInner();

            // Charm uses the same level mapping as riches, with charm_lv_ names: 5/7 gives
            // charm_lv_5_4.
            int resId;
            if (charmLevel < 5) {
                String richesLevelStr = "charm_lv_" + charmLevel;
                resId = getResources().getIdentifier(richesLevelStr, "drawable", context.getPackageName());
            } else {
                int innerLevel;
                if (charmLevel == 5) {
                    if (charmInnerLevel == 0) {
                        charmInnerLevel = 1;
                    }
                    innerLevel = charmInnerLevel > 4 ? 4 : charmInnerLevel;
                } else if (charmLevel == 6) {
                    if (charmInnerLevel == 0) {
                        charmInnerLevel = 1;
                    }
                    innerLevel = charmInnerLevel <= 5 ? charmInnerLevel : 5;
                } else {
                    innerLevel = 5;
                    charmLevel = 6;
                }
                String richesLevelStr = "charm_lv_" + charmLevel + "_" + innerLevel;
                resId = getResources().getIdentifier(richesLevelStr, "drawable", context.getPackageName());
            }


            if (!isDestroyed()) {
                mIvRichesCharmLevel.setImageResource(resId);

                // 头像
                Glide.with(context).load(up.getHeadImg()).into(mCivHeadRichesCharm);

                // 昵称
                mTvNameRichesCharm.setText(up.getNickName());

                // 动画
                mRlRichesCharmOther.startAnimation(otherLevelUpAnim);
            }
        }

    }

    /**
     * 播放队列中下一条进房欢迎动画
     */
    private void playNextWelcome() {

        // Plays the welcome banner for the head of welcomeMessages; the banner's end callback
        // removes that head and calls this again.
        if (welcomeMessages.size() == 0) {
            // 防止异常，强行重置变量，避免永远无法显示的情况
            welcomeShowing = false;
            return;
        }

        // The flag is raised before loading, so checkWelcome queues later messages instead of
        // starting a second banner.
        welcomeShowing = true;

        ChatMessage message = welcomeMessages.get(0);

        // 当前用户富豪等级
        int richesLevel = message.getRichesLevel();
        int richesInnerLevel = message.getRichesInnerLevel();

        // 进房动画是3级富豪起播
        if (richesLevel <= 2) {
            // 不播放的消息直接出队，避免阻塞后续欢迎动画
            welcomeMessages.remove(0);
            welcomeShowing = false;
            if (welcomeMessages.size() > 0) {
                playNextWelcome();
            }
            return;
        }

        String svgaKey;
        int resId;
        // Levels 3 and 4 map straight to their keys. Levels 5 and 6 carry a clamped inner level,
        // and any higher level is shown as 6, inner 5. Level 4 gives welcome_join_4 and
        // rich_icon_4; level 5 inner 7 gives welcome_join_5_4; level 9 gives welcome_join_6_5.
        if (richesLevel < 5) {
            // 3-4级
            svgaKey = "welcome_join_" + richesLevel;
            String richesLevelStr = "rich_icon_" + richesLevel;
            resId = context.getResources().getIdentifier(richesLevelStr, "drawable", context.getPackageName());
        } else {
            // 5级及以上，展示内层
            int innerLevel;
            if (richesLevel == 5) {
                if (richesInnerLevel == 0) {
                    richesInnerLevel = 1;
                }
                innerLevel = richesInnerLevel > 4 ? 4 : richesInnerLevel;
            } else if (richesLevel == 6) {
                if (richesInnerLevel == 0) {
                    richesInnerLevel = 1;
                }
                innerLevel = richesInnerLevel > 5 ? 5 : richesInnerLevel;
            } else {
                richesLevel = 6;
                innerLevel = 5;
            }

            svgaKey = "welcome_join_" + richesLevel + "_" + innerLevel;
            String richesLevelStr = "rich_icon_" + richesLevel + "_" + innerLevel;
            resId = context.getResources().getIdentifier(richesLevelStr, "drawable", context.getPackageName());
        }

        if (TextUtils.isEmpty(svgaKey)) {
            return;
        }

        SvgaLoader.getInstance().loadFromUrl(svgaKey, new SvgaLoader.SvgaCallback() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mSvgaWelcome.setImageDrawable(drawable);
                mSvgaWelcome.startAnimation();
            }
        });


        // 当前用户魅力等级
        int charmLevel = message.getCharmLevel();
        // Charm uses meili_icon_ names with the same clamping and has no lower cut-off: charm
        // level 0 looks up meili_icon_0.
        int charmInnerLevel = message.getCharmInnerLevel();
        String charmLevelStr;
        int charmResId;
        if (charmLevel < 5) {
            charmLevelStr = "meili_icon_" + charmLevel;
            charmResId = context.getResources().getIdentifier(charmLevelStr, "drawable", context.getPackageName());
        } else {
            int innerLevel;
            if (charmLevel == 5) {
                if (charmInnerLevel == 0) {
                    charmInnerLevel = 1;
                }
                innerLevel = charmInnerLevel > 4 ? 4 : charmInnerLevel;
            } else if (charmLevel == 6) {
                if (charmInnerLevel == 0) {
                    charmInnerLevel = 1;
                }
                innerLevel = charmInnerLevel > 5 ? 5 : charmInnerLevel;
            } else {
                charmLevel = 6;
                innerLevel = 5;
            }

            charmLevelStr = "meili_icon_" + charmLevel + "_" + innerLevel;
            charmResId = context.getResources().getIdentifier(charmLevelStr, "drawable", context.getPackageName());
        }

        // The banner is filled and animated only for a live activity; welcomeShowing stays true
        // until the banner's end callback runs.
        if (!isDestroyed()) {
            mIvWelcomeRiches.setImageResource(resId);
            mIvWelcomeCharm.setImageResource(charmResId);

            // 昵称
            mTvWelcomeName.setText(message.getNickName());

            // 动画
            mRlJoinRoomWelcome.startAnimation(joinRoomWelcomeAnim);
        }

        // 如果有座驾，开启座驾动画
        if (TextUtils.isEmpty(message.getMountId()) || TextUtils.isEmpty(message.getMountUrl())) {
            return;
        }

        // A mount plays only when both its id and its URL are present, and the banner's end
        // callback stops it.
        playMount(message.getMountUrl(), message.getMountId());
    }

    /**
     * Loads the mount animation by URL and id and starts it on success; a failed load shows
     * nothing.
     */
    private void playMount(String url, String id) {
        SvgaLoader.getInstance().loadFromCache(url, id, new SvgaLoader.SvgaLoadCallback() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mSivJoinRoomMount.setImageDrawable(drawable);
                mSivJoinRoomMount.startAnimation();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void updateMusicHead(boolean isPlay, String pic) {
        // Builds a fresh rotation on each call: one turn (0 to 359°) every 7 seconds around the
        // centre, linear and endless. When music is not playing or there is no picture URL, the
        // disc is stopped and shows the default music icon.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(7 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (!isPlay || TextUtils.isEmpty(pic)) {
            mMusicHead.clearAnimation();
            mMusicHead.setImageResource(R.drawable.fangjian_yinyue);
        } else {
            Glide.with(this).load(pic).into(mMusicHead);
            mMusicHead.startAnimation(rotateAnimation);
        }
    }

    /**
     * Music events carry the playing flag and the cover URL, which are applied to the spinning
     * disc.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagText flag) {
        updateMusicHead(flag.enabled, flag.text);
    }

    //endregion

    void loadNextSvgaGift() {
        // Starts the head of svgaGifts unless one is already loading or playing. The head stays in
        // the queue until the mSvgaGift finish callback or the failure path below removes it.
        if (svgaPlaying || svgaGifts.size() <= 0) {
            return;
        }

        svgaPlaying = true;
        SvgaGift gift = svgaGifts.get(0);
        SvgaLoader.getInstance().loadFromCache(gift.getGiftFlash(), gift.getGiftId(), new SvgaLoader.SvgaLoadCallback() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mSvgaGift.setImageDrawable(drawable);
                mSvgaGift.startAnimation();
            }

            @Override
            public void onFailure() {
                // The flag is cleared and the gift is dropped from the head, so the next one loads.
                svgaPlaying = false;
                svgaGifts.remove(gift);
                loadNextSvgaGift();
            }
        });
    }

    /**
     * 播放第一个动圈礼物动画
     */
    private void playNextGift() {
        // Starts the head of giftAnimators only when no set is flying; otherwise the running set's
        // end listener reaches it.
        if (!giftAnimating && giftAnimators.size() > 0) {
            GiftAnimator targetAnim = giftAnimators.get(0);
            playGiftAnimation(targetAnim);
        }
    }

    /**
     * 实时麦位显示
     *
     * @param queueInfo
     */
    private void handleQueueInfo(QueueInfo queueInfo) {
        // Applies one seat update. Seat 8 first switches between its gold layer and its avatar,
        // then the seat is drawn by the same status rules as refreshMicQueue. Afterwards, every
        // seat whose status is not STATUS_SOMEONE_NORMAL has its ripple stopped, and the
        // decoration is refreshed.
        int i = queueInfo.getIndex();
        if (i < 0 || i >= micCircles.size()) { // 防止数组越界崩溃
            return;
        }
        QueueStatus status = queueInfo.getStatus();
        if (i == 8) {
            if (status == QueueStatus.STATUS_NOBODY || status == QueueStatus.STATUS_NOBODY_NO_VOICE) {
                if (roomManager.isGoldMic8()) {
                    mRlGoldMic8.setVisibility(View.VISIBLE);
                    mCivMic8.setVisibility(View.INVISIBLE);
                } else {
                    mRlGoldMic8.setVisibility(View.INVISIBLE);
                    mCivMic8.setVisibility(View.VISIBLE);
                }
            } else {
                mRlGoldMic8.setVisibility(View.INVISIBLE);
                mCivMic8.setVisibility(View.VISIBLE);
            }
        }

        // Each branch reads the status from queueInfo. A null user still updates the mute icon,
        // role badge and count.
        QueueUserInfo user = queueInfo.getUserInfo();
        if (queueInfo.getStatus() == QueueStatus.STATUS_NOBODY) {
            Glide.with(context).load(R.drawable.gong_julan_maikefeng).into(micCircles.get(i));
            micSilentIcons.get(i).setVisibility(View.INVISIBLE);
            setMicRole(false, i, user);
            if (i == 8 && roomManager.isGoldMic8()) {
                micNameTexts.get(i).setText("点击上座");
            } else {
                micNameTexts.get(i).setText("");
            }
            if (roomManager.isCountOpen()) {
                micCountTexts.get(i).setVisibility(View.INVISIBLE);
            }
        } else if (queueInfo.getStatus() == QueueStatus.STATUS_NOBODY_LOCK) {
            Glide.with(context).load(R.drawable.gong_julan_suo).into(micCircles.get(i));
            micSilentIcons.get(i).setVisibility(View.INVISIBLE);
            setMicRole(false, i, user);
            micNameTexts.get(i).setText("");
            if (roomManager.isCountOpen()) {
                micCountTexts.get(i).setVisibility(View.INVISIBLE);
            }
        } else if (queueInfo.getStatus() == QueueStatus.STATUS_NOBODY_NO_VOICE) {
            Glide.with(context).load(R.drawable.gong_julan_maikefeng).into(micCircles.get(i));
            micSilentIcons.get(i).setVisibility(View.VISIBLE);
            setMicRole(false, i, user);
            if (i == 8 && roomManager.isGoldMic8()) {
                micNameTexts.get(i).setText("点击上座");
            } else {
                micNameTexts.get(i).setText("");
            }
            if (roomManager.isCountOpen()) {
                micCountTexts.get(i).setVisibility(View.INVISIBLE);
            }
        } else if (queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
            // 设置头像
            if (user != null) {
                Glide.with(context).load(user.getHeadImageUrl()).into(micCircles.get(i));
                micNameTexts.get(i).setText(user.getNickName());
            }
            micSilentIcons.get(i).setVisibility(View.VISIBLE);
            setMicRole(true, i, user);
            if (roomManager.isCountOpen()) {
                micCountTexts.get(i).setVisibility(View.VISIBLE);
                micCountTexts.get(i).setText(queueInfo.getAccumulateNCoin());
            }
        } else if (queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NORMAL) {
            // 设置头像
            if (user != null) {
                Glide.with(context).load(user.getHeadImageUrl()).into(micCircles.get(i));
                micNameTexts.get(i).setText(user.getNickName());
            }
            micSilentIcons.get(i).setVisibility(View.INVISIBLE);
            setMicRole(true, i, user);
            if (roomManager.isCountOpen()) {
                micCountTexts.get(i).setVisibility(View.VISIBLE);
                micCountTexts.get(i).setText(queueInfo.getAccumulateNCoin());
            }
        } else {
            // 设置头像
            if (user != null) {
                Glide.with(context).load(user.getHeadImageUrl()).into(micCircles.get(i));
                micNameTexts.get(i).setText(user.getNickName());
            }
            micSilentIcons.get(i).setVisibility(View.INVISIBLE);
            setMicRole(true, i, user);
            if (roomManager.isCountOpen()) {
                micCountTexts.get(i).setVisibility(View.VISIBLE);
                micCountTexts.get(i).setText(queueInfo.getAccumulateNCoin());
            }
        }
        // Ripples are stopped from the full queue list, not just this seat, so a leftover ripple
        // on any seat is also cleared; seats still speaking keep theirs.
        List<QueueInfo> queueInfos = roomManager.getMicData();
        for (QueueInfo info : queueInfos) {
            if (info.getStatus() != QueueStatus.STATUS_SOMEONE_NORMAL) {
                if (info.getIndex() >= 0 && info.getIndex() < micCircles.size()) {
                    ripples.get(info.getIndex()).stop();
                }
            }
        }
        refreshMicSvga(queueInfo);
    }

    /**
     * 实时语音频率显示
     *
     * @param reports
     */
    private void handleVolumeInfo(IRtcEngineEventHandler.AudioVolumeInfo[] reports) {
        // Matches each volume report to an occupied, unmuted seat by Agora uid and posts a ripple
        // task for that seat to its view. Reports with no matching seat are ignored, and every
        // report scans all seats.
        for (IRtcEngineEventHandler.AudioVolumeInfo report : reports) {
            for (QueueInfo queueInfo : roomManager.getMicData()) {
                QueueUserInfo user = queueInfo.getUserInfo();
                if (user == null || user.getAgoraUID() != report.uid || queueInfo.getStatus() != QueueStatus.STATUS_SOMEONE_NORMAL) {
                    continue;
                }
                new StringBuilder().append(user.getNickName()).append("/").append(report.volume);
                RippleLayout layout = ripples.get(queueInfo.getIndex());
                layout.post(new AudioVolumeRippleTask(this, report, layout));
            }
        }
    }

    /**
     * Loads the expression's SVGA by key; SeatSvgaCallback receives this activity and the
     * expression to play it.
     */
    private void showExpression(Expression expression) {
        SvgaLoader.getInstance().loadFromUrl(expression.getExpressionKey(), new SeatSvgaCallback(this, expression));
    }

    //region SVGA相关
    private void showLevelUp(int richesOrCharm, int level, int innerLevel) {
        // Builds the key for the user's own level-up SVGA: the prefix riches or charm, then the
        // level, plus an inner part for levels 5 and 6. The inner level is capped first, and then
        // 0 is raised to 1. Riches 3 gives riches3, charm 5 inner 0 gives charm5_1, riches 6 inner
        // 8 gives riches6_5, and any level above 6 plays nothing.
        StringBuilder sb = new StringBuilder();
        if (richesOrCharm == 0) {
            // 富豪
            sb.append("riches");
        } else {
            // 魅力
            sb.append("charm");
        }

        if (level < 5) {
            sb.append(level);
        } else if (level == 5) {
            int inner = innerLevel > 4 ? 4 : innerLevel;
            if (inner == 0) {
                inner = 1;
            }
            sb.append(level)
                    .append("_")
                    .append(inner);
        } else if (level == 6) {
            int inner = innerLevel > 5 ? 5 : innerLevel;
            if (inner == 0) {
                inner = 1;
            }
            sb.append(level)
                    .append("_")
                    .append(inner);
        } else {
            return;
        }

        SvgaLoader.getInstance().loadFromUrl(sb.toString(), new SvgaLoader.SvgaCallback() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mSvgaLevelUp.setImageDrawable(drawable);
                mSvgaLevelUp.startAnimation();
            }
        });
    }
    //endregion

    /**
     * 把受到的等级提升入队,判断是否在播放
     */
    private void enqueueLevelUp(Object message) {
        // Null messages are ignored. A new item starts playback only when no banner is running;
        // otherwise it waits for levelUpAnimCallback.
        if (message != null) {
            levelUpQueue.add(message);
        }
        if (!levelUpPlaying && levelUpQueue.size() > 0) {
            playNextLevelUp();
        }
    }
}
