/*
 * Checks the rules the room tools rest on, mostly by calling the API directly under each account
 * and comparing result codes, then confirms some of them on screen. code runs a request under
 * another account's token through Tools.as and returns the response's code. One test covers what a
 * normal user and a manager may not do, one covers the four-digit password check on the manage
 * screen, and one covers a visitor reading the topic and the cap on rooms a user may own.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.suke.widget.SwitchButton;
import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.im.value.Topic;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomDetailActivity;
import com.zt.niy.mvp.view.activity.RoomManageActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.response.BaseResponse;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.RoomTopicDialog;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import backend.Rooms;
import backend.User;
import okhttp3.RequestBody;

/** The rules the room tools rest on — who may do what, and the inputs the server refuses. */
public class RoomToolsRulesTest extends FreshRoomCase {
    /**
     * Tools.as swaps the stored access token only for the call and restores it afterwards, even
     * when the request throws.
     */
    private static String code(AccessTokenInfo who, java.util.concurrent.Callable<BaseResponse> request) {
        return Tools.as(who, request).getCode();
    }

    @Test
    public void aManagerMayNotRenameAndOnlyHigherRolesActOnAUser() {
        AccessTokenInfo bea = AppDriver.register("13850000901", "pass1234", "Bea");
        AccessTokenInfo cid = AppDriver.register("13850000902", "pass1234", "Cid");
        AccessTokenInfo dan = AppDriver.register("13850000903", "pass1234", "Dan");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        String beaId = Tools.user(bea).id, cidId = Tools.user(cid).id, danId = Tools.user(dan).id;
        Tools.otherEnters(dan, room);
        // Role "4" is what the comments below call a manager; the owner grants it to Dan, who has
        // entered the room.
        assertEquals("0", code(bea, () -> RetrofitManager.getApiService().awardRoomRole(room.id, danId, "4").blockingFirst()));
        // a normal user: no settings, no visitors, no kicking, no roles
        assertEquals("-1201", code(cid, () -> RetrofitManager.getApiService().getRoomManageInfo(room.id).blockingFirst()));
        Map<String, RequestBody> page = new HashMap<>();
        page.put("roomId", RetrofitManager.textBody(room.id));
        assertEquals("-1201", Tools.as(cid, () -> RetrofitManager.getApiService().getVisitors(page).blockingFirst()).getCode());
        // The argument order is target, room, acting user, the same order used to kick Cid in
        // RoomUserCardTest.
        assertEquals("-1201", code(cid, () -> RetrofitManager.getApiService().kickOutRoom(danId, room.id, cidId).blockingFirst()));
        // a manager: may not rename, kick the owner or make a manager; the owner may take the role back
        assertEquals("-1201", code(dan, () -> RetrofitManager.getApiService().updateRoomName(room.id, "X", "", "").blockingFirst()));
        assertEquals("-1201", code(dan, () -> RetrofitManager.getApiService().kickOutRoom(beaId, room.id, danId).blockingFirst()));
        assertEquals("-1201", code(dan, () -> RetrofitManager.getApiService().awardRoomRole(room.id, cidId, "4").blockingFirst()));
        // An empty role string takes the role back, and afterwards the room's role map holds no
        // entry for Dan.
        assertEquals("0", code(bea, () -> RetrofitManager.getApiService().awardRoomRole(room.id, danId, "").blockingFirst()));
        assertFalse(room.roles.containsKey(danId));
        // A lock that is not all digits is refused with "-1000", and the room keeps no password.
        assertEquals("-1000", code(bea, () -> RetrofitManager.getApiService().setRoomLock(room.id, "12a4").blockingFirst()));
        assertNull(room.password);

        // on the screen, the manager's rename stops at the app's own check
        assertEquals("0", code(bea, () -> RetrofitManager.getApiService().awardRoomRole(room.id, danId, "4").blockingFirst()));
        Activity main = AppDriver.open(AppDriver.signIn("13850000903", "pass1234"));
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.rl_detail_room);
        Tools.tap(Tools.next(RoomDetailActivity.class), R.id.ll_rigit);
        RoomManageActivity manage = Tools.next(RoomManageActivity.class);
        Tools.tap(manage, R.id.rl_room_name_room_manage);
        assertEquals("无修改权限", Tools.toast("无修改权限"));
    }

    @Test
    public void aWrongPasswordResetsTheSwitchAndAUserSeesTheTopicReadOnly() {
        AccessTokenInfo bea = AppDriver.register("13850000911", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        Activity main = AppDriver.open(AppDriver.signIn("13850000911", "pass1234"));
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.rl_detail_room);
        Tools.tap(Tools.next(RoomDetailActivity.class), R.id.ll_rigit);
        RoomManageActivity manage = Tools.next(RoomManageActivity.class);
        AppDriver.waitFor(() -> AppDriver.shows(manage, room.welcomeWord), 5000);
        SwitchButton password = manage.findViewById(R.id.act_roomManage_psw_sb);
        password.setChecked(true);
        AppDriver.passTime(1000);
        Dialog input = Tools.dialog();
        ((EditText) input.findViewById(R.id.et_input_dialog)).setText("12");
        Tools.tap(input.findViewById(R.id.tv_confirm_input_dialog));
        assertEquals("请输入四位数数字密码", Tools.toast("请输入四位数数字密码"));
        assertTrue(AppDriver.waitFor(() -> !password.isChecked(), 3000));
        // The refused value must never reach the record, which keeps no password.
        assertNull(room.password);
    }

    @Test
    public void aVisitorOnlyReadsTheTopicAndRoomsAreLimited() {
        AccessTokenInfo bea = AppDriver.register("13850000921", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        // The owner enters her own room through otherEnters so that she is in the IM chat room
        // that later carries the topic message.
        Tools.otherEnters(bea, room);
        Activity main = Tools.signedInMain("13850000922", "Cid");
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.ll_topic_room);
        // With no topic set yet, the topic row refuses to preview and only shows a toast.
        assertEquals("话题标题或内容为空，无法预览", Tools.toast("话题标题或内容为空，无法预览"));
        assertEquals("0", code(bea, () -> RetrofitManager.getApiService().editRoomTopic(room.id, "歌会", "八点开始", "", "").blockingFirst()));
        Topic topic = new Topic("歌会", "八点开始");
        // The test posts the TOPIC message to the chat room itself as the owner, so the visitor's
        // screen learns the topic from IM.
        ImServer.sendChatRoomCustomMessage(room.chatId, Tools.user(bea).accid, new CustomAttachmentImp(CustomAttachment.MsgType.TOPIC).setTopic(topic).toJson(false));
        assertTrue(AppDriver.waitFor(() -> "歌会".equals(RoomManager.getInstance().getTopicTitle()), 5000));
        assertTrue(AppDriver.shows(roomScreen, "歌会"));
        Tools.tap(roomScreen, R.id.ll_topic_room);
        // For a visitor the topic row opens RoomTopicDialog under the tag "room_topic" instead of
        // an editing screen.
        assertTrue(AppDriver.waitFor(() -> roomScreen.getSupportFragmentManager().findFragmentByTag("room_topic") instanceof RoomTopicDialog, 3000));

        User cid = AppDriver.backend().store().userByPhone("13850000922");
        // Tops Cid up to five rooms, starting from however many Cid already owns.
        for (int i = Tools.rooms().roomsOwnedBy(cid).size(); i < 5; i++) {
            Tools.rooms().createRoom(cid, "房间" + i, null);
        }
        // The call goes out with the token stored on the device, which is Cid's since
        // signedInMain; a sixth room is refused with "-1202" and the count stays at 5.
        assertEquals("-1202", RetrofitManager.getApiService().createRoom("第六间").blockingFirst().getCode());
        assertEquals(5, Tools.rooms().roomsOwnedBy(cid).size());
    }
}
