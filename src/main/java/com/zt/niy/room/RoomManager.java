/*
 * RoomManager runs one voice-room session for the whole process as a lazily created singleton.
 * Joining is a fixed chain: joinRoom checks the current state and the microphone permission, init
 * loads the saved user profile and creates the Agora RtcEngine, enterRoom asks the server for the
 * room snapshot, setVar caches it, getGiftList loads gifts, joinChatRoom enters the NIM chat room,
 * and getRoomQueueList mirrors the seat queue before RoomActivity is opened and the message
 * listener is registered. Seats are JSON QueueInfo entries in the chat room's queue, keyed by seat
 * index. The manager writes them with updateQueue and rebuilds its local copy, mMicQueueData, only
 * from queue-change notifications, which also move the RTC role between audience and broadcaster.
 * Incoming custom messages update the cached room fields and are forwarded to the single
 * RoomManagerCallback, while gift sends are checked locally, charged over HTTP and then broadcast
 * as custom messages.
 */
package com.zt.niy.room;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.adapter.QueueItemEntity;
import com.zt.niy.svga.SvgaDownloader;
import com.zt.niy.svga.SvgaPaths;
import com.zt.niy.event.ContentHolder;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.im.ImUtils;
import com.zt.niy.im.message.ChatMessage;
import com.zt.niy.im.message.ChatMessageExt;
import com.zt.niy.im.value.AutoLock;
import com.zt.niy.im.value.BaoUp;
import com.zt.niy.im.value.CharmLevelUp;
import com.zt.niy.im.value.CountControl;
import com.zt.niy.im.value.Expression;
import com.zt.niy.im.value.FromUserInfo;
import com.zt.niy.im.value.GiftAnimator;
import com.zt.niy.im.value.Kick;
import com.zt.niy.im.value.RichesLevelUp;
import com.zt.niy.im.value.RoomCollection;
import com.zt.niy.im.value.RoomOnLine;
import com.zt.niy.im.value.RoomSetting;
import com.zt.niy.im.value.RoomType;
import com.zt.niy.im.value.ScreenMsgControl;
import com.zt.niy.im.value.SendGiftNCoin;
import com.zt.niy.im.value.SendGiftNCoinPack;
import com.zt.niy.im.value.ServerRoleChange;
import com.zt.niy.im.value.SvgaGift;
import com.zt.niy.im.value.SystemMsg;
import com.zt.niy.im.value.ToUser;
import com.zt.niy.im.value.Topic;
import com.zt.niy.mvp.view.SystemDialogActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.GiftReceiveUser;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.retrofit.entity.MusicConfig;
import com.zt.niy.retrofit.entity.RoomCharm;
import com.zt.niy.retrofit.entity.RoomInformation;
import com.zt.niy.retrofit.entity.RoomInsideMap;
import com.zt.niy.retrofit.entity.RoomInsideUserSpend;
import com.zt.niy.retrofit.entity.RoomRiches;
import com.zt.niy.retrofit.entity.SendGiftResponse;
import com.zt.niy.retrofit.entity.SubjoinItem;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.retrofit.entity.UserRichAndCharm;
import com.zt.niy.utils.PermissionDialogs;
import com.zt.niy.utils.RoomTypeLabels;
import com.zt.niy.widget.InputDialog;
import com.zt.niy.widget.JoinRoomDialog;
import com.zt.niy.widget.LoadingDialog;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.IRtcEngineEventHandlerEx;
import io.agora.rtc.RtcEngine;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间管理类
 */
public class RoomManager {

    /**
     * The one shared instance. It is volatile so that the double-checked creation in getInstance
     * hands other threads a fully built object, and clean() sets it back to null so the next
     * getInstance call starts from empty fields.
     */
    private static volatile RoomManager instance;

    /**
     * Context from the most recent joinRoom call. Later asynchronous steps use it to start
     * RoomActivity once the seat queue is loaded and to build the password dialog, so it must
     * outlive the join chain.
     */
    private Context mContext;

    /**
     * Starts as the id the caller passed to joinRoom, is replaced in setVar by the id the server
     * returns, and is set to null in cleanAllData, so it is only dependable between entering and
     * leaving.
     */
    private String mRoomId;//房间id
    /**
     * Only setVar assigns it. Every queue update, queue fetch, message send and chat-room exit
     * uses it, so none of those work before enterRoom has succeeded.
     */
    private String mChatId;//房间聊天室id
    /**
     * Exclusive upper bound for the seat-index scans in getMicIntegerData, getAllMicIntegerData,
     * getEmptyMicStart and lockAllEmptyMic. Only setMicCount assigns it, so until that is called
     * it stays 0 and those scans visit no seats.
     */
    private int mMicCount;//麦位数量
    private UserAndRoomInfo mUserAndRoomInfo;//网易云信和自己的信息
    private Map<String, Object> mBaseUserMap;//自己用户信息的拓展
    private JoinRoomCallback mJoinRoomCallback;
    /**
     * Local mirror of the chat-room seat queue. getRoomQueueList replaces it wholesale, and
     * micQueueChanger then swaps in one entry per notification. Each entry's index is a seat
     * number, and entries with an occupied status are expected to carry user info.
     */
    private List<QueueInfo> mMicQueueData = new ArrayList<>();//麦列原始数据
    private RoomInformation mRoomInformation;//房内信息
    /**
     * Sent as the enterType form field in enterRoom. joinRoom also turns it into mFollow.
     */
    private String mEnterType;//进入房间的模式 1 跟随
    /**
     * Assigned in onJoinChannelSuccess and written into this user's seat entry as agoraUID, so
     * volume reports can be matched to seats. It is 0 until the channel join completes.
     */
    private int mUid;//声网uid
    /**
     * Remembered microphone choice. micControl stores it even when the mute is refused, and
     * micQueueChanger applies it again whenever this user's seat returns to the normal occupied
     * status.
     */
    private boolean mMicOpen = true; // 上麦是否开麦的标识
    private boolean mVoiceOpen = true; // 是否开启全局声音
    /**
     * Seat index this user occupies, or -1. The RTC role switches, the seat refreshes and the
     * automatic step-down on leaving all depend on this value, so it must always follow the queue
     * notifications.
     */
    private int mMineMicPosition = -1;//我在的麦位(默认-1)
    /**
     * Holds Constants.CLIENT_ROLE_BROADCASTER or CLIENT_ROLE_AUDIENCE. joinLiveRoom and
     * setAVChatRole set it, and the leave paths reset it to audience.
     */
    private int mAVChatRole;//直播角色
    /**
     * Becomes true only through joinRoomSuccess, which the caller invokes, and false again in
     * cleanAllData or abortedLeaveRoom. joinRoom, nCoinRefresh and updateUserInfo branch on it.
     */
    private boolean mInRoom = false;//是否在聊天室
    private String mRoomTypeValue;//房间类型
    private String mRoomUserCount;//房间在线人数
    /**
     * Newest first: every parser and send path inserts new ReceiveGift records at position 0. Both
     * leave paths clear the list.
     */
    private List<ReceiveGift> mReceiveGiftList = new ArrayList<>();//房内收到的礼物
    private boolean mCollect;//是否收藏
    /**
     * Counter switch. It changes through updateCountOpen, parseCountControl and setVar, and while
     * it is on, seat writes carry mCountAccumulative.
     */
    private boolean mCountOpen = false;//计数器是否开启
    /**
     * Accumulated coin text for this user's seat. It is reset to "0" whenever the counter is
     * toggled and replaced by the server figure found in a gift's accumulate list.
     */
    private String mCountAccumulative;//计数器累计金币
    private boolean mScreenOpen = true;//房间公屏是否开启
    private List<Gift> mGiftList;//礼物列表
    private List<Gift> mBagList;//背包列表
    private boolean mIsFirstRecharge = false;//是否第一次充值
    private boolean mHasFamily = false;//是否拥有家族
    private String mNCoin;//自己的金币
    private String mBagGiftCount;//背包礼物总数
    private UserRole mRole;//当前身份
    private String mTopicTitle;//房间主题标题
    private String mTopicContent;//房间主题内容
    private String mRoomImage;//房间头像
    private String mRoomName;//房间名字
    private String mRoomWelcome;//房间欢迎语
    private String mBackgroundImage;//背景图片
    /**
     * Summary text of the latest gift, built by the gift parsers and send paths and pushed through
     * sendGiftValue. Both leave paths reset it to an empty string.
     */
    private String mLastSendGiftValue;//上次送的礼物
    private boolean mIsGoldMic;//是否黄金8麦模式
    private boolean mAutoLock;//是否自动封麦
    /**
     * Shared permission manager. It supplies the selected gift target, the gift count and the
     * check-all flag, and updateRoomChatQueue hides its loading indicator when a queue write
     * fails.
     */
    private RoomPermissionManager mPermissionManager = RoomPermissionManager.getInstance();//房间用户权限管理
    /**
     * Public-screen message list shared with the UI through getRoomMessageList. Screen toggles
     * clear it and leave a single status item, and leaving clears it entirely.
     */
    private List<ChatMessage> mRoomMessageList = new ArrayList<>();//房间聊天室消息
    private String mMaboxId;//魔盒id
    private String mMaboxUrl;//魔盒图片
    private String mRoomCode;//房间code
    /**
     * Loading dialog. joinRoom and micOnIndex each replace it, and the join chain, the mic-on flow
     * and micQueueChanger dismiss whichever instance is current.
     */
    private LoadingDialog mDialog;
    /**
     * True when enterType is "1". setVar copies it into the join extension as follow 1 or 0, and
     * other clients read that back in chatRoomPackNotification.
     */
    private boolean mFollow;
    private List<RoomInsideUserSpend> mRoomUserSpendMostList;//房间贡献榜前三成员
    /**
     * Time in milliseconds of the last accepted SVGA gift send. It drives the ten-second gate in
     * sendGiftByCircle, and the leave paths reset it to 0 so the first send afterwards always
     * passes.
     */
    private long mSendSvgaGiftTime;//发送svga礼物的时间


    //音乐播放信息
    public MusicCallback mMusicCallback;
    private boolean mIsMusicPlaying = false;//歌曲是否在播放
    private String mMusicPlayHead;//当前播放音乐头像

    //加入房间后不变的个人扩展信息
    private Map<String, Object> mJoinChatExtMap;
    //录音RTC引擎-声网
    private RtcEngine mRtcEngine;

    private RoomManager() {
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock on every call, and the
     * inner test inside the synchronized block stops two racing threads from each creating a
     * manager.
     */
    public static RoomManager getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the ids, then reads the saved access-token JSON from SPUtils. When parsing yields
     * null, mBaseUserMap and mUserAndRoomInfo keep their earlier values. The RTC engine is rebuilt
     * here on every entry because both leave paths destroy it.
     */
    private void init(String roomId, String enterType) {
        mRoomId = roomId;
        mEnterType = enterType;
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        if (accessTokenInfo != null) {
            mBaseUserMap = accessTokenInfo.getUserExtension();
            mUserAndRoomInfo = accessTokenInfo.getUserAndRoomInfo();
        }
        initializeAgoraEngine();

    }

    /**
     * Any exception from RtcEngine.create is rethrown as a RuntimeException carrying the stack
     * trace text, so a failed engine start stops the join instead of leaving mRtcEngine null for
     * later calls.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(App.getContext(), StringUtils.getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置音乐回调信息
     */
    void setMusicCallback(MusicCallback musicCallback) {
        // Package-private setter for the music listener that joinLiveRoom, setAVChatRole,
        // updateRole and the music-config message notify.
        mMusicCallback = musicCallback;
    }

    private void initReceive() {
        //消息接听
        receiveChatMessage(true);
    }


    /**
     * 加入房间(对外)
     */
    public void joinRoom(String roomId, String enterType, Context context, JoinRoomCallback joinRoomCallback) {

        // Any enterType other than "1" joins without the follow flag. The context, loading dialog
        // and join callback are replaced on every call, even when the user is already in a room.
        if (enterType.equals("1")) {
            mFollow = true;
        } else {
            mFollow = false;
        }
        mContext = context;
        mDialog = new LoadingDialog(context);
        mJoinRoomCallback = joinRoomCallback;
        // Three cases follow: already in this same room, in a different room, or in no room at
        // all.
        if (mInRoom) {//已经在聊天室了
            // Re-entering the current room with a callback only reopens RoomActivity with isInit
            // false, so the screen reuses the cached state and nothing is fetched again.
            if (mRoomId.equals(roomId)) {//如果是同一房间，则不需要退出
                if (mJoinRoomCallback != null) {
                    mContext.startActivity(new Intent(mContext, RoomActivity.class).putExtra("isInit", false));
                    return;
                }

                // Without a join callback, the same-room case is treated as an error: a toast is
                // shown and the session is left.
                ToastUtils.showLong("进入房间出现错误");
                leaveRoom(new LeaveRoomCallback() {
                    @Override
                    public void leaveRoomSuccess() {
                        if (mJoinRoomCallback != null) {
                            mJoinRoomCallback.joinRoomFailed();
                        }
                    }
                });

            } else {//跨房间
                // Switching rooms asks for confirmation first. Only after the old session's
                // leaveRoom reports success does init and enterRoom run for the new room.
                JoinRoomDialog joinRoomDialog = new JoinRoomDialog(context);
                joinRoomDialog.listener = new JoinRoomDialog.JoinRoomListener() {
                    @Override
                    public void joinRoom() {
                        mDialog.show();
                        leaveRoom(new LeaveRoomCallback() {
                            @Override
                            public void leaveRoomSuccess() {
                                // leaveRoom calls cleanRoomCallback, which nulls
                                // mJoinRoomCallback, so the captured callback is put back before
                                // the new join chain needs it.
                                mJoinRoomCallback = joinRoomCallback;
                                init(roomId, enterType);
                                enterRoom(null);
                            }
                        });
                    }
                };
                joinRoomDialog.show();
            }
        } else {
            // A fresh join first requests RECORD_AUDIO through RxPermissions on the top activity.
            // A denial opens the settings dialog with request code 2049, and no failure callback
            // is sent.
            new RxPermissions(ActivityUtils.getTopActivity()).
                    request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new io.reactivex.Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean grant) {
                            if (grant) {
                                mDialog.show();
                                init(roomId, enterType);
                                enterRoom(null);
                            } else {
                                PermissionDialogs.showPermissionSettingsDialog(
                                        ActivityUtils.getTopActivity(), "", 2049);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }

    }

    /**
     * Posts roomId, enterType and an optional password to the enterRoom endpoint. The first call
     * passes null, and later calls come from the password dialog with the typed value.
     */
    private void enterRoom(String psw) {

        BaseEntityResponseSubscriber<RoomInformation> baseEntityResponseSubscriber = new BaseEntityResponseSubscriber<RoomInformation>() {

            @Override
            protected void success(RoomInformation roomInformation) {
                // setVar must run before getGiftList because the chat-room join that getGiftList
                // triggers needs mChatId and mJoinChatExtMap.
                setVar(roomInformation);
                getGiftList();
            }

            @Override
            protected void errorCode(String errorCode, String msg, RoomInformation roomInformation) {
                // Error code "-1002" opens a four-character text input, and the value is retried
                // as roomPwd through enterRoom. Another rejection returns here, so the prompt
                // repeats until the user cancels.
                if ("-1002".equals(errorCode)) {
                    InputDialog inputDialog = new InputDialog(mContext)
                            .setName("").setHint("")
                            .setInputType(InputType.TYPE_CLASS_TEXT)
                            .setMaxLength(4, false);
                    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    inputDialog.listener = new InputDialog.InputListener() {
                        @Override
                        public void inputValueCallback(String value) {
                            enterRoom(value);
                        }

                        @Override
                        public void cancelCallback() {
                            // Cancelling only hides the loading dialog; the join callback is not
                            // told.
                            mDialog.dismiss();
                        }
                    };
                    inputDialog.show();


                } else {
                    ToastUtils.showLong(msg);
                }
            }

            @Override
            public void failed() {
                // Transport-level failures end the join: the dialog is dismissed and
                // joinRoomFailed is reported when a callback is set.
                super.failed();
                mDialog.dismiss();
                if (RoomManager.this.mJoinRoomCallback != null) {
                    RoomManager.this.mJoinRoomCallback.joinRoomFailed();
                }
            }
        };

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("roomId", RetrofitManager.textBody(mRoomId));
        map.put("enterType", RetrofitManager.textBody(mEnterType));

        // roomPwd is sent only for a non-empty value, so the first attempt never includes it.
        if (!TextUtils.isEmpty(psw)) {
            map.put("roomPwd", RetrofitManager.textBody(psw));

        }

        // Results pass through SchedulerTransformer and then ErrorHandler before reaching the
        // subscriber above.
        RetrofitManager.getInstance().getApiService().enterRoom(map).compose(new SchedulerTransformer()).
                compose(new ErrorHandler()).
                subscribe(baseEntityResponseSubscriber);
    }

    /**
     * 设置房间变量
     */
    private void setVar(RoomInformation roomInformation) {
        // Copies the server snapshot into fields, builds the join extension and resets music
        // state. It assumes the room map, riches and charm levels and the subjoin object are all
        // present in the response.
        mRoomInformation = roomInformation;
        mCollect = mRoomInformation.getRoomMap().getIsCollection();
        RoomInsideMap roomMap = mRoomInformation.getRoomMap();//房间信息
        mChatId = roomMap.getNeteaseRoomId();//聊天室Id
        // The server's room id replaces the one passed in, so later requests use the id the server
        // returned.
        mRoomId = roomMap.getId();//房间id

        mRole = roomMap.getUserRole();//房间内角色

        mTopicTitle = roomMap.getTopicTitle();
        mTopicContent = roomMap.getTopicContent();
        mRoomImage = roomMap.getCoverImage();//房间头像
        mRoomName = roomMap.getRoomName();
        mRoomWelcome = roomMap.getWelcomeWord();
        mBackgroundImage = roomMap.getBackgroundImage();

        // The room type is stored as its display label from RoomTypeLabels, not as the raw value.
        mRoomTypeValue = RoomTypeLabels.getTypeLabel(roomMap.getRoomType());
        mRoomUserSpendMostList = roomMap.getRoomUserSpendMostList();
        mRoomUserCount = roomMap.getRoomUsers();

        mRoomCode = roomMap.getRoomCode();//房间code
        mScreenOpen = roomMap.isCloseScreen();//房间公屏是否开启

        mCountOpen = mRoomInformation.isRoomCountOpen();//计数器是否开启
        mCountAccumulative = mRoomInformation.getnCoinAccumulate();//计数器累计金币

        mIsFirstRecharge = mRoomInformation.isFirstRecharge();//是否第一次充值
        mHasFamily = mRoomInformation.hasFamily();//是否拥有家族

        mNCoin = mRoomInformation.getOwnNCoin();//自己的金币数量

        mIsGoldMic = roomMap.isGoldMic();

        //加入聊天室的用户拓展信息
        mJoinChatExtMap = new HashMap<>();
        // The extension starts as a copy of the base user map. Later edits to mBaseUserMap, such
        // as in updateUserInfo, therefore reach text-message extensions but not this join
        // extension.
        mJoinChatExtMap.putAll(mBaseUserMap);

        mJoinChatExtMap.put("userRole", roomMap.getUserRoomRole());
        mJoinChatExtMap.put("accumulateNCoin", mRoomInformation.getOwnNCoin());
        RoomRiches roomRiches = mRoomInformation.getRichesLevel();
        RoomCharm roomCharm = mRoomInformation.getCharmLevel();

        // Levels are stored as whatever type the entities return. parseChatMessageExtMap applies
        // them to receivers only when they arrive as Integer.
        mJoinChatExtMap.put("richesLevel", roomRiches.getRichesLevel());
        mJoinChatExtMap.put("richesInnerLevel", roomRiches.getRichesInnerLevel());
        mJoinChatExtMap.put("charmLevel", roomCharm.getCharmLevel());
        mJoinChatExtMap.put("charmInnerLevel", roomCharm.getCharmInnerLevel());
        SubjoinItem subjoinItem = mRoomInformation.getSubjoin().getMount();
        // A mount is included only when both its id and thumbnail URL are non-empty, yet the value
        // stored under mountUrl is the image URL.
        if (subjoinItem != null && !TextUtils.isEmpty(subjoinItem.getSubId()) && !TextUtils.isEmpty(subjoinItem.getThumbnailUrl())) {
            mJoinChatExtMap.put("mountId", subjoinItem.getSubId());
            mJoinChatExtMap.put("mountUrl", subjoinItem.getImgUrl());

        }

        // The follow flag is written as an int 1 or 0 because the receiving side reads it only
        // when it is an Integer.
        if (mFollow) {
            mJoinChatExtMap.put("follow", 1);
        } else {
            mJoinChatExtMap.put("follow", 0);
        }

        SubjoinItem mabox = mRoomInformation.getSubjoin().getMabox();
        // Mabox values are kept only when present; otherwise the previous values remain and are
        // written into seat entries by updateQueueMicOn and refreshQueueOnMinePosition.
        if (mabox != null) {
            mMaboxUrl = mabox.getImgUrl();
            mMaboxId = mabox.getSubId();

        }

        //音乐配置
        setMusicConfig(mRoomInformation.getMusicState());
        // Playing is true only when a music state exists and reports playing; a missing state
        // gives false and a null head image.
        mIsMusicPlaying = mRoomInformation.getMusicState() != null && mRoomInformation.getMusicState().isPlaying();//歌曲是否在播放
        mMusicPlayHead = mRoomInformation.getMusicState() == null ? null : mRoomInformation.getMusicState().getMusicUploaderHead();//当前播放音乐头像

        mAutoLock = mRoomInformation.isAutoLock();//是否自动锁麦
    }

    /**
     * Loads the gift list with fetchGiftList type 2 into mGiftList; updateGiftList uses type 1 for
     * the bag. The chat-room join starts inside the success callback before the SVGA pre-download
     * loop, so downloads never delay entering.
     */
    private void getGiftList() {
        RetrofitManager.getInstance().fetchGiftList(2, new BaseEntityResponseSubscriber<List<Gift>>() {
            @Override
            protected void success(List<Gift> giftList) {
                mGiftList = giftList;
                joinChatRoom();
                for (Gift gift : giftList) {
                    //条件成立   svga 动画
                    if ("1".equals(gift.getSvga())) {
                        final String svgaPath = SvgaPaths.cachedFilePath(gift.getGiftFlash(), gift.getGiftId());
                        if (TextUtils.isEmpty(svgaPath)) {
                            return;
                        }
                        if (!FileUtils.isFileExists(svgaPath)) {
                            downloadSvga(gift, svgaPath);
                        }
                    }
                }
            }

            @Override
            public void failed() {
                super.failed();
                // A failed gift-list request ends the join the same way a failed enterRoom does.
                mDialog.dismiss();
                if (mJoinRoomCallback != null) {
                    mJoinRoomCallback.joinRoomFailed();
                }
            }
        });
    }

    /**
     * Fetches the gift's flash URL and writes the response body to the cached path through
     * SvgaDownloader. Errors are not reported and the path stays missing, so the next join tries
     * again.
     */
    private void downloadSvga(Gift gift, final String svgaPath) {
        RetrofitManager.getInstance()
                .fetchUserDetailRx(gift.getGiftFlash(), new io.reactivex.subscribers.DefaultSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody != null) {
                            SvgaDownloader.writeResponseToFile(svgaPath, responseBody, null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        new StringBuilder().append(t.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setMusicConfig(MusicConfig musicConfig) {
        if (musicConfig == null) {
            // With no music state, MusicManager gets an empty id, play mode 0, volume 80, all
            // three flags false and no current track.
            MusicManager.getInstance().setConfig("", 0, 80, false, false, false);
            MusicManager.getInstance().setCurrentMusic(null);
        } else {
            MusicManager.getInstance().setConfig(musicConfig.getId(), musicConfig.getPlayMode(), musicConfig.getVolume(), musicConfig.isAllowShare(), musicConfig.isPlayFreedom(), musicConfig.isIsPlaying());

            Music.RecordsBean currentMusic = new Music.RecordsBean();
            currentMusic.setMusicId(musicConfig.getMusicId());
            // A null musicId marks the track as type 3; any non-null id gives type 0.
            currentMusic.setMusicType(musicConfig.getMusicId() == null ? 3 : 0);
            currentMusic.setMusicFileName(musicConfig.getMusicName());
            currentMusic.setNickName(musicConfig.getMusicUploader());
            currentMusic.setFilePath(musicConfig.getFilePath());
            currentMusic.setHeadImageDefaultPic(musicConfig.getMusicUploaderHead());

            MusicManager.getInstance().setCurrentMusic(currentMusic);
        }


    }

    /**
     * 收藏房间
     */
    public void roomCollect(final RoomCollectCallback callback) {
        // Marks the room as collected through submitReport with "0" and the room id. Only success
        // sets mCollect and calls the callback; a failed request leaves both untouched.
        RetrofitManager.getInstance().submitReport("0", mRoomId,
                new BaseResponseSubscriber() {
                    @Override
                    public void success(String s) {
                        RoomManager.this.mCollect = true;
                        callback.roomCollectSuccess(s);
                    }
                });
    }

    /**
     * Package-private so other classes in this package can drive the same engine. It returns null
     * before init and an engine already destroyed after leaving.
     */
    RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getChatId() {
        return mChatId;
    }

    public void setScreenOpen(boolean screenOpen) {
        this.mScreenOpen = screenOpen;
    }

    public boolean getScreenOpen() {
        return mScreenOpen;
    }

    /**
     * 获取自己用户-房间信息
     */
    public UserAndRoomInfo getUserAndRoomInfo() {
        return mUserAndRoomInfo;
    }

    public RoomInformation getRoomInfo() {
        return mRoomInformation;
    }

    /**
     * 获取收藏状态
     */
    public boolean getIsCollect() {
        return mCollect;
    }

    /**
     * Updates the flag and tells the room UI, unlike roomCollect, which does not notify
     * mRoomCallback.
     */
    public void setCollect(boolean collect) {
        this.mCollect = collect;
        if (mRoomCallback != null) {
            mRoomCallback.roomCollect(collect);
        }
    }

    public UserRole getUserRole() {
        return mRole;
    }

    /**
     * 是否第一次充值
     */
    public boolean isFirstRecharge() {
        return mIsFirstRecharge;

    }

    /**
     * Clears the first-recharge flag for the rest of the session and lets the room UI react.
     */
    public void recharge() {
        mIsFirstRecharge = false;
        if (mRoomCallback != null) {
            mRoomCallback.recharge();
        }
    }

    /**
     * 是否拥有家族
     */
    public boolean hasFamily() {
        return mHasFamily;
    }

    public boolean isInRoom() {
        return mInRoom;
    }

    /**
     * 设置房间为已加入
     */
    public void joinRoomSuccess() {
        // The only place that sets mInRoom to true. The caller must invoke it after a successful
        // join, otherwise joinRoom later treats the user as outside any room and starts a full
        // join.
        mInRoom = true;
    }

    public boolean ismMicOpen() {
        return mMicOpen;
    }

    public boolean isNormalRole() {
        // True when this client is a broadcaster, which micQueueChanger and joinLiveRoom set only
        // while the user holds a seat.
        return mAVChatRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    public boolean isVoiceOpen() {
        return mVoiceOpen;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public String getTopicContent() {
        return mTopicContent;
    }

    public String getRoomImage() {

        return mRoomImage;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public String getWelcome() {
        return mRoomWelcome;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public String getRoomTypeValue() {
        return mRoomTypeValue;
    }

    public String getRoomUserCount() {

        return mRoomUserCount;
    }

    public boolean isCountOpen() {
        return mCountOpen;
    }

    public String getNCoin() {
        return mNCoin;
    }

    /**
     * 是否是黄金8麦
     */
    public boolean isGoldMic8() {

        return mIsGoldMic;
    }

    public void nCoinRefresh(String newAc) {
        // Coin updates outside a room are ignored, so the value only changes while a session is
        // active.
        if (mInRoom) {
            mNCoin = newAc;
        }
    }

    void setMusicPlaying(boolean isMusicPlaying) {
        mIsMusicPlaying = isMusicPlaying;
    }


    void setMusicPlayHead(String musicPlayHead) {
        mMusicPlayHead = musicPlayHead;
    }


    public boolean isMusicPlaying() {
        return mIsMusicPlaying;
    }

    public String getMusicPlayHead() {
        return mMusicPlayHead;
    }

    /**
     * 获取上一次送礼
     */
    public String getLastSendGiftValue() {
        return mLastSendGiftValue;
    }

    public boolean isAutoLock() {
        return mAutoLock;
    }


    /**
     * 更新用户信息
     */
    public void updateUserInfo(String nickName, String headImageUrl) {
        // Changes the shared base map so later text messages carry the new name and avatar, then
        // rewrites this user's seat entry when seated. Outside a room nothing changes.
        if (mInRoom) {//先加入聊天室的才会走这里
            mBaseUserMap.put("nickName", nickName);
            mBaseUserMap.put("headImageUrl", headImageUrl);
            if (mMineMicPosition != -1) {
                refreshQueueOnMinePosition(nickName, headImageUrl);
            }
        }
    }

    /**
     * 更新魔盒
     */
    public void updateMabox(String id, String url) {
        // The mabox is stored even outside a room. When seated, the seat entry is rewritten with
        // null name and head, so only the mabox fields, uid and counter value are refreshed.
        mMaboxId = id;
        mMaboxUrl = url;

        if (mMineMicPosition != -1) {
            refreshQueueOnMinePosition(null, null);
        }

    }

    public ChatMessage getMeJoinRoomMessage() {
        // Builds the user's own entry message from the join extension through the same
        // parse-and-pack path used for other members' entry notifications.
        ChatMessageExt chatMessageExt = parseChatMessageExtMap(mJoinChatExtMap);
        ChatMessage chatMessage = chatMessageExt.packChatMessage();
        return chatMessage;
    }

    /**
     * 获取黄金8麦在房间是否显示
     */
    public boolean getIsVisibleGoldMic8() {
        // Returns the gold-mic flag when there is no queue data, when seat 8 is not among the
        // occupied seats, or when the seat-8 entry is empty with or without voice; otherwise
        // false. Example: seat 8 occupied and within the scanned seat range gives contains(8)
        // true, the loop finds no empty status, and the result is false. getAllMicIntegerData only
        // scans indexes below mMicCount, so with a count of 8 index 8 is never listed and the flag
        // is returned as is.
        if (mMicQueueData == null || mMicQueueData.size() == 0) {
            return mIsGoldMic;
        }
        if (!getAllMicIntegerData().contains(8)) {
            return mIsGoldMic;
        }
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus queueStatus = queueInfo.getStatus();
            if (queueInfo.getIndex() == 8 && (queueStatus == QueueStatus.STATUS_NOBODY || queueStatus == QueueStatus.STATUS_NOBODY_NO_VOICE)) {
                return mIsGoldMic;
            }
        }
        return false;
    }

    public String getRoomCode() {
        // Returns an empty string instead of null when no code is known.
        if (TextUtils.isEmpty(mRoomCode)) {
            return "";
        }
        String mRoomCode = "" + this.mRoomCode;
        return mRoomCode;
    }

    public String getBagGiftCount() {
        return mBagGiftCount;
    }

    public void addRoomMessage(ChatMessage chatMessage) {
        mRoomMessageList.add(chatMessage);
    }

    public List<ChatMessage> getRoomMessageList() {
        return mRoomMessageList;
    }

    /**
     * 获取房间贡献榜前三成员
     */
    public List<RoomInsideUserSpend> getRoomUserSpendMostList() {
        return mRoomUserSpendMostList;
    }

    /**
     * 获取指定userId用户的麦位位置(没有则-1)
     */
    public int getUserMicPosition(String userId) {
        // Returns the index of the first occupied entry whose user id matches, or -1 when that
        // user holds no seat. Entries with an occupied status must carry user info.
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus queueStatus = queueInfo.getStatus();
            if (queueStatus == QueueStatus.STATUS_SOMEONE_NORMAL || queueStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                if (queueInfo.getUserInfo().getUserId().equals(userId)) {
                    return queueInfo.getIndex();
                }
            }
        }
        return -1;
    }

    /**
     * 计算自己麦位
     */
    public void setMineMicPosition() {
        // Recomputes this user's seat from the mirror: it resets to -1 first and then takes the
        // first occupied entry with the user's id.
        mMineMicPosition = -1;
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus queueStatus = queueInfo.getStatus();
            if (queueStatus == QueueStatus.STATUS_SOMEONE_NORMAL || queueStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                if (mUserAndRoomInfo.getId().equals(queueInfo.getUserInfo().getUserId())) {
                    mMineMicPosition = queueInfo.getIndex();
                    return;
                }
            }
        }
    }

    /**
     * 麦位数量
     */
    public void setMicCount(int count) {
        // Must be called before any of the seat scans bounded by mMicCount; until then those scans
        // return nothing.
        mMicCount = count;
    }

    /**
     * 返回我的麦位(没有则-1)
     */
    public int getMineMicPosition() {
        return mMineMicPosition;
    }

    /**
     * 获取接收到的礼物
     */
    public List<ReceiveGift> getReceiveGiftList() {
        return mReceiveGiftList;
    }

    /**
     * 获取礼物列表(送钻)
     */
    public List<Gift> getGiftDialogGiftList() {
        return mGiftList;
    }

    /**
     * 送钻面版-背包
     */
    public List<Gift> getGiftDialogBagList() {
        return mBagList;
    }

    /**
     * 设置回调
     */
    public void setRoomCallback(RoomManagerCallback roomCallback) {
        // Single UI listener. A new one replaces the previous one, and every notification site
        // checks it for null first.
        mRoomCallback = roomCallback;
    }

    /**
     * 清除房间回调
     */
    public void cleanRoomCallback() {
        // Drops all three listeners. Asynchronous results that arrive later see null and skip
        // their UI work; joinRoom restores the join callback for a room switch.
        mJoinRoomCallback = null;
        mRoomCallback = null;
        mMusicCallback = null;
    }


    //加入网易聊天室
    private void joinChatRoom() {
        // Enters the chat room with the user's nickname, avatar and the join extension, so other
        // members see that extension as the sender extension on the entry notification.
        final EnterChatRoomData data = new EnterChatRoomData(mChatId);
        data.setNick(mUserAndRoomInfo.getNickName());
        data.setAvatar(mUserAndRoomInfo.getHeadImageDefaultPic());
        data.setExtension(mJoinChatExtMap);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).
                setCallback(
                        new RequestCallback<EnterChatRoomResultData>() {
                            @Override
                            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                                // Entering is only half the join; the seat queue must be loaded
                                // before RoomActivity opens.
                                getRoomQueueList();

                            }

                            @Override
                            public void onFailed(int i) {
                                String result = "";
                                switch (i) {
                                    case 13002:
                                        result = "";
                                        break;
                                    case 13003:
                                        result = "";
                                        break;
                                    case 13004:
                                        result = "";
                                        break;
                                    case 13005:
                                        result = "";
                                        break;
                                    case 408:
                                        result = "";
                                        break;
                                    case 1000:
                                        result = "";
                                        break;
                                }
                                ToastUtils.showShort(result);
                                // Failure and exception both hide the dialog and report
                                // joinRoomFailed.
                                mDialog.dismiss();
                                if (mJoinRoomCallback != null) {
                                    mJoinRoomCallback.joinRoomFailed();
                                }
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                ToastUtils.showShort("" + throwable.toString());
                                mDialog.dismiss();
                                if (mJoinRoomCallback != null) {
                                    mJoinRoomCallback.joinRoomFailed();
                                }
                            }
                        });
    }

    /**
     * Fetches the whole seat queue, parses each entry's JSON value into QueueInfo, and replaces
     * the mirror. Only when a join callback is set does it open a fresh RoomActivity and register
     * the message listener.
     */
    private void getRoomQueueList() {
        NIMClient.getService(ChatRoomService.class).
                fetchQueue(mChatId)
                .setCallback(
                        new RequestCallback<List<Entry<String, String>>>() {
                            @Override
                            public void onSuccess(List<Entry<String, String>> entries) {
                                // Clearing first keeps seats from an earlier room out of the new
                                // mirror.
                                mMicQueueData.clear();

                                for (Entry<String, String> entry : entries) {
                                    QueueInfo queueInfo =
                                            GsonUtils.fromJson(entry.value, QueueInfo.class);
                                    mMicQueueData.add(queueInfo);
                                }


                                if (mJoinRoomCallback != null) {
                                    //进入房间
                                    if (ActivityUtils.isActivityExistsInStack(RoomActivity.class)) {
                                        ActivityUtils.finishActivity(RoomActivity.class);
                                    }
                                    mContext.startActivity(new Intent(mContext, RoomActivity.class).putExtra("isInit", true));
                                    // The listener is registered after the screen is started, and
                                    // only in this branch.
                                    initReceive();
                                }


                                mDialog.dismiss();
                            }


                            @Override
                            public void onFailed(int code) {
                                ToastUtils.showShort("".concat(String.valueOf(code)));
                                if (mJoinRoomCallback != null) {
                                    mJoinRoomCallback.joinRoomFailed();
                                }

                                mDialog.dismiss();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastUtils.showShort("" + exception.toString());
                                if (mJoinRoomCallback != null) {
                                    mJoinRoomCallback.joinRoomFailed();
                                }
                                mDialog.dismiss();

                            }

                        });
    }

    /**
     * 切换计数器状态
     */
    public void updateCountOpen() {
        // The requested state is the reverse of the current one: off sends 1, on sends 0. Example:
        // mCountOpen false sends 1, and on success the flag becomes true, the total resets to "0",
        // and a control message is broadcast. The own UI hears of it only after that broadcast
        // succeeds; other members update through parseCountControl.
        final int countType = !mCountOpen ? 1 : 0;//往反方向变
        BaseResponseSubscriber baseResponseSubscriber = new BaseResponseSubscriber() {
            @Override
            public void success(String s) {
                mCountOpen = !mCountOpen;
                if (mCountOpen) {
                    ToastUtils.showLong("计数器已开启");
                } else {
                    ToastUtils.showLong("计数器已关闭");
                }
                mCountAccumulative = "0";
                ImUtils.sendUpdateCountControl(mChatId, countType, new ImUtils.SendCustomMsgCallback() {
                    @Override
                    public void sendMsgSuccess() {
                        if (mRoomCallback != null) {
                            mRoomCallback.roomCountControl(mCountOpen);
                        }
                    }

                    @Override
                    public void sendMsgFinish() {

                    }
                });

            }
        };

        RetrofitManager.getInstance().getApiService().switchCountControl(mRoomId, countType).
                compose(new SchedulerTransformer()).
                compose(new ResultTransformer()).
                subscribe(baseResponseSubscriber);
    }

    /**
     * true registers and false unregisters the same chatRoomMsgListener field. Unregistering only
     * works because the exact object registered earlier is passed again.
     */
    private void receiveChatMessage(boolean in) {
        new StringBuilder().append(in);
        NIMClient.getService(ChatRoomServiceObserver.class).
                observeReceiveMessage(chatRoomMsgListener, in);
    }

    /**
     * Turns a collection notice into a public-screen item of type 1 and appends it to the message
     * list before telling the UI.
     */
    private void parseRoomCollection(RoomCollection roomCollection) {
        if (roomCollection != null) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setNickName(roomCollection.getNickName());
            chatMessage.setItemType(1);
            chatMessage.setUserId(roomCollection.getUserId());
            chatMessage.setContent(roomCollection.getText());
            mRoomMessageList.add(chatMessage);

            //刷新UI列表
            if (mRoomCallback != null) {
                mRoomCallback.getTextMessageCallback(chatMessage);
            }
        }


    }

    private void parseRoleChange(ServerRoleChange roleChange) {
        if (roleChange != null) {
            // A screen message is added only when the new role is something other than NORMAL, but
            // updateRole runs for every change so demotions still reach this user.
            if (UserRole.getRole(roleChange.getRoleValue()) != UserRole.NORMAL) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setNickName(roleChange.getNickName());
                chatMessage.setItemType(1);
                chatMessage.setUserId(roleChange.getUserId());
                chatMessage.setContent(roleChange.getText());
                mRoomMessageList.add(chatMessage);

                //刷新UI列表
                if (mRoomCallback != null) {
                    mRoomCallback.getTextMessageCallback(chatMessage);
                }
            }

            updateRole(roleChange.getUserId(), roleChange.getRoleValue());
        }
    }

    private void parseAutoLock(AutoLock autoLock) {
        // Mirrors the room's automatic-lock setting, which micDownOnIndex reads to decide whether
        // a freed seat gets locked.
        if (autoLock != null) {
            mAutoLock = autoLock.isAutoLock();
        }
    }

    private void parseSendGiftNCoin(SendGiftNCoin sendGiftNCoin) {
        // Produces one SendGiftNCoinPack per receiving user, each sharing the sender and gift
        // details. Nothing happens while no room UI is attached.
        if (sendGiftNCoin != null && mRoomCallback != null) {
            for (SendGiftNCoin.SendGiftUser sendGiftUser : sendGiftNCoin.getSendGiftUserList()) {
                SendGiftNCoinPack sendGiftNCoinPack = new SendGiftNCoinPack(
                        sendGiftNCoin.getFromUserHeadImg(), sendGiftNCoin.getFromUserNickName(),
                        sendGiftNCoin.getGiftNum(), sendGiftNCoin.getGiftImg(),
                        sendGiftNCoin.getGiftName());

                sendGiftNCoinPack.setSendUser(new SendGiftNCoin.SendGiftUser(sendGiftUser.getUserId(), sendGiftUser.getHeadImg(), sendGiftUser.getNickName()));
                mRoomCallback.sendGiftNCoin(sendGiftNCoinPack);
            }
        }
    }

    /**
     * Records one ReceiveGift per receiver, pairing each user with the mic position at the same
     * list index, so both lists must have the same length. Then it builds the summary text and
     * refreshes this user's counter.
     */
    private void parseNormalGift(GiftAnimator giftAnimator) {
        if (giftAnimator != null) {
            for (int i = 0; i < giftAnimator.getToUserList().size(); i++) {
                ToUser toUser = giftAnimator.getToUserList().get(i);
                int micPosition = giftAnimator.getToMicPositionList().get(i);
                ReceiveGift receiveGift = new ReceiveGift(giftAnimator.getFrommMicPosition(),
                        giftAnimator.getGiftUrl(), giftAnimator.getGiftCount(), micPosition,
                        toUser, giftAnimator.getGiftPrice(), giftAnimator.getGiftName(),
                        giftAnimator.getTimestamp(), giftAnimator.getFromUserInfo());
                mReceiveGiftList.add(0, receiveGift);

            }

            //刷新
            if (mRoomCallback != null) {
                mRoomCallback.receiveNormalGiftCallback(giftAnimator);
                List<ToUser> toUserList = giftAnimator.getToUserList();

                // One receiver: sender name, receiver name, a space, gift name and count. Several
                // receivers: the count is multiplied, so 3 gifts to 2 users shows 6.
                if (toUserList.size() == 1) {
                    mLastSendGiftValue =
                            giftAnimator.getFromUserInfo().getNickName()
                                    + ""
                                    + toUserList.get(toUserList.size() - 1).getNickName()
                                    + " "
                                    + giftAnimator.getGiftName()
                                    + ""
                                    + giftAnimator.getGiftCount();
                    mRoomCallback.sendGiftValue(mLastSendGiftValue);
                } else {
                    int giftTotalCount = giftAnimator.getGiftCount() * toUserList.size();
                    mLastSendGiftValue =
                            giftAnimator.getFromUserInfo().getNickName()
                                    + ""
                                    + giftAnimator.getGiftName()
                                    + ""
                                    + giftTotalCount;
                    mRoomCallback.sendGiftValue(mLastSendGiftValue);
                }
            }

            //计数器开启且受赠人是自己   刷新
            for (GiftReceiveUser giftReceiveUser : giftAnimator.getAccumulatList()) {
                // Only entries targeting this user change anything, and only while the counter is
                // on: the server's accumulated coins are copied and the seat entry is rewritten.
                if (mUserAndRoomInfo.getId().equals(giftReceiveUser.getTargetId())
                        && mCountOpen) {
                    mCountAccumulative = giftReceiveUser.getAccumulateNCoin();
                    refreshQueueOnMinePosition(null, null);
                }
            }
        }
    }

    private void parseKick(Kick kick) {
        // Acts only when this user is the one kicked. It tears down locally without the server
        // exit call, drops the singleton, and returns to MainActivity.
        if (kick != null) {
            String userId = mUserAndRoomInfo.getId();
            if (userId.equals(kick.getBeUserId())) {
                abortedLeaveRoom();
                clean();
                ActivityUtils.finishToActivity(MainActivity.class, false);
                ToastUtils.showLong("你被管理员踢出房间 暂时无法进入");
            }
        }
    }

    private void parseBaoUp(BaoUp baoUp) {
        // Only instructions aimed at this user are forwarded to the permission manager.
        if (baoUp != null && mUserAndRoomInfo.getId().equals(baoUp.getTargetUserId())) {
            mPermissionManager.parseBaoUp(baoUp);
        }
    }

    private void updateRole(String userId, String roleValue) {
        // Changes apply only to this user. The toast is shown only while a room UI is attached,
        // but the music listener is always notified when one can be obtained.
        if (mUserAndRoomInfo.getId().equals(userId)) {
            mRole = UserRole.getRole(roleValue);
            if (mRoomCallback != null) {
                mRoomCallback.userRoleChange(mRole);
                switch (mRole) {
                    case SUPER_MANAGER:
                        ToastUtils.showLong("你被任命为房间超管");
                        break;
                    case MANAGER:
                        ToastUtils.showLong("你被任命为房间管理");
                        break;
                    case NORMAL:
                        ToastUtils.showLong("你被撤销管理");
                        break;
                }
            }

            if (mMusicCallback == null) {
                MusicManager.getInstance().setMusicCallback();
            }

            if (mMusicCallback != null) {
                mMusicCallback.userRoleChange(mRole);
            }
        }
    }

    /**
     * Same handling as parseNormalGift, but the counter refresh runs before the UI is told and the
     * summary is built only when a UI is attached.
     */
    private void parseSvgaGift(SvgaGift svgaGift) {
        if (svgaGift != null) {
            for (int i = 0; i < svgaGift.getToUserList().size(); i++) {
                ToUser toUser = svgaGift.getToUserList().get(i);
                int micPosition = svgaGift.getToMicPositionList().get(i);
                ReceiveGift receiveGift =
                        new ReceiveGift(svgaGift.getFrommMicPosition(), svgaGift.getGiftUrl(),
                                svgaGift.getGiftCount(), micPosition, toUser,
                                svgaGift.getGiftPrice(), svgaGift.getGiftName(),
                                svgaGift.getTimestamp(), svgaGift.getFromUserInfo());
                mReceiveGiftList.add(0, receiveGift);

            }

            //计数器开启且受赠人是自己   刷新
            for (GiftReceiveUser giftReceiveUser : svgaGift.getAccumulatList()) {
                if (mUserAndRoomInfo.getId().equals(giftReceiveUser.getTargetId())
                        && mCountOpen) {
                    mCountAccumulative = giftReceiveUser.getAccumulateNCoin();
                    refreshQueueOnMinePosition(null, null);
                }
            }

            //刷新
            if (mRoomCallback != null) {
                mRoomCallback.receiveSvgaGiftCallback(svgaGift);
                List<ToUser> toUserList = svgaGift.getToUserList();
                if (mRoomCallback != null) {
                    if (toUserList.size() == 1) {
                        mLastSendGiftValue =
                                svgaGift.getFromUserInfo().getNickName()
                                        + ""
                                        + toUserList.get(toUserList.size() - 1).getNickName()
                                        + " "
                                        + svgaGift.getGiftName()
                                        + ""
                                        + svgaGift.getGiftCount();
                        mRoomCallback.sendGiftValue(mLastSendGiftValue);
                    } else {
                        int giftTotalCount = svgaGift.getGiftCount() * toUserList.size();
                        mLastSendGiftValue =
                                svgaGift.getFromUserInfo().getNickName()
                                        + ""
                                        + svgaGift.getGiftName()
                                        + ""
                                        + giftTotalCount;
                        mRoomCallback.sendGiftValue(mLastSendGiftValue);
                    }
                }
            }
        }
    }

    private void parseCountControl(CountControl countControl) {
        if (countControl != null) {
            // Each toggle also starts the total again from "0", matching what updateCountOpen does
            // on the sender's side.
            mCountAccumulative = "0";//(切换改变计数器状态，会在同时通知数据清零)
            mCountOpen = countControl.isCountControlOpen();
            if (mRoomCallback != null) {
                mRoomCallback.roomCountControl(mCountOpen);
            }
        }
    }

    private void parseRoomLock(SystemMsg systemMsg) {
        // A room lock ends the session like a kick, then shows the server's text in
        // SystemDialogActivity.
        abortedLeaveRoom();
        clean();
        ActivityUtils.finishToActivity(MainActivity.class, false);
        Context topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(App.getContext(), SystemDialogActivity.class).
                putExtra("msg", systemMsg.getSysMsg());
        // With no activity on top, the dialog is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK to open an activity outside an activity context.
        if (topActivity == null) {
            topActivity = App.getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        topActivity.
                startActivity(intent);
    }

    /**
     * Each message in a batch is checked against three independent type tests: notification, text
     * and custom. Custom messages go through a switch on the attachment's msgType.
     */
    private Observer<List<ChatRoomMessage>> chatRoomMsgListener = new Observer<List<ChatRoomMessage>>() {

        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage chatRoomMessage : messages) {
                //通知消息（进入退出房间）
                if (chatRoomMessage.getMsgType() == MsgTypeEnum.notification) {
                    // Notifications carry the extension the sender supplied when entering the chat
                    // room, while text messages carry the per-message remote extension set in
                    // sendTextMsg.
                    Map<String, Object> extension = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension();
                    ChatMessageExt chatMessageExt = parseChatMessageExtMap(extension);
                    ChatMessage chatMessage = chatMessageExt.packChatMessage();
                    chatRoomPackNotification(chatRoomMessage, chatMessage);
                }
                //接受普通消息
                if (chatRoomMessage.getMsgType() == MsgTypeEnum.text) {
                    Map<String, Object> extension = chatRoomMessage.getRemoteExtension();
                    ChatMessageExt chatMessageExt = parseChatMessageExtMap(extension);
                    ChatMessage chatMessage = chatMessageExt.packChatMessage();
                    chatRoomPackText(chatRoomMessage, chatMessage);
                }
                //自定义消息
                if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {

                    CustomAttachmentImp customAttachmentImp = (CustomAttachmentImp)
                            chatRoomMessage.getAttachment();
                    // A missing attachment skips the message, and a null msgType leaves it
                    // unhandled.
                    if (customAttachmentImp == null) {
                        continue;
                    }
                    if (customAttachmentImp.msgType != null) {
                        switch (customAttachmentImp.msgType) {
                            case CHARM_LEVEL_UP:
                                CharmLevelUp charmLevelUp = customAttachmentImp.getCharmLevelUp();
                                if (charmLevelUp != null && mRoomCallback != null) {
                                    // The level-up is routed to the own-level callback when the
                                    // user id matches and to the other-user callback otherwise.
                                    if (!charmLevelUp.getUserId().equals(mUserAndRoomInfo.getId())) {
                                        mRoomCallback.otherCharmLevelUp(charmLevelUp);
                                    } else {
                                        mRoomCallback.charmLevelUp(charmLevelUp.getLevel(),
                                                charmLevelUp.getLevelInner());
                                    }
                                }
                                break;
                            case RICHES_LEVEL_UP:
                                RichesLevelUp richesLevelUp = customAttachmentImp.getRichesLevelUp();
                                if (richesLevelUp != null && mRoomCallback != null) {
                                    if (mUserAndRoomInfo.getId().equals(richesLevelUp.getUserId())) {
                                        mRoomCallback.richesLevelUp(richesLevelUp.getLevel(),
                                                richesLevelUp.getLevelInner());
                                    } else {
                                        mRoomCallback.otherRichesLevelUp(richesLevelUp);
                                    }
                                }
                                break;
                            case ROOM_COLLECTION:
                                RoomCollection roomCollection = customAttachmentImp.getRoomCollection();
                                parseRoomCollection(roomCollection);
                                break;
                            case ROLE_CHANGE:
                                ServerRoleChange roleChange = customAttachmentImp.getRoleChange();
                                parseRoleChange(roleChange);
                                break;
                            case ROOM_AUTO_LOCK:
                                AutoLock rommAutoLock = customAttachmentImp.getAutoLock();
                                parseAutoLock(rommAutoLock);
                                break;
                            case SEND_GIFT_N_COIN:
                                SendGiftNCoin sendGiftNCoin = customAttachmentImp.getSendGiftNCoin();
                                parseSendGiftNCoin(sendGiftNCoin);
                                break;
                            case GIFT:
                                GiftAnimator giftAnimator = customAttachmentImp.getGiftAnimator();
                                parseNormalGift(giftAnimator);
                                break;
                            case KICK:
                                Kick kick = customAttachmentImp.getKick();
                                parseKick(kick);
                                break;
                            case BAO_UP:
                                BaoUp baoUp = customAttachmentImp.getBaoUp();
                                parseBaoUp(baoUp);
                                break;
                            case EXPRESSION:
                                Expression expression = customAttachmentImp.getExpression();
                                if (expression != null) {
                                    if (mRoomCallback != null) {
                                        mRoomCallback.expression(expression);
                                    }
                                }
                                break;
                            case TOPIC:
                                Topic topic = customAttachmentImp.getTopic();
                                if (topic != null) {
                                    setRoomTopic(topic.getTopicTitle(), topic.getTopicContent());
                                }

                                break;
                            case ROOM_SETTING_IMAGE:
                                RoomSetting roomSettingImage = customAttachmentImp.getRoomSetting();
                                if (roomSettingImage != null) {
                                    setRoomImage(roomSettingImage.getSettingValue());
                                }
                                break;
                            case ROOM_SETTING_NAME:
                                RoomSetting roomSettingName = customAttachmentImp.getRoomSetting();
                                if (roomSettingName != null) {
                                    setRoomName(roomSettingName.getSettingValue());
                                }

                                break;
                            case ROOM_SETTING_WELCOME:
                                RoomSetting roomSettingWelcome = customAttachmentImp.getRoomSetting();
                                if (roomSettingWelcome != null) {
                                    setWelcomeWord(roomSettingWelcome.getSettingValue());
                                }

                                break;
                            case MUSIC_CONFIG:
                                MusicConfig musicConfig = customAttachmentImp.getMusicConfig();
                                if (musicConfig != null) {
                                    // If no music listener is attached, MusicManager is asked to
                                    // attach one before the config is forwarded.
                                    if (mMusicCallback == null) {
                                        MusicManager.getInstance().setMusicCallback();
                                    }
                                    if (mMusicCallback != null) {
                                        mMusicCallback.updateMusicConfig(musicConfig);
                                    }

                                }
                                break;
                            case SVGA_GIFT:
                                //svga
                                SvgaGift svgaGift = customAttachmentImp.getSvgaGift();
                                parseSvgaGift(svgaGift);
                                break;
                            case SCREEN_MSG_CONTROL:
                                ScreenMsgControl screenMsgControl = customAttachmentImp.getScreenMsgControl();
                                if (screenMsgControl != null) {
                                    // A screen toggle replaces the whole message list with a
                                    // single type-3 status line, the same result updateRoomScreen
                                    // produces on the sender's side.
                                    mScreenOpen = screenMsgControl.isScreenControlOpen();
                                    mRoomMessageList.clear();//刷新屏幕
                                    ChatMessage chatMessage = new ChatMessage();
                                    chatMessage.setItemType(3);
                                    if (mScreenOpen) {
                                        chatMessage.setContent("此房间公屏已开启");
                                    } else {
                                        chatMessage.setContent("此房间公屏已关闭");
                                    }
                                    mRoomMessageList.add(chatMessage);

                                    if (mRoomCallback != null) {
                                        mRoomCallback.screenControl();
                                    }
                                }
                                break;
                            case COUNT_CONTROL:
                                CountControl countControl = customAttachmentImp.getCountControl();
                                if (countControl != null) {
                                    parseCountControl(countControl);
                                }
                                break;
                            case ROOM_ONLINE_LIST:
                                RoomOnLine roomOnLine = customAttachmentImp.getRoomOnLine();
                                if (roomOnLine != null) {

                                    // Both the top-spender list and the online count are replaced
                                    // from the notice before the UI is told.
                                    mRoomUserSpendMostList = roomOnLine.getRoomUserSpendMostDtoList();
                                    mRoomUserCount = roomOnLine.getRoomUsers();
                                    if (mRoomCallback != null) {
                                        mRoomCallback.onLineChangeCallback(roomOnLine);
                                    }
                                }
                                break;
                            case ROOM_LOCK:
                                SystemMsg roomLock = customAttachmentImp.getRoomLock();
                                if (roomLock != null) {
                                    parseRoomLock(roomLock);
                                }
                                break;
                            case ROOM_TYPE:
                                RoomType roomType = customAttachmentImp.getRoomType();
                                if (roomType != null) {
                                    // Only the gold-mic flag changes; the UI is asked to redraw
                                    // the seats.
                                    mIsGoldMic = roomType.isGoldMic();
                                    if (mRoomCallback != null) {
                                        mRoomCallback.micStateChange();

                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Reads the known keys into a ChatMessageExt. String.valueOf turns a missing key into the text
     * "null" rather than null. Levels and follow are applied only when they arrive as Integer, and
     * mount fields only as String, so other numeric types leave the defaults. A null map gives an
     * empty ChatMessageExt.
     */
    private ChatMessageExt parseChatMessageExtMap(Map<String, Object> extension) {
        ChatMessageExt chatMessageExt = new ChatMessageExt();
        if (extension != null) {
            String userRole = String.valueOf(extension.get("userRole"));
            String imId = String.valueOf(extension.get("imId"));
            String nickName = String.valueOf(extension.get("nickName"));
            String accumulateNCoin = String.valueOf(extension.get("accumulateNCoin"));
            String userId = String.valueOf(extension.get("userId"));
            String headImageUrl = String.valueOf(extension.get("headImageUrl"));
            String sex = String.valueOf(extension.get("sex"));
            Object richesLevelObject = extension.get("richesLevel");
            Object riches = extension.get("richesInnerLevel");
            Object charmLevelObject = extension.get("charmLevel");
            Object charmInnerObject = extension.get("charmInnerLevel");
            Object mountObject = extension.get("mountId");
            Object mountUrlObject = extension.get("mountUrl");

            chatMessageExt.setNickName(nickName);
            chatMessageExt.setUserId(userId);
            chatMessageExt.setImId(imId);
            chatMessageExt.setHeadImageUrl(headImageUrl);
            chatMessageExt.setSex(sex);
            chatMessageExt.setUserRole(userRole);
            chatMessageExt.setAccumulateNCoin(accumulateNCoin);
            if (richesLevelObject instanceof Integer) {
                Integer richesLevel = (Integer) richesLevelObject;
                chatMessageExt.setRichesLevel(richesLevel);
            }

            if (riches instanceof Integer) {
                Integer richesInnerLevel = (Integer) riches;
                chatMessageExt.setRichesInnerLevel(richesInnerLevel);
            }

            if (charmLevelObject instanceof Integer) {
                Integer charmLevel = (Integer) charmLevelObject;
                chatMessageExt.setCharmLevel(charmLevel);
            }

            if (charmInnerObject instanceof Integer) {
                Integer charmInnerLevel = (Integer) charmInnerObject;
                chatMessageExt.setCharmInnerLevel(charmInnerLevel);
            }

            if (mountObject instanceof String) {
                String mountId = (String) mountObject;
                chatMessageExt.setMountId(mountId);
            }
            if (mountUrlObject instanceof String) {
                String mountUrl = (String) mountUrlObject;
                chatMessageExt.setMountUrl(mountUrl);
            }

            Object follo = extension.get("follow");
            if (follo instanceof Integer) {
                Integer follow = (Integer) follo;
                chatMessageExt.setFollow(follow);
            }

        }

        return chatMessageExt;
    }

    /**
     * 接收通知消息
     */
    private void chatRoomPackNotification(ChatRoomMessage chatRoomMessage, ChatMessage chatMessage) {
        // Only two notification kinds are handled: member entry becomes a screen message and queue
        // change goes to micQueueChanger. Everything else is ignored.
        NotificationAttachment notificationAttachment = (NotificationAttachment)
                chatRoomMessage.getAttachment();

        NotificationType notificationType = notificationAttachment.getType();
        if (notificationType == NotificationType.ChatRoomMemberIn) {
            // The entering member's imId comes from the sender extension and is compared with this
            // user's accid, so the user's own entry is skipped.
            String accid = (String) chatRoomMessage.getChatRoomMessageExtension().
                    getSenderExtension().get("imId");
            if (accid.equals(mUserAndRoomInfo.getAccid())) {
                //忽略自己进入房间的消息
                return;
            }
            // Members who entered with follow set to 1 get the follow text; others get an empty
            // string.
            if (chatMessage.getFollow() == 1) {
                chatMessage.setContent("使用跟随 进入房间");
            } else {
                chatMessage.setContent("");
            }
            chatMessage.setType(0);
            chatMessage.setItemType(1);

            //加入列表
            mRoomMessageList.add(chatMessage);

            //刷新UI列表
            if (mRoomCallback != null) {
                mRoomCallback.getNotificationMessageCallback(chatMessage);
            }
        } else if (notificationType == NotificationType.ChatRoomQueueChange) {

            micQueueChanger(chatRoomMessage);
        }
    }

    /**
     * 群聊消息
     */
    private void chatRoomPackText(ChatRoomMessage chatRoomMessage, ChatMessage chatMessage) {
        // Text chat is item type 2, and its content is the message body taken directly from the
        // chat room.
        chatMessage.setItemType(2);
        chatMessage.setContent(chatRoomMessage.getContent());
        //加入列表
        mRoomMessageList.add(chatMessage);

        //刷新列表
        if (mRoomCallback != null) {
            mRoomCallback.getTextMessageCallback(chatMessage);
        }
    }


    /**
     * 麦列变化
     */
    private void micQueueChanger(ChatRoomMessage chatRoomMessage) {
        // Parses the change's JSON into QueueInfo. Entries with the same index are removed and the
        // new one is appended, so mirror order follows arrival rather than seat index;
        // getOnMicQueueData sorts before display. Own-seat logic then adjusts the RTC role and
        // mic.
        QueueInfo queueInfo = GsonUtils.fromJson(
                ((ChatRoomQueueChangeAttachment) chatRoomMessage.getAttachment()).getContent(), QueueInfo.class);
        if (queueInfo == null) {
            return;
        }

        if (mMicQueueData.size() > 0) {
            //过滤相同index的位置数据，刷新
            for (int i = 0; i < mMicQueueData.size(); i++) {
                if (mMicQueueData.get(i).getIndex() == queueInfo.getIndex()) {
                    //删除
                    mMicQueueData.remove(mMicQueueData.get(i));
                }
            }
            //增加queueInfo
            mMicQueueData.add(queueInfo);
        } else {
            mMicQueueData.add(queueInfo);
        }

        //计算自己上麦的情况
        QueueUserInfo user = queueInfo.getUserInfo();
        // An entry without user info changes only the mirror and the UI; none of the seat logic
        // below runs.
        if (user != null) {
            String userId = user.getUserId();

            if (mUserAndRoomInfo.getId().equals(userId)) {
                int index = queueInfo.getIndex();
                QueueChangeReason reason = queueInfo.getReason();
                //禁麦、封麦、开麦   成功  Toast 提示
                if (mRoomCallback != null
                        && index == mMineMicPosition) {
                    if (reason == QueueChangeReason.REASON_BAO_DOWN) {
                        ToastUtils.showLong("");
                    } else if (reason == QueueChangeReason.REASON_NO_VOICE) {//禁麦成功
                        ToastUtils.showLong("此麦位已关闭");

                    } else if (reason == QueueChangeReason.REASON_YES_VOICE) {//开麦成功
                        ToastUtils.showLong("你可以说话了");
                    } else if (reason == QueueChangeReason.REASON_LOCK) {//封麦成功
                        ToastUtils.showLong("所在麦位被锁");
                    }
                }

                QueueStatus queueStatus = queueInfo.getStatus();
                //上麦情况下变化，检测状态,重新设置直播角色
                if (queueStatus == QueueStatus.STATUS_SOMEONE_NORMAL ||
                        queueStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                    //上麦成功
                    mDialog.dismiss();
                    //之前不在麦上，设置为主播角色
                    if (mMineMicPosition == -1) {
                        setAVChatRole(Constants.CLIENT_ROLE_BROADCASTER);
                    }
                    //上麦，设置自己麦位
                    if (mMineMicPosition != index) {
                        mMineMicPosition = index;
                    }

                    // A BAO_UP seat starts muted through micControl(false). A normal seat
                    // reapplies mMicOpen. A no-voice seat sets recording volume to 0 directly,
                    // leaving mMicOpen untouched so the user's choice survives.
                    if (reason == QueueChangeReason.REASON_BAO_UP) {

                        micControl(false);

                        if (mRoomCallback != null) {
                            mRoomCallback.baoUpCallback();
                        }

                    } else if (queueStatus == QueueStatus.STATUS_SOMEONE_NORMAL) {//开麦情况
                        if (mMicOpen) {
                            micControl(true);
                        } else {
                            micControl(false);
                        }
                    } else {
                        mRtcEngine.adjustRecordingSignalVolume(0);//禁麦 信号归零
                    }
                } else {
                    //下麦情况：自己所在麦位变为无人，直播角色改变
                    int micPosition = mMineMicPosition;
                    // Stepping down counts only when the change is at this user's own seat; then
                    // the role drops to audience.
                    if (micPosition == index && micPosition != -1) {
                        mMineMicPosition = -1;
                        setAVChatRole(Constants.CLIENT_ROLE_AUDIENCE);
                    }
                }
            }

            //自己所在麦位被别人占用，设置自己为观众
            if (queueInfo.getIndex() == mMineMicPosition && !userId.equals(mUserAndRoomInfo.getId())) {
                setAVChatRole(Constants.CLIENT_ROLE_AUDIENCE);
                mMineMicPosition = -1;
            }

        }

        //刷新UI列表
        if (mRoomCallback != null) {
            // The UI gets every change, including ones about other seats.
            mRoomCallback.getQueueMessageCallback(queueInfo);
        }

    }

    /**
     * 退出网易云聊天室
     */
    private void leaveChatRoom() {
        // Leaves the chat room named by mChatId, so it must run before cleanAllData nulls that id.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(mChatId);
    }

    /**
     * 获取发言用户拓展信息
     */
    private Map<String, Object> getMineExtension(UserRichAndCharm userRichAndCharm) {
        // Built fresh for each message: base user fields, the levels the server just returned and
        // the current role key.
        Map<String, Object> extension = new HashMap<>();
        extension.putAll(mBaseUserMap);
        extension.put("richesLevel", userRichAndCharm.getRLevel());
        extension.put("richesInnerLevel", userRichAndCharm.getRLevelInner());
        extension.put("charmLevel", userRichAndCharm.getCLevel());
        extension.put("charmInnerLevel", userRichAndCharm.getCLevelInner());
        extension.put("userRole", mRole.getRoleKey());

        return extension;
    }

    /**
     * 发送消息到网易云
     */
    public void sendTextMsg(String content) {
        // The text goes to the server first, and the chat message uses the content the server
        // returns together with fresh levels, not the typed text. The local copy, type 100 and
        // item 2, is added only after the chat room accepts the message. Error 13004 shows the
        // muted toast; other failures are silent.
        BaseEntityResponseSubscriber<UserRichAndCharm> userRichAndCharmBaseEntityResponseSubscriber = new BaseEntityResponseSubscriber<UserRichAndCharm>() {

            @Override
            protected void success(final UserRichAndCharm userRichAndCharm) {
                ChatRoomMessage message =
                        ChatRoomMessageBuilder.createChatRoomTextMessage(mChatId, userRichAndCharm.getContent());
                final Map<String, Object> extension = getMineExtension(userRichAndCharm);
                message.setRemoteExtension(extension);

                NIMClient.getService(ChatRoomService.class).
                        sendMessage(message, false).
                        setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                ChatMessage chatMessage =
                                        parseChatMessageExtMap(extension).packChatMessage();
                                chatMessage.setContent(userRichAndCharm.getContent());
                                chatMessage.setType(100);
                                chatMessage.setItemType(2);
                                mRoomMessageList.add(chatMessage);

                                //刷新UI列表
                                if (mRoomCallback != null) {
                                    mRoomCallback.getTextMessageCallback(chatMessage);
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                //被禁言
                                if (code == 13004) {
                                    ToastUtils.showLong("您被禁言了，不允许发送消息");
                                }
                            }

                            @Override
                            public void onException(Throwable throwable) {
                            }
                        });
            }
        };

        //发送普通消息
        RetrofitManager.getInstance().getApiService().sendMsg(mRoomId, content).
                compose(new SchedulerTransformer()).
                compose(new ErrorHandler()).
                subscribe(userRichAndCharmBaseEntityResponseSubscriber);
    }

    /**
     * 麦上人轮流送礼物
     */
    public void sendGiftByCircle(Gift gift, final SendGiftCallback sendGiftCallback) {
        // Picks targets from the permission manager: all other occupied seats when check-all is
        // set, otherwise the one selected seat, which must hold someone other than this user. SVGA
        // gifts need exactly one target and a count of 1 and are rate-limited. These sends are
        // always charged in coins.
        if (gift == null) {
            ToastUtils.showLong("");
            return;
        }

        List<Integer> sendMicPosition = new ArrayList<>();

        boolean isSvga = false;

        if (mPermissionManager.isGiftSendCheckAll()) {
            sendMicPosition = getMicIntegerData();
            if (sendMicPosition.size() == 0) {
                ToastUtils.showLong("没有可送礼对象");
                return;
            }
            if ("1".equals(gift.getSvga())) {
                ToastUtils.showLong("被送礼物用户只能是1个");
                return;
            }
        } else {
            int sendGiftPosition = mPermissionManager.getGiftSendMicPosition();
            if (sendGiftPosition == -1) {
                ToastUtils.showLong("没有可送礼对象");
                return;
            }
            if (!getTargetPositionHasPerson(sendGiftPosition)) {
                return;
            }
            sendMicPosition.add(sendGiftPosition);

        }

        if ("1".equals(gift.getSvga())) {

            if (mPermissionManager.getGiftSendCount() != 1) {
                ToastUtils.showLong("礼物数量只能是1个");
                return;
            }
            //10秒内不让重复送
            if (TimeUtils.getTimeSpanByNow(mSendSvgaGiftTime, TimeConstants.SEC) > -10) {
                ToastUtils.showLong("赠送礼物太频繁了，请稍后在试");
                return;
            }
            // The cooldown starts when the request is issued, before the server confirms the send.
            mSendSvgaGiftTime = TimeUtils.getNowMills();

            isSvga = true;

        }

        //发请求(按麦位获取送礼对象信息)
        sendGiftHttp(true, gift, mPermissionManager.getGiftSendCount(),
                sendMicPosition, getMicUserList(sendMicPosition), isSvga, sendGiftCallback);
    }

    /**
     * 送礼物   背包
     */
    void sendGiftByBagDialog(Gift gift, boolean isNCoin,
                             final SendGiftCallback sendGiftCallback) {
        // Bag send: the coin-or-bag choice comes from the caller. The single target is the
        // QueueInfo chosen in the permission manager, and its seat is looked up by user id, so -1
        // is sent when that user is not seated. There is no cooldown here.
        if (gift == null) {
            ToastUtils.showLong("");
            return;
        }

        List<Integer> sendMicPosition = new ArrayList<>();
        List<ToUser> toUserList = new ArrayList<>();
        boolean isSvga = false;


        if (mPermissionManager.isGiftSendCheckAll()) {
            sendMicPosition = getMicIntegerData();
            toUserList = getMicUserList(sendMicPosition);

            if (sendMicPosition.size() == 0) {
                ToastUtils.showLong("没有可送礼对象");
                return;
            }

            if ("1".equals(gift.getSvga())) {
                ToastUtils.showLong("被送礼物用户只能是1个");
                return;
            }
        } else {
            QueueInfo queueInfo = mPermissionManager.getSendQueueInfo();
            if (queueInfo == null) {
                ToastUtils.showLong("没有可送礼对象");
                return;
            }
            sendMicPosition.add(getUserMicPosition(queueInfo.getUserInfo().getUserId()));
            QueueUserInfo user = queueInfo.getUserInfo();

            toUserList.add(new ToUser(user.getUserId(), user.getHeadImageUrl(), user.getNickName()));
        }

        if ("1".equals(gift.getSvga())) {
            if (mPermissionManager.getGiftSendCount() != 1) {
                ToastUtils.showLong("礼物数量只能是1个");
                return;
            }

            isSvga = true;

        }

        //发请求
        sendGiftHttp(isNCoin, gift, mPermissionManager.getGiftSendCount(),
                sendMicPosition, toUserList, isSvga, sendGiftCallback);

    }

    /**
     * 送个人
     */
    public void sendGiftByToUser(boolean isNCoin, Gift gift, ToUser toUser,
                                 final SendGiftCallback sendGiftCallback) {

        // Sends to one given user. The seat is looked up by user id and is -1 when the user is not
        // seated; the receiver list holds that user alone.
        if (gift == null) {
            ToastUtils.showLong("");
            return;
        }

        List<Integer> sendMicPosition = new ArrayList<>();
        List<ToUser> toUserList = new ArrayList<>();
        boolean isSvga = false;

        sendMicPosition.add(getUserMicPosition(toUser.getUserId()));

        toUserList.add(toUser);

        if ("1".equals(gift.getSvga())) {
            if (mPermissionManager.getGiftSendCount() != 1) {
                ToastUtils.showLong("礼物数量只能是1个");
                return;
            }
            isSvga = true;
        }

        //发请求
        sendGiftHttp(isNCoin, gift, mPermissionManager.getGiftSendCount()
                , sendMicPosition, toUserList, isSvga, sendGiftCallback);
    }

    /**
     * 送礼    http
     */
    private void sendGiftHttp(final boolean isNCoin, final Gift gift, final int giftCount,
                              final List<Integer> sendMicPosition,
                              final List<ToUser> toUserList,
                              final boolean isSvga, final SendGiftCallback sendGiftCallback) {
        // Receiver ids are joined with commas and the last comma is cut, so [a, b] becomes "a,b".
        // At least one receiver is needed.
        StringBuilder stringBuilder = new StringBuilder();
        for (ToUser toUser : toUserList) {
            stringBuilder.append(toUser.getUserId());
            stringBuilder.append(",");
        }
        String toWhoUserId = stringBuilder.substring(0, stringBuilder.length() - 1);

        BaseEntityResponseSubscriber<SendGiftResponse> sendGiftResponseBaseEntityResponseSubscriber =
                new BaseEntityResponseSubscriber<SendGiftResponse>() {

                    @Override
                    protected void success(SendGiftResponse sendGiftResponse) {
                        // For a bag send, the matching bag entry is removed when the server
                        // reports "0" left (the loop stops after that removal) or its count is
                        // updated, and the bag total is set to the same value. A coin send updates
                        // the own coin balance instead.
                        if (!isNCoin) {
                            //更新背包
                            for (Gift bagGift : mBagList) {

                                if (gift.getGiftId().equals(bagGift.getGiftId())) {
                                    if ("0".equals(sendGiftResponse.getLeftFreeGiftCount())) {
                                        mBagList.remove(bagGift);
                                        break;
                                    } else {
                                        bagGift.setGiftNum(sendGiftResponse.getLeftFreeGiftCount());
                                    }
                                }
                            }
                            mBagGiftCount = sendGiftResponse.getLeftFreeGiftCount();
                        } else {
                            //更新自己金币数量
                            mNCoin = sendGiftResponse.getOwnNCoin();
                        }
                        // The server's counter flag and accumulate list are passed on so every
                        // client can refresh the receivers' seat totals.
                        if (isSvga) {
                            sendSvgaGift(gift, giftCount, sendMicPosition, toUserList,
                                    sendGiftResponse.getRoomCountFlag(),
                                    sendGiftResponse.getAccumulatList(), sendGiftCallback);
                        } else {
                            sendNormalGift(isNCoin, gift, giftCount, sendMicPosition, toUserList,
                                    sendGiftResponse.getRoomCountFlag(),
                                    sendGiftResponse.getAccumulatList(), sendGiftCallback);
                        }
                    }
                };

        RetrofitManager.getInstance().getApiService().
                sendGift(mRoomId, gift.getGiftId(), String.valueOf(giftCount), toWhoUserId).
                compose(new SchedulerTransformer()).
                compose(new ErrorHandler()).
                subscribe(sendGiftResponseBaseEntityResponseSubscriber);

    }


    /**
     * Builds the SVGA gift message from the gift and this user's profile and broadcasts it. Only
     * after the broadcast succeeds does it record the ReceiveGift entries locally, notify the
     * caller, and build the summary. Here giftUrl carries the gift image, whereas sendNormalGift
     * puts the flash URL there.
     */
    private void sendSvgaGift(final Gift gift, final int giftCount,
                              final List<Integer> sendMicPosition,
                              final List<ToUser> toUserList, int roomCountFlag,
                              List<GiftReceiveUser> accumulatList,
                              final SendGiftCallback sendGiftCallback) {
        final SvgaGift svgaGift = new SvgaGift();
        svgaGift.setGiftName(gift.getGiftName());//礼物名字
        svgaGift.setSvga(gift.getSvga());//是否是svga动画
        svgaGift.setGiftCount(giftCount);//礼物数量

        String headImg = mUserAndRoomInfo.getHeadImageDefaultPic();
        FromUserInfo fromUserInfo = new FromUserInfo(
                headImg, mUserAndRoomInfo.getSex(), mUserAndRoomInfo.getNickName(),
                mUserAndRoomInfo.getId(), mRole.getRoleValue());
        svgaGift.setFromUserInfo(fromUserInfo); // 发送人 头像  性别    名字 id 房间角色
        svgaGift.setGiftId(gift.getGiftId());
        svgaGift.setTimestamp(String.valueOf(TimeUtils.getNowMills()));//时间戳
        svgaGift.setGiftFlash(gift.getGiftFlash());
        svgaGift.setGiftUrl(gift.getGiftImg());//礼物url
        // The sender's seat is included, -1 when not seated, so receivers can start the animation
        // from that seat.
        svgaGift.setFrommMicPosition(mMineMicPosition);//我的麦位
        svgaGift.setGiftPrice(gift.getGiftPrice());//礼物价格


        svgaGift.setToUserList(toUserList);
        svgaGift.setToMicPositionList(sendMicPosition);
        svgaGift.setRoomCountFlag(roomCountFlag);
        svgaGift.setAccumulatList(accumulatList);

        ImUtils.sendSvgaGift(mChatId, svgaGift, new ImUtils.SendCustomMsgCallback() {
            @Override
            public void sendMsgSuccess() {
                for (int i = 0; i < svgaGift.getToUserList().size(); i++) {
                    //自己先更新自己上屏的数据
                    ToUser toUser = svgaGift.getToUserList().get(i);
                    int micPosition = svgaGift.getToMicPositionList().get(i);

                    ReceiveGift receiveGift = new ReceiveGift(svgaGift.getFrommMicPosition(),
                            svgaGift.getGiftUrl(), svgaGift.getGiftCount(), micPosition, toUser, svgaGift.getGiftPrice(),
                            svgaGift.getGiftName(), svgaGift.getTimestamp(), svgaGift.getFromUserInfo());
                    mReceiveGiftList.add(0, receiveGift);

                }

                sendGiftCallback.sendSvgaGiftSuccess(svgaGift);


                List<ToUser> toUserList = svgaGift.getToUserList();
                if (mRoomCallback != null) {
                    if (toUserList.size() == 1) {
                        mLastSendGiftValue =
                                svgaGift.getFromUserInfo().getNickName()
                                        + ""
                                        + toUserList.get(toUserList.size() - 1).getNickName()
                                        + " "
                                        + svgaGift.getGiftName()
                                        + ""
                                        + svgaGift.getGiftCount();
                        mRoomCallback.sendGiftValue(mLastSendGiftValue);
                    } else {
                        int giftTotalCount = svgaGift.getGiftCount() * toUserList.size();
                        mLastSendGiftValue =
                                svgaGift.getFromUserInfo().getNickName()
                                        + ""
                                        + svgaGift.getGiftName()
                                        + ""
                                        + giftTotalCount;
                        mRoomCallback.sendGiftValue(mLastSendGiftValue);
                    }
                }

            }

            @Override
            public void sendMsgFinish() {

            }
        });
    }

    /**
     * Builds the normal gift message, copying the seat list into a new list, broadcasts it, and on
     * success records receipts and notifies the caller and the UI the same way sendSvgaGift does.
     */
    private void sendNormalGift(final boolean isNCoin, final Gift gift, final int giftCount,
                                final List<Integer> sendMicPosition, final List<ToUser> toUserList,
                                int roomCountFlag, List<GiftReceiveUser> accumulatList,
                                final SendGiftCallback sendGiftCallback) {
        final GiftAnimator giftAnimator = new GiftAnimator();
        giftAnimator.setFrommMicPosition(mMineMicPosition);//我的麦位
        giftAnimator.setGiftName(gift.getGiftName());
        giftAnimator.setGiftPrice(gift.getGiftPrice());
        giftAnimator.setTimestamp(String.valueOf(TimeUtils.getNowMills()));

        //发送人信息
        String headImg = mUserAndRoomInfo.getHeadImageDefaultPic();
        FromUserInfo fromUserInfo = new FromUserInfo(
                headImg, mUserAndRoomInfo.getSex(), mUserAndRoomInfo.getNickName(), mUserAndRoomInfo.getId(),
                mRole.getRoleValue());
        giftAnimator.setFromUserInfo(fromUserInfo);
        giftAnimator.setGiftCount(giftCount);//礼物数量
        List<Integer> toMicPositionList = new ArrayList<>();
        for (Integer integer : sendMicPosition) {
            toMicPositionList.add(integer);
        }
        giftAnimator.setToMicPositionList(toMicPositionList);
        giftAnimator.setToUserList(toUserList);//被送礼物用户
        giftAnimator.setGiftUrl(gift.getGiftFlash());
        giftAnimator.setRoomCountFlag(roomCountFlag);
        giftAnimator.setAccumulatList(accumulatList);

        ImUtils.sendGift(mChatId, giftAnimator, new ImUtils.SendCustomMsgCallback() {
            @Override
            public void sendMsgSuccess() {
                for (int i = 0; i < giftAnimator.getToUserList().size(); i++) {
                    ToUser toUser = giftAnimator.getToUserList().get(i);
                    int micPosition = giftAnimator.getToMicPositionList().get(i);
                    ReceiveGift receiveGift =
                            new ReceiveGift(giftAnimator.getFrommMicPosition(), giftAnimator.getGiftUrl(),
                                    giftAnimator.getGiftCount(), micPosition, toUser,
                                    giftAnimator.getGiftPrice(), giftAnimator.getGiftName(), giftAnimator.getTimestamp(),
                                    giftAnimator.getFromUserInfo());
                    mReceiveGiftList.add(0, receiveGift);
                }

                sendGiftCallback.sendNormalGiftSuccess(isNCoin, giftAnimator);
                List<ToUser> toUserList = giftAnimator.getToUserList();
                if (mRoomCallback != null) {
                    if (toUserList.size() == 1) {
                        mLastSendGiftValue =
                                giftAnimator.getFromUserInfo().getNickName()
                                        + ""
                                        + toUserList.get(toUserList.size() - 1).getNickName()
                                        + " "
                                        + giftAnimator.getGiftName()
                                        + ""
                                        + giftAnimator.getGiftCount();

                        mRoomCallback.sendGiftValue(mLastSendGiftValue);
                    } else {
                        int giftTotalCount = giftAnimator.getGiftCount() * toUserList.size();
                        mLastSendGiftValue =
                                giftAnimator.getFromUserInfo().getNickName()
                                        + ""
                                        + giftAnimator.getGiftName()
                                        + ""
                                        + giftTotalCount;

                        mRoomCallback.sendGiftValue(mLastSendGiftValue);
                    }
                }
            }

            @Override
            public void sendMsgFinish() {

            }
        });
    }

    /**
     * 获取麦列原始数据
     */
    public List<QueueInfo> getMicData() {
        // Returns the live mirror list itself, so callers see and share later changes.
        return mMicQueueData;
    }

    /**
     * 获取指定麦位的信息
     */
    public QueueInfo getMicQueueInfoByPosition(int position) {

        // Returns the first entry with this index, or null when the queue holds none, for example
        // a seat never written.
        for (QueueInfo queueInfo : mMicQueueData) {

            if (queueInfo.getIndex() == position) {
                return queueInfo;
            }
        }
        return null;
    }

    /**
     * 获取可以送礼的麦位列表
     */
    public List<Integer> getMicIntegerData() {
        // Lists occupied seats of other users in index order because the outer loop walks 0 to
        // mMicCount-1. Example: count 9, others at 7 and 5, this user at 2 gives [5, 7]. Indexes
        // at or above mMicCount are left out.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mMicCount; i++) {
            for (QueueInfo queueInfo : mMicQueueData) {
                if (i == queueInfo.getIndex()) {//如果麦位上有人(开麦或禁麦)
                    QueueStatus status = queueInfo.getStatus();
                    if (status == QueueStatus.STATUS_SOMEONE_NORMAL ||
                            status == QueueStatus.STATUS_SOMEONE_NO_VOICE) {

                        if (!mUserAndRoomInfo.getId().equals(queueInfo.getUserInfo().getUserId())) {//排除自己
                            list.add(queueInfo.getIndex());
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取所有上麦(包括自己)
     */
    public List<Integer> getAllMicIntegerData() {
        // Same scan as getMicIntegerData but this user's seat is kept.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mMicCount; i++) {
            for (QueueInfo queueInfo : mMicQueueData) {
                if (i == queueInfo.getIndex()) {//如果麦位上有人(开麦或禁麦)
                    QueueStatus status = queueInfo.getStatus();
                    if (status == QueueStatus.STATUS_SOMEONE_NORMAL ||
                            status == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                        list.add(queueInfo.getIndex());
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取上麦人列表(不包括自己)
     */
    private List<ToUser> getToMicAllUserList() {
        List<ToUser> toUsersList = new ArrayList<>();
        for (QueueInfo queueInfo : mMicQueueData) {
            if (queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NORMAL ||
                    queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                //是上麦状态，不是自己
                String otherUserId = queueInfo.getUserInfo().getUserId();
                if (!mUserAndRoomInfo.getId().equals(otherUserId)) {
                    QueueUserInfo otherUserInfo = queueInfo.getUserInfo();

                    toUsersList.add(new ToUser(otherUserInfo.getUserId(), otherUserInfo.getHeadImageUrl(), otherUserInfo.getNickName()));
                }
            }
        }
        return toUsersList;
    }

    /**
     * 通过用户列表获取麦位位置(没有人的话-1)
     */
    public List<Integer> getMicPositionByUserList(List<ToUser> toUsers) {

        // Returns one position per user in input order, with -1 for any user not seated. Example:
        // users A on seat 3 and B not seated give [3, -1].
        List<Integer> micPositionList = new ArrayList<>();
        //找到userId的所在的麦位
        for (ToUser toUser : toUsers) {

            int micPosition = -1;
            for (QueueInfo queueInfo : mMicQueueData) {
                if (queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NORMAL ||
                        queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                    if (toUser.getUserId().equals(queueInfo.getUserInfo().getUserId())) {
                        micPosition = queueInfo.getIndex();
                        break;
                    }
                }
            }
            micPositionList.add(micPosition);

        }

        return micPositionList;
    }

    /**
     * 包装麦列用于 Rv 使用
     */
    public List<QueueItemEntity> getOnMicQueueData() {

        // Wraps other users' occupied seats as type-1 items sorted by index. When there is more
        // than one, a type-0 item is placed first, so 3 seated others give 4 items.
        List<QueueItemEntity> queueItemEntities = new ArrayList<>();

        //麦上人处理
        for (QueueInfo queueInfo : mMicQueueData) {
            if (queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NORMAL ||
                    queueInfo.getStatus() == QueueStatus.STATUS_SOMEONE_NO_VOICE) {

                //不包含自己
                String otherUserId = queueInfo.getUserInfo().getUserId();
                if (!mUserAndRoomInfo.getId().equals(otherUserId)) {
                    QueueItemEntity queueItemEntity =
                            new QueueItemEntity(1);

                    queueItemEntity.queueInfo = queueInfo;

                    queueItemEntities.add(queueItemEntity);
                }
            }
        }
        //麦上人排序
        Collections.sort(queueItemEntities, new Comparator<QueueItemEntity>() {
            @Override
            public int compare(QueueItemEntity o1, QueueItemEntity o2) {
                return Integer.compare(o1.queueInfo.getIndex(), o2.queueInfo.getIndex());
            }
        });

        if (queueItemEntities.size() > 1) {
            //多于一人时在首位插入一项
            queueItemEntities.add(0, new QueueItemEntity(0));
        }

        return queueItemEntities;
    }

    /**
     * 获取麦上(不包括自己)麦位最小的麦列信息
     */
    public QueueInfo getQueueOnMiceStart() {
        // Returns the occupied entry of another user with the smallest index, or null when nobody
        // else is seated.
        if (mMicQueueData.size() == 0) {
            return null;
        }

        QueueInfo queueInfo = null;
        for (QueueInfo temp : mMicQueueData) {
            QueueStatus status = temp.getStatus();
            if ((status == QueueStatus.STATUS_SOMEONE_NORMAL ||
                    status == QueueStatus.STATUS_SOMEONE_NO_VOICE) &&
                    !mUserAndRoomInfo.getId().equals(temp.getUserInfo().getUserId())) {
                if (queueInfo == null) {
                    queueInfo = temp;
                }
                if (temp.getIndex() < queueInfo.getIndex()) {
                    queueInfo = temp;
                }
            }
        }
        return queueInfo;
    }

    /**
     * Returns this user's occupied status, or null when not seated, which micControl treats as
     * allowed to speak.
     */
    private QueueStatus getMineOnMicStatus() {
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus queueStatus = queueInfo.getStatus();
            if (QueueStatus.STATUS_SOMEONE_NORMAL == queueStatus || QueueStatus.STATUS_SOMEONE_NO_VOICE == queueStatus) {
                if (mUserAndRoomInfo.getId().equals(queueInfo.getUserInfo().getUserId())) {
                    return queueStatus;
                }
            }
        }
        return null;
    }

    /**
     * 上空麦位
     */
    public void micOnEmpty(final MicOnEmptyCallback callback) {
        // Success is reported as soon as the mic-on request is started, not when the seat write
        // finishes.
        int nullMicStart = getEmptyMicStart();
        if (nullMicStart == -1) {
            ToastUtils.showShort("当前没有空麦位");
            callback.micOnEmptyFailed();
        } else {
            micOnIndex(nullMicStart, QueueChangeReason.REASON_INIT, null);
            callback.micOnEmptySuccess();
        }
    }

    /**
     * 获取可以空麦列位置(-1无空)
     */
    private int getEmptyMicStart() {
        // A NORMAL user searches from seat 1, others from seat 0. Any status except the two empty
        // ones counts as taken, including locked seats. Example: count 9, NORMAL user, seats 1 and
        // 2 occupied and 3 locked gives 4. With no queue data it returns the start seat without
        // checking the count.
        if (mMicQueueData == null || mMicQueueData.size() == 0) {
            return mRole == UserRole.NORMAL ? 1 : 0;
        }

        List<Integer> managerInfoList = new ArrayList<>();//已被占用或锁定的麦位
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus queueStatus = queueInfo.getStatus();
            if ((queueStatus != QueueStatus.STATUS_NOBODY) && (queueStatus != QueueStatus.STATUS_NOBODY_NO_VOICE)) {
                managerInfoList.add(queueInfo.getIndex());
            }
        }

        for (int i = mRole == UserRole.NORMAL ? 1 : 0; i < mMicCount; i++) {
            if (!managerInfoList.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 点击麦位送礼check
     */
    public boolean canSendGift(int position) {
        // True only when the seat is occupied by someone other than this user.
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus status = queueInfo.getStatus();
            if ((status == QueueStatus.STATUS_SOMEONE_NORMAL ||
                    status == QueueStatus.STATUS_SOMEONE_NO_VOICE) &&
                    position == queueInfo.getIndex()) {

                //排除自己
                if (!mUserAndRoomInfo.getId().equals(queueInfo.getUserInfo().getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取指定麦位当前是否有人
     */
    private boolean getTargetPositionHasPerson(int position) {
        // Validates one target seat, showing a toast for each refusal: own seat, empty seat, or no
        // entry at all.
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus status = queueInfo.getStatus();
            if (position == queueInfo.getIndex()) {
                if (status == QueueStatus.STATUS_SOMEONE_NORMAL ||
                        status == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                    if (mUserAndRoomInfo.getId().equals(queueInfo.getUserInfo().getUserId())) {
                        ToastUtils.showShort("不能赠送礼物给自己");
                        return false;
                    }
                    return true;
                } else {
                    ToastUtils.showShort("");
                    return false;
                }
            }
        }
        ToastUtils.showShort("");
        return false;
    }

    /**
     * 通过 sendMicPosition 获取 toUserList
     */
    private List<ToUser> getMicUserList(List<Integer> sendMicPosition) {
        // Maps seat positions to receivers in input order. It returns null as soon as a position
        // is this user's seat or an empty seat; positions with no entry add nothing.
        List<ToUser> toUsers = new ArrayList<>();
        //找到麦位上的用户
        for (Integer micPosition : sendMicPosition) {
            for (QueueInfo queueInfo : mMicQueueData) {
                QueueStatus status = queueInfo.getStatus();
                if (micPosition == queueInfo.getIndex()) {
                    if (status == QueueStatus.STATUS_SOMEONE_NORMAL ||
                            status == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                        if (mUserAndRoomInfo.getId().equals(queueInfo.getUserInfo().getUserId())) {

                            return null;
                        }

                        QueueUserInfo queueUserInfo = queueInfo.getUserInfo();

                        toUsers.add(new ToUser(queueUserInfo.getUserId(), queueUserInfo.getHeadImageUrl(), queueUserInfo.getNickName()));

                    } else {//没人的麦位
                        return null;
                    }
                }
            }
        }

        return toUsers;
    }

    /**
     * 加入声网直播频道
     */
    public void joinLiveRoom() {
        // Joins the live-broadcast channel named by the room id with a null token and uid 0, so
        // the engine assigns the uid reported in onJoinChannelSuccess. The role follows the
        // current seat, volume reports come every 200 ms with smoothing 3, and recording volume
        // starts at 200.
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);

        mAVChatRole = mMineMicPosition == -1 ? Constants.CLIENT_ROLE_AUDIENCE : Constants.CLIENT_ROLE_BROADCASTER;
        mRtcEngine.enableAudioVolumeIndication(200, 3); // 启用说话者音量提示
        mRtcEngine.setClientRole(mAVChatRole);
        mRtcEngine.joinChannel(null, mRoomId, "", 0);
        mRtcEngine.adjustRecordingSignalVolume(200);

        boolean isNormalRole = mAVChatRole == Constants.CLIENT_ROLE_BROADCASTER;
        if (isNormalRole) {//判断上麦
            if (mMusicCallback == null) {
                MusicManager.getInstance().setMusicCallback();
            }
            if (mMusicCallback != null) {
                mMusicCallback.micOn();
            }
        } else {
            if (mMusicCallback == null) {
                MusicManager.getInstance().setMusicCallback();
            }
            if (mMusicCallback != null) {
                mMusicCallback.micDown();
            }

        }
        if (mRoomCallback != null) {
            mRoomCallback.isNormalAVChatUserRole(isNormalRole);
        }
    }

    /**
     * 设置直播角色
     */
    private void setAVChatRole(int newAVRole) {
        // Changes the engine role, then tells the music listener (micOn or micDown) and the room
        // UI. micQueueChanger calls it whenever this user gains or loses a seat.
        mRtcEngine.setClientRole(newAVRole);
        mAVChatRole = newAVRole;
        boolean isNrmalRole = newAVRole == Constants.CLIENT_ROLE_BROADCASTER;

        if (mMusicCallback == null) {
            MusicManager.getInstance().setMusicCallback();
        }
        if (mMusicCallback != null) {
            if (isNrmalRole) {
                mMusicCallback.micOn();
            } else {
                mMusicCallback.micDown();
            }
        }

        if (mRoomCallback != null) {
            mRoomCallback.isNormalAVChatUserRole(isNrmalRole);
        }
    }

    /**
     * 开关声音(全局)
     */
    public void voiceControl(boolean open) {
        // Turning sound on restores playback to 100 and music mixing to MusicManager's volume;
        // turning it off sets both to 0. The recording side is left alone.
        if (open) {
            int audioVolume = MusicManager.getInstance().getAudioVolume();
            mRtcEngine.adjustPlaybackSignalVolume(100);
            mRtcEngine.adjustAudioMixingPlayoutVolume(audioVolume);
        } else {
            mRtcEngine.adjustPlaybackSignalVolume(0);
            mRtcEngine.adjustAudioMixingPlayoutVolume(0);
        }
        mVoiceOpen = open;
    }

    /**
     * 开关麦(属性 自己)
     */
    public void micControl(boolean open) {
        // The choice is stored before the check, so a refused unmute on a no-voice seat is still
        // applied once the seat becomes normal. When not seated, the status is null and the volume
        // changes at once.
        mMicOpen = open;

        QueueStatus status = getMineOnMicStatus();
        if (status == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
            ToastUtils.showLong("现在管理不允许你说话");
            return;
        }

        if (open) {
            mRtcEngine.adjustRecordingSignalVolume(100);
        } else {
            mRtcEngine.adjustRecordingSignalVolume(0);
        }
    }

    /**
     * 清除房间数据
     */
    private void cleanAllData(LeaveRoomCallback callback) {
        // Reached from exitRoom's completion. It leaves the chat room first because that call
        // needs mChatId, then clears the ids and reports success.
        leaveChatRoom();
        mInRoom = false;
        mRoomId = null;
        mChatId = null;
        callback.leaveRoomSuccess();
    }

    /**
     * 离开房间(主动离开)
     */
    void leaveRoom(LeaveRoomCallback callback) {
        // Order matters: the listener is removed first so no message changes state mid-teardown.
        // Callbacks are dropped, the seat is released while the chat room is still joined, music
        // stops, the RTC channel is left and the engine destroyed, and finally the server exit
        // call leads to cleanAllData.
        receiveChatMessage(false);
        mRoomMessageList.clear();
        mReceiveGiftList.clear();
        mSendSvgaGiftTime = 0;

        cleanRoomCallback();

        //在麦上则自动下麦
        if (mMineMicPosition != -1) {
            // The seat release is asynchronous and has no callback, so its result is not awaited.
            micDownOnIndex(mMineMicPosition, QueueChangeReason.REASON_INIT, null);
            mAVChatRole = Constants.CLIENT_ROLE_AUDIENCE;
            mMineMicPosition = -1;
        }
        mLastSendGiftValue = "";

        MusicManager.getInstance().exitRoom();
        //声网...
        mRtcEngine.leaveChannel();
        RtcEngine.destroy();

        exitRoom(callback);

    }


    /**
     * 中途离开房间
     */
    public void abortedLeaveRoom() {
        // Same local teardown as leaveRoom but without the server exit request, and it leaves the
        // chat room immediately. It does nothing unless mInRoom is true.
        if (mInRoom) {
            receiveChatMessage(false);
            mRoomMessageList.clear();
            mReceiveGiftList.clear();
            mSendSvgaGiftTime = 0;
            cleanRoomCallback();
            //自动下麦
            if (mMineMicPosition != -1) {
                micDownOnIndex(mMineMicPosition, QueueChangeReason.REASON_INIT, null);
                mAVChatRole = Constants.CLIENT_ROLE_AUDIENCE;
                mMineMicPosition = -1;
            }
            MusicManager.getInstance().exitRoom();
            //声网...
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();

            leaveChatRoom();
            mInRoom = false;
        }
        mLastSendGiftValue = "";
    }


    public void clean() {
        // Only the static reference is dropped; callers still holding the old object keep working
        // with its fields.
        instance = null;
    }


    /**
     * 更新房间主题
     */
    public void setRoomTopic(String title, String content) {
        // Stores the new topic and passes it to the UI; it is called both locally and for TOPIC
        // messages.
        mTopicTitle = title;
        mTopicContent = content;
        if (mRoomCallback != null) {
            mRoomCallback.roomTopicUpdate(mTopicTitle, mTopicContent);

        }
    }

    /**
     * 更新房间图片
     */
    public void setRoomImage(String image) {
        // Besides the room UI, the new image is posted as a ContentHolder on EventBus's default
        // bus for other screens.
        mRoomImage = image;
        ContentHolder holder = new ContentHolder();
        holder.content = image;
        EventBus.getDefault().post(holder);


        if (mRoomCallback != null) {
            mRoomCallback.roomImageChange(image);

        }
    }

    /**
     * 更新房间名字
     */
    public void setRoomName(String name) {
        // Stores the name and tells the room UI; no screen message is added.
        mRoomName = name;
        if (mRoomCallback != null) {
            mRoomCallback.roomNameChange(name);

        }

    }

    /**
     * 更新欢迎语
     */
    public void setWelcomeWord(String name) {
        // A welcome change also adds a type-3 system line with the new text to the public screen.
        mRoomWelcome = name;

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setItemType(3);
        chatMessage.setContent(name);
        mRoomMessageList.add(chatMessage);

        if (mRoomCallback != null) {
            mRoomCallback.roomWelcomeChange(chatMessage);
        }
    }

    /**
     * 离开房间后请求
     */
    private void exitRoom(final LeaveRoomCallback callback) {
        // Reports the exit to the server. onError routes to completed, so a failed request still
        // reaches cleanAllData and the leave callback.
        BaseResponseSubscriber baseResponseSubscriber = new BaseResponseSubscriber() {
            @Override
            public void success(String s) {

            }

            @Override
            public void onError(Throwable t) {
                completed();
            }

            @Override
            public void errorCode(String errorCode, String msg) {

            }

            @Override
            public void completed() {
                super.completed();


                cleanAllData(callback);
            }
        };

        RetrofitManager.getInstance().getApiService().exitRoom(mRoomId).
                compose(new SchedulerTransformer()).
                compose(new ResultTransformer()).
                subscribe(baseResponseSubscriber);
    }

    /**
     * 房间公屏控制
     */
    void updateRoomScreen(final boolean open) {
        // Asks the server to switch the public screen. On success it shows the server text, stores
        // the state, broadcasts it to the room, and once that broadcast succeeds replaces the
        // local message list with the status line.
        BaseResponseSubscriber baseResponseSubscriber = new BaseResponseSubscriber() {
            @Override
            public void success(String s) {
                ToastUtils.showLong(s);
                mScreenOpen = open;
                ImUtils.sendUpdateScreenMsgControl(mChatId, open ? 1 : 0, new ImUtils.SendCustomMsgCallback() {
                    @Override
                    public void sendMsgSuccess() {
                        mRoomMessageList.clear();
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setItemType(3);
                        if (mScreenOpen) {
                            chatMessage.setContent("此房间公屏已开启");
                        } else {
                            chatMessage.setContent("此房间公屏已关闭");
                        }
                        mRoomMessageList.add(chatMessage);

                        if (mRoomCallback != null) {
                            mRoomCallback.screenControl();
                        }
                    }

                    @Override
                    public void sendMsgFinish() {

                    }
                });
            }
        };

        RetrofitManager.getInstance().getApiService().
                switchscreen(mRoomId, open ? 1 : 0).
                compose(new SchedulerTransformer()).
                compose(new ResultTransformer()).
                subscribe(baseResponseSubscriber);

    }


    /**
     * Loads the bag with fetchGiftList type 1 into mBagList and ignores errors. mBagList stays
     * null until this succeeds, and a bag send walks that list.
     */
    public void updateGiftList() {

        RetrofitManager.getInstance().
                fetchGiftList(1, new BaseEntityResponseSubscriber<List<Gift>>() {

                    @Override
                    protected void success(List<Gift> giftList) {
                        mBagList = giftList;

                    }

                    @Override
                    protected void errorCode(String errorCode, String msg, List<Gift> giftList) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }


    /**
     * 更新自动封麦
     */
    public void autoLock() {
        // The requested status is the reverse of the current flag. On success the flag flips, and
        // turning it on locks every empty seat at once.
        final int status = !mAutoLock ? 1 : 0;
        BaseResponseSubscriber baseResponseSubscriber = new BaseResponseSubscriber() {

            @Override
            public void success(String s) {
                ToastUtils.showLong(s);
                mAutoLock = !mAutoLock;

                if (mAutoLock) {
                    lockAllEmptyMic();
                }
            }
        };

        RetrofitManager.getInstance().getApiService().
                autoLock(status, RoomManager.getInstance().getRoomId()).
                compose(new SchedulerTransformer()).
                compose(new ResultTransformer()).
                subscribe(baseResponseSubscriber);
    }

    /**
     * 刷新自己所在麦位的信息
     */
    public void refreshQueueOnMinePosition(String nickName, String headImage) {
        // Edits this user's mirror entry in place, then pushes it to the queue. Name and head
        // change only when non-empty; uid and mabox are always written, and the counter total only
        // while the counter is on. The entry must exist in the mirror.
        if (mMineMicPosition == -1) {
            return;
        }

        QueueInfo currentQueueInfo = getMicQueueInfoByPosition(mMineMicPosition);


        if (mCountOpen) {
            currentQueueInfo.setAccumulateNCoin(mCountAccumulative);
        }

        QueueUserInfo userInfo = currentQueueInfo.getUserInfo();
        userInfo.setAgoraUID(mUid);

        if (!TextUtils.isEmpty(nickName)) {
            userInfo.setNickName(nickName);
        }

        if (!TextUtils.isEmpty(headImage)) {
            userInfo.setHeadImageUrl(headImage);
        }
        userInfo.setMaboxUrl(mMaboxUrl);
        userInfo.setMaboxId(mMaboxId);

        updateRoomChatQueue(currentQueueInfo.getIndex(),
                currentQueueInfo, new UpdateQueueCallback() {
                    @Override
                    public void updateQueueSuccess() {

                    }
                });
    }

    /**
     * 更新队列(不改变用户信息)
     */
    public void updateQueueNoChangeUserInfo(final int index, QueueStatus newQueueStatus,
                                            QueueChangeReason reason, QueueInfo queueInfo,
                                            final UpdateQueueCallback updateQueueCallback) {
        // Changes index, status and reason on the given object, often the mirror entry itself,
        // before the server confirms. The user info stays attached.
        queueInfo.setIndex(index);
        queueInfo.setStatus(newQueueStatus.getStatusKey());
        queueInfo.setReason(reason.getReasonKey());

        updateRoomChatQueue(index, queueInfo, new UpdateQueueCallback() {
            @Override
            public void updateQueueSuccess() {
                if (updateQueueCallback != null) {
                    updateQueueCallback.updateQueueSuccess();
                }
            }

        });

    }


    /**
     * 麦位上没人，不带用户信息(更新)
     */
    public void updateQueueWithoutUser(int index, QueueStatus status, QueueChangeReason reason) {
        // Writes a fresh entry with no user info, so any earlier user, counter and mabox data for
        // that seat is dropped.
        QueueInfo queueInfo = new QueueInfo();
        queueInfo.setIndex(index);
        queueInfo.setStatus(status.getStatusKey());
        queueInfo.setReason(reason.getReasonKey());

        updateRoomChatQueue(index, queueInfo, new UpdateQueueCallback() {
            @Override
            public void updateQueueSuccess() {
            }
        });
    }


    /**
     * 更新聊天室麦列
     */
    private void updateRoomChatQueue(int index, QueueInfo queueInfo,
                                     final UpdateQueueCallback updateQueueCallback) {
        // The queue key is the seat index as a string and the value is the entry as JSON. The
        // mirror is not touched here; it changes only when the matching notification reaches
        // micQueueChanger. Error 408 gets a network toast, and both failure paths hide the
        // permission manager's loading indicator.
        NIMClient.getService(ChatRoomService.class).updateQueue(mChatId,
                String.valueOf(index), GsonUtils.toJson(queueInfo)).
                setCallback(
                        new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The callback is invoked without a null check, so callers always
                                // pass one.
                                updateQueueCallback.updateQueueSuccess();
                            }

                            @Override
                            public void onFailed(int code) {

                                if (code == 408) {
                                    ToastUtils.showLong("当前网络状态不佳，请稍后重试!");
                                } else {
                                    ToastUtils.showLong("".concat(String.valueOf(code)));
                                }
                                RoomPermissionManager.getInstance().hideLoading();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastUtils.showLong("操作出现异常:" + exception.toString());
                                RoomPermissionManager.getInstance().hideLoading();
                            }
                        });
    }

    /**
     * 从聊天室队列取出指定元素
     */
    public void pollQueue(String index) {
        // Removes the entry under this key from the chat-room queue; results are ignored.
        NIMClient.getService(ChatRoomService.class).pollQueue(mChatId, index).
                setCallback(new RequestCallback<Entry<String, String>>() {
                    @Override
                    public void onSuccess(Entry<String, String> stringStringEntry) {
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                });
    }

    /**
     * 上麦
     */
    void micOnIndex(final int index, final QueueChangeReason reason,
                    final UpdateQueueCallback updateQueueCallback) {
        // Shows a loading dialog on the top activity, asks the server's upListen endpoint for
        // permission, then writes the seat. The dialog is normally dismissed by micQueueChanger
        // once this user's seat appears as occupied, or here on failure.
        mDialog = new LoadingDialog(ActivityUtils.getTopActivity());
        mDialog.show();
        String userId = mUserAndRoomInfo.getId();
        BaseResponseSubscriber baseResponseSubscriber = new BaseResponseSubscriber() {

            @Override
            public void success(String s) {
                micOnOnIndexChangeQueue(index, reason, updateQueueCallback);
            }

            @Override
            public void failed() {
                super.failed();
                mDialog.dismiss();
            }
        };

        RetrofitManager.getInstance().getApiService().
                upListen(mRoomId, userId).
                compose(new SchedulerTransformer()).
                compose(new ErrorHandler()).
                subscribe(baseResponseSubscriber);
    }

    /**
     * Keeps the target seat's mute: a seat marked no-voice, empty or occupied, is taken as
     * occupied no-voice, anything else as occupied normal. If the user already holds another seat,
     * that seat is released first and the new one written in its callback.
     */
    private void micOnOnIndexChangeQueue(final int index, final QueueChangeReason reason,
                                         final UpdateQueueCallback updateQueueCallback) {
        QueueInfo queueInfo = getMicQueueInfoByPosition(index);
        final QueueStatus tempStatus;
        if (queueInfo == null) {
            tempStatus = QueueStatus.STATUS_NOBODY;
        } else {
            tempStatus = queueInfo.getStatus();
        }

        final UpdateQueueCallback resultCallback = new UpdateQueueCallback() {
            @Override
            public void updateQueueSuccess() {
                if (updateQueueCallback != null) {
                    updateQueueCallback.updateQueueSuccess();
                }
            }
        };

        if (mMineMicPosition == -1) {
            if (tempStatus == QueueStatus.STATUS_NOBODY_NO_VOICE
                    || tempStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                updateQueueMicOn(index, QueueStatus.STATUS_SOMEONE_NO_VOICE, reason, resultCallback);
            } else {
                updateQueueMicOn(index, QueueStatus.STATUS_SOMEONE_NORMAL, reason, resultCallback);
            }
        } else {
            //当前在其他位置上麦(主动下麦)
            micDownOnIndex(mMineMicPosition, QueueChangeReason.REASON_INIT,
                    new UpdateQueueCallback() {
                        @Override
                        public void updateQueueSuccess() {
                            if (tempStatus == QueueStatus.STATUS_NOBODY_NO_VOICE
                                    || tempStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE) {

                                updateQueueMicOn(index, QueueStatus.STATUS_SOMEONE_NO_VOICE, reason,
                                        resultCallback);

                            } else {
                                updateQueueMicOn(index, QueueStatus.STATUS_SOMEONE_NORMAL, reason,
                                        resultCallback);
                            }
                        }
                    });
        }
    }


    /**
     * 以自己的用户信息上麦(更新麦列)
     */
    private void updateQueueMicOn(int index, QueueStatus newQueueStatus,
                                  QueueChangeReason reason, UpdateQueueCallback updateQueueCallback) {
        // Builds the seat entry from this user's profile plus role, RTC uid and mabox, and
        // includes the counter total while the counter is on.
        QueueUserInfo userInfo = mUserAndRoomInfo.packQueueUserInfo();
        userInfo.setUserRole(mRole.getRoleValue());
        userInfo.setAgoraUID(mUid);
        userInfo.setMaboxUrl(mMaboxUrl);
        userInfo.setMaboxId(mMaboxId);

        QueueInfo queueInfo = new QueueInfo(index, newQueueStatus.getStatusKey(),
                reason.getReasonKey(), userInfo);

        if (mCountOpen) {
            queueInfo.setAccumulateNCoin(mCountAccumulative);
        }



        updateRoomChatQueue(index, queueInfo, new UpdateQueueCallback() {
            @Override
            public void updateQueueSuccess() {
                updateQueueCallback.updateQueueSuccess();
            }
        });
    }


    /**
     * 改变指定麦位的角色
     */
    public void updateQueueRole(int index, UserRole newRole, QueueChangeReason reason) {
        // Changes only the role and reason of an existing entry; the seat must be in the mirror.
        QueueInfo queueInfo = getMicQueueInfoByPosition(index);
        queueInfo.getUserInfo().setUserRole(newRole.getRoleValue());
        queueInfo.setReason(reason.getReasonKey());

        updateRoomChatQueue(index, queueInfo, new UpdateQueueCallback() {
            @Override
            public void updateQueueSuccess() {
            }
        });
    }

    /**
     * 下麦
     */
    public void micDownOnIndex(int index, QueueChangeReason reason, UpdateQueueCallback updateQueueCallback) {
        //队列数据中可能未查询到该麦位
        QueueInfo queueInfo = getMicQueueInfoByPosition(index);
        // With auto lock on, a freed seat becomes locked. Otherwise a normal seat becomes empty
        // and a no-voice seat becomes empty no-voice, so the mute stays with the seat. The user
        // info remains in the written entry.
        if (queueInfo == null) {
            ToastUtils.showLong("");
            return;
        }

        QueueStatus currentStatus = queueInfo.getStatus();

        if (mAutoLock) {
            updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_NOBODY_LOCK, reason, queueInfo, updateQueueCallback);
            return;
        }

        if (currentStatus == QueueStatus.STATUS_SOMEONE_NORMAL) {
            updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_NOBODY, reason, queueInfo, updateQueueCallback);
        } else {
            updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_NOBODY_NO_VOICE, reason, queueInfo, updateQueueCallback);
        }
    }


    /**
     * 开关麦
     */
    public void updateMicVoice(int index, boolean hasVoice) {
        // With no mirror entry, a bare empty seat with or without voice is written. Otherwise
        // occupied seats keep their occupant and switch between normal and no-voice, and empty
        // seats switch between the two empty statuses.
        QueueInfo queueInfo = getMicQueueInfoByPosition(index);
        if (queueInfo == null) {
            updateQueueWithoutUser(index, hasVoice ? QueueStatus.STATUS_NOBODY : QueueStatus.STATUS_NOBODY_NO_VOICE, QueueChangeReason.REASON_INIT);
            return;
        }

        QueueStatus currentStatus = queueInfo.getStatus();

        //开麦
        if (hasVoice) {
            //麦上有人
            if (currentStatus == QueueStatus.STATUS_SOMEONE_NORMAL || currentStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_SOMEONE_NORMAL, QueueChangeReason.REASON_YES_VOICE, queueInfo, null);
            } else {
                //重置数据 开麦
                updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_NOBODY, QueueChangeReason.REASON_YES_VOICE, queueInfo, null);
            }
        } else {
            //禁麦
            if (currentStatus == QueueStatus.STATUS_SOMEONE_NORMAL || currentStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_SOMEONE_NO_VOICE, QueueChangeReason.REASON_NO_VOICE, queueInfo, null);
            } else {
                //重置数据 禁麦
                updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_NOBODY_NO_VOICE, QueueChangeReason.REASON_NO_VOICE, queueInfo, null);
            }
        }
    }


    /**
     * 封麦、解封
     */
    public void updateMicLock(final int index, boolean hasLock) {
        // Locking keeps the entry's data under the locked status. Unlocking writes a bare empty
        // entry, dropping any user info and no-voice mark.
        QueueInfo queueInfo = getMicQueueInfoByPosition(index);
        if (queueInfo == null) {
            updateQueueWithoutUser(index, hasLock ? QueueStatus.STATUS_NOBODY_LOCK : QueueStatus.STATUS_NOBODY, QueueChangeReason.REASON_INIT);
            return;
        }

        if (hasLock) {//封麦
            updateQueueNoChangeUserInfo(index, QueueStatus.STATUS_NOBODY_LOCK, QueueChangeReason.REASON_LOCK, queueInfo, null);
        } else {//解封
            updateQueueWithoutUser(index, QueueStatus.STATUS_NOBODY, QueueChangeReason.REASON_INIT);
        }

    }


    //将所有空麦位封住
    private void lockAllEmptyMic() {
        // Every index from 0 to mMicCount-1 that is not occupied and not already locked gets a
        // locked entry, including seats with no entry at all.
        List<Integer> allMicIntegerData = new ArrayList<>();
        for (QueueInfo queueInfo : mMicQueueData) {
            QueueStatus queueStatus = queueInfo.getStatus();
            if (queueStatus == QueueStatus.STATUS_SOMEONE_NORMAL ||
                    queueStatus == QueueStatus.STATUS_SOMEONE_NO_VOICE ||
                    queueStatus == QueueStatus.STATUS_NOBODY_LOCK) {
                allMicIntegerData.add(queueInfo.getIndex());
            }

        }

        for (int i = 0; i < mMicCount; i++) {

            if (!allMicIntegerData.contains(i)) {

                updateQueueWithoutUser(i, QueueStatus.STATUS_NOBODY_LOCK, QueueChangeReason.REASON_INIT);
            }
        }

    }


    /**
     * Told only about failures of the join chain; success is shown by RoomActivity opening.
     */
    public interface JoinRoomCallback {
        void joinRoomFailed();
    }

    /**
     * Invoked after a queue write succeeds; updateRoomChatQueue calls it without a null check.
     */
    public interface UpdateQueueCallback {
        void updateQueueSuccess();
    }

    public interface MicOnEmptyCallback {
        void micOnEmptySuccess();

        void micOnEmptyFailed();
    }

    /**
     * The sender's notice after its own gift broadcast succeeds, carrying the message that was
     * sent.
     */
    public interface SendGiftCallback {
        void sendSvgaGiftSuccess(SvgaGift svgaGift);

        void sendNormalGiftSuccess(boolean isNCoin, GiftAnimator giftAnimator);
    }


    public interface LeaveRoomCallback {
        void leaveRoomSuccess();
    }

    public interface RoomCollectCallback {
        void roomCollectSuccess(String s);
    }

    public interface ChatMutedCallback {
        void mutedSuccess(boolean isMuted, String account);
    }

    /**
     * Music UI listener: micOn and micDown follow RTC role changes, and state 10 is forwarded when
     * audio mixing finishes.
     */
    public interface MusicCallback {
        void micOn();

        void micDown();

        void userRoleChange(UserRole role);

        void updateMusicConfig(MusicConfig config);

        void onAudioMixingStateChanged(int state);

    }

    /**
     * Passed to RtcEngine.create, so a new engine created in init keeps reporting to this same
     * handler.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandlerEx() {

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            String.valueOf(warn);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            String.valueOf(err);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            new StringBuilder().append(uid);
            // The engine-assigned uid is stored and, when seated, written into the seat entry so
            // others can link volume reports to this seat.
            mUid = uid;

            if (mMineMicPosition != -1) {
                refreshQueueOnMinePosition(null, null);
            }

        }


        @Override
        public void onAudioTransportQuality(int uid, int delay, short lost, short rxQuality) {
            super.onAudioTransportQuality(uid, delay, lost, rxQuality);
        }

        @Override
        public void onVideoTransportQuality(int uid, int delay, short lost, short rxQuality) {
            super.onVideoTransportQuality(uid, delay, lost, rxQuality);
        }

        @Override
        public void onRecap(byte[] recap) {
            super.onRecap(recap);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            //uid为0表示自己，替换为自己的UID
            for (AudioVolumeInfo volumeInfo : speakers) {
                if (volumeInfo.uid == 0) {
                    volumeInfo.uid = mUid;
                }
            }
            if (mRoomCallback != null) {
                mRoomCallback.getReportSpeaker(speakers);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            if (mRoomCallback != null) {
                // Only the last-mile delay is forwarded, converted to a string.
                mRoomCallback.onNetworkQualityCallback(stats.lastmileDelay + "");
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            super.onAudioMixingStateChanged(state, errorCode);
            new StringBuilder().append(state);
            new StringBuilder().append(errorCode);

        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();

            // When mixing finishes, the music listener receives state 10, and MusicManager is
            // first asked to attach a listener if none is set.
            if (mMusicCallback == null) {
                MusicManager.getInstance().setMusicCallback();
            }
            if (mMusicCallback != null) {
                mMusicCallback.onAudioMixingStateChanged(10);
            }
        }

    };

    /**
     * Package-private room UI listener, set by setRoomCallback and cleared by cleanRoomCallback;
     * every use checks it for null.
     */
    RoomManagerCallback mRoomCallback;

    /**
     * Every room UI event goes through this single interface, so a screen must implement all of it
     * even when it needs only a few methods.
     */
    public interface RoomManagerCallback {

        void getNotificationMessageCallback(ChatMessage chatMessage);

        void getTextMessageCallback(ChatMessage chatMessage);

        void getQueueMessageCallback(QueueInfo queueInfo);

        void recharge();

        void sendGiftValue(String value);

        void receiveNormalGiftCallback(GiftAnimator giftAnimator);

        void receiveSvgaGiftCallback(SvgaGift svgaGift);

        void roomCountControl(boolean countOpen);

        void isNormalAVChatUserRole(boolean isNormal);

        void getReportSpeaker(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);

        void baoUpCallback();

        void userRoleChange(UserRole role);

        void baoUpClickDownCallback();

        void roomCollect(boolean isCollect);

        void screenControl();

        void onLineChangeCallback(RoomOnLine roomOnLine);

        void sendGiftNCoin(SendGiftNCoinPack sendGiftNCoinPack);

        void onNetworkQualityCallback(String lastmileDelay);

        void roomNameChange(String roomName);

        void roomImageChange(String roomImage);

        void roomTopicUpdate(String topicTitle, String topicContent);

        void expression(Expression expression);

        void roomWelcomeChange(ChatMessage chatMessage);

        //其他人魅力升级
        void otherCharmLevelUp(CharmLevelUp charmLevelUp);

        void charmLevelUp(int level, int levelInner);

        void otherRichesLevelUp(RichesLevelUp richesLevelUp);

        void richesLevelUp(int level, int levelInner);

        void micStateChange();
    }


}
