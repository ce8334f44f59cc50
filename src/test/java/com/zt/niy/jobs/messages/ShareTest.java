/*
 * Exercises the room's share dialog and the contact picker it leads to. Each test registers users,
 * opens a room as its owner through MsgSupport and taps one target in the dialog that shareDialog
 * returns. In-app shares go through ShareContactActivity into a chat whose share card a second
 * user then opens. QQ and WeChat shares are checked by the intents they start, with qqRequest
 * reading QQ's parameters, and a profile card share asks for confirmation first. The @After step
 * leaves whatever room the test entered.
 */
package com.zt.niy.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.ShareContactActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Rooms;

/** Share (ShareDialog): to a friend in the app, to QQ and Qzone, to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @After
    public void leave() {
        MsgSupport.leaveRoom();
    }

    @Test
    public void sharesTheRoomToAFriendWhoOpensIt() {
        AccessTokenInfo ann = AppDriver.register("13866000001", "pass1234", "Ann");
        AccessTokenInfo bob = AppDriver.register("13866000002", "pass1234", "Bob");
        // Befriending first is what puts Bob in Ann's contact list, where he is the only row, at
        // position 0.
        MsgSupport.befriend(ann, bob);
        Rooms.Room room = MsgSupport.roomOf(ann);
        RoomActivity roomScreen = MsgSupport.enter(MsgSupport.signIn("13866000001"), room.id);
        shareDialog(roomScreen).findViewById(R.id.dialog_share_ny).performClick();
        Intent intent = AppDriver.awaitStarted(3000);
        assertEquals(ShareContactActivity.class.getName(), intent.getComponent().getClassName());
        Activity contacts = AppDriver.open(intent);
        RecyclerView list = contacts.findViewById(R.id.act_shareContact_rv);
        // The row's texts come back with a '|' after each, so "Bob|" is a row whose only text is
        // Bob's name.
        assertEquals("Bob|", MsgSupport.textsOf(MsgSupport.row(list, 0)));
        MsgSupport.row(list, 0).performClick();
        Activity chat = AppDriver.open(AppDriver.awaitStarted(3000));
        assertTrue(contacts.isFinishing());
        assertTrue(AppDriver.texts(chat).toString(), AppDriver.shows(chat, room.name));
        // Ann leaves the room before Bob signs in on the same device; the @After step calls
        // leaveRoom again at the end.
        MsgSupport.leaveRoom();

        // Bob, on this device: the share waits in his list; its card opens the room.
        MainActivity bobs = MsgSupport.signIn("13866000002");
        MsgSupport.tab(bobs, 1);
        RecyclerView bobList = bobs.findViewById(R.id.frag_message_rv);
        // Bob's message list fills asynchronously, so the test waits up to 3000 ms for the single
        // conversation from Ann, whose texts start with her name and the room's name.
        AppDriver.waitFor(() -> bobList.getAdapter().getItemCount() == 1, 3000);
        assertTrue(MsgSupport.textsOf(MsgSupport.row(bobList, 0)).startsWith("Ann|" + room.name + "|"));
        MsgSupport.row(bobList, 0).performClick();
        Activity bobChat = AppDriver.open(AppDriver.awaitStarted(3000));
        bobChat.findViewById(R.id.item_shareMsg_roomRoot).performClick();
        // The room's start is awaited for up to 10000 ms; afterwards the backend's room lists
        // Bob's id among those online.
        Intent next = AppDriver.awaitStarted(10000);
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(room.online.contains(bob.getUserAndRoomInfo().getId()));
    }

    @Test
    public void qqSharesGoThroughTheQqApp() {
        AccessTokenInfo ann = AppDriver.register("13866000003", "pass1234", "Ann");
        Rooms.Room room = MsgSupport.roomOf(ann);
        RoomActivity roomScreen = MsgSupport.enter(MsgSupport.signIn("13866000003"), room.id);
        // Without the QQ app the share ends there.
        Dialog dialog = shareDialog(roomScreen);
        // No QQ activity is known to the package manager yet, so the tap only closes the dialog
        // and no activity starts within 300 ms.
        dialog.findViewById(R.id.dialog_share_qq_friend).performClick();
        assertFalse(dialog.isShowing());
        assertNull(AppDriver.awaitStarted(300));

        // Registering QQ's agent activity with the shadow package manager makes QQ look installed,
        // so the next tap starts it for a result.
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity"));
        shareDialog(roomScreen).findViewById(R.id.dialog_share_qq_friend).performClick();
        Bundle qq = qqRequest(roomScreen, "action_share_qq");
        assertEquals(room.name, qq.getString("title"));
        // The link target ends with the room-share page for this room's id and type=Android.
        assertTrue(qq.getString("targetUrl").endsWith("h5/roomShare.html?roomId=" + room.id + "&type=Android"));

        shareDialog(roomScreen).findViewById(R.id.dialog_share_qq_dynamic).performClick();
        Bundle qzone = qqRequest(roomScreen, "action_share_qzone");
        assertEquals(room.name, qzone.getString("title"));
        assertEquals(1, qzone.getStringArrayList("imageUrl").size());
    }

    @Test
    public void weChatSharesGoToTheWeChatApp() {
        AccessTokenInfo ann = AppDriver.register("13866000004", "pass1234", "Ann");
        Rooms.Room room = MsgSupport.roomOf(ann);
        RoomActivity roomScreen = MsgSupport.enter(MsgSupport.signIn("13866000004"), room.id);
        Dialog dialog = shareDialog(roomScreen);
        dialog.findViewById(R.id.dialog_share_wx_friend).performClick();
        // With activity checks off, the start of WeChat's component is recorded whether or not
        // WeChat exists; its extras hold the room-share link.
        Intent wx = AppDriver.awaitStarted(3000);
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertTrue(wx.getExtras().toString().contains("roomShare.html?roomId=" + room.id));
        assertFalse(dialog.isShowing());

        // Without the WeChat app the SDK's request fails quietly and the room stays.
        shadowOf(AppDriver.app()).checkActivities(true);
        Dialog again = shareDialog(roomScreen);
        again.findViewById(R.id.dialog_share_wx_dynamic).performClick();
        // Both are checked: the dialog still closes, and the refused start does not finish the
        // room screen.
        assertFalse(again.isShowing());
        assertFalse(roomScreen.isFinishing());
    }

    @Test
    public void sharingFromAProfileAsksFirst() {
        AccessTokenInfo ann = AppDriver.register("13866000005", "pass1234", "Ann");
        AccessTokenInfo bob = AppDriver.register("13866000006", "pass1234", "Bob");
        AccessTokenInfo carl = AppDriver.register("13866000007", "pass1234", "Carl");
        MsgSupport.befriend(ann, bob);
        MsgSupport.signIn("13866000005");
        // The card is built by hand and passed as the fastjson text of the "shareBean" extra, with
        // "from" set to "userInfo", the path on which the picker asks before sending.
        ShareBean card = new ShareBean(66602);
        card.setShareType(1);
        card.setTitle("Carl");
        card.setSummary("ID:" + carl.getUserAndRoomInfo().getLoginName());
        card.setTargetUserId(carl.getUserAndRoomInfo().getId());
        Intent intent = new Intent(AppDriver.app(), ShareContactActivity.class);
        intent.putExtra("shareBean", JSON.toJSONString(card));
        intent.putExtra("from", "userInfo");
        Activity contacts = AppDriver.open(intent);
        RecyclerView list = contacts.findViewById(R.id.act_shareContact_rv);
        MsgSupport.row(list, 0).performClick();
        // Cancelling the confirmation sends nothing: no activity starts within 300 ms, and the
        // same row can be tapped again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_cancel).performClick();
        assertNull(AppDriver.awaitStarted(300));

        MsgSupport.row(list, 0).performClick();
        // Confirming sends the card and opens the chat, where its title and its "ID:" summary
        // show.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_save).performClick();
        Activity chat = AppDriver.open(AppDriver.awaitStarted(3000));
        assertTrue(AppDriver.texts(chat).containsAll(java.util.Arrays.asList("Carl", "ID:" + carl.getUserAndRoomInfo().getLoginName())));
        chat.findViewById(R.id.item_shareMsg_cardRoot).performClick();
        Intent profile = AppDriver.awaitStarted(3000);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The card opens the profile of the user it names, passed in the "key_userid" extra.
        assertEquals(carl.getUserAndRoomInfo().getId(), profile.getStringExtra("key_userid"));
    }

    /** Taps the room's share button: the share dialog. */
    private static Dialog shareDialog(RoomActivity room) {
        room.findViewById(R.id.rl_share_room_id).performClick();
        // A condition that is never true makes waitFor spend its full 100 ms, which lets the
        // dialog appear before the latest dialog is read.
        AppDriver.waitFor(() -> false, 100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The request the QQ app got (started for a result), its parameters. */
    private static Bundle qqRequest(Activity from, String action) {
        // QQ is started for a result, so the request is taken from the shadow's queue of
        // activities started for a result, which removes it; each share in a test therefore reads
        // its own request.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", intent.getComponent().getPackageName());
        assertEquals(action, intent.getStringExtra("key_action"));
        return intent.getBundleExtra("key_params");
    }
}
