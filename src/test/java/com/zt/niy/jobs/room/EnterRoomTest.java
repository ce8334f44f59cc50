/*
 * Exercises RoomManager's entry into rooms against the test backend and the IM chat room server.
 * The tests cover what the entrant sees, what reaches the owner side, refusal of a kicked user,
 * the password dialog of a locked room, leaving one room on joining another, and entering when the
 * room data lacks a music state. Rooms are seeded through RoomSupport and entered with joinRoom or
 * RoomSupport.enter. Each result is checked in RoomActivity, in the backend room's online set and
 * in the IM member list. The after-hook leaves the room so the next test starts outside one.
 */
package com.zt.niy.jobs.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Rooms;

/** Entering a room; the password of a locked room; switching to another room. */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {
    @After
    public void leave() {
        RoomSupport.leaveRoom();
    }

    @Test
    public void entersAnotherUsersRoomAndBothSeeIt() {
        AccessTokenInfo owner = AppDriver.register("13840000001", "pass1234", "Bea");
        Rooms.Room room = RoomSupport.roomOf(owner);
        room.topicTitle = "夜聊";
        // The owner enters first, so the online count is 2 once Ann joins.
        RoomSupport.otherEnters(owner, room);
        MainActivity main = RoomSupport.signedInMain("13840000002", "Ann");
        RoomActivity activity = RoomSupport.enter(main, room.id);

        assertEquals("Bea的房间", RoomSupport.text(activity, R.id.tv_room_name_room));
        assertEquals(room.code, RoomSupport.text(activity, R.id.tv_roomId_room));
        assertEquals("2", RoomSupport.text(activity, R.id.tv_online_num));
        assertEquals("夜聊", RoomSupport.text(activity, R.id.tv_topic_room));
        assertTrue(AppDriver.shows(activity, "欢迎来到Bea的房间"));
        assertTrue(AppDriver.shows(activity, "我 进入房间"));
        // The owner's device: Ann is in the IM room and the server's room; the count went to it.
        String annAccid = RoomManager.getInstance().getUserAndRoomInfo().getAccid();
        assertTrue(ImServer.chatRoomMembers(room.chatId).contains(annAccid));
        assertEquals(2, room.online.size());
        // The attach of the last chat room message holds JSON nested inside a string, hence the
        // escaped quotes. It must carry the new count of 2.
        assertTrue(lastAttach(room).contains("\\\"roomUsers\\\":\\\"2\\\""));
        // Someone else comes in: Ann sees the notice and the new count.
        AccessTokenInfo cid = AppDriver.register("13840000003", "pass1234", "Cid");
        RoomSupport.otherEnters(cid, room);
        // The count on Ann's page rises to 3 once the third user enters.
        assertTrue(AppDriver.waitFor(() -> "3".equals(RoomSupport.text(activity, R.id.tv_online_num)), 3000));
        assertTrue(AppDriver.shows(activity, "Cid"));
    }

    @Test
    public void aKickedUserIsRefusedAndALockedRoomAsksForThePassword() {
        AccessTokenInfo owner = AppDriver.register("13840000011", "pass1234", "Dan");
        Rooms.Room room = RoomSupport.roomOf(owner);
        room.password = "1234";
        MainActivity main = RoomSupport.signedInMain("13840000012", "Eve");
        String me = RoomSupport.signedIn().getUserAndRoomInfo().getId();
        // With my id in the room's kicked set, entry is refused with a toast. The id is removed
        // before the next attempt.
        room.kicked.add(me);
        RoomManager.getInstance().joinRoom(room.id, "0", main, () -> {
        });
        assertTrue(AppDriver.waitFor(() -> "你被管理员踢出房间 暂时无法进入".equals(RoomSupport.toast()), 5000));
        room.kicked.remove(me);

        RoomManager.getInstance().joinRoom(room.id, "0", main, () -> {
        });
        // Without the kick, a room with a password shows an input dialog before entering.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_input_dialog) != null, 5000));
        typePassword("9999");
        assertTrue(AppDriver.waitFor(() -> "房间密码错误".equals(RoomSupport.toast()), 5000));
        // A wrong password starts no activity and does not add me to the online set.
        assertNull(AppDriver.nextStarted());
        assertFalse(room.online.contains(RoomManager.getInstance().getUserAndRoomInfo().getId()));

        RoomManager.getInstance().joinRoom(room.id, "0", main, () -> {
        });
        // Unlike the first wait, this one also requires the latest dialog to be showing, so an
        // earlier, dismissed dialog does not satisfy it.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_input_dialog) != null, 5000));
        typePassword("1234");
        Intent started = AppDriver.awaitStarted(5000);
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(room.online.contains(RoomManager.getInstance().getUserAndRoomInfo().getId()));
    }

    @Test
    public void enteringAnotherRoomLeavesTheFirst() {
        AccessTokenInfo first = AppDriver.register("13840000021", "pass1234", "Fay");
        AccessTokenInfo second = AppDriver.register("13840000022", "pass1234", "Gus");
        Rooms.Room one = RoomSupport.roomOf(first);
        Rooms.Room two = RoomSupport.roomOf(second);
        MainActivity main = RoomSupport.signedInMain("13840000023", "Hal");
        RoomSupport.enter(main, one.id);
        String me = RoomManager.getInstance().getUserAndRoomInfo().getId();
        String accid = RoomManager.getInstance().getUserAndRoomInfo().getAccid();

        RoomManager.getInstance().joinRoom(two.id, "0", main, () -> {
        });
        // A pause of about 200 ms lets the switch dialog appear; its right button confirms leaving
        // the first room.
        AppDriver.waitFor(() -> false, 200);
        RoomSupport.clickInDialog(R.id.tv_right_join_room_dialog);
        Intent started = AppDriver.awaitStarted(5000);
        RoomActivity activity = AppDriver.open(started);
        assertEquals("Gus的房间", RoomSupport.text(activity, R.id.tv_room_name_room));
        // After the switch, the user is absent from both lists of the first room and present in
        // both lists of the second.
        assertFalse(one.online.contains(me));
        assertTrue(two.online.contains(me));
        assertFalse(ImServer.chatRoomMembers(one.chatId).contains(accid));
        assertTrue(ImServer.chatRoomMembers(two.chatId).contains(accid));
    }

    @Test
    public void entersARoomWhoseInformationHasNoMusicState() {
        AccessTokenInfo owner = AppDriver.register("13840000031", "pass1234", "Ivy");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000032", "Jon");
        // Keeps the normal handler so the override can call it and can be undone afterwards.
        BackendServer.Handler enter = AppDriver.backend().handler("entertainApi/enterRoom");
        AppDriver.backend().route("entertainApi/enterRoom", call -> {
            // Edits the map that the normal handler returns, dropping musicState so the app
            // receives room data without it.
            java.util.Map<?, ?> info = (java.util.Map<?, ?>) enter.handle(call);
            info.remove("musicState");
            return info;
        });
        try {
            RoomActivity activity = RoomSupport.enter(main, room.id);
            assertEquals("Ivy的房间", RoomSupport.text(activity, R.id.tv_room_name_room));
            assertFalse(RoomManager.getInstance().isMusicPlaying());
        } finally {
            // The normal handler is put back even when an assertion fails, so later tests get the
            // full room data.
            AppDriver.backend().route("entertainApi/enterRoom", enter);
        }
    }

    private static void typePassword(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_dialog)).setText(password);
        RoomSupport.clickInDialog(R.id.tv_confirm_input_dialog);
    }

    private static String lastAttach(Rooms.Room room) {
        java.util.List<java.util.Map<String, Object>> messages = ImServer.chatRoomMessages(room.chatId);
        // Takes the attach of the last message; with no messages, get(-1) throws.
        return String.valueOf(messages.get(messages.size() - 1).get("attach"));
    }
}
