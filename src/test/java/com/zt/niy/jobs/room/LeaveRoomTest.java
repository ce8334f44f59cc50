/*
 * Checks the two ways out of a room screen. The exit dialog must finish RoomActivity and leave the
 * backend room, the IM chat room and the voice channel, even when the server's exit call throws.
 * Minimising finishes the screen but keeps the user in the room behind a floating view on the main
 * screen, and tapping that view returns. The failing server is set up by swapping the backend
 * route for exitRoom and putting the saved handler back in finally.
 */
package com.zt.niy.jobs.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

import backend.BackendServer;
import backend.Rooms;

/** Leaving a room through ExitRoomDialog, and minimising it to the floating DragView. */
@RunWith(RobolectricTestRunner.class)
public class LeaveRoomTest {
    @After
    public void leave() {
        // Leaves any room still entered after each test.
        RoomSupport.leaveRoom();
    }

    @Test
    public void exitDialogLeavesTheRoomTheImRoomAndTheVoiceChannel() {
        AccessTokenInfo owner = AppDriver.register("13840000101", "pass1234", "Ivy");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000102", "Jon");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        String me = RoomManager.getInstance().getUserAndRoomInfo().getId();
        String accid = RoomManager.getInstance().getUserAndRoomInfo().getAccid();
        // While inside, the engine's channel equals the room id.
        assertEquals(room.id, RoomSupport.engine("channel"));

        RoomSupport.click(activity, R.id.nav_exit_icon);
        RoomSupport.clickInDialog(R.id.tv_exit_room_exit);
        assertTrue(AppDriver.waitFor(activity::isFinishing, 5000));
        assertFalse(RoomManager.getInstance().isInRoom());
        // Each layer is checked in turn: the backend online set, the IM chat-room members, and the
        // channel, which reads null after leaving.
        assertFalse(room.online.contains(me));
        assertFalse(ImServer.chatRoomMembers(room.chatId).contains(accid));
        assertNull(RoomSupport.engine("channel"));
        // Back on the main screen there is no floating room.
        assertEquals(View.INVISIBLE, RoomSupport.backToMain().findViewById(R.id.dragView_main).getVisibility());
    }

    @Test
    public void exitDialogLeavesTheRoomWhenTheServerFailsTheExitRequest() {
        AccessTokenInfo owner = AppDriver.register("13840000121", "pass1234", "Max");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000122", "Ned");
        RoomActivity activity = RoomSupport.enter(main, room.id);

        BackendServer.Handler exit = AppDriver.backend().handler("entertainApi/exitRoom");
        // Every exit request now throws on the server, yet the room must still close.
        AppDriver.backend().route("entertainApi/exitRoom", call -> {
            throw new RuntimeException("server down");
        });
        try {
            RoomSupport.click(activity, R.id.nav_exit_icon);
            RoomSupport.clickInDialog(R.id.tv_exit_room_exit);
            assertTrue(AppDriver.waitFor(activity::isFinishing, 5000));
            assertFalse(RoomManager.getInstance().isInRoom());
        } finally {
            // Restores the saved handler even when an assertion failed, so later tests get a
            // working exit route.
            AppDriver.backend().route("entertainApi/exitRoom", exit);
        }
    }

    @Test
    public void minimisingKeepsTheRoomAndTheFloatingViewReturnsToIt() {
        AccessTokenInfo owner = AppDriver.register("13840000111", "pass1234", "Kim");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000112", "Lou");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        String me = RoomManager.getInstance().getUserAndRoomInfo().getId();

        RoomSupport.click(activity, R.id.nav_room_icon);
        // Minimising finishes the activity at once, without any wait.
        assertTrue(activity.isFinishing());
        main = RoomSupport.backToMain();
        View drag = main.findViewById(R.id.dragView_main);
        assertEquals(View.VISIBLE, drag.getVisibility());
        assertTrue(room.online.contains(me));
        assertEquals(room.id, RoomSupport.engine("channel"));

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap on the floating view.
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent back = AppDriver.awaitStarted(3000);
        assertEquals(RoomActivity.class.getName(), back.getComponent().getClassName());
        // The return intent must carry isInit false. The default of true makes a missing extra
        // fail.
        assertFalse(back.getBooleanExtra("isInit", true));
        RoomActivity again = AppDriver.open(back);
        assertEquals("Kim的房间", RoomSupport.text(again, R.id.tv_room_name_room));
        assertTrue(AppDriver.shows(again, "我 进入房间"));
        // Still one online entry, so returning did not enter the room a second time.
        assertEquals(1, room.online.size());
    }
}
