/*
 * Drives the settings screens reached from the Mine tab and checks what each one changes. It
 * covers the cache size and clearing, earpiece mode, and sign-out. It covers how the notification
 * and do-not-disturb switches shape the status-bar notifications for IM messages. It also covers
 * the privacy page's account state and follow switch, feedback, and the version row's update
 * check. The helpers at the end send a message and read its notification, toggle a switch and wait
 * out its animation, and search a dialog's views for number wheels or a text.
 */
package com.zt.niy.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.suke.widget.SwitchButton;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.start.StartSupport;
import com.zt.niy.mvp.view.activity.BindingPhoneDetailActivity;
import com.zt.niy.mvp.view.activity.ChangePassActivity;
import com.zt.niy.mvp.view.activity.DisturbActivity;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.NotificationActivity;
import com.zt.niy.mvp.view.activity.OpinionActivity;
import com.zt.niy.mvp.view.activity.PrivacyActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.SettingActivity;
import com.zt.niy.widget.UpdateCompleteDialog;
import com.zt.niy.widget.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import backend.RoomTools;
import backend.StartState;
import backend.User;

/** Settings, notifications, privacy, the version row and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsClearTheCacheKeepEarpieceModeAndSignOut() throws Exception {
        MainActivity main = SettingsSupport.mine("13810000201", "Ada");
        User user = SettingsSupport.user("13810000201");
        // Writes a 3 KB file into the cache dir, so the cache size reads in kilobytes and clearing
        // has a file to delete.
        try (FileOutputStream out = new FileOutputStream(new File(AppDriver.app().getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = SettingsSupport.openFrom(main, R.id.rl_setting_mine);
        assertTrue(text(settings, R.id.tv_total_cache_size).endsWith("KB"));
        StartSupport.tap(settings.findViewById(R.id.rl_cache_clean_setting));
        // The right button of the default dialog confirms the clearing.
        StartSupport.tap(StartSupport.dialogWith(R.id.tv_right_defaultDialog).findViewById(R.id.tv_right_defaultDialog));
        // Clearing is not instant, so 1500 ms pass before the size and the toast are checked.
        AppDriver.passTime(1500);
        assertEquals("0.0B", text(settings, R.id.tv_total_cache_size));
        assertEquals("已清理缓存数据", StartSupport.toast());
        assertFalse(new File(AppDriver.app().getCacheDir(), "pictures.tmp").exists());

        toggle(settings.findViewById(R.id.act_setting_sb_earpiece));
        assertTrue(SPUtils.getInstance().getBoolean(Constant.KEY_SETTING_EARPIECE));

        // The left button of the exit dialog confirms. The checks that follow show sign-out in
        // each place: the login screen starts, the backend and the stored tokens are gone, IM is
        // logged out, and both screens finish.
        StartSupport.tap(settings.findViewById(R.id.rl_logOut));
        StartSupport.tap(StartSupport.dialogWith(R.id.tv_left_exit_dialog).findViewById(R.id.tv_left_exit_dialog));
        Intent next = AppDriver.awaitStarted(5000);
        assertEquals(LoginTypeActivity.class.getName(), StartSupport.started(next));
        assertTrue(AppDriver.backend().store().accessTokens(user.id).isEmpty());
        assertTrue(SPUtils.getInstance().getString("access_token_info").isEmpty());
        assertTrue(NIMClient.getStatus() != StatusCode.LOGINED);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationAndDoNotDisturbSettingsRuleTheImNotifications() throws Exception {
        User other = AppDriver.backend().store().user(AppDriver.register("13810000202", "pass1234", "Bo").getUserAndRoomInfo().getId());
        MainActivity main = SettingsSupport.mine("13810000203", "Cy");
        User me = SettingsSupport.user("13810000203");
        SettingActivity settings = SettingsSupport.openFrom(main, R.id.rl_setting_mine);
        NotificationActivity notification = SettingsSupport.openFrom(settings, R.id.rl_notification);
        // message returns null when no notification came, so the assertNotNull guards the field
        // reads that follow.
        Notification n = message(other, me);
        assertNotNull("sound and vibration are on at first", n);
        assertNotNull(n.sound);
        assertTrue((n.defaults & Notification.DEFAULT_VIBRATE) != 0);

        // Switch sb2 turns off only the sound: the sound field is then null while the default
        // vibrate flag stays set.
        toggle(notification.findViewById(R.id.act_notification_sb2));
        assertFalse(SPUtils.getInstance().getBoolean(Constant.KEY_NOTIFICATION_VOICE, true));
        n = message(other, me);
        assertNull(n.sound);
        assertTrue((n.defaults & Notification.DEFAULT_VIBRATE) != 0);
        // the master switch off turns off both
        toggle(notification.findViewById(R.id.act_notification_sb1));
        // Turning the master switch off also unchecks sb3, and vibration stops.
        assertFalse(((SwitchButton) notification.findViewById(R.id.act_notification_sb3)).isChecked());
        assertEquals(0, message(other, me).defaults & Notification.DEFAULT_VIBRATE);

        DisturbActivity disturb = SettingsSupport.openFrom(settings, R.id.rl_disturb);
        // Turning do-not-disturb on shows its options and stores a default end of 23:59. The range
        // then covers the whole day, so the message makes no notification.
        toggle(disturb.findViewById(R.id.sb_disturb));
        assertEquals(View.VISIBLE, disturb.findViewById(R.id.act_disturb_option).getVisibility());
        assertEquals("23:59", SPUtils.getInstance().getString(Constant.KEY_SETTING_DISTURB_END));
        assertNull("00:00 to 23:59: no notification", message(other, me));
        // the end picked at 00:00: an empty range, notifications come again
        StartSupport.tap(disturb.findViewById(R.id.act_disturb_end));
        Dialog picker = StartSupport.showing(null);
        // Every wheel in the picker is set to 0, so the end becomes 00:00. The screen then shows
        // it in 12-hour form as "上午12:00".
        for (NumberPicker wheel : wheels(picker.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            wheel.setValue(0);
        }
        // The confirm button is found by its text, since the picker dialog is searched by its
        // views.
        StartSupport.tap(findText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("00:00", SPUtils.getInstance().getString(Constant.KEY_SETTING_DISTURB_END));
        assertEquals("上午12:00", text(disturb, R.id.act_disturb_endTime));
        assertNotNull(message(other, me));
    }

    @Test
    public void privacyShowsTheAccountStateAndSwitchesFollowing() throws Exception {
        MainActivity main = SettingsSupport.mine("13810000204", "Dee");
        User user = SettingsSupport.user("13810000204");
        SettingActivity settings = SettingsSupport.openFrom(main, R.id.rl_setting_mine);
        PrivacyActivity privacy = SettingsSupport.openFrom(settings, R.id.rl_privacy_setting);
        // The bind state loads from the server, so the test waits for it before reading the other
        // rows.
        assertTrue(AppDriver.waitFor(() -> "已绑定".equals(text(privacy, R.id.act_privacy_bindPhone)), 3000));
        assertEquals("未认证", text(privacy, R.id.act_privacy_certification));
        SwitchButton follow = privacy.findViewById(R.id.act_privacy_sb);
        assertTrue(follow.isChecked());
        toggle(follow);
        // Turning the switch off is stored on the backend as the user's forbidFollow counter set
        // to 1.
        assertTrue(AppDriver.waitFor(() -> Long.valueOf(1).equals(user.counters.get("forbidFollow")), 3000));
        // A fresh PrivacyActivity reads the switch state back from the server, which shows the
        // change outlasts the screen.
        PrivacyActivity again = AppDriver.open(new Intent(AppDriver.app(), PrivacyActivity.class));
        assertTrue(AppDriver.waitFor(() -> "已绑定".equals(text(again, R.id.act_privacy_bindPhone)), 3000));
        assertFalse(((SwitchButton) again.findViewById(R.id.act_privacy_sb)).isChecked());

        Object[][] links = {{R.id.rl_change_pass, ChangePassActivity.class}, {R.id.rl_binding_phone_privacy, BindingPhoneDetailActivity.class},
                {R.id.rl_real_name, RealNameActivity.class}};
        for (Object[] link : links) {
            StartSupport.tap(again.findViewById((Integer) link[0]));
            // nextStarted does not wait, so each tap must start its screen synchronously. Each of
            // the three rows must pass the user's phone as the "phone" extra.
            Intent next = AppDriver.nextStarted();
            assertEquals(((Class<?>) link[1]).getName(), StartSupport.started(next));
            assertEquals("13810000204", next.getStringExtra("phone"));
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        MainActivity main = SettingsSupport.mine("13810000205", "Eve");
        User user = SettingsSupport.user("13810000205");
        OpinionActivity opinion = SettingsSupport.openFrom(main, R.id.rl_opinion_mine);
        TextView input = opinion.findViewById(R.id.act_opinion_et);
        // Text made only of spaces counts as empty, so the send is refused with a toast.
        input.setText("   ");
        StartSupport.tap(opinion.findViewById(R.id.act_opinion_send));
        assertEquals("请写下你的问题或意见", StartSupport.toast());
        input.setText("房间里能否增加夜间模式？");
        StartSupport.tap(opinion.findViewById(R.id.act_opinion_send));
        assertTrue(AppDriver.waitFor(() -> "感谢你的反馈，我们将及时为你解决".equals(StartSupport.toast()), 3000));
        // After a send succeeds, the input is cleared and the backend holds exactly one suggestion
        // with this user and text.
        assertEquals("", input.getText().toString());
        long mine = RoomTools.of(AppDriver.backend().store()).suggestions().stream()
                .filter(n -> n.userId.equals(user.id) && n.text.equals("房间里能否增加夜间模式？")).count();
        assertEquals(1, mine);
    }

    @Test
    public void versionRowSaysUpToDateOrDownloadsTheNewRelease() {
        MainActivity main = SettingsSupport.mine("13810000206", "Fay");
        View row = main.findViewById(R.id.rl_version_mine);
        StartSupport.tap(row);
        // With no newer release on the backend, the tap shows the up-to-date dialog. It is
        // dismissed so the next check finds only the update dialog.
        assertTrue(AppDriver.waitFor(() -> StartSupport.showing(UpdateCompleteDialog.class) != null, 3000));
        StartSupport.showing(UpdateCompleteDialog.class).dismiss();

        StartState state = StartSupport.state();
        state.publishRelease(AppDriver.backend(), 2, "1.1.0", "新增夜间模式", false);
        try {
            StartSupport.tap(row);
            assertTrue(AppDriver.waitFor(() -> StartSupport.showing(UpdateDialog.class) != null, 3000));
            UpdateDialog update = (UpdateDialog) StartSupport.showing(UpdateDialog.class);
            assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.dialog_update_version)).getText().toString());
            StartSupport.tap(update.findViewById(R.id.versionchecklib_version_dialog_commit));
            // The download lands in the cache under versionchecklib, named after the release
            // version. The row must be clickable again once it ends.
            File apk = new File(AppDriver.app().getCacheDir(), "versionchecklib/niy-1.1.0.apk");
            assertTrue(AppDriver.waitFor(() -> apk.exists() && row.isClickable(), 5000));
            assertEquals("正在下载...", StartSupport.toast());
        } finally {
            // The finally block withdraws the release even if an assertion fails, so the published
            // update does not stay on the backend.
            state.withdrawAbove(1);
        }
    }

    /** A message from the other user; the status bar notification it makes, or null. */
    private static Notification message(User from, User to) {
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications first makes the list below hold only this message's
        // notification.
        manager.cancelAll();
        ImServer.sendTextMessage(from.accid, to.accid, "在吗");
        // Waits up to 500 ms; a list still empty then means no notification, reported as null.
        AppDriver.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 500);
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    /** A tap on a switch: it slides over, then tells its listener. */
    private static void toggle(SwitchButton button) {
        // After toggle, 1000 ms pass so the slide finishes and the listener has run before the
        // caller checks the stored setting.
        button.toggle();
        AppDriver.passTime(1000);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and adds each NumberPicker to out, returning that same list.
     * It does not search inside a picker's own children.
     */
    private static java.util.List<NumberPicker> wheels(View view, java.util.List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first TextView, depth first, whose text is exactly the given string. Buttons
     * extend TextView, so they match too. Returns null if nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
