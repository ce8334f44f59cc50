/*
 * Checks what MainActivity does at start for a signed-in user and how its tab bar switches
 * fragments. Each test signs in through StartSupport.signedIn and opens the intent it returns as
 * the main screen. Removing its isShowYoungMode extra skips the juveniles notice, so the sign-in
 * dialog comes first. Dialogs and toasts are found through StartSupport, and backend effects
 * through StartState and the Store; releases and ads a test adds are undone in finally. The
 * floating-room test drives the lifecycle with a Robolectric ActivityController and resets
 * RoomManager afterwards.
 */
package com.zt.niy.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.mvp.view.fragment.FindFragment;
import com.zt.niy.mvp.view.fragment.MakeFriendFragment;
import com.zt.niy.mvp.view.fragment.MessageFragment;
import com.zt.niy.mvp.view.fragment.MineFragment;
import com.zt.niy.svga.SvgaPaths;
import com.zt.niy.widget.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

import backend.StartState;
import backend.User;

/** The main screen's start (sign-in, version, popup ad, config, SVGA) and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Fragment classes in tab-bar order; index i matches child i of the tab layout and the tab
     * argument of assertShown.
     */
    private static final Class<?>[] TABS = {MakeFriendFragment.class, MessageFragment.class,
            EntertainmentFragment.class, FindFragment.class, MineFragment.class};

    @Test
    public void mainScreenSignsInDailyLoadsItsStartDataAndSwitchesTabs() {
        StartState state = StartSupport.state();
        Intent next = StartSupport.signedIn("13810000011", "Mia");
        assertTrue(next.getBooleanExtra("isShowYoungMode", false));
        MainActivity main = AppDriver.open(next);
        User user = AppDriver.backend().store().userByPhone("13810000011");

        // the juveniles-mode notice comes first, the sign-in dialog after it
        assertTrue(AppDriver.waitFor(() -> StartSupport.dialogWith(R.id.dialog_young_known) != null, 5000));
        assertNull(StartSupport.dialogWith(R.id.dialog_sign_checkIn));
        StartSupport.tap(StartSupport.dialogWith(R.id.dialog_young_known).findViewById(R.id.dialog_young_known));
        Dialog sign = StartSupport.dialogWith(R.id.dialog_sign_checkIn);
        assertNotNull(sign);
        // Before signing, the dialog offers one gift and 10 experience. After signing, it shows
        // one consecutive day and the reward text. The backend then records today's sign-on, one
        // item under key "21" in the bag, and 10 experience.
        assertEquals("1", text(sign, R.id.dialog_sign_giftNum));
        assertEquals("10", text(sign, R.id.dialog_sign_experience));
        StartSupport.tap(sign.findViewById(R.id.dialog_sign_checkIn));
        assertTrue(AppDriver.waitFor(() -> "已连登1天".equals(text(sign, R.id.dialog_sign_continue)), 5000));
        assertEquals("获得蓝色玫瑰+1 经验+10", text(sign, R.id.dialog_sign_reward));
        assertTrue(state.signedOn(user.id, LocalDate.now()));
        assertEquals(Long.valueOf(1), user.bag.get("21"));
        assertEquals(10, state.experience(user.id));
        // the app's own version is the newest: no update dialog
        assertNull(StartSupport.showing(UpdateDialog.class));

        // the app config and the decorations' SVGA files
        assertTrue(AppDriver.waitFor(() -> SPUtils.getInstance().getString("roomTip").contains("绿色交友"), 3000));
        // Each backend decoration must be downloaded to the SVGA path derived from its imgUrl and
        // id, with a non-empty file.
        for (StartState.Decoration d : state.decorations()) {
            File file = new File(SvgaPaths.externalFilePath(d.imgUrl, d.id));
            assertTrue(file.getPath(), AppDriver.waitFor(() -> file.length() > 0, 3000));
        }

        // the five tabs
        ViewGroup tabs = main.findViewById(R.id.tl_commonTabLayout);
        assertEquals(5, tabs.getChildCount());
        assertShown(main, 0);
        // Visits tabs 1 to 4 and returns to 0, pausing 200 ms after each tap so the fragment
        // switch settles before visibility is checked.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            StartSupport.tap(tabs.getChildAt(tab));
            AppDriver.waitFor(() -> false, 200);
            assertShown(main, tab);
        }
    }

    @Test
    public void theSignInIsOfferedOnceADay() {
        // Signs in without the young-mode flag so the sign-in dialog is the first to appear.
        Intent next = StartSupport.signedIn("13810000012", "Noa");
        next.removeExtra("isShowYoungMode");
        MainActivity main = AppDriver.open(next);
        assertTrue(AppDriver.waitFor(() -> StartSupport.dialogWith(R.id.dialog_sign_checkIn) != null, 5000));
        assertNull("without the young-mode flag no notice comes first", StartSupport.dialogWith(R.id.dialog_young_known));
        Dialog sign = StartSupport.dialogWith(R.id.dialog_sign_checkIn);
        StartSupport.tap(sign.findViewById(R.id.dialog_sign_checkIn));
        assertTrue(AppDriver.waitFor(() -> "已连登1天".equals(text(sign, R.id.dialog_sign_continue)), 5000));
        main.finish();

        // the same day again: signed already, so no sign-in dialog; signing again is refused
        int before = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        MainActivity again = AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
        AppDriver.waitFor(() -> false, 1500);
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs().subList(before, org.robolectric.shadows.ShadowDialog.getShownDialogs().size())) {
            assertNull(d.findViewById(R.id.dialog_sign_checkIn));
        }
        // Tapping the old dialog's button again sends a second sign-in for today, which is refused
        // with a toast while the screen stays open.
        StartSupport.tap(sign.findViewById(R.id.dialog_sign_checkIn));
        assertTrue(AppDriver.waitFor(() -> "今日已签到".equals(StartSupport.toast()), 5000));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aNewerReleaseOffersTheUpdateAndAForcedOneCannotBeDismissed() {
        StartState state = StartSupport.state();
        Intent next = StartSupport.signedIn("13810000013", "Ola");
        next.removeExtra("isShowYoungMode");
        // Publishes a non-forced release with a version above the app's own. The finally block
        // withdraws every release above 1 so later tests see no update.
        state.publishRelease(AppDriver.backend(), 2, "1.1.0", "修复已知问题", false);
        try {
            MainActivity main = AppDriver.open(next);
            assertTrue(AppDriver.waitFor(() -> StartSupport.showing(UpdateDialog.class) != null, 5000));
            UpdateDialog update = (UpdateDialog) StartSupport.showing(UpdateDialog.class);
            assertEquals("V1.1.0", text(update, R.id.dialog_update_version));
            // A non-forced update can be cancelled and shows its cancel button; a forced one can
            // do neither.
            assertTrue(shadowOf(update).isCancelable());
            assertEquals(View.VISIBLE, update.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
            StartSupport.tap(update.findViewById(R.id.versionchecklib_version_dialog_cancel));
            assertFalse(update.isShowing());
            main.finish();

            state.publishRelease(AppDriver.backend(), 3, "1.2.0", "重要安全更新", true);
            AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
            assertTrue(AppDriver.waitFor(() -> StartSupport.showing(UpdateDialog.class) != null, 5000));
            UpdateDialog forced = (UpdateDialog) StartSupport.showing(UpdateDialog.class);
            assertEquals("V1.2.0", text(forced, R.id.dialog_update_version));
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
            StartSupport.tap(forced.findViewById(R.id.versionchecklib_version_dialog_commit));
            // Confirming the forced update downloads the APK under the cache directory, named
            // after its version.
            File apk = new File(AppDriver.app().getCacheDir(), "versionchecklib/niy-1.2.0.apk");
            assertTrue(AppDriver.waitFor(apk::exists, 5000));
            assertEquals("正在下载...", StartSupport.toast());
        } finally {
            state.withdrawAbove(1);
        }
    }

    @Test
    public void thePopupAdShowsOnTheEntertainmentTabAtMostThreeTimesADay() {
        StartState state = StartSupport.state();
        Intent next = StartSupport.signedIn("13810000014", "Pia");
        next.removeExtra("isShowYoungMode");
        // Adds one popup ad; the ad's image tap leads to the task screen.
        state.addAd(AppDriver.backend(), 3, "1", "3", null);
        try {
            MainActivity main = AppDriver.open(next);
            AppDriver.waitFor(() -> false, 1000);
            ViewGroup tabs = main.findViewById(R.id.tl_commonTabLayout);
            // The popup ad appears when the entertainment tab, index 2, is selected. After it
            // shows, the stored counter playNum is 2, one of the day's three used.
            StartSupport.tap(tabs.getChildAt(2));
            Dialog ad = StartSupport.dialogWith(R.id.dialog_ad_img);
            assertNotNull(ad);
            assertTrue(SPUtils.getInstance().getString("dialogAd").contains("\"playNum\":2"));
            StartSupport.tap(ad.findViewById(R.id.dialog_ad_img));
            assertEquals(TaskActivity.class.getName(), StartSupport.started(AppDriver.nextStarted()));
            // The image tap starts the task screen without closing the ad; the close button
            // dismisses it.
            StartSupport.tap(ad.findViewById(R.id.dialog_ad_close));
            assertFalse(ad.isShowing());
            main.finish();

            // today's three are used up: no ad is fetched or shown
            SPUtils.getInstance().put("dialogAd", "{\"playNum\":0,\"time\":" + System.currentTimeMillis() + "}");
            MainActivity again = AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
            AppDriver.waitFor(() -> false, 1000);
            StartSupport.tap(((ViewGroup) again.findViewById(R.id.tl_commonTabLayout)).getChildAt(2));
            assertNull(StartSupport.dialogWith(R.id.dialog_ad_img));
        } finally {
            state.clearAds();
        }
    }

    @Test
    public void theFloatingRoomViewShowsWhileARoomIsMinimised() {
        backend.Store store = AppDriver.backend().store();
        User owner = store.user(AppDriver.register("13810000015", "pass1234", "Qi").getUserAndRoomInfo().getId());
        backend.Rooms.Room room = backend.Rooms.of(store).roomOf(owner);
        Intent next = StartSupport.signedIn("13810000016", "Ren");
        next.removeExtra("isShowYoungMode");
        // The ActivityController lets the test pause, stop and later restart the same main screen
        // around the room visit.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = screen.get();
        com.zt.niy.widget.DragView floating = main.findViewById(R.id.dragView_main);
        assertEquals(View.INVISIBLE, floating.getVisibility());
        try {
            // Joining a room from the main screen must start the room screen, which is awaited for
            // up to 10000 ms.
            com.zt.niy.room.RoomManager.getInstance().joinRoom(room.id, "0", main, () -> {
            });
            Intent roomScreen = AppDriver.awaitStarted(10000);
            assertEquals(com.zt.niy.mvp.view.activity.RoomActivity.class.getName(), StartSupport.started(roomScreen));
            screen.pause().stop();
            android.app.Activity inRoom = AppDriver.open(roomScreen);
            // The room's nav icon finishes the room screen while the room stays joined. Back on
            // the main screen, the floating view is visible and holds that room's id.
            StartSupport.tap(inRoom.findViewById(R.id.nav_room_icon));
            assertTrue(inRoom.isFinishing());
            screen.restart().resume();
            assertEquals(View.VISIBLE, floating.getVisibility());
            assertEquals(room.id, floating.roomId);
            // a tap on it goes back into the room
            floating.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            floating.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(com.zt.niy.mvp.view.activity.RoomActivity.class.getName(), StartSupport.started(AppDriver.awaitStarted(10000)));
        } finally {
            // Leaves and clears the RoomManager singleton so no room stays joined for later tests.
            com.zt.niy.room.RoomManager.getInstance().abortedLeaveRoom();
            com.zt.niy.room.RoomManager.getInstance().clean();
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertShown(MainActivity main, int tab) {
        // Only fragments of the tab classes are checked, and any other fragment is ignored. The
        // selected tab's fragment, matched with isInstance, must be visible, and every other tab
        // fragment, matched by exact class, must be hidden.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (TABS[tab].isInstance(f)) {
                assertFalse(TABS[tab].getSimpleName() + " shown", f.isHidden());
            } else if (java.util.Arrays.asList(TABS).contains(f.getClass())) {
                assertTrue(f.getClass().getSimpleName() + " hidden", f.isHidden());
            }
        }
    }
}
