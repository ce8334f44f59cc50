/*
 * Boots the app's SDKs when the process starts, then reacts to instant-messaging events for the
 * rest of the process. onCreate stores the context, builds the dependency component and starts the
 * NetEase IM client with any login saved as "access_token_info" JSON. On the main process it
 * registers the online-status observer, and it sets up QQ, WeChat, one-tap phone login, crash
 * reporting and analytics on a background thread. When IM status becomes LOGINED, that observer
 * finishes UI kit setup and registers the call-notification and message observers. A system logout
 * or lock message leads to forceLogout, which tears down room and login state and shows a dialog
 * over the login screen.
 */
package com.zt.niy;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chuanglan.shanyan_sdk.a_2$1;
import com.chuanglan.shanyan_sdk.a_2$2;
import com.chuanglan.shanyan_sdk.a_2$3;
import com.chuanglan.shanyan_sdk.a_2$4;
import com.chuanglan.shanyan_sdk.privacy.h;
import com.chuanglan.shanyan_sdk.privacy.i;
import com.chuanglan.shanyan_sdk.privacy.j;
import com.chuanglan.shanyan_sdk.privacy.k;
import com.chuanglan.shanyan_sdk.privacy.l;
import com.chuanglan.shanyan_sdk.util.SpUtil;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.huanghuihao.commlibrary.room.RoomJoiner;
import com.huanghuihao.commlibrary.room.RoomJoinerHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;
import com.zt.niy.di.AppComponent;
import com.zt.niy.di.AppComponentImpl;
import com.zt.niy.di2.AppModule;
import com.zt.niy.event.CheckState;
import com.zt.niy.im.CustomAttachParser;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.im.holder.ShareViewHolder;
import com.zt.niy.im.push.CustomPushHandler;
import com.zt.niy.im.value.CallingOrder;
import com.zt.niy.im.value.SystemMsg;
import com.zt.niy.mvp.view.SystemDialogActivity;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.AppConfig2;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * App also acts as the RoomJoiner: onCreate stores itself in RoomJoinerHolder, so code that only
 * sees that holder can join rooms through RoomManager.
 */
public class App extends MultiDexApplication implements RoomJoiner {

    /**
     * Assigned first in onCreate; the static observers, updateNotificationConfig, registerWechat
     * and forceLogout all read it, so none of them may run before onCreate.
     */
    static Context appContext;

    /**
     * Assigned on the background thread started in onCreate, so getTencent and forceLogout can see
     * null until that thread has run.
     */
    static Tencent tencent;
    /**
     * Set by registerWechat, which onCreate calls on the same background thread, so it can also be
     * null for a short time after launch.
     */
    public static IWXAPI wxApi;
    /**
     * Built once in onCreate; getRepository returns null if called before that.
     */
    private static AppComponent repository;
    /**
     * Written only by the init listener in initShanyan: true for result code 1022, false for any
     * other code, and false before the listener has run.
     */
    private static boolean shanyanInited;

    public static String channelName;

    public static boolean sdkReady;

    /**
     * Created on the first LOGINED event and then kept, so later LOGINED events register the same
     * instance again instead of a new one.
     */
    private static Observer<CustomNotification> callObserver;

    /**
     * Receives each batch of incoming IM messages once observeMessages(true) has registered it.
     * Only custom-type messages are inspected, and only SYSTEM_LOGOUT and SYSTEM_LOCK attachments
     * act; everything else is ignored.
     */
    static Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            for (IMMessage message : imMessages) {
                if (message.getMsgType() == MsgTypeEnum.custom) {
                    // The cast assumes every custom attachment is a CustomAttachmentImp; an
                    // attachment of any other class would throw ClassCastException here.
                    CustomAttachmentImp atch = (CustomAttachmentImp) message.getAttachment();
                    if (atch != null) {
                        if (atch.msgType == CustomAttachment.MsgType.SYSTEM_LOGOUT) {
                            SystemMsg systemMsg = atch.getSystemLogout();
                            // forceLogout runs once for each matching message, so a batch holding
                            // two such messages runs it twice.
                            forceLogout(systemMsg);
                        } else if (atch.msgType == CustomAttachment.MsgType.SYSTEM_LOCK) {
                            SystemMsg systemLock = atch.getSystemLock();
                            forceLogout(systemLock);
                        }
                    }
                }
            }

        }
    };


    /**
     * Registered through observeOnlineStatus2 on the main process only. Every status change passes
     * through here, but only LOGINED triggers the setup below, and that setup runs again on each
     * later LOGINED event, such as after a reconnect.
     */
    private static Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            statusCode.wontAutoLogin();

            new StringBuilder().append(statusCode);
            if (statusCode == StatusCode.LOGINED) {
                // 初始化UIKit模块
                NimUIKit.init(appContext);
                // 注册网易云信消息自定义解析器
                // 注册自定义消息附件解析器
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
                // 注册各种扩展消息类型的显示ViewHolder
                NimUIKit.registerMsgItemViewHolder(CustomAttachmentImp.class, ShareViewHolder.class);
                // Status-bar notifications are switched on first, and updateNotificationConfig
                // then applies the user's saved ring, vibrate and do-not-disturb settings to them.
                NIMClient.toggleNotification(true);
                //更新通知栏配置
                updateNotificationConfig();
                //消息推送配置
                NIMClient.getService(MixPushService.class).enable(true).setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });


                //接收呼叫消息
                if (callObserver == null) {
                // Treats a custom notification whose push payload has type "0" as an incoming call
                // order. It posts CheckState on EventBus, offers a join dialog when the user is
                // outside a room, and always posts a status-bar notification. A notification
                // without a payload map is ignored.
                callObserver = new Observer<CustomNotification>() {
                    @Override
                    public void onEvent(CustomNotification customNotification) {
                        com.alibaba.fastjson.JSON.toJSONString(customNotification);
                        Map<String, Object> map = customNotification.getPushPayload();
                        if (map != null){
                            String type = (String)map.get("type");
                            if (type.equals("0")) {
                                //收到呼叫
                                EventBus.getDefault().post(new CheckState());
                                String paramStr = (String)map.get("params");
                               // The "params" entry holds JSON that fastjson parses into a
                               // CallingOrder, which supplies the room name, code, id, text and
                               // cover image used below.
                               final CallingOrder order = com.alibaba.fastjson.JSON.parseObject(paramStr, CallingOrder.class);
                               final Activity currentActivity = ActivityUtils.getTopActivity();
                               // A Dialog needs an Activity context, so when no activity is on
                               // top, or RoomActivity is on top, only the status-bar notification
                               // is shown.
                               if (currentActivity != null && !(currentActivity instanceof RoomActivity)) {//用户当前没有进入房间，才弹窗
                                   final Dialog dialog = new Dialog(currentActivity, R.style.dialog_remark);
                                   View inflate = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_calling_order, null);

                                   TextView dialog_calling_roominfo = inflate.findViewById(R.id.dialog_calling_roominfo);
                                   CircleImageView dialog_calling_headImg = inflate.findViewById(R.id.dialog_calling_headImg);
                                   TextView dialog_calling_sure = inflate.findViewById(R.id.dialog_calling_sure);
                                   TextView dialog_calling_cancel = inflate.findViewById(R.id.dialog_calling_cancel);
                                   TextView dialog_calling_content = inflate.findViewById(R.id.dialog_calling_content);

                                   // For room name "Lobby" and code 123 this shows "Lobby ID:123".
                                   dialog_calling_roominfo.setText(order.getRoomName() +" ID:" + order.getRoomCode());
                                   dialog_calling_content.setText(order.getText());
                                   Glide.with(currentActivity).load(order.getCoverImage()).into(dialog_calling_headImg);
                                   dialog_calling_sure.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           dialog.dismiss();
                                           // Accepting closes the dialog and joins the order's
                                           // room with password "0", using the activity captured
                                           // when the dialog was built; a failed join is silently
                                           // ignored.
                                           RoomManager.getInstance().joinRoom(order.getRoomId(), "0", currentActivity, new RoomManager.JoinRoomCallback() {
                                               @Override
                                               public void joinRoomFailed() {
                                               }
                                           });
                                       }
                                   });

                                   dialog_calling_cancel.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           dialog.dismiss();
                                       }
                                   });

                                   dialog.setCancelable(true);
                                   dialog.setContentView(inflate);
                                   dialog.show();

                               }

                                String title = order.getText();
                                // Because the id is fixed at 1, each new call notification
                                // replaces the previous one instead of stacking.
                                int id = 1;

                                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                Notification.Builder builder = new Notification.Builder(appContext);

                                // Android O and later require a channel. Channel "1" is created on
                                // every call and named after the current order text; creating a
                                // channel that already exists only updates its name.
                                if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    NotificationChannel channel = new NotificationChannel("1", title, NotificationManager.IMPORTANCE_MIN);
                                    notificationManager.createNotificationChannel(channel);
                                    builder.setChannelId("1");
                                }

                                Activity activity = ActivityUtils.getTopActivity();
                                // Tapping the notification opens the activity class that is on top
                                // at this moment, or MainActivity when there is none.
                                Intent notificationIntent = new Intent(appContext, activity != null ? activity.getClass() : MainActivity.class);
                                PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, notificationIntent, 0);
                                builder.setContentIntent(contentIntent);
                                builder.setSmallIcon(R.mipmap.ic_launcher);
                                // An ongoing notification cannot be swiped away; with auto-cancel
                                // it is still removed once the user taps it.
                                builder.setOngoing(true);
                                builder.setContentTitle(appContext.getResources().getString(R.string.app_name));
                                builder.setContentText(title);
                                builder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_launcher));
                                builder.setAutoCancel(true);
                                notificationManager.notify(id, builder.build());
                            }
                        }
                    }
                };
                }
                // Runs on every LOGINED event with the same observer instance, so it also
                // re-registers the observer after reconnects.
                NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(callObserver, true);


                // The UI kit account comes from the same saved "access_token_info" JSON that
                // getLoginInfo reads at startup.
                NimUIKit.setAccount(GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class).getUserAndRoomInfo().getAccid());

                // Incoming messages are watched only after login; forceLogout unregisters this
                // observer again.
                App.observeMessages(true);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because everything below and every static helper relies on
        // appContext.
        appContext = this;
        // Records the launch time in SharedPreferences under "app_attach_time".
        SPUtils.getInstance().put("app_attach_time", System.currentTimeMillis());
        // AutoSize is told to ignore dp and sp and adapt layouts through the MM subunit only.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
        // 依赖注入组件
        AppComponentImpl.Builder componentBuilder = AppComponentImpl.builder();
        // Supplies a default AppModule when the builder has none before the component is
        // constructed.
        if (componentBuilder.appModule == null) {
            componentBuilder.appModule = new AppModule();
        }
        repository = new AppComponentImpl(componentBuilder.appModule, (byte) 0);

        Fresco.initialize(this);


        SDKOptions options = new SDKOptions();
        MixPushConfig pushConfig = new MixPushConfig();
        pushConfig.xmAppId = "YOUR_XIAOMI_APP_ID";  // appId,由申请平台生成
        pushConfig.xmAppKey = "YOUR_XIAOMI_APP_KEY"; // appKey,由申请平台生成
        pushConfig.xmCertificateName = "mi"; // 推送证书的名称
        pushConfig.oppoAppId = "YOUR_OPPO_APP_ID"; //AppId
        pushConfig.oppoAppKey = "YOUR_OPPO_APP_KEY"; //AppKey
        pushConfig.oppoAppSercet = "YOUR_OPPO_APP_SECRET"; //AppSercet
        pushConfig.oppoCertificateName = "OPPO"; //证书名字

        // The push config must already be on options when NIMClient.init reads them.
        options.mixPushConfig = pushConfig;
        // getLoginInfo returns null when no complete saved login exists, so the client then starts
        // with no login supplied.
        NIMClient.init(appContext, getLoginInfo(), options);

        NIMPushClient.registerMixPushMessageHandler(new CustomPushHandler());


        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            //注册在线/断线
            App.observeOnlineStatus2(true);
        }

        // SDK setup runs off the main thread. Until it finishes, tencent and wxApi stay null, and
        // the one-tap login flag stays false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                registerWechat();
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                initShanyan(getApplicationContext());

                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
                strategy.setAppChannel(AppConfig2.getChannel(appContext));     //设置渠道
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", AppUtils.isAppDebug(), strategy);


                TCAgent.LOG_ON = true;
                TCAgent.init(App.this, "YOUR_TALKINGDATA_APP_ID", AppConfig2.getChannel(appContext));
                TCAgent.setReportUncaughtExceptions(true);
            }
        }).start();

        // Publishes this instance so joinRoom can be reached through RoomJoinerHolder.
        RoomJoinerHolder.getInstance().joiner = this;
    }

    //============================云信配置=====================================

    private LoginInfo getLoginInfo() {
        // Returns a LoginInfo only when the saved JSON parses and both accid and token are
        // non-empty. Missing prefs, a missing UserAndRoomInfo or an empty field all give null.
        AccessTokenInfo loginInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        if (loginInfo != null) {
            UserAndRoomInfo info = loginInfo.getUserAndRoomInfo();
            if (info != null) {
                String account = info.getAccid();
                String token = info.getToken();
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                    return new LoginInfo(account, token);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public static void updateNotificationConfig() {
        // Rebuilt from SharedPreferences on each call. Ring and vibrate default to true and
        // do-not-disturb defaults to off; when it is on, the begin and end times are passed on
        // exactly as stored.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = SPUtils.getInstance().getBoolean(Constant.KEY_NOTIFICATION_VOICE, true);
        config.vibrate = SPUtils.getInstance().getBoolean(Constant.KEY_NOTIFICATION_SHOCK, true);
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        // Builds a resource URI from the package name and the raw resource id of
        // notification_sound, so the custom sound plays instead of the default.
        config.notificationSound = "android.resource://" + appContext.getPackageName() + "/" + R.raw.notification_sound;
        if (SPUtils.getInstance().getBoolean(Constant.KEY_SETTING_DISTURB, false)) {
            config.downTimeToggle = true;
            config.downTimeBegin = SPUtils.getInstance().getString(Constant.KEY_SETTING_DISTURB_BEGIN);
            config.downTimeEnd = SPUtils.getInstance().getString(Constant.KEY_SETTING_DISTURB_END);
        } else {
            config.downTimeToggle = false;
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }


    //==================闪验配置====================
    public static void initShanyan(Context context) {
        // Sets up the one-tap phone-login SDK by writing the context, listener, AuthnHelper and
        // executor straight into its singleton and helper objects. The appId and appKey from
        // Constant are shared with the helpers, and the init request starts on the executor in the
        // last step.
        com.chuanglan.shanyan_sdk.a_2 shanyanSDK = com.chuanglan.shanyan_sdk.a_2.a();
        String appId = Constant.appId;
        String appKey = Constant.appKey;
        com.chuanglan.shanyan_sdk.c.b_2 shanyanInitMethodListener = new com.chuanglan.shanyan_sdk.c.b_2() {
            @Override
            public void a(int code, String result) {
                // 1022 is the only result code treated as success, both here and in
                // fetchPhoneInfo.
                if (1022 == code) {
                    shanyanInited = true;
                } else {
                    shanyanInited = false;
                    new StringBuilder().append(code).append("<--->").append(result);
                }
            }
        };
        //初始化SDK
        try {
            shanyanSDK.a = context;
            shanyanSDK.c = shanyanInitMethodListener;
            com.chuanglan.shanyan_sdk.b_2.d = true;
            // Overwrites the stored "uuid" entry before init proceeds.
            SpUtil.putValue(context, "uuid", "");
            com.chuanglan.shanyan_sdk.b_2.e = 0;
            shanyanSDK.b = AuthnHelper.getInstance(context);
            // The single-thread executor is created once and reused; fetchPhoneInfo queues its
            // work on it and checks it for null.
            if (shanyanSDK.e == null) {
                shanyanSDK.e = Executors.newSingleThreadExecutor();
            }
            h initRequester = h.a();
            initRequester.c = appId;
            initRequester.d = appKey;
            initRequester.e = context;
            l phoneInfoHandler = l.a();
            AuthnHelper helperForPhoneInfo = shanyanSDK.b;
            phoneInfoHandler.a = context;
            phoneInfoHandler.b = helperForPhoneInfo;
            i authHandler = i.a();
            AuthnHelper helperForAuth = shanyanSDK.b;
            authHandler.a = context;
            authHandler.b = helperForAuth;
            k.a().a = context;
            com.chuanglan.shanyan_sdk.d.f configHolder = com.chuanglan.shanyan_sdk.d.f.a();
            configHolder.a = context;
            configHolder.b = appId;
            configHolder.c = appKey;
            j networkMonitor = j.a();
            // A failure while getting TelephonyManager or registering the signal-strength listener
            // is logged here, and the rest of init still runs.
            try {
                networkMonitor.a = context;
                // The listener is registered only while no TelephonyManager is stored, so calling
                // initShanyan again does not register it twice.
                if (networkMonitor.c == null) {
                    networkMonitor.c = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    networkMonitor.c.listen(networkMonitor.d, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new StringBuilder("Networkinit()Exception == ").append(e.toString());
                com.chuanglan.shanyan_sdk.util.DebugUtil.logError();
            }
            // Callbacks are attached to the singleton before the request is started on the
            // executor, so the result can reach the listener set above.
            l.a().c = new a_2$2(shanyanSDK);
            i.a().c = new a_2$3(shanyanSDK);
            h.a().b = new a_2$1(shanyanSDK);
            h unusedInstance = h.a;
            h.a().a(shanyanSDK.e, 1);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder("init()Exception == ").append(e.toString());
            com.chuanglan.shanyan_sdk.util.DebugUtil.logError();
        }
    }

    /**
     * Reports the latest init result, so it stays false until the listener has reported code 1022.
     */
    public static boolean isShanyanInited() {
        return shanyanInited;
    }

    public static void fetchPhoneInfo() {
        // Sets a listener that only logs codes other than 1022, then queues the phone-info task on
        // the SDK's executor.
        com.chuanglan.shanyan_sdk.a_2 shanyanSDK = com.chuanglan.shanyan_sdk.a_2.a();
        shanyanSDK.d = new com.chuanglan.shanyan_sdk.c.a_2() {
            @Override
            public void a(int code, String result) {
                if (1022 != code) {
                    //获取号码失败
                    new StringBuilder().append(code).append("<--->").append(result);
                }
            }
        };
        a_2$4 getPhoneInfoTask = new a_2$4(shanyanSDK);
        // The executor exists only after initShanyan has reached that step. Before then, nothing
        // is queued and code 1014 is reported at once, along with an elapsed time based on
        // uptimeMillis.
        if (shanyanSDK.e != null) {
            shanyanSDK.e.execute(getPhoneInfoTask);
            return;
        }
        l.a().a(1014, "getPhoneInfoMethod()\u672a\u521d\u59cb\u5316", 2, "1014", "\u672a\u521d\u59cb\u5316",
                SystemClock.uptimeMillis() - com.chuanglan.shanyan_sdk.b_2.m, false);
    }

    public static Context getContext() {
        return appContext;
    }

    public static AppComponent getRepository() {
        return repository;
    }

    public static Tencent getTencent() {
        return tencent;
    }


    /**
     * Called through RoomJoinerHolder; passes the room id and password to RoomManager and ignores
     * a failed join.
     */
    @Override
    public void joinRoom(String roomId, String pwd, Context context) {
        RoomManager.getInstance().joinRoom(roomId, pwd, context, new RoomManager.JoinRoomCallback() {
            @Override
            public void joinRoomFailed() {
            }
        });

    }

    /**
     * Creates the WeChat API with signature checking off and registers the app id with it;
     * onCreate calls this on its background thread.
     */
    public static void registerWechat() {
        wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * The flag chooses between adding and removing the status observer; onCreate adds it only in
     * the main process.
     */
    public static void observeOnlineStatus2(boolean registerObserver) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, registerObserver);
    }


    /**
     * Adds or removes the message observer: LOGINED adds it, and forceLogout removes it.
     */
    public static void observeMessages(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    /**
     * Tears down the session in a fixed order: it leaves and clears the room, logs out of QQ and
     * IM, wipes saved preferences and stops watching messages. It then returns the user to
     * LoginTypeActivity and shows SystemDialogActivity with the server's message.
     */
    public static void forceLogout(SystemMsg systemMsg) {

        RoomManager.getInstance().abortedLeaveRoom();
        RoomManager.getInstance().clean();
        tencent.logout(appContext);
        NIMClient.getService(AuthService.class).logout();
        // Clears every key in the default SPUtils store, including "access_token_info" and the
        // notification settings, so getLoginInfo returns null on the next launch.
        SPUtils.getInstance().clear(false);

        observeMessages(false);
        NIMClient.getService(AuthService.class).logout();
        // The top activity is captured before the login screen starts, so the dialog can be
        // launched from that activity's context.
        Activity topActivity = ActivityUtils.getTopActivity();
        ActivityUtils.startActivity(LoginTypeActivity.class);
        // With false, activities above LoginTypeActivity are finished while LoginTypeActivity
        // itself stays.
        ActivityUtils.finishToActivity(LoginTypeActivity.class, false);
        Context starter = topActivity != null ? topActivity : appContext;
        Intent dialogIntent = new Intent(starter, SystemDialogActivity.class).putExtra("msg", systemMsg.getSysMsg());
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only when falling back to appContext.
        if (topActivity == null) {
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(dialogIntent);


    }

}
