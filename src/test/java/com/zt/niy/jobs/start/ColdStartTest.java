/*
 * Checks the app's cold start, both signed out and signed in. Signed out with permissions granted,
 * the splash leads to the sign-in choice and its links; with permissions denied, it stops at a
 * dialog and starts nothing further. Signed in, the splash leads either to LaunchAdActivity and
 * then MainActivity, or straight to MainActivity when there is no ad. Time is moved with
 * AppDriver.passTime, and started intents are read in order with nextStarted or awaitStarted. Ads
 * added to the backend StartState are cleared in finally blocks so later tests start without one.
 */
package com.zt.niy.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zt.niy.App;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.AgreementActivity;
import com.zt.niy.mvp.view.activity.LaunchAdActivity;
import com.zt.niy.mvp.view.activity.LoginMobileActivity;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.SplashActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.StartState;

/** The cold start, signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
public class ColdStartTest {

    /**
     * Permissions are granted first, so the splash does not stop at the permission request the
     * next test answers.
     */
    @Test
    public void signedOutStartOpensTheSignInChoice() {
        AppDriver.grantPermissions();
        // App.onCreate ran to its end: injection, and on its background thread WeChat and QQ
        assertNotNull(App.getRepository());
        // WeChat and QQ handles are set on a background thread, so they are waited for rather than
        // read at once.
        assertTrue(AppDriver.waitFor(() -> App.getWxApi() != null && App.getTencent() != null, 3000));
        Activity splash = AppDriver.open(StartSupport.launcher());
        assertTrue(splash instanceof SplashActivity);
        // After 2000 ms of splash, the sign-in choice must start and the splash must finish.
        AppDriver.passTime(2000);
        Intent next = AppDriver.awaitStarted(3000);
        assertEquals(LoginTypeActivity.class.getName(), StartSupport.started(next));
        assertTrue(splash.isFinishing());

        LoginTypeActivity choice = AppDriver.open(next);
        // The three links of the choice screen: phone login, then two agreement pages told apart
        // only by their type extra.
        StartSupport.tap(choice.findViewById(R.id.rl_phone_login));
        assertEquals(LoginMobileActivity.class.getName(), StartSupport.started(AppDriver.nextStarted()));
        StartSupport.tap(choice.findViewById(R.id.tv_agreement));
        Intent agreement = AppDriver.nextStarted();
        assertEquals(AgreementActivity.class.getName(), StartSupport.started(agreement));
        assertEquals("agreement", agreement.getStringExtra("type"));
        StartSupport.tap(choice.findViewById(R.id.tv_service));
        assertEquals("service", AppDriver.nextStarted().getStringExtra("type"));
    }

    @Test
    public void deniedPermissionsStopAtTheDialog() {
        // No permissions are granted here, so opening the splash leads to a permission request.
        Activity splash = AppDriver.open(StartSupport.launcher());
        // the permission request runs in blankj's transparent activity
        Intent request = AppDriver.awaitStarted(3000);
        assertNotNull(request);
        Activity asking = AppDriver.open(request);
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains("android.permission.READ_PHONE_STATE"));
        // Answers every requested permission as denied, in an array as long as the request.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The dialog may appear later, so the wait's result is ignored and the dialog is checked
        // below.
        AppDriver.waitFor(() -> StartSupport.showing(AlertDialog.class) != null, 2000);
        AlertDialog dialog = (AlertDialog) StartSupport.showing(AlertDialog.class);
        assertNotNull(dialog);
        assertEquals("权限不可用", shadowOf(dialog).getTitle().toString());
        AppDriver.passTime(3000);
        // Drains every queued start until nextStarted returns null; none of them may be the
        // sign-in choice.
        for (Intent started; (started = AppDriver.nextStarted()) != null; ) {
            assertFalse(LoginTypeActivity.class.getName().equals(StartSupport.started(started)));
        }
        // 取消 closes the splash: the app does not go on without the permissions
        StartSupport.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedInStartShowsTheSplashAdThenTheMainScreen() {
        StartState state = StartSupport.state();
        StartSupport.signedIn("13810000001", "Sia");
        // The stored login is read before the restart, so its IM account id can be compared
        // afterwards.
        AccessTokenInfo info = com.blankj.utilcode.util.GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        // Adds one splash ad whose link is the backend's rule page.
        state.addAd(AppDriver.backend(), 3, "2", null, AppDriver.backend().url() + "h5/rule.html");
        try {
            // Restarts the app in a new process state so it starts from the stored login.
            StartSupport.restartProcess();
            // App logs into the IM stand-in with the stored login and runs its LOGINED branch
            assertTrue(AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 3000));
            assertTrue(NimUIKit.isInitComplete());
            assertEquals(info.getUserAndRoomInfo().getAccid(), NimUIKit.getAccount());

            SplashActivity splash = AppDriver.open(StartSupport.launcher());
            // Waits until the splash holds its ad answer before moving time, so the choice between
            // ad and main screen is made with the ad known.
            AppDriver.waitFor(() -> adLoaded(splash), 3000);
            AppDriver.passTime(2000);
            Intent next = AppDriver.awaitStarted(3000);
            assertEquals(LaunchAdActivity.class.getName(), StartSupport.started(next));
            assertTrue(next.getStringExtra("adData").contains(state.ads().get(0).pictureUrl));

            LaunchAdActivity ad = AppDriver.open(next);
            String shown = ((TextView) ad.findViewById(R.id.act_ad_time)).getText().toString();
            // The countdown shows a single digit from 1 to 4. Nothing starts until time passes;
            // after 3000 ms the main screen starts within 1000 ms and the ad screen finishes.
            assertTrue(shown, shown.matches("[1-4]"));
            assertNull(AppDriver.nextStarted());
            AppDriver.passTime(3000);
            assertEquals(MainActivity.class.getName(), StartSupport.started(AppDriver.awaitStarted(1000)));
            assertTrue(ad.isFinishing());
        } finally {
            state.clearAds();
        }
    }

    @Test
    public void splashAdCanBeSkippedAndWithoutAdTheMainScreenOpensAtOnce() {
        StartState state = StartSupport.state();
        StartSupport.signedIn("13810000002", "Sol");
        assertTrue(SPUtils.getInstance().getBoolean("is_login"));
        StartSupport.restartProcess();
        SplashActivity splash = AppDriver.open(StartSupport.launcher());
        // A plain 300 ms pause, since the condition never holds; without an ad the splash then
        // goes straight to the main screen.
        AppDriver.waitFor(() -> false, 300);
        AppDriver.passTime(2000);
        assertEquals(MainActivity.class.getName(), StartSupport.started(AppDriver.awaitStarted(3000)));

        // The second run, in the same process, adds a skippable ad and opens the splash again.
        state.addAd(AppDriver.backend(), 5, "1", "3", null);
        try {
            SplashActivity again = AppDriver.open(StartSupport.launcher());
            AppDriver.waitFor(() -> adLoaded(again), 3000);
            AppDriver.passTime(2000);
            LaunchAdActivity ad = AppDriver.open(AppDriver.awaitStarted(3000));
            // Tapping the countdown area starts the main screen at once. Passing another 6000 ms
            // must start nothing more, so the countdown is checked to stop after the skip.
            StartSupport.tap(ad.findViewById(R.id.act_ad_rl_time));
            assertEquals(MainActivity.class.getName(), StartSupport.started(AppDriver.nextStarted()));
            assertTrue(ad.isFinishing());
            AppDriver.passTime(6000);
            assertNull("the count-down does not open the main screen a second time", AppDriver.nextStarted());
        } finally {
            state.clearAds();
        }
    }

    /** Whether the splash has the ad list's answer (the wait only; what is shown is asserted). */
    private static boolean adLoaded(SplashActivity splash) {
        // The field name must match SplashActivity's private adBean; if it does not, the
        // reflective lookup throws IllegalStateException instead of waiting silently.
        try {
            java.lang.reflect.Field f = SplashActivity.class.getDeclaredField("adBean");
            f.setAccessible(true);
            return f.get(splash) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
