/*
 * Drives the room's public chat from the signed-in device and from the owner's other device. It
 * covers typed messages, the refusals for blank text and for a muted user, an expression sent from
 * a seat, and custom control messages that close the public screen and turn on the seat counters.
 * Checks read both the screen, through AppDriver.shows and view state, and the chat room's stored
 * messages. The helpers type and send through the input bar, search the stored messages, take the
 * latest one and find the first RecyclerView in a dialog.
 */
package com.zt.niy.jobs.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Rooms;

/** The room's public chat, expressions, and the screen and counter control messages. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    @After
    public void leave() {
        // Leaves any room still entered after each test.
        RoomSupport.leaveRoom();
    }

    @Test
    public void twoAccountsSeeEachOthersMessages() {
        AccessTokenInfo owner = AppDriver.register("13840000301", "pass1234", "Uma");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        MainActivity main = RoomSupport.signedInMain("13840000302", "Vic");
        RoomActivity activity = RoomSupport.enter(main, room.id);

        say(activity, "大家好");
        // Own messages show as the nickname, a full-width colon, a space and the text.
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(activity, "Vic： 大家好"), 3000));
        String accid = RoomSupport.signedIn().getUserAndRoomInfo().getAccid();
        assertTrue(sent(room, accid, "大家好"));
        // After sending, the input bar is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_input_room_chat).getVisibility());

        RoomSupport.otherSays(owner, room, "欢迎Vic");
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(activity, "Uma： 欢迎Vic"), 3000));
    }

    @Test
    public void emptyTextIsNotSentAndAMutedUserIsRefused() {
        AccessTokenInfo owner = AppDriver.register("13840000311", "pass1234", "Wes");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000312", "Xia");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        // The message count before sending is the baseline that both refusals must keep.
        int before = ImServer.chatRoomMessages(room.chatId).size();

        say(activity, "   ");
        // Whitespace-only text is refused at once, with no wait, and posts nothing.
        assertEquals("请输入聊天内容！", RoomSupport.toast());
        assertEquals(before, ImServer.chatRoomMessages(room.chatId).size());

        // The mute is put straight on the backend room's muted set.
        room.muted.add(RoomSupport.signedIn().getUserAndRoomInfo().getId());
        say(activity, "还在吗");
        assertTrue(AppDriver.waitFor(() -> "您被禁言了，不允许发送消息".equals(RoomSupport.toast()), 3000));
        assertEquals(before, ImServer.chatRoomMessages(room.chatId).size());
        assertFalse(AppDriver.shows(activity, "还在吗"));
    }

    @Test
    public void anExpressionGoesToTheRoomFromTheSendersSeat() {
        AccessTokenInfo owner = AppDriver.register("13840000321", "pass1234", "Yan");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000322", "Zed");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        // Taking seat 3 is what makes the expression button appear.
        RoomSupport.tapSeat(activity, 3);
        assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.iv_expression_room).getVisibility() == View.VISIBLE, 3000));

        RoomSupport.click(activity, R.id.iv_expression_room);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("expression");
        RecyclerView page = firstRecycler(dialog.getView());
        AppDriver.waitFor(() -> page.getChildCount() > 0, 2000);
        // Sends the first expression on the dialog's first page.
        page.getChildAt(0).performClick();
        AppDriver.waitFor(() -> false, 100);
        String attach = last(room).get("attach").toString();
        assertTrue(attach.contains("66606"));
        assertTrue(attach.contains("1daxiao"));
        // The value sits in the attach as an escaped JSON string, so the seat index appears with
        // escaped quotes. The 3 is the seat taken above.
        assertTrue(attach.contains("\\\"targetIndex\\\":3"));
    }

    @Test
    public void screenAndCounterControlMessagesSwitchWhatTheRoomShows() {
        AccessTokenInfo owner = AppDriver.register("13840000331", "pass1234", "Abe");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherSeat(owner, room, 0, 3);
        MainActivity main = RoomSupport.signedInMain("13840000332", "Bo");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        RoomSupport.otherSays(owner, room, "第一句");
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(activity, "第一句"), 3000));

        // The owner closes the public screen on the other device.
        ImServer.sendChatRoomCustomMessage(room.chatId, owner.getUserAndRoomInfo().getAccid(),
                "{\"type\":66614,\"value\":\"{\\\"screenControl\\\":0}\"}");
        // The value is itself a JSON string inside the message, hence the escaped quotes in both
        // control messages.
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(activity, "此房间公屏已关闭"), 3000));
        // Closing the screen also clears the message shown earlier.
        assertFalse(AppDriver.shows(activity, "第一句"));
        RoomSupport.click(activity, R.id.msg_icon);
        assertEquals("该房间公屏不允许发消息", RoomSupport.toast());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_input_room_chat).getVisibility());

        // The owner turns the gift counter on: each taken seat shows its count.
        ImServer.sendChatRoomCustomMessage(room.chatId, owner.getUserAndRoomInfo().getAccid(),
                "{\"type\":66615,\"value\":\"{\\\"countControl\\\":1}\"}");
        assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.tv_lab_count_mic0).getVisibility() == View.VISIBLE, 3000));
        // Seat 0 holds the owner and shows a count of 0, while empty seat 1 keeps its count
        // hidden.
        assertEquals("0", RoomSupport.text(activity, R.id.tv_lab_count_mic0));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_lab_count_mic1).getVisibility());
    }

    /**
     * Opens the input bar, types the text and taps send. The callers check the outcome.
     */
    private static void say(RoomActivity activity, String text) {
        RoomSupport.click(activity, R.id.msg_icon);
        ((EditText) activity.findViewById(R.id.et_input_room_chat)).setText(text);
        RoomSupport.click(activity, R.id.tv_send_msg_room_chat);
    }

    /**
     * True when a stored message has exactly the given sender accid and exactly the given content.
     */
    private static boolean sent(Rooms.Room room, String from, String text) {
        for (Map<String, Object> m : ImServer.chatRoomMessages(room.chatId)) {
            if (from.equals(m.get("from")) && text.equals(m.get("content"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> last(Rooms.Room room) {
        // Throws if the room has no messages, so it is only called after something was sent.
        List<Map<String, Object>> list = ImServer.chatRoomMessages(room.chatId);
        return list.get(list.size() - 1);
    }

    /**
     * Searches depth first and returns the first RecyclerView, the given view included, or null if
     * there is none.
     */
    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
