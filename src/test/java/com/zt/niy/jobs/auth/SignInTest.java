/*
 * Drives the app's sign-in screens under Robolectric against the test backend, and checks that
 * each successful path ends in the state assertSignedIn checks: the main screen started, a stored
 * login whose token the backend issued to that user, and the IM client logged in. Tests first
 * create accounts through AppDriver or OpenPlatforms, then open LoginTypeActivity or
 * LoginMobileActivity, type and tap, and follow each started screen with openNext or started. QQ
 * and WeChat sign-in play the other app's part: qqAllows feeds a result into the screen that
 * launched QQ, and wechatAnswer builds the intent WeChat would send to WXEntryActivity. Forced
 * sign-out tests trigger a backend action, then assertForcedOut checks the two screens started and
 * that the login state is cleared.
 */
package com.zt.niy.jobs.auth;

import static com.zt.niy.jobs.auth.AuthSupport.appReady;
import static com.zt.niy.jobs.auth.AuthSupport.openNext;
import static com.zt.niy.jobs.auth.AuthSupport.sim;
import static com.zt.niy.jobs.auth.AuthSupport.started;
import static com.zt.niy.jobs.auth.AuthSupport.store;
import static com.zt.niy.jobs.auth.AuthSupport.storedLogin;
import static com.zt.niy.jobs.auth.AuthSupport.tap;
import static com.zt.niy.jobs.auth.AuthSupport.toast;
import static com.zt.niy.jobs.auth.AuthSupport.type;
import static com.zt.niy.jobs.auth.AuthSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.SystemDialogActivity;
import com.zt.niy.mvp.view.activity.LoginMobileActivity;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.PrivacyActivity;
import com.zt.niy.mvp.view.activity.RegisterCompleteInfoActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AccountAdmin;
import backend.OpenPlatforms;
import backend.User;

/** Signing in: phone and password, one-click (the SIM's number), QQ, WeChat; forced sign-out and lock. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Runs appReady before opening the screen that offers each sign-in type, for the tests that
     * start from that choice.
     */
    private static LoginTypeActivity loginType() {
        appReady();
        return AppDriver.open(new Intent(AppDriver.app(), LoginTypeActivity.class));
    }

    /** Asserts the app signed this user in: main screen, stored login, IM online. */
    private static void assertSignedIn(User user) {
        started(MainActivity.class);
        AccessTokenInfo login = storedLogin();
        assertEquals(user.id, login.getUserAndRoomInfo().getId());
        // The stored token must be one the backend issued for this user, so a cached login from
        // another user or an unknown token fails here.
        assertTrue(store().accessTokens(user.id).contains(login.getAccessToken()));
        // IM login completes asynchronously, so the status is polled for up to 5000 ms instead of
        // being read once.
        assertTrue(AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000));
    }

    @Test
    public void signsInWithPhoneAndPassword() {
        // The account is created through AppDriver, so the screens below exercise only the
        // sign-in.
        AppDriver.register("13820001001", "abc12345", "Lin");
        tap(loginType(), R.id.rl_phone_login);
        LoginMobileActivity login = openNext(LoginMobileActivity.class);
        type(login, R.id.et_login, "13820001001");
        // clear_edit_text takes the password on this screen.
        type(login, R.id.clear_edit_text, "abc12345");
        tap(login, R.id.rl_login_btn);
        assertSignedIn(user("13820001001"));
    }

    @Test
    public void passwordSignInChecksAndRefusals() {
        AccessTokenInfo ann = AppDriver.register("13820001002", "abc12345", "Ann");
        appReady();
        LoginMobileActivity login = AppDriver.open(new Intent(AppDriver.app(), LoginMobileActivity.class));
        tap(login, R.id.rl_login_btn);
        // The refusals are checked in this order: empty number, badly formed number (seven digits
        // here), wrong password, then a well-formed number with no account.
        toast("手机号码不能为空");
        type(login, R.id.et_login, "1382000");
        tap(login, R.id.rl_login_btn);
        toast("请输入正确格式的账号");
        type(login, R.id.et_login, "13820001002");
        type(login, R.id.clear_edit_text, "wrong999");
        tap(login, R.id.rl_login_btn);
        toast("账号或密码错误");
        type(login, R.id.et_login, "13820001099");
        tap(login, R.id.rl_login_btn);
        toast("该账号未注册");
        // None of the refused attempts may have started another screen.
        assertNull(AppDriver.nextStarted());
        // the 6-digit account number signs in as well
        type(login, R.id.et_login, ann.getUserAndRoomInfo().getLoginName());
        type(login, R.id.clear_edit_text, "abc12345");
        tap(login, R.id.rl_login_btn);
        assertSignedIn(user("13820001002"));
    }

    @Test
    public void oneClickSignsInTheSimNumber() {
        AppDriver.register("13820001003", "abc12345", "Sim");
        // Gives the device a SIM with this number, which already has an account, so one-click
        // sign-in goes straight to the main screen.
        sim("46001", "13820001003");
        tap(loginType(), R.id.rl_onekey_login);
        assertSignedIn(user("13820001003"));
    }

    @Test
    public void oneClickWithoutSimOrWithANewNumber() {
        AuthSupport.noSim();
        LoginTypeActivity type = loginType();
        tap(type, R.id.rl_onekey_login);
        toast("未检测到sim卡");
        // Without a SIM the flow stops at the toast and starts no screen.
        assertNull(AppDriver.nextStarted());

        // a number with no account yet: the app registers it without an SMS code (the service vouched for it)
        sim("46001", "13820001004");
        tap(type, R.id.rl_onekey_login);
        RegisterCompleteInfoActivity info = openNext(RegisterCompleteInfoActivity.class);
        // The platformType extra tells the completion screen how the account was vouched for: "4"
        // here for one-click, "2" for QQ and "3" for WeChat in the tests below.
        assertEquals("4", info.getIntent().getStringExtra("platformType"));
        type(info, R.id.et_nickName, "Newcomer");
        tap(info, R.id.rl_login_btn);
        started(MainActivity.class);
        User user = user("13820001004");
        assertEquals("Newcomer", user.nickName);
        // A one-click account's uniqueId is its phone number, whereas QQ and WeChat accounts are
        // looked up by their unionId.
        assertEquals("13820001004", user.uniqueId);
        assertEquals(user.id, storedLogin().getUserAndRoomInfo().getId());
    }

    /** The QQ app's answer to the app's login request (what the QQ app on the device hands back). */
    private static void qqAllows(Activity screen, OpenPlatforms.Account account) {
        // Reads the QQ launch recorded for the screen, with its request code, so the answer can be
        // delivered against it.
        org.robolectric.shadows.ShadowActivity.IntentForResult toQq = shadowOf(screen).getNextStartedActivityForResult();
        // The same launch is also taken off AppDriver.nextStarted, so it is not mistaken for the
        // next screen in later checks.
        AppDriver.nextStarted();
        assertEquals("com.tencent.mobileqq", toQq.intent.getComponent().getPackageName());
        assertEquals(Tencent.REQUEST_LOGIN, toQq.requestCode);
        // The backend produces the key_response payload that QQ would hand back for this account.
        Intent answer = new Intent().putExtra("key_response", OpenPlatforms.of(AppDriver.backend()).qqAuthorize(account));
        // Delivers the answer to the screen as the result of the QQ request, with RESULT_OK.
        shadowOf(screen).receiveResult(toQq.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void qqSignInRegistersThenSignsIn() {
        OpenPlatforms.Account account = OpenPlatforms.of(AppDriver.backend()).newAccount("QQ Bear", true);
        // Registering QQ's agent activity makes the app see QQ as installed;
        // thirdPartySignInRefusals leaves it out and gets the install prompt instead.
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity"));
        LoginTypeActivity type = loginType();
        tap(type, R.id.rl_qq_login);
        qqAllows(type, account);
        RegisterCompleteInfoActivity info = openNext(RegisterCompleteInfoActivity.class);
        assertEquals("2", info.getIntent().getStringExtra("platformType"));
        assertEquals(account.unionId, info.getIntent().getStringExtra("unionid"));
        assertTrue(AppDriver.shows(info, "QQ Bear"));
        // the QQ head is saved, to be uploaded as the new account's head
        AuthSupport.awaitField(info, "avatarPath");
        tap(info, R.id.rl_login_btn);
        started(MainActivity.class);
        User user = store().userByUniqueId(account.unionId);
        assertEquals("QQ Bear", user.nickName);
        // The sex follows the boolean given to newAccount: true gives "1" here, false gives "2" in
        // the WeChat test.
        assertEquals("1", user.sex);
        // The head was uploaded to the backend's upload folder, not kept as QQ's own address; the
        // message shows the actual value if this fails.
        assertTrue(user.headImage, user.headImage.startsWith(AppDriver.backend().url() + "static/upload/"));

        // the next time the same QQ account signs straight in
        tap(type, R.id.rl_qq_login);
        qqAllows(type, account);
        assertSignedIn(user);
    }

    /** The intent the WeChat app sends the app's WXEntryActivity with its answer to the sign-in request. */
    private static Intent wechatAnswer(int errCode, String code) {
        // Builds the SDK's auth response and writes it into a bundle, which becomes the intent's
        // extras.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "zt_ny";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The extras carry the WeChat message envelope and the SENDAUTH command type, so
        // WXEntryActivity handles it as the answer to a sign-in request.
        return new Intent(AppDriver.app(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
    }

    @Test
    public void wechatSignInRegistersThenSignsIn() {
        OpenPlatforms wechat = OpenPlatforms.of(AppDriver.backend());
        OpenPlatforms.Account account = wechat.newAccount("WX Fox", false);
        LoginTypeActivity type = loginType();
        tap(type, R.id.rl_wx_login);
        // the request goes to the WeChat app, which asks its user
        Intent toWechat = AppDriver.nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWechat.getExtras()).scope);
        // Opening WXEntryActivity directly plays WeChat's reply, carrying a code the backend
        // issued for this account.
        AppDriver.open(wechatAnswer(BaseResp.ErrCode.ERR_OK, wechat.wechatAuthorize(account)));
        RegisterCompleteInfoActivity info = openNext(RegisterCompleteInfoActivity.class);
        assertEquals("3", info.getIntent().getStringExtra("platformType"));
        assertTrue(AppDriver.shows(info, "WX Fox"));
        AuthSupport.awaitField(info, "avatarPath");
        tap(info, R.id.rl_login_btn);
        started(MainActivity.class);
        User user = store().userByUniqueId(account.unionId);
        assertEquals("WX Fox", user.nickName);
        assertEquals("2", user.sex);

        // The request to WeChat is discarded, and a new code is issued, since a code works only
        // once (see the refusals test).
        tap(type, R.id.rl_wx_login);
        AppDriver.nextStarted();
        AppDriver.open(wechatAnswer(BaseResp.ErrCode.ERR_OK, wechat.wechatAuthorize(account)));
        assertSignedIn(user);
    }

    @Test
    public void thirdPartySignInRefusals() {
        // No QQ activity is registered here, so QQ counts as not installed.
        LoginTypeActivity type = loginType();
        // no QQ app on the device
        tap(type, R.id.rl_qq_login);
        toast("请先安装QQ");
        // a WeChat code works once; a cancelled request has none
        OpenPlatforms wechat = OpenPlatforms.of(AppDriver.backend());
        OpenPlatforms.Account account = wechat.newAccount("WX Once", true);
        String code = wechat.wechatAuthorize(account);
        AppDriver.open(wechatAnswer(BaseResp.ErrCode.ERR_OK, code));
        openNext(RegisterCompleteInfoActivity.class);
        // The reused code and the cancelled answer (which has no code) must both lead nowhere.
        Activity again = AppDriver.open(wechatAnswer(BaseResp.ErrCode.ERR_OK, code));
        Activity cancelled = AppDriver.open(wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        // The condition is never true, so this simply waits 1500 ms for the asynchronous handling
        // before asserting that nothing started.
        AppDriver.waitFor(() -> false, 1500);
        assertNull(AppDriver.nextStarted());
        // WXEntryActivity finishes itself in both cases rather than staying open.
        assertTrue(again.isFinishing() && cancelled.isFinishing());
        // The first answer opened the completion screen, but it was never submitted, so no account
        // exists.
        assertNull(store().userByUniqueId(account.unionId));
    }

    /** Registers and signs in on the password screen; returns the open main screen. */
    private static MainActivity signedIn(String phone) {
        // The nickname is "U" plus the last four digits, e.g. "13820001008".substring(7) is
        // "1008", giving "U1008".
        AppDriver.register(phone, "abc12345", "U" + phone.substring(7));
        appReady();
        // AppDriver.signIn returns the main screen's intent without driving the login screens; it
        // is opened only after the IM login is confirmed.
        Intent main = AppDriver.signIn(phone, "abc12345");
        assertTrue(AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000));
        return AppDriver.open(main);
    }

    /** Asserts the app signed out and showed the system dialog with the message. */
    private static void assertForcedOut(String message) {
        // Sign-out starts both the system dialog and LoginTypeActivity in no fixed order, so both
        // are awaited (10 s, then 5 s) and told apart by class name.
        Intent first = AppDriver.awaitStarted(10000);
        Intent second = AppDriver.awaitStarted(5000);
        assertNotNull(second);
        Intent dialogIntent = first.getComponent().getClassName().equals(SystemDialogActivity.class.getName()) ? first : second;
        Intent login = dialogIntent == first ? second : first;
        assertEquals(LoginTypeActivity.class.getName(), login.getComponent().getClassName());
        SystemDialogActivity dialog = AppDriver.open(dialogIntent);
        assertTrue(AppDriver.shows(dialog, message));
        // The stored login is cleared and IM is no longer logged in.
        assertNull(storedLogin());
        assertTrue(NIMClient.getStatus() != StatusCode.LOGINED);
    }

    @Test
    public void lockedAccountIsSignedOut() {
        signedIn("13820001008");
        User user = user("13820001008");
        // The lock is made through the backend's admin side; the app must notice it with no action
        // in the test.
        AccountAdmin.lock(AppDriver.backend(), user.id, "您的账号因违规已被封禁");
        assertForcedOut("您的账号因违规已被封禁");
        // The backend marks the account locked as well as signing it out.
        assertTrue(user.locked);
    }

    @Test
    public void forcedSignOutBranches() {
        // signed in on another device: this device's next request is answered 66697
        signedIn("13820001009");
        // A sign-in through the API with another device id replaces this device's login on the
        // backend.
        RetrofitManager.getApiService()
                .login("abc12345", "other-device", "Android", "13820001009", "13820001009", "1").blockingFirst();
        // Opening PrivacyActivity gives the app its next request.
        AppDriver.open(new Intent(AppDriver.app(), PrivacyActivity.class));
        assertForcedOut("您的账号已在其他设备登录");

        // the server signs the account out (IM SYSTEM_LOGOUT)
        signedIn("13820001010");
        AccountAdmin.signOut(AppDriver.backend(), user("13820001010").id, "您的账号已被注销");
        assertForcedOut("您的账号已被注销");

        // a locked account's sign-in is answered 66698
        store().setLocked(user("13820001010").id, true);
        LoginMobileActivity login = AppDriver.open(new Intent(AppDriver.app(), LoginMobileActivity.class));
        type(login, R.id.et_login, "13820001010");
        type(login, R.id.clear_edit_text, "abc12345");
        tap(login, R.id.rl_login_btn);
        assertForcedOut("您的账号已被封禁");
    }
}
