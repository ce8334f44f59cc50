/*
 * Opens a user's card from the room's online list and checks what the card's buttons do: follow,
 * grant the manager role, mute and kick, each confirmed on the backend record. It also checks the
 * gift total each online row shows, and that a kicked user leaves the room and is refused on
 * coming back. openOnlineList signs in, enters the room and stores the online screen in the online
 * field; card and worth read that field, so they must follow it. confirm taps the right-hand
 * button of the dialog shown last.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.im.value.Kick;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.OnLineStaffActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Rooms;

/** A user's card from a name in the room; follow, role, mute and kick by the rules. */
public class RoomUserCardTest extends FreshRoomCase {
    /**
     * Set by openOnlineList; card and worth read it, so they must be called after it.
     */
    private OnLineStaffActivity online;

    /** Taps the user's name in the room's online list: the card dialog opens. */
    private Dialog card(String nick) {
        // Scrolls through the rows until one shows the nick and taps it; Tools.tapRow throws if no
        // row does.
        Tools.tapRow(online.findViewById(R.id.frag_online_rv), nick);
        // The card counts as open once the latest dialog is showing and holds a view whose trimmed
        // text equals the nick.
        AppDriver.waitFor(() -> Tools.dialog() != null && Tools.dialog().isShowing() && Tools.find(Tools.dialog().getWindow().getDecorView(), nick) != null, 5000);
        return Tools.dialog();
    }

    /** The user signs in, enters the room and taps its online count: the online list opens. */
    private void openOnlineList(String phone, Rooms.Room room) {
        Activity main = AppDriver.open(AppDriver.signIn(phone, "pass1234"));
        Tools.tap(Tools.enter(main, room.id), R.id.tv_online_num);
        online = Tools.next(OnLineStaffActivity.class);
    }

    /** Confirms the confirmation dialog shown last. */
    private static void confirm() {
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_dialog));
    }

    @Test
    public void ownerFollowsPromotesMutesAndKicksFromTheCard() {
        AccessTokenInfo bea = AppDriver.register("13850000501", "pass1234", "Bea");
        AccessTokenInfo cid = AppDriver.register("13850000502", "pass1234", "Cid");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        Tools.otherEnters(cid, room);
        openOnlineList("13850000501", room);
        String cidId = Tools.user(cid).id;

        Dialog card = card("Cid");
        // Follow gives only a toast here; nothing on the backend is checked for it.
        Tools.tap(card.findViewById(R.id.tv_follow_room_user_info));
        assertEquals("关注成功", Tools.toast("关注成功"));
        Tools.tap(card.findViewById(R.id.ll_manager_mic_control));
        // The manager button must leave Cid with role 4 in the room's role map.
        assertTrue(AppDriver.waitFor(() -> Integer.valueOf(4).equals(room.roles.get(cidId)), 5000));

        // Each action reopens the card from the list, since the one before may have closed it or
        // left a confirmation dialog on top.
        Tools.tap(card("Cid").findViewById(R.id.ll_voice_mic_control));
        confirm();
        assertTrue(AppDriver.waitFor(() -> room.muted.contains(cidId), 5000));

        Tools.tap(card("Cid").findViewById(R.id.ll_out_mic_control));
        confirm();
        assertTrue(AppDriver.waitFor(() -> room.kicked.contains(cidId), 5000));
        // A kick must both mark Cid as kicked and remove Cid from the room's online set.
        assertFalse(room.online.contains(cidId));
        // Some chat room message must carry Cid's id in its attachment, the kick as the room hears
        // of it.
        assertTrue(AppDriver.waitFor(() -> {
            for (Map<String, Object> m : ImServer.chatRoomMessages(room.chatId)) {
                if (String.valueOf(m.get("attach")).contains(cidId)) {
                    return true;
                }
            }
            return false;
        }, 3000));
    }

    @Test
    public void theOnlineListShowsWhatEachUserSent() {
        AccessTokenInfo bea = AppDriver.register("13850000521", "pass1234", "Bea");
        AccessTokenInfo cid = AppDriver.register("13850000522", "pass1234", "Cid");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        Tools.otherEnters(cid, room);
        // Three of gift "2" are expected to total 30, the same value as in RoomRankingTest, while
        // the owner has sent nothing and shows 0.
        HomeSupport.sendsGift(cid, room, Tools.user(bea).id, "2", 3);
        openOnlineList("13850000521", room);
        assertEquals("共送出总值 30 的礼物", worth("Cid"));
        assertEquals("共送出总值 0 的礼物", worth("Bea"));
    }

    /** The gift value the online list shows in the user's row. */
    private String worth(String nick) {
        RecyclerView list = online.findViewById(R.id.frag_online_rv);
        // Waits for more than one row, since both users must be listed before any row is searched.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Tools.row(list, i);
            if (Tools.shows(row, nick)) {
                return ((TextView) row.findViewById(R.id.item_online_worth)).getText().toString();
            }
        }
        throw new IllegalStateException("no row shows " + nick);
    }

    @Test
    public void aKickedUserLeavesTheRoomAndMayNotComeBack() {
        AccessTokenInfo bea = AppDriver.register("13850000511", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        // The owner enters her own room so that she is in the IM chat room when she posts the kick
        // message.
        Tools.otherEnters(bea, room);
        Activity main = Tools.signedInMain("13850000512", "Cid");
        RoomActivity roomScreen = Tools.enter(main, room.id);
        // Cid's ids come from RoomManager, because Cid is the account signed in on the device.
        String cidId = RoomManager.getInstance().getUserAndRoomInfo().getId();
        String cidAccid = RoomManager.getInstance().getUserAndRoomInfo().getAccid();

        String code = Tools.as(bea, () -> RetrofitManager.getApiService().kickOutRoom(cidId, room.id, Tools.user(bea).id).blockingFirst().getCode());
        assertEquals("0", code);
        // The API kick alone does not end the session here; the test posts the KICK message into
        // the chat room, which makes the room screen close.
        CustomAttachmentImp kick = new CustomAttachmentImp(CustomAttachment.MsgType.KICK).setKick(new Kick(room.id, cidId, cidAccid, "1"));
        ImServer.sendChatRoomCustomMessage(room.chatId, Tools.user(bea).accid, kick.toJson(false));
        assertTrue(AppDriver.waitFor(roomScreen::isFinishing, 5000));
        assertFalse(RoomManager.getInstance().isInRoom());
        assertEquals("你被管理员踢出房间 暂时无法进入", Tools.toast("你被管理员踢出房间 暂时无法进入"));

        // Clearing the toasts makes the next assert need a new toast from the second join, not the
        // one already shown.
        ShadowToast.reset();
        RoomManager.getInstance().joinRoom(room.id, "0", main, () -> {
        });
        // Joining again is refused with the same toast, and Cid never returns to the online set.
        assertEquals("你被管理员踢出房间 暂时无法进入", Tools.toast("你被管理员踢出房间 暂时无法进入"));
        assertFalse(room.online.contains(cidId));
    }
}
