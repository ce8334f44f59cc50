/*
 * Checks how a room's calling order reaches a signed-in user. The owner posts it through the API,
 * and the test waits for the join dialog and the notification on this device, then follows the
 * dialog or a push tap into RoomActivity. One test signs out and back in within the same run, then
 * counts join dialogs. Another fetches the push handler the app registered with NIMPushClient by
 * reflection and feeds it a tap.
 */
package com.zt.niy.jobs.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.SettingActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.Rooms;

/** A room's calling order reaches a user on any screen; a push names a room to open. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * Leaves any room entered, even after a failure, so the next test starts outside a room.
     */
    @After
    public void leave() {
        RoomSupport.leaveRoom();
    }

    @Test
    public void aCallingOrderShowsTheJoinDialogAndANotificationAndAcceptingJoins() {
        AccessTokenInfo owner = AppDriver.register("13840000501", "pass1234", "Kai");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000502", "Lia");

        callIn(owner, room, "来唱歌");
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_calling_sure) != null, 3000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Kai的房间 ID:" + room.code, ((TextView) dialog.findViewById(R.id.dialog_calling_roominfo)).getText().toString());
        assertEquals("来唱歌", ((TextView) dialog.findViewById(R.id.dialog_calling_content)).getText().toString());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads notification id 1. The second call below reuses that id, so the same lookup then
        // finds the newer text.
        assertEquals("来唱歌", shadowOf(notifications).getNotification(1).extras.getCharSequence("android.text").toString());

        dialog.findViewById(R.id.dialog_calling_sure).performClick();
        // Accepting starts RoomActivity, open brings it up from the intent, and the room name
        // confirms it is Kai's.
        Intent started = AppDriver.awaitStarted(5000);
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        RoomActivity activity = AppDriver.open(started);
        assertEquals("Kai的房间", RoomSupport.text(activity, R.id.tv_room_name_room));

        // In a room, another room's call shows no dialog; the notification still comes.
        AccessTokenInfo other = AppDriver.register("13840000503", "pass1234", "Ray");
        callIn(other, RoomSupport.roomOf(other), "来这边");
        AppDriver.waitFor(() -> false, 300);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no new dialog was shown, or the latest one has no join button.
        assertTrue(latest == dialog || latest.findViewById(R.id.dialog_calling_sure) == null);
        assertEquals("来这边", shadowOf(notifications).getNotification(1).extras.getCharSequence("android.text").toString());
    }

    @Test
    public void afterSigningOutAndInAgainACallShowsOneJoinDialog() {
        AccessTokenInfo owner = AppDriver.register("13840000521", "pass1234", "Ola");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000522", "Pia");

        // Pia signs out in the settings and back in, in the same run of the app.
        SettingActivity settings = AppDriver.open(new Intent(main, SettingActivity.class));
        RoomSupport.click(settings, R.id.rl_logOut);
        RoomSupport.clickInDialog(R.id.tv_left_exit_dialog);
        // Signing out lands on the login type screen.
        assertEquals(LoginTypeActivity.class.getName(), AppDriver.awaitStarted(5000).getComponent().getClassName());
        AppDriver.open(AppDriver.signIn("13840000522", "pass1234"));

        callIn(owner, room, "一起玩");
        AppDriver.waitFor(() -> false, 300);
        // Counts the dialogs still showing that have a join button. Exactly one is required after
        // the second sign-in.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dialog_calling_sure) != null).count());
    }

    @Test
    public void aTappedPushOpensTheRoomItNames() throws Exception {
        AccessTokenInfo owner = AppDriver.register("13840000511", "pass1234", "Mo");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.signedInMain("13840000512", "Nia");

        // The vendor push service hands the tap on its notification to the handler the app registered.
        Map<String, String> push = new HashMap<>();
        // The push carries a type and a params JSON naming the room id, the room name and the
        // text.
        push.put("type", "0");
        push.put("params", "{\"roomId\":\"" + room.id + "\",\"roomName\":\"" + room.name + "\",\"text\":\"来\"}");
        // handler is read with get(null), so it must be static. setAccessible opens it to the test
        // whatever its access.
        java.lang.reflect.Field field = com.netease.nimlib.sdk.mixpush.NIMPushClient.class.getDeclaredField("handler");
        field.setAccessible(true);
        ((com.netease.nimlib.sdk.mixpush.MixPushMessageHandler) field.get(null)).onNotificationClicked(AppDriver.app(), push);

        RoomSupport.backToMain();
        Intent started = AppDriver.awaitStarted(5000);
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        // The user must now be in the backend room's online set.
        assertTrue(room.online.contains(RoomSupport.signedIn().getUserAndRoomInfo().getId()));
    }

    /**
     * Sends a calling order as the given user, with a fixed device id and platform. The API must
     * answer code "0".
     */
    private static void callIn(AccessTokenInfo owner, Rooms.Room room, String text) {
        String code = RoomSupport.as(owner, () -> RetrofitManager.getApiService()
                .sendCalling(room.id, text, "device-2", "android").blockingFirst().getCode());
        assertEquals("0", code);
    }
}
