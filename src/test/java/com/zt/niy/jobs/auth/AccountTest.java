/*
 * Drives the real account screens in Robolectric against the backend that AppDriver runs. Each
 * test seeds users through the app's own API or through AuthSupport, then taps and types into the
 * screens. It waits for the toast or the next screen the app starts, then checks both what the
 * user sees and the backend's User records. Every test uses its own phone numbers, so stored users
 * and SMS codes from one test do not collide with another's. Refusal tests correct one field at a
 * time, so each tap gets past the earlier checks and reaches the next toast.
 */
package com.zt.niy.jobs.auth;

import static com.zt.niy.jobs.auth.AuthSupport.appReady;
import static com.zt.niy.jobs.auth.AuthSupport.dialogWith;
import static com.zt.niy.jobs.auth.AuthSupport.openNext;
import static com.zt.niy.jobs.auth.AuthSupport.sms;
import static com.zt.niy.jobs.auth.AuthSupport.started;
import static com.zt.niy.jobs.auth.AuthSupport.storedLogin;
import static com.zt.niy.jobs.auth.AuthSupport.tap;
import static com.zt.niy.jobs.auth.AuthSupport.tapText;
import static com.zt.niy.jobs.auth.AuthSupport.toast;
import static com.zt.niy.jobs.auth.AuthSupport.type;
import static com.zt.niy.jobs.auth.AuthSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.AgreementActivity;
import com.zt.niy.mvp.view.activity.BindingNewPhoneActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneChangeActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneDetailActivity;
import com.zt.niy.mvp.view.activity.CertificationCompleteActivity;
import com.zt.niy.mvp.view.activity.ChangePassActivity;
import com.zt.niy.mvp.view.activity.ForgotActivity;
import com.zt.niy.mvp.view.activity.LoginMobileActivity;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.PrivacyActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.RealNameAuthenticationExplainActivity;
import com.zt.niy.mvp.view.activity.RealNameCheckActivity;
import com.zt.niy.mvp.view.activity.RegisterActivity;
import com.zt.niy.mvp.view.activity.RegisterCompleteInfoActivity;
import com.zt.niy.mvp.view.activity.SettingActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.utils.LoginInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.User;

/** Account jobs: register, forgotten and changed password, bind or change phone, real name. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Resolves the app's string resources, so toasts built from resources are compared with the
     * exact text the app shows.
     */
    private static String text(int id) {
        return AppDriver.app().getString(id);
    }

    /** A registered user signed in with the app's stored login (as after a sign-in). */
    private static User signedIn(String phone, String password) {
        // Registers through the app's API and saves the returned token as the app's stored login,
        // so screens opened afterwards act as this user. The nickname is "U" plus the phone's last
        // four digits: 13821001008 gives U1008.
        LoginInfoUtils.saveLoginInfo(phone, AppDriver.register(phone, password, "U" + phone.substring(7)));
        appReady();
        // Returns the backend's record for the phone; later assertions read its fields after the
        // server has changed them.
        return user(phone);
    }

    /** Privacy and security, as the settings screen opens it, once it shows the server's state. */
    private static PrivacyActivity privacy(String bindLabel) {
        PrivacyActivity privacy = AppDriver.open(new Intent(AppDriver.app(), PrivacyActivity.class));
        // The screen loads its state from the server after it opens. Waiting up to 8 seconds for
        // the bind label (bound or unbound) ensures later taps act on loaded data.
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(privacy, bindLabel), 8000));
        return privacy;
    }

    @Test
    public void registersByPhone() {
        // appReady waits for App's background start and re-enables clicks, so the first tap is not
        // swallowed.
        appReady();
        LoginMobileActivity login = AppDriver.open(new Intent(AppDriver.app(), LoginMobileActivity.class));
        // Registration starts from the sign-in screen's register link, the same way a user reaches
        // it.
        tap(login, R.id.tv_register);
        RegisterActivity register = openNext(RegisterActivity.class);
        type(register, R.id.clear_mobile_text, "13821001001");
        tap(register, R.id.blt_code);
        // The code request is asynchronous and the backend logs the code only when the request
        // lands, so the test polls the SMS log for up to 8 seconds.
        assertTrue(AppDriver.waitFor(() -> sms("13821001001") != null, 8000));
        type(register, R.id.clear_code_text, sms("13821001001"));
        type(register, R.id.pwd_clear_editText, "abc12345");
        tap(register, R.id.rl_login_btn);
        RegisterCompleteInfoActivity info = openNext(RegisterCompleteInfoActivity.class);
        type(info, R.id.et_nickName, "Mia");
        // The server stores the girl button's choice as sex "2".
        tap(info, R.id.rb_sex_girl);
        tap(info, R.id.rl_login_btn);
        started(MainActivity.class);
        User mia = user("13821001001");
        assertEquals("Mia", mia.nickName);
        assertEquals("2", mia.sex);
        // No photo was picked, so the server assigns a default head under static/head/default on
        // its own URL.
        assertTrue(mia.headImage, mia.headImage.startsWith(AppDriver.backend().url() + "static/head/default"));
        // Registering also stored the login locally, and its user id is the new backend user's id.
        assertEquals(mia.id, storedLogin().getUserAndRoomInfo().getId());
        // the password signs in
        assertEquals(MainActivity.class.getName(), AppDriver.signIn("13821001001", "abc12345").getComponent().getClassName());
    }

    @Test
    public void registerChecksAndAgreements() {
        // This number is taken in advance, so the taken-phone refusal at the end has something to
        // refuse.
        AppDriver.register("13821001002", "abc12345", "Taken");
        appReady();
        RegisterActivity register = AppDriver.open(new Intent(AppDriver.app(), RegisterActivity.class));
        // Each tap reaches one more check, in this order: empty phone, password under 6
        // characters, password without both letters and digits, missing code, wrong code, then a
        // phone that is already registered.
        tap(register, R.id.rl_login_btn);
        toast("手机号码不能为空");
        type(register, R.id.clear_mobile_text, "13821001003");
        type(register, R.id.pwd_clear_editText, "abc1");
        tap(register, R.id.rl_login_btn);
        toast("密码不能低于6位!");
        // abcdefgh is long enough but has no digit.
        type(register, R.id.pwd_clear_editText, "abcdefgh");
        tap(register, R.id.rl_login_btn);
        toast("密码必须是由字母和数字组成!");
        type(register, R.id.pwd_clear_editText, "abc12345");
        tap(register, R.id.rl_login_btn);
        toast("验证码不能为空");
        tap(register, R.id.blt_code);
        assertTrue(AppDriver.waitFor(() -> sms("13821001003") != null, 8000));
        // Types a code that cannot match the one sent: 000000, unless that was the sent code, in
        // which case 111111.
        type(register, R.id.clear_code_text, "000000".equals(sms("13821001003")) ? "111111" : "000000");
        tap(register, R.id.rl_login_btn);
        toast("验证码错误或已过期");
        // Only the phone changes, to the taken number; the other fields stay valid, so the
        // taken-phone check is what refuses.
        type(register, R.id.clear_mobile_text, "13821001002");
        tap(register, R.id.rl_login_btn);
        toast("该手机号已注册");
        // None of the refusals moved on to another screen.
        assertNull(AppDriver.nextStarted());

        // Both links open AgreementActivity. The title shown and the URL loaded into its WebView
        // distinguish the service agreement from the privacy policy.
        tap(register, R.id.tv_agreement);
        AgreementActivity agreement = openNext(AgreementActivity.class);
        assertTrue(AppDriver.shows(agreement, "服务协议"));
        assertEquals(Constant.URL_SERVICE_AGREEMENT, shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(register, R.id.tv_service);
        AgreementActivity policy = openNext(AgreementActivity.class);
        assertTrue(AppDriver.shows(policy, "隐私政策"));
        assertEquals(Constant.URL_PRIVACY_POLICY, shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void registerWithInviteCodeAndPickedPhoto() throws Exception {
        // The inviter is read back from the backend to get its invite code, which is used at the
        // end.
        User inviter = user(AppDriver.register("13821001004", "abc12345", "Host").getUserAndRoomInfo().getPhone());
        // Requests the code directly through the API instead of the register screen's code step.
        // This lets the info screen open with the same extras RegisterActivity passes it.
        RetrofitManager.getApiService().getPhoneVcode("13821001005", "0").blockingFirst();
        appReady();
        // the screen as RegisterActivity opens it after the code check
        Intent intent = new Intent(AppDriver.app(), RegisterCompleteInfoActivity.class)
                .putExtra("unionid", "13821001005").putExtra("pass", "abc12345")
                .putExtra("verCode", sms("13821001005")).putExtra("platformType", "1");
        RegisterCompleteInfoActivity info = AppDriver.open(intent);
        type(info, R.id.et_nickName, "Guest");
        type(info, R.id.et_invite_code, "12345");
        // 12345 is refused with the app's toast_inviteCode text, 0000 with the invalid-code
        // message, and neither attempt may create the user.
        tap(info, R.id.rl_login_btn);
        toast(text(R.string.toast_inviteCode));
        type(info, R.id.et_invite_code, "0000");
        tap(info, R.id.rl_login_btn);
        toast("邀请码无效");
        assertNull(user("13821001005"));

        // a photo picked as the head
        File photo = new File(AppDriver.app().getCacheDir(), "head.png");
        // Writes a real 40x40 PNG into the cache, so the head upload has a readable image file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the head area starts the picture picker for a result. The test takes that
        // request from the shadow and consumes it from AppDriver, so the picker is not mistaken
        // for the screen awaited later.
        tap(info, R.id.rl_clv_bg);
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        AppDriver.nextStarted();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        // Answers the picker the way PictureSelector packs its result, with both the path and the
        // compress path pointing at the PNG.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // With the inviter's real code, the registration goes through.
        type(info, R.id.et_invite_code, inviter.inviteCode);
        tap(info, R.id.rl_login_btn);
        started(MainActivity.class);
        User guest = user("13821001005");
        // The server links the guest to the inviter and stores the picked head as an upload under
        // static/upload/.
        assertEquals(inviter.id, guest.invitedBy);
        assertTrue(guest.headImage, guest.headImage.startsWith(AppDriver.backend().url() + "static/upload/"));
    }

    @Test
    public void resetsForgottenPassword() {
        AppDriver.register("13821001006", "old12345", "Fay");
        appReady();
        LoginMobileActivity login = AppDriver.open(new Intent(AppDriver.app(), LoginMobileActivity.class));
        tap(login, R.id.tv_forgot_pwd);
        ForgotActivity forgot = openNext(ForgotActivity.class);
        type(forgot, R.id.et_mobile, "13821001006");
        // The success toast appears once the code request has returned, so the SMS code can be
        // read right after it.
        tap(forgot, R.id.act_forgot_tv_getCode);
        toast(text(R.string.act_forgot_getVerifycode_success));
        type(forgot, R.id.et_verify_code, sms("13821001006"));
        type(forgot, R.id.et_new_pwd, "new12345");
        type(forgot, R.id.et_new_pwd_again, "new12345");
        tap(forgot, R.id.act_forgot_login);
        toast(text(R.string.act_forgot_resetpsw_success));
        // After a successful reset the screen closes itself.
        assertTrue(forgot.isFinishing());
        // The old password no longer works: signIn returns null and the app shows the
        // wrong-credentials toast.
        assertNull(AppDriver.signIn("13821001006", "old12345"));
        toast("账号或密码错误");
        assertNotNull(AppDriver.signIn("13821001006", "new12345"));
    }

    @Test
    public void forgotPasswordRefusals() {
        AppDriver.register("13821001007", "old12345", "Gus");
        appReady();
        ForgotActivity forgot = AppDriver.open(new Intent(AppDriver.app(), ForgotActivity.class));
        // Refusals come in this order: no phone for the code request, a repeat password that
        // differs, a code the server rejects, then a phone that is not registered.
        tap(forgot, R.id.act_forgot_tv_getCode);
        toast("请输入手机号码");
        type(forgot, R.id.et_mobile, "13821001007");
        type(forgot, R.id.et_verify_code, "123456");
        type(forgot, R.id.et_new_pwd, "new12345");
        type(forgot, R.id.et_new_pwd_again, "new12346");
        tap(forgot, R.id.act_forgot_login);
        toast("再次输入密码不一致");
        type(forgot, R.id.et_new_pwd_again, "new12345");
        tap(forgot, R.id.act_forgot_login);
        toast("验证码错误或已过期");
        // No test here registers 13821001099, so the server answers that it is unregistered.
        type(forgot, R.id.et_mobile, "13821001099");
        tap(forgot, R.id.act_forgot_login);
        toast("该手机号未注册");
        // After refusals the screen stays open.
        assertTrue(!forgot.isFinishing());
    }

    @Test
    public void changesPasswordThenSignsInAgain() {
        signedIn("13821001008", "old12345");
        SettingActivity settings = AppDriver.open(new Intent(AppDriver.app(), SettingActivity.class));
        // Settings starts PrivacyActivity. Opening that intent follows the settings path, while
        // the test taps on the separate instance that privacy() opens and waits on.
        tap(settings, R.id.rl_privacy_setting);
        AppDriver.open(started(PrivacyActivity.class));
        PrivacyActivity privacy = privacy("已绑定");
        tap(privacy, R.id.rl_change_pass);
        ChangePassActivity change = openNext(ChangePassActivity.class);
        // The change screen shows the bound phone with its middle four digits masked.
        assertTrue(AppDriver.shows(change, "138****1008"));
        tap(change, R.id.act_changePsw_tv_getCode);
        toast(text(R.string.act_forgot_getVerifycode_success));
        type(change, R.id.act_changePsw_et_code, sms("13821001008"));
        type(change, R.id.act_changePsw_new_psw, "new12345");
        type(change, R.id.act_changePsw_new_psw_again, "new12345");
        tap(change, R.id.act_changePsw_login);
        toast(text(R.string.act_forgot_resetpsw_success));
        // Changing the password signs the user out: the sign-in choice screen starts and the
        // stored login is removed.
        started(LoginTypeActivity.class);
        assertNull(storedLogin());
        assertNull(AppDriver.signIn("13821001008", "old12345"));
        assertNotNull(AppDriver.signIn("13821001008", "new12345"));
    }

    @Test
    public void changePasswordChecks() {
        signedIn("13821001009", "old12345");
        // The screen is opened directly with the phone extra it reads.
        ChangePassActivity change = AppDriver.open(new Intent(AppDriver.app(), ChangePassActivity.class).putExtra("phone", "13821001009"));
        tap(change, R.id.act_changePsw_login);
        toast("请输入验证码码");
        type(change, R.id.act_changePsw_et_code, "123456");
        type(change, R.id.act_changePsw_new_psw, "abc1");
        tap(change, R.id.act_changePsw_login);
        toast("密码不能低于6位!");
        // 12345678 is all digits, so the letters-and-digits rule refuses it.
        type(change, R.id.act_changePsw_new_psw, "12345678");
        tap(change, R.id.act_changePsw_login);
        toast("密码必须是由字母和数字组成!");
        type(change, R.id.act_changePsw_new_psw, "new12345");
        type(change, R.id.act_changePsw_new_psw_again, "new54321");
        tap(change, R.id.act_changePsw_login);
        toast("两次输入的密码不一致");
        type(change, R.id.act_changePsw_new_psw_again, "new12345");
        tap(change, R.id.act_changePsw_login);
        // No code was requested on this screen, and 123456 is refused as wrong or expired.
        toast("验证码错误或已过期");
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void bindsThenChangesPhone() {
        // A signed-in user with a WeChat-style union id and no phone.
        AuthSupport.thirdPartyUser("wx-union-13821001010", "Binder");
        appReady();
        // Kept to check the backend record after each bind.
        User binder = AuthSupport.store().userByUniqueId("wx-union-13821001010");
        // The unbound state shows 未绑定, and its row opens the bind screen.
        tap(privacy("未绑定"), R.id.rl_binding_phone_privacy);
        BindingPhoneActivity bind = openNext(BindingPhoneActivity.class);
        type(bind, R.id.act_bindPhone_et_phone, "13821001010");
        tap(bind, R.id.act_bindPhone_tv_getCode);
        assertTrue(AppDriver.waitFor(() -> sms("13821001010") != null, 8000));
        type(bind, R.id.act_bindPhone_et_code, sms("13821001010"));
        // The confirm action is a text in the title bar, so the test finds it by its text rather
        // than by id.
        tapText(bind, "确认");
        toast("绑定手机成功");
        BindingPhoneDetailActivity detail = openNext(BindingPhoneDetailActivity.class);
        assertTrue(AppDriver.shows(detail, "已绑定手机号：138****1010"));
        assertEquals("13821001010", binder.phone);

        tap(detail, R.id.tv_change_binding_phone_detail);
        BindingPhoneChangeActivity verify = openNext(BindingPhoneChangeActivity.class);
        // Keeps the code sent for binding, so the wait below only passes on the new code for the
        // change step.
        String firstCode = sms("13821001010");
        tap(verify, R.id.act_changePhone_getCode);
        // The old phone must receive a fresh code and confirm it before a new phone can be
        // entered.
        assertTrue(AppDriver.waitFor(() -> !firstCode.equals(sms("13821001010")), 8000));
        type(verify, R.id.act_changePhone_et_code, sms("13821001010"));
        tapText(verify, "下一步");
        BindingNewPhoneActivity newPhone = openNext(BindingNewPhoneActivity.class);
        type(newPhone, R.id.act_newPhone_et_phone, "13821001011");
        tap(newPhone, R.id.tv_get_ver_binding_new_phone);
        assertTrue(AppDriver.waitFor(() -> sms("13821001011") != null, 8000));
        type(newPhone, R.id.act_newPhone_et_code, sms("13821001011"));
        tapText(newPhone, "完成");
        toast("绑定新手机成功");
        // After the change, the record holds the new number and no user has the old one.
        assertTrue(AppDriver.shows(openNext(BindingPhoneDetailActivity.class), "已绑定手机号：138****1011"));
        assertEquals("13821001011", binder.phone);
        assertNull(user("13821001010"));
    }

    @Test
    public void bindPhoneRefusals() {
        // Owner holds 13821001012, the number the third-party user later tries to bind.
        AppDriver.register("13821001012", "abc12345", "Owner");
        AuthSupport.thirdPartyUser("qq-union-13821001013", "Later");
        appReady();
        BindingPhoneActivity bind = AppDriver.open(new Intent(AppDriver.app(), BindingPhoneActivity.class));
        // The 7-digit number is refused with the correct-phone toast.
        type(bind, R.id.act_bindPhone_et_phone, "1382100");
        tap(bind, R.id.act_bindPhone_tv_getCode);
        toast("请输入正确的手机号");
        type(bind, R.id.act_bindPhone_et_phone, "13821001013");
        // A 2-digit code counts as missing; a 6-digit code that was never sent fails at the
        // server.
        type(bind, R.id.act_bindPhone_et_code, "12");
        tapText(bind, "确认");
        toast("请输入验证码");
        type(bind, R.id.act_bindPhone_et_code, "123456");
        tapText(bind, "确认");
        toast("验证码错误或已过期");
        tap(bind, R.id.act_bindPhone_tv_getCode);
        assertTrue(AppDriver.waitFor(() -> sms("13821001013") != null, 8000));
        // Requests a real code for the owner's number through the API, so the last refusal is
        // about ownership and not about the code.
        RetrofitManager.getApiService().getPhoneVcode("13821001012", "0").blockingFirst();
        type(bind, R.id.act_bindPhone_et_phone, "13821001012");
        type(bind, R.id.act_bindPhone_et_code, sms("13821001012"));
        tapText(bind, "确认");
        toast("该手机号已被其他账号绑定");
        assertNull(AppDriver.nextStarted());
        // The refused bind left the third-party user without a phone.
        assertNull(AuthSupport.store().userByUniqueId("qq-union-13821001013").phone);
    }

    /** A resident id number born 1990-01-01 with this 3-digit sequence and its check character. */
    private static String idNumber(String seq) {
        String body = "11010519900101" + seq;
        // These are the resident id check weights: each of the 17 digits is multiplied by its
        // weight, and the sum modulo 11 indexes the check characters.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // For sequence 014 the sum is 132 and 132 % 11 = 0, so the check character is 1. For 015
        // the sum is 134, remainder 2, so it is X.
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Opens the real-name screen as privacy and security does (for a result). */
    private static RealNameActivity realName(PrivacyActivity privacy, String phone) {
        tap(privacy, R.id.rl_real_name);
        // Peeks at the privacy screen's request without removing it, so certifiesRealName can
        // answer it later, and opens its intent. AppDriver's record of the same start is consumed
        // next.
        RealNameActivity real = AppDriver.open(shadowOf(privacy).peekNextStartedActivityForResult().intent);
        AppDriver.nextStarted();
        // The real-name screen shows the bound phone.
        assertTrue(AppDriver.shows(real, phone));
        return real;
    }

    /** Verifies the phone with the SMS code, typed into the code boxes. */
    private static void verifyPhone(RealNameActivity real, String phone) {
        // Keeps the previous code, so an older code for this phone cannot satisfy the wait.
        String before = sms(phone);
        tap(real, R.id.act_real_getCode);
        assertTrue(AppDriver.waitFor(() -> sms(phone) != null && !sms(phone).equals(before), 8000));
        type(real, R.id.et_ver_code_input, sms(phone));
        // The code check runs in the background with no visible end, so the test waits for the
        // screen's phoneVerified field to become set.
        AuthSupport.awaitField(real, "phoneVerified");
    }

    @Test
    public void certifiesRealName() {
        User user = signedIn("13821001014", "abc12345");
        PrivacyActivity privacy = privacy("已绑定");
        // The user is not yet certified.
        assertTrue(AppDriver.shows(privacy, "未认证"));
        RealNameActivity real = realName(privacy, "13821001014");
        verifyPhone(real, "13821001014");
        type(real, R.id.act_real_et_name, "张三");
        type(real, R.id.act_real_et_userCard, idNumber("014"));
        tap(real, R.id.act_real_sure);
        // A successful check shows a dialog whose right button closes the screen with RESULT_OK.
        assertTrue(AppDriver.waitFor(() -> dialogWith(R.id.tv_right_defaultDialog) != null, 8000));
        dialogWith(R.id.tv_right_defaultDialog).findViewById(R.id.tv_right_defaultDialog).performClick();
        assertTrue(real.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(real).getResultCode());
        // The backend stored the real name.
        assertEquals("张三", user.realName);

        // Hands the real-name result back to the privacy screen, which then reloads and shows the
        // certified state.
        ShadowActivity.IntentForResult request = shadowOf(privacy).getNextStartedActivityForResult();
        shadowOf(privacy).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(privacy, "已认证"), 8000));
        // Once certified, the same row opens the completion screen, which shows the masked phone,
        // the name and the id number.
        tap(privacy, R.id.rl_real_name);
        CertificationCompleteActivity done = openNext(CertificationCompleteActivity.class);
        assertTrue(AppDriver.shows(done, "138****1014"));
        assertTrue(AppDriver.shows(done, "张三"));
        assertTrue(AppDriver.shows(done, idNumber("014")));
    }

    /** RealNameCheckActivity (nothing opens it; its code reads the "phone" extra): only the right code closes it. */
    @Test
    public void realNameCheckClosesWithResultOkOnTheRightCode() {
        signedIn("13821001016", "abc12345");
        RealNameCheckActivity check = AppDriver.open(new Intent(AppDriver.app(), RealNameCheckActivity.class).putExtra("phone", "13821001016"));
        tap(check, R.id.tv_get_ver_real_name_check);
        assertTrue(AppDriver.waitFor(() -> sms("13821001016") != null, 8000));
        // Types a code that cannot match the one sent: 0000, or 1111 if 0000 was sent.
        type(check, R.id.act_real_check_et, "0000".equals(sms("13821001016")) ? "1111" : "0000");
        tapText(check, "下一步");
        toast("验证码错误或已过期");
        assertFalse(check.isFinishing());
        type(check, R.id.act_real_check_et, sms("13821001016"));
        tapText(check, "下一步");
        // The screen closes only once the server accepts the right code.
        assertTrue(AppDriver.waitFor(check::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void realNameRefusals() {
        User user = signedIn("13821001015", "abc12345");
        PrivacyActivity privacy = privacy("已绑定");
        RealNameActivity real = realName(privacy, "13821001015");
        // The first refusals are an empty name, then a phone that has not been verified.
        tap(real, R.id.act_real_sure);
        toast("请输入您的姓名");
        type(real, R.id.act_real_et_name, "李四");
        type(real, R.id.act_real_et_userCard, idNumber("015"));
        tap(real, R.id.act_real_sure);
        toast("请先验证您的手机");
        tap(real, R.id.act_real_notice);
        RealNameAuthenticationExplainActivity notice = openNext(RealNameAuthenticationExplainActivity.class);
        assertEquals(Constant.URL_CERTIFICATION_INSTRUCTION,
                shadowOf((WebView) notice.findViewById(R.id.webview_realnameauthenticationexplain)).getLastLoadedUrl());

        verifyPhone(real, "13821001015");
        // 110105199001010150 ends in 0, but the check character for that body is X (what
        // idNumber("015") gives), so every attempt fails.
        type(real, R.id.act_real_et_userCard, "110105199001010150");
        // a wrong id number costs an attempt; when none are left the server refuses
        for (int i = 0; i < 3; i++) {
            // Each failure shows the fail dialog; its sure button dismisses it, ready for the next
            // try.
            tap(real, R.id.act_real_sure);
            assertTrue(AppDriver.waitFor(() -> dialogWith(R.id.dialog_fail_sure) != null, 8000));
            dialogWith(R.id.dialog_fail_sure).findViewById(R.id.dialog_fail_sure).performClick();
        }
        // With no attempts left, even a valid id is refused: the save-fail dialog and the
        // out-of-attempts toast appear, and no name is stored.
        type(real, R.id.act_real_et_userCard, idNumber("015"));
        tap(real, R.id.act_real_sure);
        assertTrue(AppDriver.waitFor(() -> dialogWith(R.id.dialog_fail_save) != null, 8000));
        toast("认证次数已用完，请联系客服");
        assertNull(user.realName);
    }
}
