/*
 * Drives the app's H5 screens under Robolectric. Each test signs a user in, then opens a screen
 * from its entry view or by an explicit Intent. It checks the URL that screen's WebView loaded and
 * checks that the page served for that URL holds some expected text. Where a page calls back into
 * the app, the test takes the JavaScript interface registered on the WebView under the page's name
 * ("task", "dialog" or "accusation") and calls it through SettingsSupport.fromPage. It then checks
 * the next started activity, a shown dialog or whether the screen is finishing. Each test uses its
 * own phone number.
 */
package com.zt.niy.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.start.StartSupport;
import com.zt.niy.mvp.view.activity.AccusationActivity;
import com.zt.niy.mvp.view.activity.AgreementActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.ChargeHelpActivity;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.EditProfileActivity;
import com.zt.niy.mvp.view.activity.HouseOwnerAccountApplyRule;
import com.zt.niy.mvp.view.activity.InviteActivity;
import com.zt.niy.mvp.view.activity.JuvenilesProtectPlan;
import com.zt.niy.mvp.view.activity.LaunchAdActivity;
import com.zt.niy.mvp.view.activity.LevelActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MyLevelActivity;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.mvp.view.activity.PointActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.RealNameAuthenticationExplainActivity;
import com.zt.niy.mvp.view.activity.RoomServiceActivity;
import com.zt.niy.mvp.view.activity.RoomWithdrawActivity;
import com.zt.niy.mvp.view.activity.RuleExplainActivity;
import com.zt.niy.mvp.view.activity.ShareMomentActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.mvp.view.activity.VoiceAssistantActivity;
import com.zt.niy.retrofit.entity.TaskInfo;
import com.zt.niy.utils.JsShareBridge;
import com.zt.niy.web.AccusationJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.User;

/** The H5 pages (task centre, levels, invite, rules, report) and their bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The task centre URL puts the signed-in user's id first and more parameters after it, so only
     * the prefix up to the trailing "&" is compared. The page must contain the exact bridge call
     * the test then makes itself. Completing the invite-friends task starts InviteActivity and
     * finishes the task screen.
     */
    @Test
    public void taskCentrePageLeadsToTheScreenOfATask() throws Exception {
        MainActivity main = SettingsSupport.mine("13810000101", "Tia");
        User user = SettingsSupport.user("13810000101");
        TaskActivity task = SettingsSupport.openFrom(main, R.id.ll_task_mine);
        WebView web = task.findViewById(R.id.webview_task);
        String url = SettingsSupport.loaded(web);
        assertTrue(url, url.startsWith(Constant.URL_TASK_LEVEL + "?userId=" + user.id + "&"));
        assertTrue(SettingsSupport.page(url).contains("task.toComplete('ny://ny_uese_invitefriends')"));
        TaskInfo bridge = (TaskInfo) shadowOf(web).getJavascriptInterface("task");
        SettingsSupport.fromPage(() -> bridge.toComplete("ny://ny_uese_invitefriends"));
        assertEquals(InviteActivity.class.getName(), StartSupport.started(AppDriver.nextStarted()));
        assertTrue(task.isFinishing());
    }

    @Test
    public void eachTaskOfThePageHasItsTarget() throws Exception {
        MainActivity main = SettingsSupport.mine("13810000102", "Uma");
        // Each row pairs a task link, matched exactly as written, with the activity class it
        // should start, or null where no activity start is expected.
        String[][] jumps = {{"ny://ny_ueser_editor_Info", EditProfileActivity.class.getName()},
                {"ny://ny_ueser_binding_ mobilephone", BindingPhoneActivity.class.getName()},
                {"ny://ny_ueser_dynamic", ShareMomentActivity.class.getName()},
                {"ny://ny_ueser_entertainment", null}, {"ny://ny_uese_makefriends", null}, {"ny://unknown", null}};
        // The page is fetched once from the bare task URL, without the user query, and reused for
        // every row.
        String page = SettingsSupport.page(Constant.URL_TASK_LEVEL);
        for (String[] jump : jumps) {
            // A fresh task screen is opened for each row, because every known link finishes the
            // screen it was used on.
            TaskActivity task = AppDriver.open(new Intent(AppDriver.app(), TaskActivity.class));
            TaskInfo bridge = (TaskInfo) shadowOf((WebView) task.findViewById(R.id.webview_task)).getJavascriptInterface("task");
            SettingsSupport.fromPage(() -> bridge.toComplete(jump[0]));
            assertEquals(jump[0], jump[1], StartSupport.started(AppDriver.nextStarted()));
            assertEquals(jump[0], !jump[0].equals("ny://unknown"), task.isFinishing());
            assertEquals(jump[0], !jump[0].equals("ny://unknown"), page.contains("task.toComplete('" + jump[0] + "')"));
            // The two tab links start no activity; they switch the existing main screen instead,
            // entertainment to tab index 2 and make-friends to index 0.
            if (jump[0].equals("ny://ny_ueser_entertainment")) {
                assertEquals("the main screen turns to the entertainment tab", 2, currentTab(main));
            } else if (jump[0].equals("ny://ny_uese_makefriends")) {
                assertEquals("the main screen turns to the make-friends tab", 0, currentTab(main));
            }
        }
    }

    /**
     * The level row on the mine tab loads the fixed my-level URL, with no query, and its page must
     * hold one given table row. The profile screen opened from the head row then leads to two
     * LevelActivity instances, one for charm and one for wealth.
     */
    @Test
    public void levelPagesOpenFromMineAndFromTheProfile() throws Exception {
        MainActivity main = SettingsSupport.mine("13810000103", "Vic");
        MyLevelActivity mine = SettingsSupport.openFrom(main, R.id.rl_level_mine);
        String url = SettingsSupport.loaded(mine.findViewById(R.id.webview_mylevel));
        assertEquals(Constant.URL_MY_LEVEL, url);
        assertTrue(SettingsSupport.page(url).contains("<td>第7天</td><td>10</td><td>60</td>"));
        Activity info = SettingsSupport.openFrom(main, R.id.rl_head_mine);
        // Each row gives the key that picks the entry view, the title text expected on the screen
        // and in the page, and the URL that must be loaded.
        for (String[] level : new String[][]{{"charm", "魅力等级", Constant.URL_CHARM_LEVEL}, {"rich", "财富等级", Constant.URL_RICH_LEVEL}}) {
            LevelActivity page = SettingsSupport.openFrom(info, level[0].equals("charm") ? R.id.level_rl_charm : R.id.level_rl_rich);
            assertTrue(AppDriver.shows(page, level[1]));
            assertEquals(level[2], SettingsSupport.loaded(page.findViewById(R.id.webview_mylevel)));
            assertTrue(SettingsSupport.page(level[2]).contains(level[1]));
        }
    }

    /**
     * The invite URL is compared whole: base URL, the user's invite code, then type=Android. The
     * URL can appear later than the screen, so the test waits up to 3000 ms for one.
     */
    @Test
    public void invitePageSharesTheUsersInviteCode() throws Exception {
        MainActivity main = SettingsSupport.mine("13810000104", "Wes");
        User user = SettingsSupport.user("13810000104");
        InviteActivity invite = SettingsSupport.openFrom(main, R.id.rl_invite_mine);
        WebView web = invite.findViewById(R.id.webview_invite);
        assertTrue(AppDriver.waitFor(() -> SettingsSupport.loaded(web) != null, 3000));
        String url = SettingsSupport.loaded(web);
        assertEquals(Constant.URL_INVITE_FRIEND + "?inviteCode=" + user.inviteCode + "&type=Android", url);
        String page = SettingsSupport.page(url);
        // Pulls the single-quoted argument of the page's dialog.showShareDialog call; (?s) lets .*
        // cross newlines. For example, "…dialog.showShareDialog('X')…" yields X. With no such
        // call, replaceAll leaves the whole page unchanged.
        String target = page.replaceAll("(?s).*dialog\\.showShareDialog\\('([^']*)'\\).*", "$1");
        assertTrue(SettingsSupport.page(target).contains("邀请码"));
        JsShareBridge bridge = (JsShareBridge) shadowOf(web).getJavascriptInterface("dialog");
        SettingsSupport.fromPage(() -> bridge.showShareDialog(target));
        // Calling the bridge with that target opens the share dialog, and the bridge's inviteCode
        // field must then equal the user's invite code.
        assertNotNull("the share dialog", StartSupport.dialogWith(R.id.dialog_share_wx_friend));
        assertEquals(user.inviteCode, bridge.inviteCode);
    }

    @Test
    public void rulePagesAndTheJuvenilesPlanOpenFromTheirLinks() throws Exception {
        MainActivity main = SettingsSupport.mine("13810000105", "Xia");
        // Selects the first tab before looking up tv_rule on the main screen.
        StartSupport.tap(((ViewGroup) main.findViewById(R.id.tl_commonTabLayout)).getChildAt(0));
        RuleExplainActivity rule = SettingsSupport.openFrom(main, R.id.tv_rule);
        assertWebPage(rule, R.id.webview_invite, Constant.URL_RULE, "规则说明");
        // The real-name screen needs the phone extra; its notice view opens the certification
        // explanation page.
        RealNameActivity realName = AppDriver.open(new Intent(AppDriver.app(), RealNameActivity.class).putExtra("phone", "13810000105"));
        RealNameAuthenticationExplainActivity explain = SettingsSupport.openFrom(realName, R.id.act_real_notice);
        assertWebPage(explain, R.id.webview_realnameauthenticationexplain, Constant.URL_CERTIFICATION_INSTRUCTION, "实名认证须知");
        // The type extra "service" makes the agreement screen load the privacy-policy URL.
        AgreementActivity agreement = AppDriver.open(new Intent(AppDriver.app(), AgreementActivity.class).putExtra("type", "service"));
        assertWebPage(agreement, R.id.webView, Constant.URL_PRIVACY_POLICY, "隐私政策");

        // the recharge screen's notice links the juveniles protection plan
        NRechargeActivity recharge = AppDriver.open(new Intent(AppDriver.app(), NRechargeActivity.class));
        TextView notice = recharge.findViewById(R.id.text_protocol);
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        Intent plan = AppDriver.nextStarted();
        assertEquals(JuvenilesProtectPlan.class.getName(), StartSupport.started(plan));
        assertWebPage(AppDriver.open(plan), R.id.webview_juvenilesprotectplan, Constant.URL_CHILD_PROTECTION, "未成年人保护计划");

        // an ad's web link, tapped on the splash ad, opens in the common web page
        String link = Constant.URL_RULE;
        // The ad is passed as JSON in the adData extra, with urlType "2" and the rule page as its
        // linkTarget.
        Intent ad = new Intent(AppDriver.app(), LaunchAdActivity.class).putExtra("adData",
                "{\"urlType\":\"2\",\"linkTarget\":\"" + link + "\",\"sustainTime\":3}");
        LaunchAdActivity launchAd = AppDriver.open(ad);
        StartSupport.tap(launchAd.findViewById(R.id.act_ad_img));
        // The first screen started by the ad tap is opened without checking its class. That screen
        // in turn starts CommonWebViewActivity, which the test awaits for up to 3000 ms.
        AppDriver.open(AppDriver.nextStarted());
        Intent web = AppDriver.awaitStarted(3000);
        assertEquals(CommonWebViewActivity.class.getName(), StartSupport.started(web));
        assertWebPage(AppDriver.open(web), R.id.webview_invite, link, "规则说明");
    }

    /**
     * Each rule entry, on the points, withdrawal and room-service screens, opens a page in a
     * webview_invite view. The withdrawal screen is given an amount extra of "0.00".
     */
    @Test
    public void ruleLinksOfPointsWithdrawalAndTheRoomOwnerServiceOpenTheirPages() throws Exception {
        SettingsSupport.mine("13810000108", "Zed");
        PointActivity point = AppDriver.open(new Intent(AppDriver.app(), PointActivity.class));
        assertWebPage(SettingsSupport.openFrom(point, R.id.act_point_rule), R.id.webview_invite, Constant.URL_INTEGRAL_RULE, "积分规则");
        RoomWithdrawActivity withdraw = AppDriver.open(new Intent(AppDriver.app(), RoomWithdrawActivity.class).putExtra("amount", "0.00"));
        assertWebPage(SettingsSupport.openFrom(withdraw, R.id.act_roomWithdraw_rule), R.id.webview_invite, Constant.URL_GAIN_WITHDRAW, "提现规则");
        RoomServiceActivity service = AppDriver.open(new Intent(AppDriver.app(), RoomServiceActivity.class));
        // questions and pages are index-aligned: question i must open pages[i], so adding a
        // question needs a matching row.
        int[] questions = {R.id.frag_serviceNum_question1, R.id.frag_serviceNum_question3, R.id.frag_serviceNum_question4, R.id.frag_serviceNum_question6};
        String[][] pages = {{Constant.URL_ROOM_GREAT_NUM, "房间靓号"}, {Constant.URL_ROOM_ANNOUNCEMENT, "开厅须知"},
                {Constant.URL_PURPLE_DIAMOND, "紫钻"}, {Constant.URL_ROOM_RULE, "房间行为规范"}};
        for (int i = 0; i < questions.length; i++) {
            assertWebPage(SettingsSupport.openFrom(service, questions[i]), R.id.webview_invite, pages[i][0], pages[i][1]);
        }
    }

    /**
     * These screens are opened straight from their Intents after a normal register and sign-in.
     * The charge-help page is the host's "h5/html/" path, and the voice assistant is only checked
     * for its title text.
     */
    @Test
    public void screensWithoutAnEntryOpenByTheirIntent() throws Exception {
        AppDriver.register("13810000106", "pass1234", "Yan");
        AppDriver.signIn("13810000106", "pass1234");
        assertWebPage(AppDriver.open(new Intent(AppDriver.app(), HouseOwnerAccountApplyRule.class)), R.id.webview_houseowneraccountapplyrule, Constant.URL_APPLICATION_RULE, "靓号");
        assertWebPage(AppDriver.open(new Intent(AppDriver.app(), ChargeHelpActivity.class)), R.id.webview_chargehelp, Constant.HOST + "h5/html/", "充值帮助");
        VoiceAssistantActivity voice = AppDriver.open(new Intent(AppDriver.app(), VoiceAssistantActivity.class));
        assertTrue(AppDriver.shows(voice, "语音助手"));
    }

    /**
     * The report URL is built from the extras and the signed-in user. roomId is empty because no
     * room extra is given, userId comes from the extra, and myId is the user's own id. deviceId
     * varies, so only the prefix is compared, and flag must come last.
     */
    @Test
    public void reportPageTakesPicturesAndClosesItself() throws Exception {
        AppDriver.register("13810000107", "pass1234", "Zed");
        AppDriver.signIn("13810000107", "pass1234");
        User me = SettingsSupport.user("13810000107");
        AppDriver.grantPermissions();
        AccusationActivity report = AppDriver.open(new Intent(AppDriver.app(), AccusationActivity.class)
                .putExtra("flag", "1").putExtra("userId", "10001"));
        WebView web = report.findViewById(R.id.webview_accusation);
        String url = SettingsSupport.loaded(web);
        assertTrue(url, url.startsWith(Constant.URL_REPORT + "?roomId=&userId=10001&myId=" + me.id + "&type=Android&deviceId="));
        assertTrue(url.endsWith("&flag=1"));
        assertTrue(SettingsSupport.page(url).contains("accusation.finish()"));

        // the page's file input: the chooser, then the gallery's pictures back to the page
        List<Uri[]> chosen = new ArrayList<>();
        // Collects every Uri array the chrome client hands back, so the test can count the
        // deliveries.
        ValueCallback<Uri[]> callback = chosen::add;
        // Calls the WebView's chrome client as a page file input would, with null chooser
        // parameters. This must show the photo choice dialog.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        android.app.Dialog choose = StartSupport.dialogWith(R.id.tv_photo_head_check);
        assertNotNull(choose);
        StartSupport.tap(choose.findViewById(R.id.tv_photo_head_check));
        // Choosing from the dialog starts the gallery for a result; that intent is captured so the
        // result can be fed back.
        Intent gallery = shadowOf(report).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);
        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/DCIM/report.jpg");
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture);
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, pictures));
        assertEquals(1, chosen.size());
        assertEquals("file:///sdcard/DCIM/report.jpg", chosen.get(0)[0].toString());

        // Calling finish on the "accusation" bridge, as the page's accusation.finish() would,
        // finishes the report screen.
        AccusationJsBridge bridge = (AccusationJsBridge) shadowOf(web).getJavascriptInterface("accusation");
        SettingsSupport.fromPage(bridge::finish);
        assertTrue(report.isFinishing());
    }

    /**
     * The content check fetches the expected URL rather than the loaded one; the two are equal
     * once the first assert passes.
     */
    private static void assertWebPage(Activity activity, int webViewId, String url, String text) throws Exception {
        assertEquals(url, SettingsSupport.loaded(activity.findViewById(webViewId)));
        assertTrue(SettingsSupport.page(url).contains(text));
    }

    private static int currentTab(MainActivity main) {
        // Reads the selected index from the main screen's tab layout, which is cast to the library
        // CommonTabLayout.
        return ((com.zt.niy.widget.xtablayout.flycotab.CommonTabLayout) main.findViewById(R.id.tl_commonTabLayout)).getCurrentTab();
    }
}
