/*
 * Drives the room's tool panel as the owner: three switches checked on the backend record and in
 * RoomManager, the call-in dialog with its empty-text refusal, the feedback screen and the dress
 * entry. tool opens the panel from the plus icon and taps one row, reading the roomScreen field,
 * which the test sets on entering the room. messagesAbout counts chat room messages whose
 * attachment text contains a key.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.DressActivity;
import com.zt.niy.mvp.view.activity.OpinionActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.RoomTools;
import backend.Rooms;

/** The room's tool panel (the plus icon). */
public class RoomToolTest extends FreshRoomCase {
    /**
     * Must be set before tool is called, since tool taps its plus icon.
     */
    private RoomActivity roomScreen;

    /** Opens the tool panel and taps the row. */
    private Dialog tool(int row) {
        // The panel is opened again for every tool, so each row tap goes through the dialog shown
        // last.
        Tools.tap(roomScreen, R.id.plus_icon);
        Dialog panel = Tools.dialog();
        Tools.tap(panel.findViewById(row));
        return panel;
    }

    /**
     * Each attachment becomes text through String.valueOf, a missing one included, and a message
     * counts when that text contains the key anywhere.
     */
    private static int messagesAbout(Rooms.Room room, String key) {
        int n = 0;
        for (Map<String, Object> m : ImServer.chatRoomMessages(room.chatId)) {
            n += String.valueOf(m.get("attach")).contains(key) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void ownerSwitchesCounterScreenAndAutoLockSendsACallInAndFeedback() {
        AccessTokenInfo bea = AppDriver.register("13850000601", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        Activity main = AppDriver.open(AppDriver.signIn("13850000601", "pass1234"));
        roomScreen = Tools.enter(main, room.id);
        // Snapshot of the chat room's message count before any switch, used as the base of the
        // later count check.
        int before = ImServer.chatRoomMessages(room.chatId).size();

        tool(R.id.ll_count_room_tool);
        assertTrue(AppDriver.waitFor(() -> room.countOpen && RoomManager.getInstance().isCountOpen(), 5000));
        assertEquals("计数器已开启", Tools.toast("计数器已开启"));
        tool(R.id.ll_msg_close_room_tool);
        assertTrue(AppDriver.waitFor(() -> !room.screenOpen && !RoomManager.getInstance().getScreenOpen(), 5000));
        tool(R.id.ll_lock_auto_room_tool);
        assertTrue(AppDriver.waitFor(() -> room.autoLock && RoomManager.getInstance().isAutoLock(), 5000));
        // After the three switches, at least two new messages must have reached the chat room
        // since entering.
        assertTrue(AppDriver.waitFor(() -> ImServer.chatRoomMessages(room.chatId).size() >= before + 2, 3000));

        tool(R.id.ll_call_room_tool);
        Dialog calling = Tools.dialog();
        // Confirming with no text must be refused with a toast before any call-in is sent.
        Tools.tap(calling.findViewById(R.id.dialog_sendCalling_sure));
        assertEquals("请输入召集内容", Tools.toast("请输入召集内容"));
        ((EditText) calling.findViewById(R.id.dialog_sendCalling_et)).setText("快来唱歌");
        Tools.tap(calling.findViewById(R.id.dialog_sendCalling_sure));
        assertEquals("召集令发布成功", Tools.toast("召集令发布成功"));
        // Call-ins are read straight from the backend store, and the newest is taken to be the
        // last in the list.
        List<RoomTools.Note> callIns = RoomTools.of(AppDriver.backend().store()).callIns();
        assertEquals("快来唱歌", callIns.get(callIns.size() - 1).text);

        tool(R.id.ll_feedback_room_tool);
        OpinionActivity opinion = Tools.next(OpinionActivity.class);
        ((EditText) opinion.findViewById(R.id.act_opinion_et)).setText("麦克风有杂音");
        Tools.tap(opinion, R.id.act_opinion_send);
        // Polls the stored suggestions until the last one is the text just sent.
        assertTrue(AppDriver.waitFor(() -> {
            List<RoomTools.Note> notes = RoomTools.of(AppDriver.backend().store()).suggestions();
            return !notes.isEmpty() && notes.get(notes.size() - 1).text.equals("麦克风有杂音");
        }, 5000));

        tool(R.id.ll_dress_room_tool);
        // Only the started intent is checked; the dress screen itself is not opened.
        Intent dress = AppDriver.awaitStarted(3000);
        assertEquals(DressActivity.class.getName(), dress.getComponent().getClassName());
    }
}
