/*
 * The app's main screen: a five-tab bar whose pages are fragments, plus a floating room shortcut
 * and several pop-up dialogs. initData reads the stored user, builds the tabs, shows the
 * unread-message badge on tab 1, starts the sign-in and version requests, applies a three-a-day
 * limit to the pop-up ad and acts on the "bindRoomId" and "adData" intent extras. The presenter's
 * results come back through the contract callbacks: showSign, showSignResult, showAd, showVersion
 * and showLoading. onResume keeps the floating view in step with RoomManager. EventBus
 * subscriptions are registered in initData and removed in onDestroy.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.a.d_2;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.json.codec.JsonCodec;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.JoinRoomEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.ContentHolder;
import com.zt.niy.event.CountHolder;
import com.zt.niy.event.LogoutEvent;
import com.zt.niy.event.PauseEvent;
import com.zt.niy.event.ReloadEvent;
import com.zt.niy.event.ResumeEvent;
import com.zt.niy.event.SyncEvent;
import com.zt.niy.mvp.contract.AdVersionContract;
import com.zt.niy.mvp.presenter.HomePresenter;
import com.zt.niy.mvp.presenter.SignCallback;
import com.zt.niy.mvp.presenter.SignInCallback;
import com.zt.niy.mvp.presenter.VersionCallback;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.mvp.view.fragment.FindFragment;
import com.zt.niy.mvp.view.fragment.MakeFriendFragment;
import com.zt.niy.mvp.view.fragment.MessageFragment;
import com.zt.niy.mvp.view.fragment.MineFragment;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.AdBean;
import com.zt.niy.retrofit.entity.DialogAd;
import com.zt.niy.retrofit.entity.Sign;
import com.zt.niy.retrofit.entity.VersionInfo;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.BackgroundThread;
import com.zt.niy.widget.DragView;
import com.zt.niy.widget.JoinRoomDialog;
import com.zt.niy.widget.MainTabEntity;
import com.zt.niy.widget.UpdateDialog;
import com.zt.niy.widget.xtablayout.flycotab.CommonTabLayout;
import com.zt.niy.widget.xtablayout.flycotab.listener.OnTabSelectListener;
import com.zt.niy.widget.xtablayout.flycotab.listener.TabEntity;
import com.zt.niy.widget.xtablayout.flycotab.manager.FragmentChangeManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */

public class MainActivity extends BaseActivity<HomePresenter> implements AdVersionContract.AdVersionView {

    /**
     * Tab bar for the five pages; initData gives it the fragment manager before it sets the tab
     * data.
     */
    @BindView(R.id.tl_commonTabLayout)
    CommonTabLayout tl_commonTabLayout;

    /**
     * Floating room view. onResume shows it only while RoomManager reports a room, and saves or
     * restores its animator's play time so the animation continues across visits.
     */
    @BindView(R.id.dragView_main)
    DragView mDragView;

    public static int currentTabIndex;

    /**
     * Set in initData from the stored access token. Ad targets are compared with it to choose
     * between the user's own profile and another user's profile.
     */
    String userId;

    /**
     * Views of the sign-in dialog. showSignDialog rebinds them each time it builds the dialog, and
     * showSignResult reads them, so they stay null until a sign dialog has been created.
     */
    private ImageView signAnimationImage;//签到动画
    private RelativeLayout signRootLayout;
    private RelativeLayout signContentLayout;
    private RelativeLayout signRewardLayout;
    private TextView signContinueText;
    private TextView signRewardText;

    private ImageView signGiftImage;
    private TextView signGiftNumText;
    private TextView signExperienceText;
    private ImageView signDaysImage;
    private ImageView signCheckInImage;

    /**
     * Index i of this list is the page for tab i, so its order must match the tab arrays below.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Three parallel arrays of five entries, indexed together in initData. Adding a tab means one
     * entry in each array plus a fragment; a shorter icon array makes the loop index past its end.
     */
    private String[] tabTitles = {"交友", "信息", "娱乐", "发现", "我的"};
    private int[] tabUnselectedIcons = {R.drawable.makefirend, R.drawable.infomation, R.drawable.entertainment, R.drawable.find, R.drawable.mine};
    private int[] tabSelectedIcons = {R.drawable.makefirend_select, R.drawable.infomation_select, R.drawable.entertainment_select, R.drawable.find_select, R.drawable.mine_select};
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();

    /**
     * Stays null until showSignDialog runs, so showSignResult and showLoading do nothing before
     * that.
     */
    private Dialog signDialog;

    /**
     * adBean holds the last non-null ad passed to showAd. While it is null, selecting tab 2 shows
     * no ad.
     */
    Dialog adDialog;
    private ImageView adImage;//广告图
    private ImageView adCloseButton;//关闭广告按钮
    private AdBean adBean;//广告

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs; the status bar is made transparent here afterwards instead.
        immersionEnabled = false;
        super.onCreate(savedInstanceState);
        immersionBar.transparentStatusBar().init();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        // Hands this activity to the injection component so its injected members are filled before
        // use.
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {

    }

    /**
     * 初始化数据
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered first so events posted during the rest of setup reach the subscribers below;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Expects a stored access token that includes user info, because the user id is needed
        // later for routing ad targets.
        AccessTokenInfo info = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        userId = info.getUserAndRoomInfo().getId();
        fragments.add(new MakeFriendFragment());
        fragments.add(new MessageFragment());
        fragments.add(new EntertainmentFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
        // Pairs each title with its selected and unselected icon by the same index.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new MainTabEntity(tabTitles[i], tabSelectedIcons[i], tabUnselectedIcons[i]));
        }
        tl_commonTabLayout.fragmentChangeManager = new FragmentChangeManager(getSupportFragmentManager(), fragments);
        tl_commonTabLayout.setTabData(tabEntities);
        tl_commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 gets a transparent status bar with dark text and posts PauseEvent; tab 1
                // posts ResumeEvent.
                if (position == 0) {
                    immersionBar.transparentStatusBar();
                    immersionBar.statusBarDarkFont(true).init();
                    EventBus.getDefault().post(new PauseEvent());
                } else if (position == 1) {
                    EventBus.getDefault().post(new ResumeEvent());
                } else if (position == 2) {
                    // The ad shows only if showAd has stored an ad and a "dialogAd" record exists.
                    // The count is lowered and saved before the dialog is shown: 3 allows three
                    // showings (3→2, 2→1, 1→0), after which nothing shows. An empty record returns
                    // from the listener before the status bar change and ReloadEvent below.
                    if (adBean != null) {
                        String dialogAdData = SPUtils.getInstance().getString("dialogAd");
                        if (TextUtils.isEmpty(dialogAdData)) {
                            return;
                        }
                        DialogAd dialogAd = JsonCodec.parseObject(dialogAdData, DialogAd.class);
                        if (dialogAd.getPlayNum() > 0) {
                            dialogAd.setPlayNum(dialogAd.getPlayNum() - 1);
                            SPUtils.getInstance().put("dialogAd", JsonCodec.toJSONString(dialogAd));
                            showAdDialog(adBean);
                        }
                    }
                    immersionBar.transparentStatusBar();
                    immersionBar.statusBarDarkFont(true).init();
                    EventBus.getDefault().post(new ReloadEvent());
                } else if (position == 3) {
                } else if (position == 4) {
                    // Tab 3 does nothing extra; tab 4 posts SyncEvent.
                    EventBus.getDefault().post(new SyncEvent());
                }
            }

        });

        // Badge on the messages tab (index 1) carries the total unread count and is hidden at
        // zero. The LogoutEvent handler repeats this.
        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (unreadCount > 0) {
            tl_commonTabLayout.showMsg(1, unreadCount);
            tl_commonTabLayout.setMsgMargin(1, -10f, 2f);
        } else {
            tl_commonTabLayout.hideMsg(1);
        }
        // Asks for today's sign-in state; the result goes to the presenter through SignCallback.
        RetrofitManager.getInstance().createApi().
                fetchSign().
                compose(new SchedulerTransformer()).
                compose(new ErrorHandler()).
                subscribe(new SignCallback(presenter));

        // The installed version code is sent with the version query, and the reply goes to the
        // presenter through VersionCallback.
        int verionCode = AppUtils.getAppVersionCode();
        RetrofitManager.getInstance().fetchVersionInfo(verionCode, new VersionCallback(presenter));

        // Daily ad limit, applied only when logged in. With no saved record, a new one starts at 3
        // showings stamped now, so it takes the today branch and fetches. A record from today with
        // 0 left fetches nothing. A record from an earlier day is reset to 3 and re-stamped,
        // whatever count it had.
        if (SPUtils.getInstance().getBoolean("is_login", false)) {
            String dialogAdData = SPUtils.getInstance().getString("dialogAd");
            DialogAd dialogAd;
            if (TextUtils.isEmpty(dialogAdData)) {
                dialogAd = new DialogAd();
                dialogAd.setPlayNum(3);
                dialogAd.setTime(TimeUtils.getNowMills());
            } else {
                dialogAd = JsonCodec.parseObject(dialogAdData, DialogAd.class);
            }
            int playNums = dialogAd.getPlayNum();
            new StringBuilder().append(TimeUtils.isToday(dialogAd.getTime()));
            new StringBuilder().append(playNums);
            if (TimeUtils.isToday(dialogAd.getTime())) {//今天
                if (playNums != 0) {
                    presenter.fetchAd();
                    SPUtils.getInstance().put("dialogAd", JsonCodec.toJSONString(dialogAd));
                }
            } else {//新的一天
                presenter.fetchAd();
                dialogAd.setPlayNum(3);
                dialogAd.setTime(TimeUtils.getNowMills());
                SPUtils.getInstance().put("dialogAd", JsonCodec.toJSONString(dialogAd));
            }
        }

        // A room id passed in the intent is joined one second later through the main-thread
        // Handler rather than during setup. A failed join is not handled.
        final String roomId = getIntent().getStringExtra("bindRoomId");
        if (!TextUtils.isEmpty(roomId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RoomManager.getInstance().joinRoom(roomId, "3", context, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {

                        }
                    });
                }
            }, 1000);
        }


        new BackgroundThread().start();

        // Routes an ad passed in the intent the same way a click on the ad dialog does. Url type
        // "1" opens an in-app target chosen by innerTarget; url type "2" opens the link in the web
        // view. Codes not listed do nothing.
        if ((getIntent()!=null)&&(!TextUtils.isEmpty(getIntent().getStringExtra("adData")))){
            AdBean adBean = JsonCodec.parseObject(getIntent().getStringExtra("adData"), AdBean.class);
            if ((!TextUtils.isEmpty(adBean.getUrlType())) && (adBean.getUrlType().equals("1"))) {
                switch (adBean.getInnerTarget()) {
                    case "1"://个人主页
                        // If the link target is the current user, their own info page opens;
                        // otherwise the user page opens with that id.
                        if (userId.equals(adBean.getLinkTarget())) {
                            context.startActivity(new Intent(context, MyInfoActivity.class));
                        } else {
                            Intent intent = new Intent(context, UserInfoActivity.class);
                            intent.putExtra("key_userid", adBean.getLinkTarget());
                            context.startActivity(intent);
                        }
                        break;
                    case "2"://房间
                        RoomManager.getInstance().joinRoom(adBean.getLinkTarget(), "5", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                            @Override
                            public void joinRoomFailed() {

                            }
                        });
                        break;
                    case "3"://任务中心
                        MainActivity.this.startActivity(new Intent(MainActivity.this, TaskActivity.class));
                        break;
                    case "4":
                        MainActivity.this.startActivity(new Intent(MainActivity.this, MyBagActivity.class));

                        //我的背包
                        break;
                    case "5"://实名认证
                        MainActivity.this.startActivity(new Intent(MainActivity.this, RealNameActivity.class));
                        break;
                    case "6"://邀请好友
                        startActivity(new Intent(MainActivity.this, InviteActivity.class));
                        break;

                    case "7":
                        startActivity(new Intent(MainActivity.this, BindingPhoneActivity.class));
                        break;
                }
            } else if ((!TextUtils.isEmpty(adBean.getUrlType())) && (adBean.getUrlType().equals("2"))) {//广告外链
                // Unlike the ad-dialog click, this also passes a "MainActivity" extra to the web
                // view.
                Intent intent = new Intent(MainActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", adBean.getLinkTarget());
                intent.putExtra("title", "");
                intent.putExtra("MainActivity", "MainActivity");
                MainActivity.this.startActivity(intent);

            }

            // The extra is blanked after routing, so reading this intent again finds it empty and
            // does not route the ad a second time.
            getIntent().putExtra("adData","");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        RoomManager manager = RoomManager.getInstance();
        if (manager.isInRoom()) {
            String id = manager.getRoomId();
            String pic = manager.getRoomImage();
            mDragView.roomId = id;
            mDragView.roomImageUrl = pic;
            Glide.with(mDragView).load(pic).into(mDragView.roomImageView);
            mDragView.setVisibility(View.VISIBLE);
            // continue the floating view animation from where it was paused
            mDragView.animator.setCurrentPlayTime(mDragView.currentPlayTime);
            if (mDragView.animator.isPaused()) {
                mDragView.animator.resume();
            } else {
                mDragView.animator.start();
            }
            mDragView.setCallback(new DragView.RoomClickListener() {
                @Override
                public void onRoomClick(String id) {
                    RoomManager.getInstance().joinRoom(id, "-1", MainActivity.this, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {

                        }
                    });
                }
            });
        } else {
            // Saving the play time before pausing lets the next in-room resume continue from the
            // same point.
            if (mDragView.animator.isRunning()) {
                mDragView.currentPlayTime = mDragView.animator.getCurrentPlayTime();
                mDragView.animator.pause();
            }
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            mDragView.setVisibility(View.INVISIBLE);
        }
        // Coming back to this screen does not fire a tab selection, so the event for the current
        // tab (4 or 0) is posted again here.
        if (tl_commonTabLayout.getCurrentTab() == 4) {
            EventBus.getDefault().post(new SyncEvent());
        } else if (tl_commonTabLayout.getCurrentTab() == 0) {
            EventBus.getDefault().post(new PauseEvent());
        }
        new StringBuilder().append(App.channelName).append("----").append(App.sdkReady);
        // A channel left pending in App is joined once, and both fields are cleared so later
        // resumes do not join it again.
        if (App.sdkReady && !TextUtils.isEmpty(App.channelName)) {
            new StringBuilder().append(App.channelName).append("2222----").append(App.sdkReady);
            RoomManager.getInstance().joinRoom(App.channelName, "0", MainActivity.this, new RoomManager.JoinRoomCallback() {
                @Override
                public void joinRoomFailed() {

                }
            });
            App.sdkReady = false;
            App.channelName = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the young-mode check in showSign, see the
        // new extras. A missing "page" extra selects tab 0.
        setIntent(intent);
        int intExtra = intent.getIntExtra("page", 0);
        tl_commonTabLayout.setCurrentTab(intExtra);
    }

    /**
     * 展示签到
     *
     * @param sign
     */
    @Override
    public void showSign(final Sign sign) {

        // Without the young-mode flag, the sign dialog shows only when the user has not signed
        // today. With the flag, a notice shows first and the sign dialog follows when it is
        // acknowledged, again only if not yet signed.
        if (!getIntent().getBooleanExtra("isShowYoungMode", false)) {
            if (!sign.isSignFlag()) {
                showSignDialog(sign);
            }
        }else {

            // A dialog cannot be shown on a finishing or destroyed activity, so those cases
            // return.
            if (isFinishing()) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
            final Dialog dialog = new Dialog(MainActivity.this, R.style.dialog_remark);
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_young_mode, null);
            TextView knownTv = view.findViewById(R.id.dialog_young_known);

            knownTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sign.isSignFlag()) {
                        showSignDialog(sign);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.show();

        }
    }

    @Override
    public void showSignResult(Sign sign) {
        // Turns the open sign dialog into the reward view: content is hidden, the reward layout is
        // shown, the dialog becomes cancellable and the frame animation starts. The animation
        // view's background must be an AnimationDrawable for the cast to work.
        if (signDialog == null) {
            return;
        }
        signDialog.setCancelable(true);
        signContentLayout.setVisibility(View.GONE);
        signRewardLayout.setVisibility(View.VISIBLE);
        AnimationDrawable anim = (AnimationDrawable) signAnimationImage.getBackground();//帧动画
        if (!anim.isRunning()) {
            anim.start();
        }
        // Shows the consecutive-day count and the reward amounts taken from the sign result.
        signContinueText.setText("已连登" + sign.getDays() + "天");
        signRewardText.setText("获得蓝色玫瑰+" + sign.getGiftNum() + " 经验+" + sign.getGiftExperience());
    }

    @Override
    public void showAd(AdBean adBean) {
        // Only stores the ad; a null ad leaves any earlier one in place. The ad is shown later,
        // from tab 2's selection.
        if (adBean == null) {
            return;
        }
        this.adBean = adBean;
    }

    /**
     * Each call builds a new dialog and overwrites adDialog, adImage and adCloseButton. Clicking
     * the image routes like the "adData" extra but leaves the dialog open; only the close button
     * dismisses it.
     */
    private void showAdDialog(final AdBean bean) {
        new StringBuilder().append(bean);
        if (!isFinishing() && !isDestroyed()) {
            adDialog = new Dialog(MainActivity.this, R.style.dialog_remark);
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_ad, null);
            adImage = view.findViewById(R.id.dialog_ad_img);
            adCloseButton = view.findViewById(R.id.dialog_ad_close);
            adDialog.setContentView(view);
            // The ad picture loads asynchronously into the image view.
            Glide.with(MainActivity.this).load(bean.getPictureUrl()).into(adImage);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFinishing()) {
                        return;
                    }
                    if (isDestroyed()) {
                        return;
                    }
                    if (adDialog == null) {
                        return;
                    }
                    if ((!TextUtils.isEmpty(bean.getUrlType())) && (bean.getUrlType().equals("1"))) {
                        switch (bean.getInnerTarget()) {
                            case "1"://个人主页
                                if (userId.equals(bean.getLinkTarget())) {
                                    context.startActivity(new Intent(context, MyInfoActivity.class));
                                } else {
                                    Intent intent = new Intent(context, UserInfoActivity.class);
                                    intent.putExtra("key_userid", bean.getLinkTarget());
                                    context.startActivity(intent);
                                }

                                break;
                            case "2"://房间
                                RoomManager.getInstance().joinRoom(bean.getLinkTarget(), "5", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                                    @Override
                                    public void joinRoomFailed() {

                                    }
                                });
                                break;
                            case "3"://任务中心
                                MainActivity.this.startActivity(new Intent(MainActivity.this, TaskActivity.class));
                                break;
                            case "4":
                                MainActivity.this.startActivity(new Intent(MainActivity.this, MyBagActivity.class));

                                //我的背包
                                break;
                            case "5"://实名认证
                                MainActivity.this.startActivity(new Intent(MainActivity.this, RealNameActivity.class));
                                break;
                            case "6"://邀请好友
                                startActivity(new Intent(MainActivity.this, InviteActivity.class));
                                break;

                            case "7":
                                startActivity(new Intent(MainActivity.this, BindingPhoneActivity.class));
                                break;
                        }
                    } else if ((!TextUtils.isEmpty(bean.getUrlType())) && (bean.getUrlType().equals("2"))) {//广告外链
                        Intent intent = new Intent(MainActivity.this, CommonWebViewActivity.class);
                        intent.putExtra("url", bean.getLinkTarget());
                        intent.putExtra("title", "");
                        MainActivity.this.startActivity(intent);

                    }
                }
            });
            adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adDialog.dismiss();
                }
            });
            adDialog.show();
        }
    }

    @Override
    public void showVersion(final VersionInfo versionInfo) {
        // Nothing happens without a reply or when its flag is false.
        if (versionInfo == null || !versionInfo.isFlag()) {
            return;
        }
        com.allenliu.versionchecklib.v2.a_2 versionManager = com.allenliu.versionchecklib.v2.a_2.a_3.a;
        com.allenliu.versionchecklib.v2.a.a_2 builder = com.allenliu.versionchecklib.v2.a_2.a(new d_2().a(versionInfo.getPackUrl()));

        // Supplies the update dialog, showing the version string and upgrade log. A forceUpgrade
        // value of 1 makes it non-cancellable and hides its cancel option.
        builder.n = new com.allenliu.versionchecklib.v2.b.d_2() {
            @Override
            public Dialog a(Context context) {
                UpdateDialog updateDialog = new UpdateDialog(context);
                updateDialog.setVersion(versionInfo.getVersionStr());
                updateDialog.setInfo(versionInfo.getUpgradeLog());
                updateDialog.setCancelable(true);
                if (versionInfo.getForceUpgrade()==1){
                    updateDialog.setCancelable(false);
                    updateDialog.hideCancel();
                }
                return updateDialog;
            }
        };
        builder.f = false;
        builder.k = new com.allenliu.versionchecklib.a.a_2() {
            @Override
            public void a(int progress) {
                // A progress report of 0 shows a "downloading" toast once; other values are
                // ignored.
                if (progress == 0) {
                    ToastUtils.showShort("正在下载...");
                }
            }

            @Override
            public void a() {

            }

            @Override
            public void b() {

            }
        };
        builder.d = true;
        builder.a(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // The unread count is read only after the messaging UI kit has finished initialising;
        // before that the badge is left as it is.
        if (!NimUIKit.isInitComplete()) {
            return;
        }
        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (unreadCount > 0) {
            tl_commonTabLayout.showMsg(1, unreadCount);
            tl_commonTabLayout.setMsgMargin(1, -10f, 2f);
        } else {
            tl_commonTabLayout.hideMsg(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder countHolder) {
        // Selects the tab whose index the event carries.
        tl_commonTabLayout.setCurrentTab(countHolder.count);
    }

    /**
     * Time of the last back press that did not exit; it starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. A press at 0 shows the toast, and a press
        // at 1500 stops the message and online-status observers and finishes. A press at 2500
        // instead shows the toast again and becomes the new reference time.
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime < 2000) {
            App.observeMessages(false);
            App.observeOnlineStatus2(false);
            finish();
        } else {
            lastBackPressTime = now;
            ToastUtils.showShort("再按一次退出应用");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the room state and cleans RoomManager as the main screen closes, then stops
        // EventBus delivery to this activity.
        RoomManager.getInstance().abortedLeaveRoom();
        RoomManager.getInstance().clean();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a fresh sign dialog and rebinds its views. It cannot be cancelled until
     * showSignResult or showLoading makes it cancellable.
     */
    void showSignDialog(final Sign sign) {

        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        signDialog = new Dialog(MainActivity.this, R.style.dialog_remark);
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_sign, null);
        signAnimationImage = view.findViewById(R.id.dialog_sign_animation);
        signRootLayout = view.findViewById(R.id.dialog_sign_root);
        signContentLayout = view.findViewById(R.id.dialog_sign_root2);
        signRewardLayout = view.findViewById(R.id.dialog_sign_root3);

        signContinueText = view.findViewById(R.id.dialog_sign_continue);
        signRewardText = view.findViewById(R.id.dialog_sign_reward);

        signGiftImage = view.findViewById(R.id.dialog_sign_giftImg);
        signGiftNumText = view.findViewById(R.id.dialog_sign_giftNum);
        signExperienceText = view.findViewById(R.id.dialog_sign_experience);
        signDaysImage = view.findViewById(R.id.dialog_sign_days);
        signCheckInImage = view.findViewById(R.id.dialog_sign_checkIn);


        // Gift details and the day image are filled only when there are at least 7 gift entries.
        // loginDays is capped at 6 for the gift entry and the drawable name, e.g. 9 becomes
        // "qiandao_6".
        if (sign.getGiftList().size() >= 7) {
            if (sign.getLoginDays() > 6) {//防止意外发生
                sign.setLoginDays(6);
            }
            // With at least seven entries, a capped day of 0–6 is always a valid index into the
            // gift list.
            Sign.GiftListBean bean = sign.getGiftList().get(sign.getLoginDays());
            signGiftNumText.setText("" + bean.getGiftNum());
            signExperienceText.setText("" + bean.getGiftExperience());

            // The day image is looked up by name at runtime; getIdentifier gives 0 when no
            // drawable has that name.
            int resourceID = getResources().getIdentifier("qiandao_" + sign.getLoginDays(), "drawable", getPackageName());
            signDaysImage.setImageResource(resourceID);
        }

        signCheckInImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping check-in sends the sign-in request, and SignInCallback passes the result
                // to the presenter.
                RetrofitManager.getInstance().createApi().
                        signInDay().
                        compose(new SchedulerTransformer()).
                        compose(new ErrorHandler()).
                        subscribe(new SignInCallback(presenter));
            }
        });

        signDialog.setCancelable(false);
        signDialog.setContentView(view);
        signDialog.show();
    }

    @Override
    public void showLoading() {
        // Closes the sign dialog, first making it cancellable; it does nothing if no sign dialog
        // was created.
        if (signDialog == null) {
            return;
        }
        signDialog.setCancelable(true);
        signDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContentHolder holder) {
        // An empty picture leaves the floating view's image unchanged.
        String pic = holder.content;
        if (!TextUtils.isEmpty(pic)) {
            mDragView.setRoomPic(pic);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final JoinRoomEvent event) {

        // An event without a room id only shows a toast.
        if ((event == null) || (TextUtils.isEmpty(event.getRoomId()))) {
            ToastUtils.showLong("未获取到房间信息");
            return;
        }

        // When already in a room, the new room is joined straight away. Otherwise a dialog asks
        // whether to follow, and the join happens only if the user confirms.
        if (RoomManager.getInstance().isInRoom()) {
            RoomManager.getInstance().joinRoom(event.getRoomId(), event.getEnterType(), (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                @Override
                public void joinRoomFailed() {

                }
            });
        } else {
            JoinRoomDialog dialog = new JoinRoomDialog(context);
            dialog.setContent("是否跟随进房?");
            dialog.listener = new JoinRoomDialog.JoinRoomListener() {
                @Override
                public void joinRoom() {
                    RoomManager.getInstance().joinRoom(event.getRoomId(), event.getEnterType(), (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {

                        }
                    });
                }
            };
            dialog.show();
        }
    }
}
