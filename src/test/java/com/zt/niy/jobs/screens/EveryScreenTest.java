/*
 * Opens every activity declared in the app's manifest and collects those that fail, with one
 * assertion at the end. The test first builds the signed-in user's data, then fills a table that
 * maps class names to intent factories. Each factory gives the intent the app would send to that
 * screen. Some set extras directly, some open a caller screen and tap a view, and some run a
 * library's own start call. The declared-activity loop then asks the table for each intent, checks
 * that it targets that class, and opens it. Activities with no factory get a bare class-name
 * intent.
 */
package com.zt.niy.jobs.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.jobs.roomtools.FreshRoomCase;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.SystemDialogActivity;
import com.zt.niy.mvp.view.activity.*;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

import org.junit.Test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Moments;
import backend.MusicStore;
import backend.Rooms;
import backend.StartState;
import backend.User;

/**
 * Every manifest activity opens from the intent the app sends it, for a signed-in user in a room: the
 * callers' extras with the app's values (by the caller's own tap where the extra is an object the caller loaded),
 * the library's own start for library screens, and the declared intent for screens nothing starts.
 */
public class EveryScreenTest extends FreshRoomCase {
    /**
     * PHONE is the signed-in user's number, and the screens that read a "phone" extra get it too;
     * NAME is the real name sent for certification and the bank card.
     */
    private static final String PHONE = "13870000701", NAME = "张三";
    /**
     * Keyed by fully qualified class name, so lookups match ActivityInfo.name from the manifest.
     * Factories run lazily inside the loop, so each intent is built right before its screen opens,
     * after earlier screens have run.
     */
    private final Map<String, Callable<Intent>> intents = new HashMap<>();

    @Test
    public void everyManifestActivityOpens() throws Exception {
        // Signs in the test user, who also owns a room, then registers Bo as the second user that
        // the profile, moment and chat screens point at.
        Activity main = Tools.signedInMain(PHONE, "Eve");
        AccessTokenInfo bo = AppDriver.register("13870000702", "pass1234", "Bo");
        User me = AppDriver.backend().store().userByPhone(PHONE), other = Tools.user(bo);
        // The user's data the screens load: real name and card (wallet), a second room (MyRooms), a folder, a
        // moment of Bo's, a splash ad, a song on the room's list; the real name and card through the app's endpoints.
        RetrofitManager.getApiService().certification(NAME, "110101199001010701").blockingFirst();
        // blockingFirst makes each endpoint call finish before the next step, so the wallet and
        // privacy screens find the data when they load it.
        RetrofitManager.getApiService().addBankCard(NAME, "6222021234567890701").blockingFirst();
        Rooms.Room room = Tools.rooms().roomOf(me);
        // A second room makes checkUserMoreRoom return a list for the MyRoomsActivity extra.
        Tools.rooms().createRoom(me, "Eve的二号房", null);
        MusicStore music = MusicStore.of(AppDriver.backend().store());
        MusicStore.Folder folder = music.createFolder(me.id, "Eve的歌");
        String moment = Moments.of(AppDriver.backend().store()).post(other, "今天的动态", Collections.emptyList()).id;
        // The ad added here is what getAdList returns for the LaunchAdActivity extra below.
        StartState.of(AppDriver.backend().store()).addAd(AppDriver.backend(), 3, "2", null, Constant.URL_RULE);
        // Entering the room gives roomScreen, whose views are tapped to reach RoomDetailActivity
        // and RoomTopicActivity.
        Activity roomScreen = Tools.enter(main, room.id);
        // Puts the first hot song on the room's list, so music.roomList(room.id).get(0) in the
        // RoomMusicToFolderActivity entry has an element.
        RetrofitManager.getApiService().addNyHotMusicToRoomMusic(room.id, music.hotSongs(null).get(0).id).blockingFirst();
        // Bo's profile as UserInfoActivity loads it (its business card and the relation come from it).
        PersonalInformationModel profile = RetrofitManager.getApiService().getPersonalInfo(other.id, 1).blockingFirst().getData();

        put(AccusationActivity.class, () -> to(AccusationActivity.class).putExtra("flag", "1").putExtra("userId", other.id));
        put(AddHotMusicToFolderActivity.class, () -> to(AddHotMusicToFolderActivity.class).putExtra("hotMusic", ""));
        put(AgreementActivity.class, () -> to(AgreementActivity.class).putExtra("type", "agreement"));
        // via entries record the intent PointActivity actually sends on the tap. PointActivity has
        // no table entry, so it opens from its bare declared intent.
        put(BankInfoActivity.class, () -> via(PointActivity.class, R.id.act_point_rl_account));
        put(BillboardActivity.class, () -> to(BillboardActivity.class).putExtra("index", 0));
        put(BindingPhoneChangeActivity.class, () -> to(BindingPhoneChangeActivity.class).putExtra("phone", PHONE));
        put(BindingPhoneDetailActivity.class, () -> to(BindingPhoneDetailActivity.class).putExtra("phone", PHONE));
        put(CertificationCompleteActivity.class, () -> via(PrivacyActivity.class, R.id.rl_real_name));
        put(ChangePassActivity.class, () -> to(ChangePassActivity.class).putExtra("phone", PHONE));
        put(CommonWebViewActivity.class, () -> to(CommonWebViewActivity.class).putExtra("url", Constant.URL_INTEGRAL_RULE).putExtra("title", "积分规则"));
        put(EditCoverActivity.class, () -> via(EditProfileActivity.class, R.id.act_edit_cover));
        put(GainDetailActivity.class, () -> via(UnsettleActivity.class, R.id.act_unsettle_inquiry));
        put(HoldUserMikeActivity.class, () -> to(HoldUserMikeActivity.class).putExtra("micIndex", 1));
        // Serializes the first ad from the app's own endpoint, so the extra has the shape the app
        // passes to this screen.
        put(LaunchAdActivity.class, () -> to(LaunchAdActivity.class).putExtra("adData",
                JSON.toJSONString(RetrofitManager.getApiService().getAdList().blockingFirst().getData().get(0))));
        put(LevelActivity.class, () -> to(LevelActivity.class).putExtra("level", "charm").putExtra("url", Constant.URL_CHARM_LEVEL));
        put(MainActivity.class, () -> to(MainActivity.class).putExtra("isShowYoungMode", true));
        put(MomentActivity.class, () -> to(MomentActivity.class).putExtra("dynamicId", moment).putExtra("position", 0).putExtra("type", "findRecommend"));
        put(MusicFolderDetailActivity.class, () -> to(MusicFolderDetailActivity.class).putExtra("mineMusicName", folder.name).putExtra("id", folder.id));
        put(MusicSearchToFolderActivity.class, () -> to(MusicSearchToFolderActivity.class).putExtra("selectMusic", "[]"));
        // Intent.putExtra needs a Serializable, so the list is cast to reach that overload.
        put(MyRoomsActivity.class, () -> to(MyRoomsActivity.class).putExtra("moreRoomList",
                (Serializable) RetrofitManager.getApiService().checkUserMoreRoom().blockingFirst().getData().getRoomList()));
        put(NTradeActivity.class, () -> to(NTradeActivity.class).putExtra("myNb", 0));
        put(OtherDynamicActivity.class, () -> to(OtherDynamicActivity.class).putExtra("userId", other.id).putExtra("attentionType", profile.getType()));
        put(OtherPhotoActivity.class, () -> to(OtherPhotoActivity.class).putExtra("userId", other.id));
        put(PayOptionActivity.class, () -> to(PayOptionActivity.class).putExtra("amount", "10"));
        put(PlaymateActivity.class, () -> to(PlaymateActivity.class).putExtra("currentPage", 1));
        put(Point2NActivity.class, () -> via(PointActivity.class, R.id.tv_n_point));
        // Nothing starts RealNameCheckActivity; its code reads the phone it masks from the "phone" extra.
        put(RealNameCheckActivity.class, () -> to(RealNameCheckActivity.class).putExtra("phone", PHONE));
        put(RealNameActivity.class, () -> to(RealNameActivity.class).putExtra("phone", PHONE));
        // The verification code must be requested before lastCode is read. Otherwise the backend
        // has no code for this fresh number to put in the "verCode" extra.
        put(RegisterCompleteInfoActivity.class, () -> {
            RetrofitManager.getApiService().getPhoneVcode("13870000703", "1").blockingFirst();
            return to(RegisterCompleteInfoActivity.class).putExtra("unionid", "13870000703").putExtra("pass", "pass1234")
                    .putExtra("verCode", AppDriver.backend().lastCode("13870000703")).putExtra("platformType", "1");
        });
        put(RoomActivity.class, () -> to(RoomActivity.class).putExtra("isInit", false));
        // started captures whatever the tap on the room screen starts. If nothing starts within
        // 5000 ms, it throws and this screen is counted as failed.
        put(RoomDetailActivity.class, () -> started(() -> Tools.tap(roomScreen, R.id.rl_detail_room)));
        put(RoomTopicActivity.class, () -> started(() -> Tools.tap(roomScreen, R.id.ll_topic_room)));
        put(RoomWithdrawActivity.class, () -> via(RoomServiceActivity.class, R.id.frag_serviceNum_withdraw));
        put(RuleExplainActivity.class, () -> to(RuleExplainActivity.class).putExtra("url", Constant.URL_RULE).putExtra("title", "规则说明"));
        put(SearchResultActivity.class, () -> to(SearchResultActivity.class).putExtra("key_search_range", "mix").putExtra("key_search_content", "Bo"));
        put(SelectRoomActivity.class, () -> via(UnsettleActivity.class, R.id.act_unsettle_rl_room));
        // Builds the share card from the fields of Bo's loaded profile and sends it as JSON, the
        // same form the profile screen passes.
        put(ShareContactActivity.class, () -> {
            ShareBean card = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
            card.setTitle(profile.getNickName());
            card.setSummary(profile.getLoginName());
            card.setImgUrl(profile.getHeadImageDefaultPic());
            card.setTargetUserId(profile.getUserId());
            card.setShareType(1);
            return to(ShareContactActivity.class).putExtra("shareBean", JSON.toJSONString(card)).putExtra("from", "userInfo");
        });
        // SplashActivity is reached through the package's launch intent, not an explicit one. The
        // check in the loop still needs its component to name SplashActivity.
        put(SplashActivity.class, () -> AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName()));
        put(SystemDialogActivity.class, () -> to(SystemDialogActivity.class).putExtra("msg", "您的账号已被封禁"));
        put(UserInfoActivity.class, () -> to(UserInfoActivity.class).putExtra("key_userid", other.id));
        put(WelcomeInputActivity.class, () -> via(RoomManageActivity.class, R.id.rl_welcome_room_manage));
        put(WithdrawActivity.class, () -> via(PointActivity.class, R.id.tv_withdraw_point));
        put(WithdrawRecordActivity.class, () -> to(WithdrawRecordActivity.class).putExtra("type", 4));
        put(RoomMusicToFolderActivity.class, () -> to(RoomMusicToFolderActivity.class).putExtra("musicId", music.roomList(room.id).get(0).musicId));
        // The chat screen belongs to the library, so its intent is whatever NimUIKit starts for a
        // session with Bo's IM account.
        put(P2PMessageActivity.class, () -> started(() -> NimUIKit.startP2PSession(main, bo.getUserAndRoomInfo().getAccid())));
        put(UtilsTransActivity.class, () -> {
            // A first start, before the user has allowed anything: SplashActivity's permission request.
            shadowOf(AppDriver.app()).denyPermissions("android.permission.READ_PHONE_STATE");
            // The request is expected to start the library's permission activity, because
            // READ_PHONE_STATE was just denied. started returns that intent.
            Intent intent = started(() -> PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE").request());
            // Permissions are granted again right after capturing the intent, so the screens
            // opened later run as if everything were allowed.
            AppDriver.grantPermissions();
            return intent;
        });

        List<String> failures = new ArrayList<>();
        // The list comes from the installed package's activities, so it covers each manifest entry
        // whether or not the table has a factory for it.
        ActivityInfo[] declared = AppDriver.app().getPackageManager()
                .getPackageInfo(AppDriver.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo a : declared) {
            try {
                Intent intent = intentFor(a.name);
                // Catches a factory that returns an intent for some other screen. A null component
                // makes getComponent() throw here, which is also recorded as a failure.
                if (!a.name.equals(intent.getComponent().getClassName())) {
                    throw new IllegalStateException("the app's intent opens " + intent.getComponent().getClassName());
                }
                // Building the intent may itself have started activities, for example the caller
                // screens that via opens. Draining them keeps those starts from leaking into later
                // waits.
                drainStarted();
                AppDriver.open(intent);
                // The condition is never true, so this always waits the full 300 ms. That lets the
                // new screen's startup work run, so its errors surface inside this try.
                AppDriver.waitFor(() -> false, 300);
            } catch (Throwable t) {
                t.printStackTrace();
                // Records only the first line of the root cause, keeping the final message to one
                // line per failed activity; the full trace goes to the console.
                failures.add(a.name + ": " + Throwables.getRootCause(t).toString().split("\n")[0]);
            }
        }
        // The message gives the count of failures out of all declared activities and lists them.
        // The test passes only when the list is empty.
        assertTrue(failures.size() + " of " + declared.length + " did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private void put(Class<?> cls, Callable<Intent> intent) {
        // Keyed by getName(), the same form that intentFor receives from the manifest.
        intents.put(cls.getName(), intent);
    }

    private static Intent to(Class<?> cls) {
        return new Intent(AppDriver.app(), cls);
    }

    /** The app's intent for the activity: the table's, else the declared intent (its class alone). */
    private Intent intentFor(String name) throws Exception {
        // A factory may itself call intentFor through via, so a caller's own entry, such as
        // RoomManageActivity's, is used when it has one.
        Callable<Intent> intent = intents.get(name);
        return intent == null ? new Intent().setClassName(AppDriver.app(), name) : intent.call();
    }

    /** The intent the caller screen sends when the user taps the view (after it has loaded its data). */
    private Intent via(Class<? extends Activity> caller, int viewId) throws Exception {
        // Opens the caller with its own table intent, or its bare intent if none, then waits 500
        // ms so it can load the data the tapped view needs.
        Activity screen = AppDriver.open(intentFor(caller.getName()));
        AppDriver.waitFor(() -> false, 500);
        return started(() -> Tools.tap(screen, viewId));
    }

    /** The intent of the activity that the action starts. */
    private static Intent started(Runnable action) {
        // Clears earlier starts first, so the intent awaited afterwards comes from this action
        // alone.
        drainStarted();
        action.run();
        Intent intent = AppDriver.awaitStarted(5000);
        if (intent == null) {
            throw new IllegalStateException("the app started no activity");
        }
        return intent;
    }

    /** Drops the starts of earlier screens: they are not this screen's intent. */
    private static void drainStarted() {
        // nextStarted returns null once no recorded start is left, so the empty loop body simply
        // discards each one.
        while (AppDriver.nextStarted() != null) {
        }
    }
}
