/*
 * Turns taps on mic seats and on names in the chat list into role-dependent popups for a voice
 * chat room, then carries out the chosen action through the shared RoomManager, HTTP requests made
 * with RetrofitManager and custom IM messages sent with ImUtils. The single instance comes from
 * getInstance() and must get init() before anything else: init reads the signed-in user from the
 * "access_token_info" preference JSON, binds RoomManager and resets the gift-target state. A click
 * goes through getUserInfo, which fetches the target's room profile, and then a role comparison
 * picks one of the layout-specific dialogs. Those dialogs' buttons call kick, showSilentDialog,
 * setUserRole, baoUpClickUser, chat or showGiftDialog. Results go back to the room screen through
 * the RoomPermissionManagerCallback installed with setPermissionCallback, and one loading-dialog
 * field is shared by every request that shows a spinner.
 */
package com.zt.niy.room;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zt.niy.R;
import com.zt.niy.im.ImUtils;
import com.zt.niy.im.value.BaoUp;
import com.zt.niy.im.value.Expression;
import com.zt.niy.im.value.GiftAnimator;
import com.zt.niy.im.value.SvgaGift;
import com.zt.niy.im.value.ToUser;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.FamilyResponse;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.RoomPersonalInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.widget.ExpressionDialog;
import com.zt.niy.widget.ConfirmDialog;
import com.zt.niy.widget.FamilyDialog;
import com.zt.niy.widget.LoadingDialog;
import com.zt.niy.widget.MessageDialog;
import com.zt.niy.widget.MicChooseDialog;
import com.zt.niy.widget.MicEmptyManagerDialog;
import com.zt.niy.widget.MicLockManagerDialog;
import com.zt.niy.widget.RechargeDialog;
import com.zt.niy.widget.ExitRoomDialog;
import com.zt.niy.widget.RoomBagGiftDialog;
import com.zt.niy.widget.RoomGiftDialog;
import com.zt.niy.widget.RoomToolDialog;
import com.zt.niy.widget.RoomTopicDialog;
import com.zt.niy.widget.RoomUserInfoLayout;
import com.zt.niy.widget.SetUserRoleDialog;
import com.zt.niy.widget.TransparentDialog;

import java.util.List;

/**
 * Process-wide singleton that holds the current gift target and the dialogs that must outlive a
 * single click. Every method reads RoomManager and the top activity at the moment it runs, so it
 * must be used on the main thread after init() while a room screen is on top.
 */
public class RoomPermissionManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to an object that is not fully constructed.
     */
    private static volatile RoomPermissionManager instance;
    /**
     * Receiver for results that the room screen must react to. It may be null; every use checks
     * for null before calling it, except the call made after leaving the room in exit().
     */
    private RoomPermissionManagerCallback mPermissionCallback;
    /**
     * Assigned only in init(). Until init has run, every method that touches the room throws a
     * NullPointerException.
     */
    private RoomManager mRoomManager;
    /**
     * One field shared by getUserInfo, kick, exit and showLoading. Each creates a new
     * LoadingDialog here, so the field always refers to the most recently created one, and each
     * completion handler dismisses whatever the field holds at that moment.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Replaced on every showGiftDialog call. The send-gift callbacks read this field when the
     * server replies, so they refresh whichever gift dialog was opened last.
     */
    private RoomGiftDialog mGiftDialog;
    /**
     * Replaced on every showBagDialog call. mBagDialogCallback reads its bagFragment after a send
     * to push the new bag count.
     */
    private RoomBagGiftDialog mBagDialog;
    /**
     * Built once in init and reused by showToolDialog, which overwrites its public fields before
     * each show.
     */
    private RoomToolDialog mToolDialog;
    /**
     * Built once in init together with its selection listener. showExpressionDialog shows this
     * same instance each time.
     */
    private ExpressionDialog mExpressionDialog;
    /**
     * Signed-in user parsed from stored token JSON in init. clickMicAtPosition compares its id
     * with the seat occupant's id to detect a tap on one's own seat, and its id and accid are sent
     * with every expression.
     */
    private UserAndRoomInfo mUserInfo;
    /**
     * Gift-target state has three exclusive modes. All seats: the flag is true, the position is -1
     * and the queue is null. One seat: the flag is false and the position and queue describe the
     * seat. None: the flag is false, the position is -1 and the queue is null. The setters below
     * keep to this pattern.
     */
    private boolean mGiftSendCheckAll = false;
    /**
     * -1 means no single seat is targeted. It is reset to -1 by init and by setGiftSendCheckAll.
     */
    private int mGiftSendMicPosition = -1;
    private QueueInfo mSendQueueInfo;
    /**
     * Number of gifts per send. It starts at 1 after init and is stored without any range check.
     */
    private int mGiftSendCount = 1;
    public static final int BAO_UP_REQUEST_CODE = 0x0011;
    public static final int BAO_UP_RESULT_CODE = 0x0012;

    /**
     * Clears the single-seat target whatever value is passed. So setGiftSendCheckAll(false) moves
     * the state to the "none" mode, and setGiftSendCheckAll(true) moves it to "all".
     */
    public void setGiftSendCheckAll(boolean sendCheckAll) {
        mGiftSendCheckAll = sendCheckAll;
        mGiftSendMicPosition = -1;
        mSendQueueInfo = null;
    }

    /**
     * Looks the seat up in RoomManager by position. mSendQueueInfo only changes when the lookup
     * finds a seat; otherwise it keeps its earlier value while the position still changes. For
     * example, after targeting seat 2, calling this with 9 and no seat 9 leaves the position at 9
     * and the queue object at seat 2.
     */
    public void setGiftSendMicPosition(int giftSendMicPosition) {
        mGiftSendCheckAll = false;
        mGiftSendMicPosition = giftSendMicPosition;
        QueueInfo mic = mRoomManager.getMicQueueInfoByPosition(giftSendMicPosition);
        if (mic != null) {
            mSendQueueInfo = mic;
        }
    }

    /**
     * Takes the position from the seat object itself, so position and queue always agree
     * afterwards. micQueue must not be null, because getIndex() is called on it at once.
     */
    public void setGiftSendMicQueue(QueueInfo micQueue) {
        mGiftSendCheckAll = false;
        mGiftSendMicPosition = micQueue.getIndex();
        mSendQueueInfo = micQueue;
    }

    public boolean isGiftSendCheckAll() {
        return mGiftSendCheckAll;
    }

    public int getGiftSendMicPosition() {
        return mGiftSendMicPosition;
    }

    /**
     * Changes only the queue object. It leaves the position and the all-seats flag untouched, so
     * callers are responsible for keeping the three fields consistent.
     */
    public void setSendQueueInfo(QueueInfo queueInfo) {
        mSendQueueInfo = queueInfo;
    }

    public QueueInfo getSendQueueInfo() {
        return mSendQueueInfo;
    }

    /**
     * No bounds check is made. Whatever is stored here is returned unchanged by getGiftSendCount
     * until init resets it to 1.
     */
    public void setGiftSendCount(int sendCount) {
        mGiftSendCount = sendCount;
    }

    public int getGiftSendCount() {
        return mGiftSendCount;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private RoomPermissionManager() {
    }

    /**
     * Must run after the access token JSON has been stored and before any other method. Until then
     * mRoomManager and mUserInfo are null. Calling it again resets the gift target to "none" with
     * a count of 1 and builds fresh expression and tool dialogs, dropping the old ones.
     */
    public void init() {
        String access = SPUtils.getInstance().getString("access_token_info");
        AccessTokenInfo info = GsonUtils.fromJson(access, AccessTokenInfo.class);
        mUserInfo = info.getUserAndRoomInfo();
        mRoomManager = RoomManager.getInstance();
        mGiftSendCheckAll = false;
        mGiftSendMicPosition = -1;
        mSendQueueInfo = null;
        mGiftSendCount = 1;
        mExpressionDialog = new ExpressionDialog();
        // Picking an expression sends it as a room IM message. The message carries the room id,
        // the chat id, the selected code and description, the local user's current seat (read at
        // click time, not at init) and the local user's id and accid.
        mExpressionDialog.listener = new ExpressionDialog.ExpressionSelectListener() {
            @Override
            public void expressionItemClick(String code, String desc) {
                ImUtils.sendRoomExpression(mRoomManager.getRoomId(), mRoomManager.getChatId(), code,
                        mRoomManager.getMineMicPosition(), desc, mUserInfo.getId(), mUserInfo.getAccid(),
                        new ImUtils.SendExpressionCallback() {
                            // Only success is forwarded, so the room screen can show the
                            // expression locally. Nothing in this class reacts to the finish
                            // callback.
                            @Override
                            public void sendMsgSuccess(Expression expression) {
                                if (mPermissionCallback != null) {
                                    mPermissionCallback.sendExpressionSuccess(expression);
                                }
                            }

                            @Override
                            public void sendMsgFinish() {
                            }
                        });
            }
        };
        mToolDialog = new RoomToolDialog();
    }

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two threads that both passed the first check from creating two separate instances.
     */
    public static RoomPermissionManager getInstance() {
        if (instance == null) {
            synchronized (RoomPermissionManager.class) {
                if (instance == null) {
                    instance = new RoomPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier receiver. Passing null detaches the room screen, and the guarded calls
     * then do nothing.
     */
    public void setPermissionCallback(RoomPermissionManagerCallback callback) {
        mPermissionCallback = callback;
    }

    /**
     * 点击某个麦位
     */
    public void clickMicAtPosition(int index) {
        // Walks RoomManager's seat list until it finds the seat whose index equals the argument.
        // Occupied seats (normal or silenced) fetch the occupant's profile and return. A locked
        // empty seat opens the lock dialog. A silenced empty seat opens the empty-seat dialog with
        // isSilent true. Any other status of the matching seat breaks out of the loop, and so does
        // not finding the index at all; both cases end in showMicEmptyDialog(index, false). For
        // example, with index 3 and seat 3 in STATUS_NOBODY_LOCK, the method calls
        // showMicLockDialog(3) and returns.
        for (QueueInfo queueInfo : mRoomManager.getMicData()) {
            if (queueInfo.getIndex() != index) {
                // 先判断麦位索引是否正确
                continue;
            }
            // The status is captured once and used later inside the asynchronous profile callback.
            // The dialog chosen therefore reflects the seat as it was at tap time, even if it
            // changes before the reply arrives.
            QueueStatus status = queueInfo.getStatus();
            if (status == QueueStatus.STATUS_SOMEONE_NORMAL || status == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                // Uses the occupant's user id from the queue entry. The return that follows this
                // call is what stops the method from also reaching the empty-seat fallback.
                getUserInfo(queueInfo.getUserInfo().getUserId(), new GetUserInfoCallback() {
                    @Override
                    public void getUserInfoSuccess(RoomPersonalInfo personalInfo) {
                        // A reply without an entity only shows a toast. No dialog opens.
                        if (personalInfo == null) {
                            ToastUtils.showLong("获取服务器数据出现异常");
                            return;
                        }
                        // 点击的是自己
                        if (queueInfo.getUserInfo().getUserId().equals(mUserInfo.getId())) {
                            // 判断自己是否闭麦了
                            if (status == QueueStatus.STATUS_SOMEONE_NO_VOICE) {
                                // A silenced own seat passes isMuted true, so the own-seat dialog
                                // labels its button as removing the silence. A normal own seat
                                // passes false.
                                showMicOwnDialog(true, personalInfo);
                            } else {
                                showMicOwnDialog(false, personalInfo);
                            }
                        } else {
                            // 点击的是别人
                            if (status == QueueStatus.STATUS_SOMEONE_NORMAL) {
                                // For another person's seat, STATUS_SOMEONE_NORMAL maps to isMuted
                                // false and the silenced status to true. This flag only sets the
                                // button label and is passed on unchanged to the voice update.
                                showMicOtherDialog(false, queueInfo, personalInfo);
                            } else {
                                showMicOtherDialog(true, queueInfo, personalInfo);
                            }
                        }
                    }
                });
                // Without this return, the loop would reach the empty-seat fallback after starting
                // the asynchronous fetch, and a second dialog would open.
                return;
            }
            // Locked seats are handled without a network call, because there is no occupant to
            // look up.
            if (status == QueueStatus.STATUS_NOBODY_LOCK) {
                showMicLockDialog(index);
                return;
            }
            if (status == QueueStatus.STATUS_NOBODY_NO_VOICE) {
                showMicEmptyDialog(index, true);
                return;
            }
            // The loop stops at the first seat with a matching index, so only the first match is
            // ever considered.
            break;
        }
        // Reached both for a matching seat with an unhandled status and for an index that is not
        // in the list. Both cases are treated as a plain empty seat.
        showMicEmptyDialog(index, false);
    }

    /**
     * 点击消息里的名字
     */
    public void clickMsgName(String accId) {
        // 先判断用户是不是在麦上
        int mic = mRoomManager.getUserMicPosition(accId);
        // getUserMicPosition returns -1 when the account is not seated. A seated user is handled
        // by the seat path, so name taps and seat taps on the same person open the same seat
        // dialogs. The same accId string is passed to getUserInfo as the user id.
        if (mic != -1) {
            // 如果在麦上，去点击麦位
            clickMicAtPosition(mic);
        } else {
            // 如果不在麦上，获取详细信息，判断其身份
            getUserInfo(accId, new GetUserInfoCallback() {
                @Override
                public void getUserInfoSuccess(RoomPersonalInfo personalInfo) {
                    // A missing profile entity stops here with a toast, the same as in the seat
                    // path.
                    if (personalInfo == null) {
                        ToastUtils.showLong("获取服务器数据出现异常");
                        return;
                    }
                    // Detects a tap on one's own name by comparing the profile's user id with
                    // RoomManager's user record rather than mUserInfo. Both are expected to
                    // describe the signed-in user.
                    if (mRoomManager.getUserAndRoomInfo().getId().equals(personalInfo.getUserId())) {
                        // 如果点击的是自己
                        showMeNotOnMicDialog(personalInfo);
                    } else {
                        // An empty role string from the server is treated as NORMAL. Only a
                        // non-empty string is passed to UserRole.getRole.
                        UserRole userRole = UserRole.NORMAL;
                        String roleString = personalInfo.getUserRoomRole();
                        if (!TextUtils.isEmpty(roleString)) {
                            userRole = UserRole.getRole(roleString);
                        }
                        UserRole currentUserRole = mRoomManager.getUserRole();
                        // This routing table mirrors showMicOtherDialog but opens the chat-list
                        // ("Chat") variants, which have no seat controls. When
                        // compareRole(current, target) is true, the table is: a NORMAL target gets
                        // the owner, super-manager or manager variant depending on the viewer's
                        // role; a MANAGER target gets the owner or super-manager variant; a
                        // super-manager target gets the owner variant. Every other pairing falls
                        // back to the read-only visitor dialog. For example, a ROOM_OWNER tapping
                        // a MANAGER opens showChatCreatorToManagerDialog, while a MANAGER tapping
                        // a MANAGER gets the visitor dialog.
                        if (UserRole.compareRole(currentUserRole, userRole)) {
                            if (userRole == UserRole.NORMAL) {
                                if (currentUserRole == UserRole.ROOM_OWNER) {
                                    showChatCreatorToVisitorDialog(personalInfo);
                                } else if (currentUserRole == UserRole.PLATFORM_SUPER_MANAGER || currentUserRole == UserRole.SUPER_MANAGER) {
                                    showChatSuperManagerToVisitorDialog(personalInfo);
                                } else if (currentUserRole == UserRole.MANAGER) {
                                    showChatManagerToVisitorDialog(personalInfo);
                                } else {
                                    // 自己是普通用户
                                    showVisitorToManagerDialog(personalInfo);
                                }
                            } else if (userRole == UserRole.MANAGER) {
                                if (currentUserRole == UserRole.ROOM_OWNER) {
                                    showChatCreatorToManagerDialog(personalInfo);
                                } else if (currentUserRole == UserRole.PLATFORM_SUPER_MANAGER || currentUserRole == UserRole.SUPER_MANAGER) {
                                    showChatSuperManagerToManagerDialog(personalInfo);
                                } else {
                                    showVisitorToManagerDialog(personalInfo);
                                }
                            } else if (userRole == UserRole.SUPER_MANAGER || userRole == UserRole.PLATFORM_SUPER_MANAGER) {
                                if (currentUserRole == UserRole.ROOM_OWNER) {
                                    showChatCreatorToSuperManagerDialog(personalInfo);
                                } else {
                                    showVisitorToManagerDialog(personalInfo);
                                }
                            } else {
                                showVisitorToManagerDialog(personalInfo);
                            }
                        } else {
                            showVisitorToManagerDialog(personalInfo);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取身份信息
     */
    private void getUserInfo(String userId, GetUserInfoCallback callback) {
        // Fetches the target's profile within the current room. The loading dialog appears when
        // the subscription starts and is dismissed on completion. Only the success path calls the
        // callback, and it may pass a null entity, which both callers check for. A failed request
        // never reaches the callback, so callers open no dialog in that case.
        RetrofitManager.getInstance().fetchRoomPersonalInfo(userId, mRoomManager.getRoomId(), new BaseEntityResponseSubscriber<RoomPersonalInfo>() {
            @Override
            protected void success(RoomPersonalInfo personalInfo) {
                callback.getUserInfoSuccess(personalInfo);
            }

            @Override
            public void start() {
                super.start();
                // A new spinner is created on the top activity for each fetch and stored in the
                // shared field.
                mLoadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
                mLoadingDialog.show();
            }

            @Override
            public void completed() {
                super.completed();
                // Dismisses whatever the shared field holds at completion. If another request
                // replaced it in the meantime, that newer spinner is the one closed.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 空麦位，有权限弹出的弹窗 根据isSilent显示闭麦或取消闭麦
     */
    @SuppressLint("SetTextI18n")
    private void showMicEmptyDialog(int index, boolean isSilent) {
        // NORMAL and UNKNOWN users get no dialog. Seat 0 is refused with a toast, and any other
        // empty seat is taken at once. For example, an ordinary user tapping seat 0 sees the
        // toast, while tapping seat 2 calls micOnIndex(2, REASON_INIT, null). Every other role
        // gets the manager dialog.
        if (mRoomManager.getUserRole() == UserRole.NORMAL || mRoomManager.getUserRole() == UserRole.UNKNOWN) {
            if (index == 0) {
                ToastUtils.showShort("只有管理员可以上此麦位");
            } else {
                // A null callback means nothing here waits for the seat change to finish;
                // RoomManager reports the outcome on its own.
                mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
            }
        } else {
            // The dialog receives isSilent so it can label its silence button to match the seat's
            // current state.
            MicEmptyManagerDialog dialog = new MicEmptyManagerDialog(ActivityUtils.getTopActivity(), index, isSilent);
            dialog.listener = new MicEmptyManagerDialog.MicEmptyListener() {
                @Override
                public void onMic(int index) {
                    mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                }

                @Override
                public void baoMic(int index) {
                    if (mPermissionCallback != null) {
                        mPermissionCallback.baoUp(index);
                    }
                }

                @Override
                public void lockMic(int index) {
                    mRoomManager.updateMicLock(index, true);
                }

                // Passes the seat's current silent state through as the update flag, the same
                // pattern the occupied-seat dialogs use for their close button.
                @Override
                public void closeMic(int index) {
                    if (isSilent) {
                        mRoomManager.updateMicVoice(index, true);
                    } else {
                        mRoomManager.updateMicVoice(index, false);
                    }
                }
            };
            dialog.show();
        }
    }

    /**
     * 自己在麦上，点击弹出的弹窗 根据isMuted显示取消闭麦或设为闭麦
     */
    @SuppressLint("SetTextI18n")
    private void showMicOwnDialog(boolean isMuted, RoomPersonalInfo personalInfo) {
        // Builds the popup shown when tapping one's own seat. It inflates the own-seat layout into
        // a TransparentDialog, hides the report entry and binds the profile with a listener that
        // closes the dialog.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.personal_own_manager_layout, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_own_manager);
        roomUserInfoLayout.hideReport();
        RoomUserInfoLayout.OnCloseListener listener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, listener);
        TextView isMutedText = view.findViewById(R.id.tv_isMuted_own_manager);
        RelativeLayout closeLayout = view.findViewById(R.id.rl_close_own_manager);
        // Only NORMAL users lose the silence toggle. Every other role, including UNKNOWN, keeps it
        // visible.
        if (mRoomManager.getUserRole() == UserRole.NORMAL) {
            closeLayout.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
        }
        // The label follows isMuted: a silenced seat offers to remove the silence, and a normal
        // seat offers to set it.
        if (isMuted) {
            isMutedText.setText("取消闭麦位");
        } else {
            isMutedText.setText("设为闭麦位");
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seat position is read from RoomManager at click time rather than captured
                // when the dialog opened, so it reflects the user's current seat.
                int index = mRoomManager.getMineMicPosition();
                switch (v.getId()) {
                    case R.id.rl_close_own_manager:
                        if (isMuted) {
                            mRoomManager.updateMicVoice(index, true);
                        } else {
                            mRoomManager.updateMicVoice(index, false);
                        }
                        break;
                    case R.id.rl_down_own_manager:
                        mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_INIT, null);
                        break;
                }
                // The dialog closes after any click. Only the two views bound below ever reach
                // this listener.
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.rl_close_own_manager).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_down_own_manager).setOnClickListener(clickListener);
        dialog.show();
    }

    /**
     * 别人在麦上，点击后根据目标身份和自己身份弹出不同的弹窗
     */
    private void showMicOtherDialog(boolean isMuted, QueueInfo queueInfo, RoomPersonalInfo personalInfo) {
        // Chooses the seat-control popup for someone else's seat using the same role table as
        // clickMsgName, but passes isMuted and queueInfo on so the chosen dialog can act on the
        // seat. Pairings that the table does not grant fall back to the read-only visitor dialog.
        UserRole currentUserRole = mRoomManager.getUserRole();
        String roleString = personalInfo.getUserRoomRole();
        // An empty role string from the server counts as NORMAL, the same rule used for name taps.
        UserRole userRole = UserRole.NORMAL;
        if (!TextUtils.isEmpty(roleString)) {
            userRole = UserRole.getRole(roleString);
        }
        if (UserRole.compareRole(currentUserRole, userRole)) {
            if (userRole == UserRole.NORMAL) {
                if (currentUserRole == UserRole.ROOM_OWNER) {
                    showCreatorToVisitorDialog(isMuted, queueInfo, personalInfo);
                } else if (currentUserRole == UserRole.PLATFORM_SUPER_MANAGER || currentUserRole == UserRole.SUPER_MANAGER) {
                    showSuperManagerToVisitorDialog(isMuted, queueInfo, personalInfo);
                } else if (currentUserRole == UserRole.MANAGER) {
                    showManagerToVisitorDialog(isMuted, queueInfo, personalInfo);
                } else {
                    // 自己是普通用户
                    showVisitorToManagerDialog(personalInfo);
                }
            } else if (userRole == UserRole.MANAGER) {
                if (currentUserRole == UserRole.ROOM_OWNER) {
                    showCreatorToManagerDialog(isMuted, queueInfo, personalInfo);
                } else if (currentUserRole == UserRole.PLATFORM_SUPER_MANAGER || currentUserRole == UserRole.SUPER_MANAGER) {
                    showSuperManagerToManagerDialog(isMuted, queueInfo, personalInfo);
                } else {
                    showVisitorToManagerDialog(personalInfo);
                }
            } else if (userRole == UserRole.SUPER_MANAGER || userRole == UserRole.PLATFORM_SUPER_MANAGER) {
                if (currentUserRole == UserRole.ROOM_OWNER) {
                    showCreatorToSuperManagerDialog(isMuted, queueInfo, personalInfo);
                } else {
                    showVisitorToManagerDialog(personalInfo);
                }
            } else {
                showVisitorToManagerDialog(personalInfo);
            }
        } else {
            showVisitorToManagerDialog(personalInfo);
        }
    }

    // 房主对游客
    @SuppressLint("SetTextI18n")
    private void showCreatorToVisitorDialog(boolean isMuted, QueueInfo queueInfo, RoomPersonalInfo personalInfo) {
        // The occupant's queue record is captured when the dialog opens. The "view profile" action
        // uses its user id, while chat, silence and gift use the fetched profile.
        QueueUserInfo queueUserInfo = queueInfo.getUserInfo();
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_creator_to_visitor_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        // The seat index is fixed when the dialog opens. Every seat action below targets that
        // index even if the occupant has moved by the time a button is pressed.
        int index = queueInfo.getIndex();
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_visitor);
        RoomUserInfoLayout.OnCloseListener listener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, listener);
        // The toggle label reflects the isMuted flag computed from the seat status at tap time.
        TextView isMutedText = view.findViewById(R.id.tv_isMuted_manager_to_visitor);
        if (isMuted) {
            isMutedText.setText("取消闭麦位");
        } else {
            isMutedText.setText("设为闭麦位");
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Moves the occupant off the seat and tags the change as REASON_BAO_DOWN,
                    // distinct from the REASON_INIT used when someone leaves a seat by themselves.
                    case R.id.rl_bao_mic_control:
                        mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_BAO_DOWN, null);
                        break;
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(queueUserInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.ll_voice_mic_control:
                        // Passes the seat index and queue so that, after confirmation, the seat is
                        // freed before the silence request is sent.
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), index, queueInfo);
                        break;
                    case R.id.ll_out_mic_control:
                        // Kick reads the name and both ids from the seat's own record and passes
                        // queueInfo, so a successful kick also frees this seat.
                        QueueUserInfo info = queueInfo.getUserInfo();
                        kick(info.getNickName(), info.getUserId(), info.getAccId(), queueInfo);
                        break;
                    case R.id.rl_close_mic_control:
                        // isMuted is passed straight through as the voice flag, the same pattern
                        // used in every seat dialog.
                        if (isMuted) {
                            mRoomManager.updateMicVoice(index, true);
                        } else {
                            mRoomManager.updateMicVoice(index, false);
                        }
                        break;
                    case R.id.rl_on_mic_control:
                        // Places the local user on this seat index with REASON_INIT, through the
                        // same RoomManager call used for empty seats.
                        mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                        break;
                    case R.id.rl_lock_mic_control:
                        mRoomManager.updateMicLock(index, true);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    // Seat dialogs confirm role changes through showSettingRoleDialog first. The
                    // chat-list variants call setUserRole directly, without confirmation.
                    case R.id.ll_supper_manager_mic_control:
                        showSettingRoleDialog(personalInfo.getUserId(), personalInfo.getNickName(), UserRole.SUPER_MANAGER);
                        break;
                    case R.id.ll_manager_mic_control:
                        showSettingRoleDialog(personalInfo.getUserId(), personalInfo.getNickName(), UserRole.MANAGER);
                        break;
                }
                // Dismissed after the switch, so any follow-up dialog opened above is already
                // showing when this popup closes.
                dialog.dismiss();
            }
        };
        // Only views registered here reach the switch. A new button in the layout needs both a
        // case above and a registration here.
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_supper_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_close_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_on_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_lock_mic_control).setOnClickListener(clickListener);
        dialog.show();
    }

    //点击房主对游客用户名
    @SuppressLint("SetTextI18n")
    private void showChatCreatorToVisitorDialog(RoomPersonalInfo personalInfo) {
        // Owner's popup for a visitor tapped in the chat list. With no seat involved, silence
        // passes -1 and null, kick passes null, and the hold button lets the owner pick a seat
        // first.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_chat_creator_to_visitor_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_visitor);
        RoomUserInfoLayout.OnCloseListener listener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, listener);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(personalInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    // Opens the seat picker, then sends a hold-onto-seat IM message for the chosen
                    // seat.
                    case R.id.rl_bao_up_control:
                        baoUpClickUser(personalInfo.getUserId(), personalInfo.getAccid(), personalInfo.getNickName());
                        break;
                    case R.id.ll_voice_mic_control:
                        // -1 tells showSilentDialog that there is no seat to free before the
                        // silence request.
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), -1, null);
                        break;
                    case R.id.ll_out_mic_control:
                        // A null queue means a successful kick sends the IM notice but frees no
                        // seat.
                        kick(personalInfo.getNickName(), personalInfo.getUserId(), personalInfo.getAccid(), null);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_supper_manager_mic_control:
                        // Applied at once with no confirmation dialog. setUserRole refreshes the
                        // seat's role only if the user is currently seated.
                        setUserRole(personalInfo.getUserId(), UserRole.SUPER_MANAGER);
                        break;
                    case R.id.ll_manager_mic_control:
                        setUserRole(personalInfo.getUserId(), UserRole.MANAGER);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_supper_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_up_control).setOnClickListener(clickListener);
        dialog.show();
    }

    // 超管对游客
    @SuppressLint("SetTextI18n")
    private void showSuperManagerToVisitorDialog(boolean isMuted, QueueInfo queueInfo, RoomPersonalInfo personalInfo) {
        // Super manager's seat popup for a visitor. It matches the owner's version except that the
        // super-manager promotion button is neither handled nor bound, so only promotion to
        // MANAGER is offered.
        QueueUserInfo queueUserInfo = queueInfo.getUserInfo();
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_super_manager_to_visitor_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        int index = queueInfo.getIndex();
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_visitor);
        RoomUserInfoLayout.OnCloseListener listener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, listener);
        TextView isMutedText = view.findViewById(R.id.tv_isMuted_manager_to_visitor);
        if (isMuted) {
            isMutedText.setText("取消闭麦位");
        } else {
            isMutedText.setText("设为闭麦位");
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_bao_mic_control:
                        // Holding someone off a seat uses REASON_BAO_DOWN, the same as in the
                        // owner dialog.
                        mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_BAO_DOWN, null);
                        break;
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(queueUserInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), index, queueInfo);
                        break;
                    case R.id.ll_out_mic_control:
                        QueueUserInfo info = queueInfo.getUserInfo();
                        kick(info.getNickName(), info.getUserId(), info.getAccId(), queueInfo);
                        break;
                    case R.id.rl_close_mic_control:
                        if (isMuted) {
                            mRoomManager.updateMicVoice(index, true);
                        } else {
                            mRoomManager.updateMicVoice(index, false);
                        }
                        break;
                    case R.id.rl_on_mic_control:
                        mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                        break;
                    case R.id.rl_lock_mic_control:
                        mRoomManager.updateMicLock(index, true);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_manager_mic_control:
                        // Promotion to MANAGER is confirmed through showSettingRoleDialog first.
                        showSettingRoleDialog(personalInfo.getUserId(), personalInfo.getNickName(), UserRole.MANAGER);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_close_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_on_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_lock_mic_control).setOnClickListener(clickListener);
        dialog.show();
    }

    //点击超管对游客用户名
    @SuppressLint("SetTextI18n")
    private void showChatSuperManagerToVisitorDialog(RoomPersonalInfo personalInfo) {
        // Super manager's chat-list popup for a visitor. Role changes are limited to MANAGER and
        // are applied without confirmation.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_chat_super_manager_to_visitor_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_visitor);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(personalInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.rl_bao_up_control:
                        baoUpClickUser(personalInfo.getUserId(), personalInfo.getAccid(), personalInfo.getNickName());
                        break;
                    case R.id.ll_voice_mic_control:
                        // -1 and null mean no seat is freed before the silence request.
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), -1, null);
                        break;
                    case R.id.ll_out_mic_control:
                        kick(personalInfo.getNickName(), personalInfo.getUserId(), personalInfo.getAccid(), null);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_manager_mic_control:
                        // Applied directly, with no confirmation dialog.
                        setUserRole(personalInfo.getUserId(), UserRole.MANAGER);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_up_control).setOnClickListener(clickListener);
        dialog.show();
    }

    // 管理员对游客
    @SuppressLint("SetTextI18n")
    private void showManagerToVisitorDialog(boolean isMuted, QueueInfo queueInfo, RoomPersonalInfo personalInfo) {
        // Manager's seat popup for a visitor. It has the seat, chat, profile, silence, kick and
        // gift actions, but no role buttons at all.
        QueueUserInfo queueUserInfo = queueInfo.getUserInfo();
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_manager_to_visitor_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        int index = queueInfo.getIndex();
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_visitor);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        TextView isMutedText = view.findViewById(R.id.tv_isMuted_manager_to_visitor);
        if (isMuted) {
            isMutedText.setText("取消闭麦位");
        } else {
            isMutedText.setText("设为闭麦位");
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_bao_mic_control:
                        // Managers can also hold visitors off a seat; the seat index is the one
                        // captured when the popup opened.
                        mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_BAO_DOWN, null);
                        break;
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(queueUserInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), index, queueInfo);
                        break;
                    case R.id.ll_out_mic_control:
                        QueueUserInfo info = queueInfo.getUserInfo();
                        // Kick details come from the seat's record, and passing queueInfo frees
                        // the seat once the kick succeeds.
                        kick(info.getNickName(), info.getUserId(), info.getAccId(), queueInfo);
                        break;
                    case R.id.rl_close_mic_control:
                        if (isMuted) {
                            mRoomManager.updateMicVoice(index, true);
                        } else {
                            mRoomManager.updateMicVoice(index, false);
                        }
                        break;
                    case R.id.rl_on_mic_control:
                        mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                        break;
                    case R.id.rl_lock_mic_control:
                        mRoomManager.updateMicLock(index, true);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_close_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_on_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_lock_mic_control).setOnClickListener(clickListener);
        dialog.show();
    }

    //点击管理员对游客用户名
    @SuppressLint("SetTextI18n")
    private void showChatManagerToVisitorDialog(RoomPersonalInfo personalInfo) {
        // Manager's chat-list popup for a visitor. It offers the hold button and the non-seat
        // actions, but no role buttons.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_chat_manager_to_visitor_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_visitor);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(personalInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.rl_bao_up_control:
                        baoUpClickUser(personalInfo.getUserId(), personalInfo.getAccid(), personalInfo.getNickName());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), -1, null);
                        break;
                    case R.id.ll_out_mic_control:
                        // No seat is attached to a chat-list tap, so a successful kick only sends
                        // the IM notice.
                        kick(personalInfo.getNickName(), personalInfo.getUserId(), personalInfo.getAccid(), null);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_up_control).setOnClickListener(clickListener);
        dialog.show();
    }

    // 房主对管理员
    @SuppressLint("SetTextI18n")
    private void showCreatorToManagerDialog(boolean isMuted, QueueInfo queueInfo, RoomPersonalInfo personalInfo) {
        // Owner's seat popup for a manager. The super-manager button promotes, and the manager
        // button demotes to NORMAL; both go through confirmation.
        QueueUserInfo queueUserInfo = queueInfo.getUserInfo();
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_creator_to_manager_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        int index = queueInfo.getIndex();
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_manager);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        TextView isMutedText = view.findViewById(R.id.tv_isMuted_mic_control);
        if (isMuted) {
            isMutedText.setText("取消闭麦位");
        } else {
            isMutedText.setText("设为闭麦位");
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_bao_mic_control:
                        // The seat index is the one captured when the popup opened, so this
                        // targets the seat the manager held at tap time.
                        mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_BAO_DOWN, null);
                        break;
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(queueUserInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), index, queueInfo);
                        break;
                    case R.id.ll_out_mic_control:
                        QueueUserInfo info = queueInfo.getUserInfo();
                        kick(info.getNickName(), info.getUserId(), info.getAccId(), queueInfo);
                        break;
                    case R.id.rl_close_mic_control:
                        if (isMuted) {
                            mRoomManager.updateMicVoice(index, true);
                        } else {
                            mRoomManager.updateMicVoice(index, false);
                        }
                        break;
                    case R.id.rl_on_mic_control:
                        mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                        break;
                    case R.id.rl_lock_mic_control:
                        mRoomManager.updateMicLock(index, true);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_supper_manager_mic_control:
                        showSettingRoleDialog(personalInfo.getUserId(), personalInfo.getNickName(), UserRole.SUPER_MANAGER);
                        break;
                    case R.id.ll_manager_mic_control:
                        // Here the manager button removes the role by setting NORMAL, the opposite
                        // of its meaning in the visitor dialogs.
                        showSettingRoleDialog(personalInfo.getUserId(), personalInfo.getNickName(), UserRole.NORMAL);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_supper_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_close_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_on_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_lock_mic_control).setOnClickListener(clickListener);
        dialog.show();
    }

    //点击房主对管理员用户名
    @SuppressLint("SetTextI18n")
    private void showChatCreatorToManagerDialog(RoomPersonalInfo personalInfo) {
        // Owner's chat-list popup for a manager. Promotion to super manager and demotion to NORMAL
        // are both applied directly, without confirmation.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_chat_creator_to_manager_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_manager);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(personalInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.rl_bao_up_control:
                        baoUpClickUser(personalInfo.getUserId(), personalInfo.getAccid(), personalInfo.getNickName());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), -1, null);
                        break;
                    case R.id.ll_out_mic_control:
                        kick(personalInfo.getNickName(), personalInfo.getUserId(), personalInfo.getAccid(), null);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_supper_manager_mic_control:
                        setUserRole(personalInfo.getUserId(), UserRole.SUPER_MANAGER);
                        break;
                    case R.id.ll_manager_mic_control:
                        // Setting NORMAL revokes the manager role; setUserRole then tags any seat
                        // update with REASON_SETTING_NORMAL.
                        setUserRole(personalInfo.getUserId(), UserRole.NORMAL);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_supper_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_up_control).setOnClickListener(clickListener);
        dialog.show();
    }

    // 超管对管理员
    @SuppressLint("SetTextI18n")
    private void showSuperManagerToManagerDialog(boolean isMuted, QueueInfo queueInfo, RoomPersonalInfo personalInfo) {
        // Super manager's seat popup for a manager. The only role action demotes the manager to
        // NORMAL after confirmation.
        QueueUserInfo queueUserInfo = queueInfo.getUserInfo();
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_super_manager_to_manager_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        int index = queueInfo.getIndex();
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_manager);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        TextView isMutedText = view.findViewById(R.id.tv_isMuted_mic_control);
        if (isMuted) {
            isMutedText.setText("取消闭麦位");
        } else {
            isMutedText.setText("设为闭麦位");
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_bao_mic_control:
                        mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_BAO_DOWN, null);
                        break;
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(queueUserInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), index, queueInfo);
                        break;
                    case R.id.ll_out_mic_control:
                        QueueUserInfo info = queueInfo.getUserInfo();
                        kick(info.getNickName(), info.getUserId(), info.getAccId(), queueInfo);
                        break;
                    case R.id.rl_close_mic_control:
                        if (isMuted) {
                            mRoomManager.updateMicVoice(index, true);
                        } else {
                            mRoomManager.updateMicVoice(index, false);
                        }
                        break;
                    case R.id.rl_on_mic_control:
                        mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                        break;
                    case R.id.rl_lock_mic_control:
                        mRoomManager.updateMicLock(index, true);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_manager_mic_control:
                        // Demotion goes through the confirmation dialog before the request is
                        // sent.
                        showSettingRoleDialog(personalInfo.getUserId(), personalInfo.getNickName(), UserRole.NORMAL);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_close_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_on_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_lock_mic_control).setOnClickListener(clickListener);
        dialog.show();
    }

    //点击超管对管理员用户名
    @SuppressLint("SetTextI18n")
    private void showChatSuperManagerToManagerDialog(RoomPersonalInfo personalInfo) {
        // Super manager's chat-list popup for a manager. Demotion to NORMAL is applied without
        // confirmation.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_chat_super_manager_to_manager_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_manager);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(personalInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.rl_bao_up_control:
                        baoUpClickUser(personalInfo.getUserId(), personalInfo.getAccid(), personalInfo.getNickName());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), -1, null);
                        break;
                    case R.id.ll_out_mic_control:
                        kick(personalInfo.getNickName(), personalInfo.getUserId(), personalInfo.getAccid(), null);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_manager_mic_control:
                        // Direct demotion, with no confirmation dialog.
                        setUserRole(personalInfo.getUserId(), UserRole.NORMAL);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_up_control).setOnClickListener(clickListener);
        dialog.show();
    }

    // 房主对超管
    @SuppressLint("SetTextI18n")
    private void showCreatorToSuperManagerDialog(boolean isMuted, QueueInfo queueInfo, RoomPersonalInfo personalInfo) {
        // Owner's seat popup for a super manager. The only role action demotes to NORMAL after
        // confirmation.
        QueueUserInfo queueUserInfo = queueInfo.getUserInfo();
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_creatorr_to_super_manager_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        int index = queueInfo.getIndex();
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_super_manager);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        TextView isMutedText = view.findViewById(R.id.tv_isMuted_mic_control);
        if (isMuted) {
            isMutedText.setText("取消闭麦位");
        } else {
            isMutedText.setText("设为闭麦位");
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_bao_mic_control:
                        mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_BAO_DOWN, null);
                        break;
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(queueUserInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), index, queueInfo);
                        break;
                    case R.id.ll_out_mic_control:
                        // Kick reads the queue record captured when the popup opened, rather than
                        // calling queueInfo.getUserInfo() again as the other seat dialogs do. The
                        // seat is still freed on success because queueInfo is passed.
                        kick(queueUserInfo.getNickName(), queueUserInfo.getUserId(), queueUserInfo.getAccId(), queueInfo);
                        break;
                    case R.id.rl_close_mic_control:
                        if (isMuted) {
                            mRoomManager.updateMicVoice(index, true);
                        } else {
                            mRoomManager.updateMicVoice(index, false);
                        }
                        break;
                    case R.id.rl_on_mic_control:
                        mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                        break;
                    case R.id.rl_lock_mic_control:
                        mRoomManager.updateMicLock(index, true);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_manager_mic_control:
                        // Demoting a super manager sets NORMAL directly, not MANAGER.
                        showSettingRoleDialog(personalInfo.getUserId(), personalInfo.getNickName(), UserRole.NORMAL);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_close_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_on_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_lock_mic_control).setOnClickListener(clickListener);
        dialog.show();
    }

    //点击房主对超管用户名
    @SuppressLint("SetTextI18n")
    private void showChatCreatorToSuperManagerDialog(RoomPersonalInfo personalInfo) {
        // Owner's chat-list popup for a super manager. Demotion to NORMAL is applied without
        // confirmation.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_chat_creatorr_to_super_manager_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_creator_super_manager);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            mPermissionCallback.toUserInfo(personalInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.rl_bao_up_control:
                        baoUpClickUser(personalInfo.getUserId(), personalInfo.getAccid(), personalInfo.getNickName());
                        break;
                    case R.id.ll_voice_mic_control:
                        showSilentDialog(personalInfo.getNickName(), personalInfo.getUserId(), -1, null);
                        break;
                    case R.id.ll_out_mic_control:
                        kick(personalInfo.getNickName(), personalInfo.getUserId(), personalInfo.getAccid(), null);
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                    case R.id.ll_manager_mic_control:
                        // Direct demotion, with no confirmation dialog.
                        setUserRole(personalInfo.getUserId(), UserRole.NORMAL);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_manager_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_voice_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_out_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_bao_up_control).setOnClickListener(clickListener);
        dialog.show();
    }

    // 无管理权限时的用户弹窗
    @SuppressLint("SetTextI18n")
    private void showVisitorToManagerDialog(RoomPersonalInfo personalInfo) {
        // Fallback for every pairing the role tables do not grant. It offers only profile, private
        // chat and gift, and nothing that changes the target or a seat.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_visitor_to_manager_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_visitor_manager);
        RoomUserInfoLayout.OnCloseListener closeListener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, closeListener);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select_mic_control:
                        if (mPermissionCallback != null) {
                            // The room screen decides how to open the profile; nothing happens
                            // when no callback is set.
                            mPermissionCallback.toUserInfo(personalInfo.getUserId());
                        }
                        break;
                    case R.id.ll_send_mic_control:
                        chat(personalInfo.getAccid());
                        break;
                    case R.id.ll_gift_mic_control:
                        showGiftDialog(new ToUser(personalInfo.getUserId(), personalInfo.getHeadImageDefaultPic(), personalInfo.getNickName()));
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.ll_gift_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_select_mic_control).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_send_mic_control).setOnClickListener(clickListener);
        dialog.show();
    }

    // 自己不在麦上，点击自己用户名时弹出的弹窗
    @SuppressLint("SetTextI18n")
    private void showMeNotOnMicDialog(RoomPersonalInfo personalInfo) {
        // Shown when users tap their own name while not seated. It binds the profile with the
        // report entry hidden and wires no action buttons, so the only interaction is closing it.
        Activity activity = ActivityUtils.getTopActivity();
        View view = View.inflate(activity, R.layout.layout_show_mine_not_on_mic_dialog, null);
        TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(view);
        RoomUserInfoLayout roomUserInfoLayout = view.findViewById(R.id.info_layout_visitor_manager);
        roomUserInfoLayout.hideReport();
        RoomUserInfoLayout.OnCloseListener listener = new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        };
        roomUserInfoLayout.bind(personalInfo, listener);
        dialog.show();
    }

    /**
     * 麦位锁定中，有权限点击弹出的弹窗
     */
    private void showMicLockDialog(int index) {
        // Ordinary users get only a toast. Every other role gets the management dialog for the
        // locked seat.
        if (mRoomManager.getUserRole() == UserRole.NORMAL) {
            ToastUtils.showShort("麦位被锁");
        } else {
            Activity activity = ActivityUtils.getTopActivity();
            MicLockManagerDialog dialog = new MicLockManagerDialog(activity, index);
            dialog.listener = new MicLockManagerDialog.MicLockListener() {
                @Override
                public void unlock(int index) {
                    // false releases the lock set elsewhere with updateMicLock(index, true).
                    mRoomManager.updateMicLock(index, false);
                }

                @Override
                public void unlockOnMic(int index) {
                    // The unlock-and-take action only calls micOnIndex. Whether the lock is
                    // released along the way is left to RoomManager.
                    mRoomManager.micOnIndex(index, QueueChangeReason.REASON_INIT, null);
                }

                @Override
                public void closeMic(int index) {
                    // The locked-seat dialog always sends false as the voice flag, since an empty
                    // locked seat has no isSilent state to pass through.
                    mRoomManager.updateMicVoice(index, false);
                }

                @Override
                public void bao(int index) {
                    // Holding someone onto a locked seat is also delegated to the room screen
                    // through the callback.
                    if (mPermissionCallback != null) {
                        mPermissionCallback.baoUp(index);
                    }
                }
            };
            dialog.show();
        }
    }

    /**
     * 单聊
     */
    private void chat(String accid) {
        // An empty account id stops with a toast. With a valid id, the private session opens only
        // while the IM client reports LOGINED; in any other state nothing happens and no message
        // is shown.
        if (TextUtils.isEmpty(accid)) {
            ToastUtils.showLong("目标用户账号为空");
            return;
        }
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NimUIKit.startP2PSession(ActivityUtils.getTopActivity(), accid);
        }
    }

    /**
     * 显示设置角色弹窗
     */
    private void showSettingRoleDialog(String userId, String nickName, UserRole role) {
        // The same role value is used for the dialog text and for the request made on
        // confirmation, so what the user confirms is what gets sent.
        SetUserRoleDialog dialog = new SetUserRoleDialog(ActivityUtils.getTopActivity(), nickName,
                role, new SetUserRoleDialog.SetUserRoleListener() {
            @Override
            public void clickSettingUserRole() {
                setUserRole(userId, role);
            }
        });
        dialog.show();
    }

    /**
     * 设置角色
     */
    private void setUserRole(String userId, UserRole role) {
        // Sends the role's server value for the current room. On success it toasts the server's
        // message and, if the user is seated, updates the seat's role with a reason mapped from
        // the role. For example, making a user MANAGER while on seat 4 calls updateQueueRole(4,
        // MANAGER, REASON_SETTING_MANAGER). Any role without a mapping keeps REASON_INIT, and an
        // unseated user gets only the toast.
        RetrofitManager.getInstance().setUserRole(mRoomManager.getRoomId(), userId,
                role.getRoleValue(), new BaseResponseSubscriber() {
                    @Override
                    public void success(String t) {
                        ToastUtils.showShort(t);
                        // The seat is looked up after the server replies, so it reflects where the
                        // user sits at that moment rather than when the button was pressed.
                        int index = mRoomManager.getUserMicPosition(userId);
                        if (index != -1) {
                            QueueChangeReason reason = QueueChangeReason.REASON_INIT;
                            if (role == UserRole.SUPER_MANAGER) {
                                reason = QueueChangeReason.REASON_SETTING_SUPER_MANAGER;
                            } else if (role == UserRole.MANAGER) {
                                reason = QueueChangeReason.REASON_SETTING_MANAGER;
                            } else if (role == UserRole.NORMAL) {
                                reason = QueueChangeReason.REASON_SETTING_NORMAL;
                            }
                            mRoomManager.updateQueueRole(index, role, reason);
                        }
                    }
                });
    }

    /**
     * 踢人
     */
    private void kick(String nickName, String userId, String accId, QueueInfo queueInfo) {
        // Nothing is sent until the user confirms. The prompt joins a fixed warning with the
        // target's nickname.
        new ConfirmDialog(ActivityUtils.getTopActivity(), "踢出房间后，该用户30分内不能再进入房间哟！" +
                " 确认将 " + nickName + " 踢出房间？",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void clickConfirm() {
                        RetrofitManager.getInstance();
                        String roomId = mRoomManager.getRoomId();
                        BaseResponseSubscriber dialogListener = new BaseResponseSubscriber() {
                            @Override
                            public void success(String s) {
                                // On success, the given seat (if any) is freed first, then an IM
                                // kick message naming the room and both of the target's ids is
                                // sent to the chat room. The loading dialog is dismissed when that
                                // message finishes and again on request completion.
                                if (queueInfo != null) {
                                    mRoomManager.micDownOnIndex(queueInfo.getIndex(), QueueChangeReason.REASON_INIT, null);
                                }
                                ImUtils.sendKickMessage(mRoomManager.getChatId(), mRoomManager.getRoomId(),
                                        userId, accId, new ImUtils.SendCustomMsgCallback() {
                                            @Override
                                            public void sendMsgSuccess() {
                                            }

                                            @Override
                                            public void sendMsgFinish() {
                                                mLoadingDialog.dismiss();
                                            }
                                        });
                            }

                            @Override
                            public void start() {
                                super.start();
                                mLoadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
                                mLoadingDialog.show();
                            }

                            @Override
                            public void completed() {
                                super.completed();
                                mLoadingDialog.dismiss();
                            }
                        };
                        // The operator id sent with the kick comes from re-parsing the stored
                        // token JSON at confirm time, not from mUserInfo.
                        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
                        UserAndRoomInfo room = accessTokenInfo.getUserAndRoomInfo();
                        // The request runs through SchedulerTransformer, then ResultTransformer,
                        // then the subscriber; the loading dialog appears in start() once
                        // subscription begins.
                        RetrofitManager.createApi().kickOutRoom(userId, roomId, room.getId())
                                .compose(new SchedulerTransformer())
                                .compose(new ResultTransformer())
                                .subscribe(dialogListener);
                    }
                }).show();
    }

    // 选择麦位来抱麦
    private void baoUpClickUser(String userId, String accId, String nickName) {
        // Lets the operator pick a seat for a user tapped in the chat list. The picker shows the
        // nickname, and the chosen seat index goes straight to baoUp with the user's ids.
        Activity activity = ActivityUtils.getTopActivity();
        MicChooseDialog dialog = new MicChooseDialog(activity);
        dialog.micNameView.setText(nickName);
        dialog.listener = new MicChooseDialog.MicIndexListener() {
            @Override
            public void micIndexClick(int micPosition) {
                baoUp(micPosition, userId, accId);
            }
        };
        dialog.show();
    }

    /**
     * 根据对应麦位进行抱麦
     */
    public void baoUp(int baoUpPosition, String userId, String accId) {
        // Sends a custom IM message naming the seat, room, chat room and target user. Both
        // callbacks are empty, so the sender gets no confirmation here. On the receiving side,
        // parseBaoUp reacts to a BaoUp value by moving onto its target index.
        ImUtils.sendBaoUpMessage(baoUpPosition, mRoomManager.getRoomId(), mRoomManager.getChatId(), userId, accId, new ImUtils.SendCustomMsgCallback() {
            @Override
            public void sendMsgSuccess() {

            }

            @Override
            public void sendMsgFinish() {

            }
        });
    }

    /**
     * 对人禁言
     */
    private void showSilentDialog(String nickName, String userId, int index, QueueInfo queueInfo) {
        // Silencing is a two-step action after confirmation. If a seat index was given (not -1),
        // that seat is first freed with REASON_BAO_DOWN, and then the silence request is sent for
        // the user.
        Activity activity = ActivityUtils.getTopActivity();
        new ConfirmDialog(activity,
                "确定将 " + nickName + " 禁言？",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void clickConfirm() {
                        if (index != -1) {
                            mRoomManager.micDownOnIndex(index, QueueChangeReason.REASON_BAO_DOWN, null);
                        }
                        silent(userId);
                    }
                }).show();
    }

    /**
     * 禁言接口
     */
    private void silent(String userId) {
        // Sends the forbid action with the fixed type 0.
        RetrofitManager.getInstance().sendRoomAction(mRoomManager.getRoomId(), userId,
                0, new BaseResponseSubscriber() {
                    // Shows the server's reply text as a toast; no local state changes here.
                    @Override
                    public void success(String t) {
                        ToastUtils.showLong(t);
                    }

                    @Override
                    public void start() {
                        super.start();
                    }

                    @Override
                    public void completed() {
                        super.completed();
                    }
                });
    }

    /**
     * 显示礼物对话框
     */
    private void showGiftDialog(ToUser toUser) {
        // Refreshes RoomManager's gift list before building a fresh dialog for the given
        // recipient. The cast requires the top activity to be a BaseActivity; otherwise a
        // ClassCastException is thrown before anything is shown.
        mRoomManager.updateGiftList();
        mGiftDialog = new RoomGiftDialog();
        RoomGiftDialog dialog = mGiftDialog;
        // All gift dialogs share one listener, which reads mGiftDialog when the reply arrives.
        dialog.listener = mGiftDialogcallback;
        FragmentManager manager = ((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager();
        dialog.targetUser = toUser;
        dialog.show(manager, "gift_dialog");
    }

    /**
     * A non-null recipient sends to that one user. A null recipient falls back to
     * sendGiftByBagDialog, whose arguments come in the order gift then sendByCoin. A normal gift
     * refreshes the coin balance or the bag count depending on the payment source, while an SVGA
     * gift always refreshes the coin text. Both then forward the animation data to the room
     * screen.
     */
    RoomGiftDialog.SendGiftListener mGiftDialogcallback = new RoomGiftDialog.SendGiftListener() {//发送礼物逻辑
        @Override
        public void sendGiftClickCallback(boolean sendByCoin, Gift gift, ToUser targetUserList) {
            if (targetUserList != null) {
                mRoomManager.sendGiftByToUser(sendByCoin, gift, targetUserList, new RoomManager.SendGiftCallback() {
                    @Override
                    public void sendNormalGiftSuccess(boolean sendByCoin, GiftAnimator giftAnimator) {
                        // sendByCoin tells which counter the gift dialog must refresh. For
                        // example, a coin purchase updates the coin text, while a bag gift lowers
                        // the shown bag count.
                        if (sendByCoin) {
                            mGiftDialog.refreshCoinText();
                        } else {
                            mGiftDialog.refreshBagCount();
                        }
                        if (mPermissionCallback != null) {
                            mPermissionCallback.sendNormalGiftSuccess(giftAnimator);
                        }
                    }

                    @Override
                    public void sendSvgaGiftSuccess(SvgaGift svgaGift) {
                        mGiftDialog.refreshCoinText();
                        if (mPermissionCallback != null) {
                            mPermissionCallback.sendSvgaGiftSuccess(svgaGift);
                        }
                    }
                });
            } else {
                // Without a specific recipient, the send goes through RoomManager's bag-dialog
                // path, which works from whatever target state RoomManager holds.
                mRoomManager.sendGiftByBagDialog(gift, sendByCoin, new RoomManager.SendGiftCallback() {
                    @Override
                    public void sendNormalGiftSuccess(boolean sendByCoin, GiftAnimator giftAnimator) {
                        if (sendByCoin) {
                            mGiftDialog.refreshCoinText();
                        } else {
                            mGiftDialog.refreshBagCount();
                        }
                        if (mPermissionCallback != null) {
                            mPermissionCallback.sendNormalGiftSuccess(giftAnimator);
                        }
                    }

                    @Override
                    public void sendSvgaGiftSuccess(SvgaGift svgaGift) {
                        mGiftDialog.refreshCoinText();
                        if (mPermissionCallback != null) {
                            mPermissionCallback.sendSvgaGiftSuccess(svgaGift);
                        }
                    }
                });
            }
        }
    };

    /**
     * 显示背包礼物对话框
     */
    public void showBagDialog() {
        // A new bag dialog is created each time and stored so the send callback can reach its
        // bagFragment. As with gifts, the top activity must be a BaseActivity.
        mBagDialog = new RoomBagGiftDialog();
        RoomBagGiftDialog dialog = mBagDialog;
        dialog.listener = mBagDialogCallback;
        FragmentManager manager = ((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager();
        dialog.show(manager, "bag_dialog");
    }

    /**
     * Bag sends always pass sendByCoin false. After a normal gift, the fragment is given
     * RoomManager's current bag count; an SVGA gift only forwards the animation.
     */
    RoomBagGiftDialog.RoomBagDialogListener mBagDialogCallback = new RoomBagGiftDialog.RoomBagDialogListener() {
        @Override
        public void sendGiftClickCallback(Gift gift) {
            mRoomManager.sendGiftByBagDialog(gift, false, new RoomManager.SendGiftCallback() {
                @Override
                public void sendNormalGiftSuccess(boolean sendByCoin, GiftAnimator giftAnimator) {
                    mBagDialog.bagFragment.applyGiftNumber(RoomManager.getInstance().getBagGiftCount());
                    if (mPermissionCallback != null) {
                        mPermissionCallback.sendNormalGiftSuccess(giftAnimator);
                    }
                }

                @Override
                public void sendSvgaGiftSuccess(SvgaGift svgaGift) {
                    if (mPermissionCallback != null) {
                        mPermissionCallback.sendSvgaGiftSuccess(svgaGift);
                    }
                }
            });
        }

        @Override
        public void hideCallback() {
            if (mPermissionCallback != null) {
                mPermissionCallback.closeBagDialog();
            }
        }
    };

    /**
     * 显示表情对话框
     */
    public void showExpressionDialog() {
        // Shows the single instance built in init, so its selection listener and the room ids it
        // reads stay the same across openings.
        mExpressionDialog.show(((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), "expression");
    }

    /**
     * 显示工具对话框
     */
    public void showToolDialog() {
        // Reuses the dialog from init and overwrites its callback, the user's role and the two
        // switch states right before showing. The switches therefore start from RoomManager's
        // current values each time. Only the screen switch forwards a change, to updateRoomScreen.
        RoomToolDialog dialog = mToolDialog;
        UserRole role = mRoomManager.getUserRole();
        boolean countEnabled = mRoomManager.isCountOpen();
        boolean screenOpen = mRoomManager.getScreenOpen();
        RoomToolDialog.RoomToolListener listener = new RoomToolDialog.RoomToolListener() {
            public void countOpenCallback(boolean open) {

            }

            @Override
            public void screenOpenCallback(boolean open) {
                mRoomManager.updateRoomScreen(open);
            }
        };
        FragmentManager manager = ((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager();
        dialog.callback = listener;
        dialog.userRole = role;
        dialog.countEnabled = countEnabled;
        dialog.screenOpen = screenOpen;
        dialog.show(manager, "room_tool");
    }

    /**
     * 获取家族房间信息
     */
    public void getFamilyRoomList() {
        // Fetches the family rooms for the current room through SchedulerTransformer and
        // ErrorHandler, rather than ResultTransformer. Only a successful reply opens FamilyDialog
        // with the returned list; nothing is shown otherwise.
        RetrofitManager.getInstance();
        String roomId = mRoomManager.getRoomId();
        BaseEntityResponseSubscriber<List<FamilyResponse>> subscriber = new BaseEntityResponseSubscriber<List<FamilyResponse>>() {
            @Override
            protected void success(List<FamilyResponse> familyResponses) {
                Activity activity = ActivityUtils.getTopActivity();
                FamilyDialog familyDialog = new FamilyDialog(activity, familyResponses);
                familyDialog.show();
            }
        };
        RetrofitManager.createApi().fetchFamilyRooms(roomId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * 显示房间话题
     */
    public void showTopic() {
        // Both the title and the content must be non-empty. If either is empty, only a toast
        // appears and no dialog is created.
        String topicTitle = mRoomManager.getTopicTitle();
        String topicContent = mRoomManager.getTopicContent();
        if (TextUtils.isEmpty(topicTitle) || TextUtils.isEmpty(topicContent)) {
            ToastUtils.showLong("话题标题或内容为空，无法预览");
        } else {
            RoomTopicDialog dialog = new RoomTopicDialog();
            FragmentManager manager = ((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager();
            dialog.title = topicTitle;
            dialog.content = topicContent;
            dialog.show(manager, "room_topic");
        }
    }

    public void showLoading() {
        // A new spinner is created only when none exists or the current one is hidden, so repeated
        // calls never stack dialogs. hideLoading does nothing when no spinner is showing.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 抱上麦收到消息后
     */
    public void parseBaoUp(BaoUp baoUp) {
        // Handles a received BaoUp by putting the local user on its target index with
        // REASON_BAO_UP. Only after RoomManager reports the queue update as successful is the
        // notice built. Confirming reopens RoomActivity with isInit true if it is no longer in the
        // stack. Cancelling steps back down from the same index with REASON_INIT and notifies
        // RoomManager's room and music callbacks when they are set.
        mRoomManager.micOnIndex(baoUp.getTargetIndex(), QueueChangeReason.REASON_BAO_UP, new RoomManager.UpdateQueueCallback() {
            @Override
            public void updateQueueSuccess() {
                final MessageDialog messageDialog = new MessageDialog(ActivityUtils.getTopActivity())
                        .setTitleVisible(true)
                        .setTitleText("提示")
                        .setContentText("你已经被抱上麦，快打开麦克风聊天吧")
                        .setLeftText("下麦")
                        .setRightText("开始聊天");
                messageDialog.listener = new MessageDialog.MessageDialogListener() {
                    @Override
                    public void confirmClick() {
                        // 如果没有roomActivity，重新启动一个
                        if (!ActivityUtils.isActivityExistsInStack(RoomActivity.class)) {
                            ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), RoomActivity.class).putExtra("isInit", true));
                        }
                    }

                    @Override
                    public void cancelClick() {
                        // Stepping down uses the same target index the user was placed on, not a
                        // fresh seat lookup.
                        mRoomManager.micDownOnIndex(baoUp.getTargetIndex(), QueueChangeReason.REASON_INIT, null);
                        if (mRoomManager.mRoomCallback != null) {
                            mRoomManager.mRoomCallback.baoUpClickDownCallback();
                        }
                        if (mRoomManager.mMusicCallback != null) {
                            mRoomManager.mMusicCallback.micDown();
                        }
                    }
                };
                // The no-argument Handler binds to the calling thread's Looper, so this must run
                // on a thread that has one. The notice appears 500 ms after the queue update
                // succeeds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageDialog.show();
                    }
                }, 500);
            }
        });
    }

    /**
     * Implemented by the room screen. baoUp receives the seat chosen in an empty or locked seat
     * dialog, toUserInfo receives the user id to open a profile, the gift and expression methods
     * receive data to animate, and exit is called after leaving the room.
     */
    public interface RoomPermissionManagerCallback {
        void baoUp(int baoUpPosition);

        void toUserInfo(String userId);

        void sendNormalGiftSuccess(GiftAnimator giftAnimator);

        void sendSvgaGiftSuccess(SvgaGift svgaGift);

        void sendExpressionSuccess(Expression expression);

        void closeBagDialog();

        void exit();
    }

    /**
     * 获取用户信息的回调
     */
    public interface GetUserInfoCallback {
        void getUserInfoSuccess(RoomPersonalInfo personalInfo);
    }

    /**
     * 退出房间
     */
    public void exit() {
        // Asks for confirmation first. After confirmation, a spinner is shown and RoomManager
        // leaves the room. On success, the room screen's exit callback runs before the spinner is
        // dismissed. mPermissionCallback must be set by then, because this call is not guarded.
        Activity activity = ActivityUtils.getTopActivity();
        new ExitRoomDialog(activity, new ExitRoomDialog.ExitRoomListener() {
            @Override
            public void exit() {
                mLoadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
                mLoadingDialog.show();
                mRoomManager.leaveRoom(new RoomManager.LeaveRoomCallback() {
                    @Override
                    public void leaveRoomSuccess() {
                        mPermissionCallback.exit();
                        mLoadingDialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * 充值
     */
    public void recharge() {
        // Confirmation only opens the recharge screen; no balance is refreshed here.
        Activity activity = ActivityUtils.getTopActivity();
        new RechargeDialog(activity, new RechargeDialog.RechargeListener() {
            @Override
            public void rechargeCallback() {
                ActivityUtils.startActivity(NRechargeActivity.class);
            }
        }).show();
    }
}
