/*
 * Drives the room screen under Robolectric and checks seats from both sides: a second account acts
 * through RoomSupport's helpers (its own token, chat-room entry, queue writes, messages), while
 * the signed-in account uses the room screen itself. Assertions read the room's IM queue through
 * RoomSupport.seat, the voice engine's fields by reflection, and the chat room's latest message
 * attachment through lastAttach. Effects that arrive asynchronously are polled with
 * AppDriver.waitFor and a timeout rather than asserted at once. After each test the fake audio
 * source is cleared and the app leaves the room, so the next test starts outside any room.
 */
package com.zt.niy.jobs.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.HoldUserMikeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.QueueInfo;
import com.zt.niy.room.QueueStatus;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.RippleLayout;

import io.agora.rtc.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Rooms;

/** Seats and the mic queue, what a member and what the owner may do, speaker and ripple. */
@RunWith(RobolectricTestRunner.class)
public class SeatsTest {
    /**
     * Runs after every test, failed or not: clearing the audio source keeps one test's fake
     * microphone out of the next, and leaving the room keeps RoomManager from starting the next
     * test already inside a room.
     */
    @After
    public void leave() {
        ShadowAudioRecord.clearSource();
        RoomSupport.leaveRoom();
    }

    /**
     * The owner enters and sits on seat 0 from the other device before the member signs in, so the
     * member's first view of the room must already show the owner's name there.
     */
    @Test
    public void aMemberTakesAFreeSeatAndLeavesItAndSeesTheOwnersSeat() {
        AccessTokenInfo owner = AppDriver.register("13840000201", "pass1234", "Mia");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherSeat(owner, room, 0, 3);
        // The member signs in only after the owner's room and seat exist; enter() goes through
        // RoomManager.joinRoom and returns the opened RoomActivity.
        MainActivity main = RoomSupport.signedInMain("13840000202", "Ned");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        String me = RoomManager.getInstance().getUserAndRoomInfo().getId();
        assertEquals("Mia", RoomSupport.seatName(activity, 0));

        // A member's tap on a free seat takes it; the name is polled because the queue update
        // arrives asynchronously, then the queue entry must hold this user with
        // STATUS_SOMEONE_NORMAL, the speak button must show and the engine's clientRole must be
        // broadcaster.
        RoomSupport.tapSeat(activity, 1);
        assertTrue(AppDriver.waitFor(() -> "Ned".equals(RoomSupport.seatName(activity, 1)), 3000));
        QueueInfo seat = RoomSupport.seat(room, 1);
        assertEquals(me, seat.getUserInfo().getUserId());
        assertEquals(QueueStatus.STATUS_SOMEONE_NORMAL, seat.getStatus());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_is_speak_room).getVisibility());
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, RoomSupport.engine("clientRole"));

        // The member's own seat: the card with "leave the seat".
        RoomSupport.tapSeat(activity, 1);
        // A second tap on the member's own seat opens a card; the test waits until the latest
        // dialog holds the leave-seat row before clicking it.
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_down_own_manager) != null, 3000));
        RoomSupport.clickInDialog(R.id.rl_down_own_manager);
        // Leaving keeps a queue entry with STATUS_NOBODY instead of removing it, which is why
        // getStatus is called on seat(room, 1) without a null check; the name then clears and the
        // engine drops back to the audience role.
        assertTrue(AppDriver.waitFor(() -> RoomSupport.seat(room, 1).getStatus() == QueueStatus.STATUS_NOBODY, 3000));
        assertTrue(AppDriver.waitFor(() -> RoomSupport.seatName(activity, 1).isEmpty(), 3000));
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, RoomSupport.engine("clientRole"));

        // The owner leaves seat 0 on the other device; the member sees it empty.
        RoomSupport.otherSeat(owner, room, 0, 0);
        // Status 0 written from the owner's device empties seat 0 on this screen too, showing that
        // queue changes from another device reach the member.
        assertTrue(AppDriver.waitFor(() -> RoomSupport.seatName(activity, 0).isEmpty(), 3000));
    }

    @Test
    public void aMemberMayNotTakeTheHostSeatNorASeatWhileMuted() {
        // The owner here never enters or sits; only the member's taps are checked.
        AccessTokenInfo owner = AppDriver.register("13840000211", "pass1234", "Ola");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000212", "Pam");
        RoomActivity activity = RoomSupport.enter(main, room.id);

        // Seat 0 is the host seat: a member's tap only shows a toast and writes nothing, so the
        // queue has no entry for 0 at all and seat() returns null.
        RoomSupport.tapSeat(activity, 0);
        assertEquals("只有管理员可以上此麦位", RoomSupport.toast());
        assertNull(RoomSupport.seat(room, 0));

        // The member is muted directly in the backend room's muted set after entering, with no app
        // request; a tap on seat 2 must then bring the muted toast, which is polled, and leave
        // seat 2 without any queue entry.
        room.muted.add(RoomManager.getInstance().getUserAndRoomInfo().getId());
        RoomSupport.tapSeat(activity, 2);
        assertTrue(AppDriver.waitFor(() -> "你已被禁言，不能上麦".equals(RoomSupport.toast()), 3000));
        assertNull(RoomSupport.seat(room, 2));
    }

    /**
     * The signed-in user owns the room here, so seat taps open the owner's control card; the
     * owner's room is looked up from the session the app saved in SPUtils.
     */
    @Test
    public void theOwnerLocksClosesAndHoldsAUserOnASeat() {
        MainActivity main = RoomSupport.signedInMain("13840000221", "Quin");
        Rooms.Room room = RoomSupport.rooms().roomOf(RoomSupport.user(RoomSupport.signedIn()));
        AccessTokenInfo guest = AppDriver.register("13840000222", "pass1234", "Rae");
        RoomSupport.otherEnters(guest, room);
        RoomActivity activity = RoomSupport.enter(main, room.id);

        // Locking seat 2 creates its queue entry with STATUS_NOBODY_LOCK; the null check guards
        // the polls made before the entry exists. Unlocking returns it to STATUS_NOBODY, not to no
        // entry.
        RoomSupport.tapSeat(activity, 2);
        RoomSupport.clickInDialog(R.id.rl_lock_mic_control);
        assertTrue(AppDriver.waitFor(() -> RoomSupport.seat(room, 2) != null
                && RoomSupport.seat(room, 2).getStatus() == QueueStatus.STATUS_NOBODY_LOCK, 3000));
        RoomSupport.tapSeat(activity, 2);
        RoomSupport.clickInDialog(R.id.rl_unlock_mic_control);
        assertTrue(AppDriver.waitFor(() -> RoomSupport.seat(room, 2).getStatus() == QueueStatus.STATUS_NOBODY, 3000));

        // Closing seat 3's mic writes STATUS_NOBODY_NO_VOICE and, once the screen applies it,
        // shows seat 3's silent icon.
        RoomSupport.tapSeat(activity, 3);
        RoomSupport.clickInDialog(R.id.rl_close_mic_control);
        assertTrue(AppDriver.waitFor(() -> RoomSupport.seat(room, 3) != null
                && RoomSupport.seat(room, 3).getStatus() == QueueStatus.STATUS_NOBODY_NO_VOICE, 3000));
        assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.iv_mic_3_silent).getVisibility() == View.VISIBLE, 3000));

        // Hold the guest on seat 4: the online list, pick the guest, the room tells the guest's device.
        RoomSupport.tapSeat(activity, 4);
        // The hold control starts HoldUserMikeActivity with the seat index in the "micIndex"
        // extra; the test opens that activity itself from the captured intent.
        RoomSupport.clickInDialog(R.id.rl_bao_mic_control);
        Intent pick = AppDriver.awaitStarted(3000);
        assertEquals(HoldUserMikeActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(4, pick.getIntExtra("micIndex", -1));
        HoldUserMikeActivity list = AppDriver.open(pick);
        RecyclerView rv = list.findViewById(R.id.act_holdUser_rv);
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(list, "Rae"), 3000));
        // The online list shows Quin and Rae; the row index is chosen from the order of the two
        // names in the list's texts, e.g. Quin before Rae gives row 1, Rae first gives row 0.
        int row = AppDriver.texts(list).indexOf("Quin") < AppDriver.texts(list).indexOf("Rae") ? 1 : 0;
        rv.getChildAt(row).performClick();
        // Choosing a row sets result code 18; the result is handed to the room screen by hand
        // through receiveResult, with the pick intent as the original request.
        assertEquals(18, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        shadowOf(activity).receiveResult(pick, 18, result);
        String guestId = guest.getUserAndRoomInfo().getId();
        // The hold reaches the guest's device as a chat-room message, so the newest message's
        // attach must contain the guest's id and "66604".
        assertTrue(AppDriver.waitFor(() -> lastAttach(room).contains(guestId) && lastAttach(room).contains("66604"), 3000));
    }

    @Test
    public void theOwnerHoldsAListenerFromTheirNameOnTheChosenSeat() {
        // Uri owns the room; the guest Val enters and posts a text so that its row in the message
        // list can be clicked.
        MainActivity main = RoomSupport.signedInMain("13840000241", "Uri");
        Rooms.Room room = RoomSupport.rooms().roomOf(RoomSupport.user(RoomSupport.signedIn()));
        AccessTokenInfo guest = AppDriver.register("13840000242", "pass1234", "Val");
        RoomSupport.otherEnters(guest, room);
        RoomActivity activity = RoomSupport.enter(main, room.id);
        RoomSupport.otherSays(guest, room, "我想上麦");
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(activity, "我想上麦"), 3000));

        // The newest message is the list's last child; clicking its text opens Val's card, whose
        // hold control leads to a seat chooser naming Val, where seat 6 is picked and confirmed.
        RecyclerView messages = activity.findViewById(R.id.msg_recyclerView);
        View row = messages.getChildAt(messages.getChildCount() - 1);
        row.findViewById(R.id.tv_text_content).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_bao_up_control) != null, 3000));
        RoomSupport.clickInDialog(R.id.rl_bao_up_control);
        android.app.Dialog choose = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Val", ((android.widget.TextView) choose.findViewById(R.id.tv_bao_name)).getText().toString());
        choose.findViewById(R.id.rb_choose_mic_6).performClick();
        RoomSupport.clickInDialog(R.id.id_confirm_bao_choose);
        String guestId = guest.getUserAndRoomInfo().getId();
        // The attach holds JSON nested as a string, so its quotes are escaped: the Java literal
        // here matches the text \"targetIndex\":6 with the backslashes included.
        assertTrue(AppDriver.waitFor(() -> lastAttach(room).contains("66604") && lastAttach(room).contains(guestId)
                && lastAttach(room).contains("\\\"targetIndex\\\":6"), 3000));
    }

    @Test
    public void aMemberHeldOnASeatByTheOwnerSitsThereWithTheMicClosed() {
        // Roles are reversed from the test above: the owner Wyn acts from the other device and Xan
        // is the signed-in member.
        AccessTokenInfo owner = AppDriver.register("13840000251", "pass1234", "Wyn");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        MainActivity main = RoomSupport.signedInMain("13840000252", "Xan");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        AccessTokenInfo me = RoomSupport.signedIn();

        // The owner's device holds Xan on seat 4.
        com.zt.niy.im.value.BaoUp hold = new com.zt.niy.im.value.BaoUp(4, room.id, room.chatId,
                me.getUserAndRoomInfo().getId(), me.getUserAndRoomInfo().getAccid(), String.valueOf(System.currentTimeMillis()));
        // The owner's device sends the hold as a custom chat message built as the app builds it
        // (BAO_UP with seat 4, the room and chat ids, Xan's ids and the current time).
        com.netease.nimlib.sdk.ImServer.sendChatRoomCustomMessage(room.chatId, owner.getUserAndRoomInfo().getAccid(),
                new com.zt.niy.im.CustomAttachmentImp(com.zt.niy.im.CustomAttachment.MsgType.BAO_UP).setBaoUp(hold).toJson(false));
        // Xan's own device takes seat 4 on receipt: the name shows, the IM queue holds Xan's id,
        // and recordingVolume 0 means the mic starts closed.
        assertTrue(AppDriver.waitFor(() -> "Xan".equals(RoomSupport.seatName(activity, 4)), 3000));
        assertEquals(me.getUserAndRoomInfo().getId(), RoomSupport.seat(room, 4).getUserInfo().getUserId());
        assertEquals(0, RoomSupport.engine("recordingVolume"));
        // Letting 600 ms pass runs delayed work, after which the latest dialog is the prompt to
        // open the microphone.
        AppDriver.passTime(600);
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("你已经被抱上麦，快打开麦克风聊天吧",
                ((android.widget.TextView) prompt.findViewById(R.id.tv_content_defaultDialog)).getText().toString());
    }

    @Test
    public void speakerOffAndOnAndTheRippleFollowsTheVoice() {
        // Tia is a plain member of Sam's room; Sam never enters.
        AccessTokenInfo owner = AppDriver.register("13840000231", "pass1234", "Sam");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000232", "Tia");
        RoomActivity activity = RoomSupport.enter(main, room.id);

        // The voice button toggles playback: the first click shows the muted toast with
        // playbackVolume 0, the second restores 100.
        RoomSupport.click(activity, R.id.iv_is_voice_room);
        assertEquals("静音中", RoomSupport.toast());
        assertEquals(0, RoomSupport.engine("playbackVolume"));
        RoomSupport.click(activity, R.id.iv_is_voice_room);
        assertEquals("已取消静音", RoomSupport.toast());
        assertEquals(100, RoomSupport.engine("playbackVolume"));

        // On a seat, the user speaks: the engine's volume indication starts the seat's ripple.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The fake microphone fills every requested sample with the constant 20000.
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 20000);
                // Returning sizeInShorts reports a full read each time.
                return sizeInShorts;
            }
        });
        // Taking seat 5 makes the user a speaker, and the seat's ripple must start once the engine
        // reports volume from that input; up to 5000 ms are allowed.
        RoomSupport.tapSeat(activity, 5);
        RippleLayout ripple = activity.findViewById(R.id.rl_mic_5);
        assertTrue(AppDriver.waitFor(() -> ripple.isRunning, 5000));
    }

    /**
     * The attach of the chat room's newest message as text, or "" when there are no messages, so
     * the contains checks on it simply fail until a message arrives.
     */
    private static String lastAttach(Rooms.Room room) {
        List<Map<String, Object>> messages = com.netease.nimlib.sdk.ImServer.chatRoomMessages(room.chatId);
        return messages.isEmpty() ? "" : String.valueOf(messages.get(messages.size() - 1).get("attach"));
    }
}
