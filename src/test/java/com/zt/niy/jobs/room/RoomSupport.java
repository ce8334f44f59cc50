package com.zt.niy.jobs.room;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Rooms;
import backend.User;
import okhttp3.RequestBody;

/** The room tests' helpers: the backend's rooms, a second account acting from its own device. */
final class RoomSupport {
    private RoomSupport() {
    }

    static Rooms rooms() {
        return Rooms.of(AppDriver.backend().store());
    }

    static User user(AccessTokenInfo info) {
        return AppDriver.backend().store().user(info.getUserAndRoomInfo().getId());
    }

    /** The user's own room on the server. */
    static Rooms.Room roomOf(AccessTokenInfo info) {
        return rooms().roomOf(user(info));
    }

    private static org.robolectric.android.controller.ActivityController<MainActivity> main;

    /** Signs in as a new user and opens the main screen, as after the start. */
    static MainActivity signedInMain(String phone, String nick) {
        AppDriver.register(phone, "pass1234", nick);
        Intent next = AppDriver.signIn(phone, "pass1234");
        main = org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup();
        AppDriver.waitFor(() -> false, 100);
        return main.get();
    }

    /** The signed-in user's session, as the app keeps it. */
    static AccessTokenInfo signedIn() {
        return com.blankj.utilcode.util.GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
    }

    /** The user comes back to the main screen (it pauses and resumes). */
    static MainActivity backToMain() {
        main.pause().resume();
        AppDriver.waitFor(() -> false, 100);
        return main.get();
    }

    /** A field of the voice engine (the Agora stand-in), or null when there is no engine. */
    static Object engine(String field) {
        try {
            java.lang.reflect.Field f = io.agora.rtc.RtcEngine.class.getDeclaredField("instance");
            f.setAccessible(true);
            Object engine = f.get(null);
            if (engine == null) {
                return null;
            }
            java.lang.reflect.Field g = io.agora.rtc.RtcEngine.class.getDeclaredField(field);
            g.setAccessible(true);
            return g.get(engine);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Enters the room as a room card does (RoomManager.joinRoom) and opens the room screen. */
    static RoomActivity enter(Activity from, String roomId) {
        RoomManager.getInstance().joinRoom(roomId, "0", from, () -> {
        });
        Intent intent = AppDriver.awaitStarted(10000);
        // The start's phone size: the message list below the nine seats shows there.
        org.robolectric.RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        if (intent == null || !RoomActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("the room screen did not open: " + intent);
        }
        return AppDriver.open(intent);
    }

    /** Leaves whatever room the app is in, so that the next test starts outside any room. */
    static void leaveRoom() {
        RoomManager.getInstance().abortedLeaveRoom();
        RoomManager.getInstance().clean();
    }

    /** Clicks the view as a user does, then lets the main looper run (ButterKnife re-enables clicks there). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.waitFor(() -> false, 50);
    }

    /** The text of the view with the id in the activity. */
    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view of the latest dialog with the id. */
    static void clickInDialog(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppDriver.waitFor(() -> false, 50);
    }

    /** The latest toast's text, or "". */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            collect(toast.getView(), texts);
            text = texts.isEmpty() ? null : texts.get(0);
        }
        return text == null ? "" : text;
    }

    private static void collect(android.view.View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs a request of the other account, from its own device (its access token). */
    static <T> T as(AccessTokenInfo other, Callable<T> request) {
        SPUtils sp = SPUtils.getInstance();
        String mine = sp.getString("access_token");
        sp.put("access_token", other.getAccessToken());
        try {
            return request.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            sp.put("access_token", mine);
        }
    }

    /** The other account enters the room on its device: the backend, then the IM chat room. */
    static void otherEnters(AccessTokenInfo other, Rooms.Room room) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("roomId", RetrofitManager.textBody(room.id));
        params.put("enterType", RetrofitManager.textBody("0"));
        String code = as(other, () -> RetrofitManager.getApiService().enterRoom(params).blockingFirst().getCode());
        if (!"0".equals(code)) {
            throw new IllegalStateException("enterRoom refused: " + code);
        }
        Map<String, Object> ext = new HashMap<>(other.getUserExtension());
        ext.put("userRole", String.valueOf(room.roleOf(other.getUserAndRoomInfo().getId())));
        ImServer.enterChatRoom(room.chatId, other.getUserAndRoomInfo().getAccid(), ext);
    }

    /** The other account takes (status 3) or leaves (status 0) the seat from its device. */
    static void otherSeat(AccessTokenInfo other, Rooms.Room room, int index, int status) {
        com.zt.niy.room.QueueUserInfo user = other.getUserAndRoomInfo().packQueueUserInfo();
        user.setUserRole(String.valueOf(room.roleOf(other.getUserAndRoomInfo().getId())));
        com.zt.niy.room.QueueInfo info = new com.zt.niy.room.QueueInfo(index, status, 0, user);
        ImServer.updateChatRoomQueue(room.chatId, String.valueOf(index), com.blankj.utilcode.util.GsonUtils.toJson(info));
        AppDriver.waitFor(() -> false, 100);
    }

    /** The seat as the room's IM queue holds it (what every device sees), or null. */
    static com.zt.niy.room.QueueInfo seat(Rooms.Room room, int index) {
        for (com.netease.nimlib.sdk.util.Entry<String, String> e : ImServer.chatRoomQueue(room.chatId)) {
            if (e.key.equals(String.valueOf(index))) {
                return com.blankj.utilcode.util.GsonUtils.fromJson(e.value, com.zt.niy.room.QueueInfo.class);
            }
        }
        return null;
    }

    /** Taps the seat with this number in the room screen. */
    static void tapSeat(Activity room, int index) {
        int id = room.getResources().getIdentifier("rl_click_mic_" + index, "id", room.getPackageName());
        click(room, id);
        AppDriver.waitFor(() -> false, 300);
    }

    /** The name shown under the seat. */
    static String seatName(Activity room, int index) {
        return text(room, room.getResources().getIdentifier("tv_name_mic_" + index, "id", room.getPackageName()));
    }

    /** A text message of the other account in the room, with the extension the app sends. */
    static void otherSays(AccessTokenInfo other, Rooms.Room room, String text) {
        Map<String, Object> ext = new HashMap<>(other.getUserExtension());
        ext.put("userRole", String.valueOf(room.roleOf(other.getUserAndRoomInfo().getId())));
        ImServer.sendChatRoomTextMessage(room.chatId, other.getUserAndRoomInfo().getAccid(), text, ext);
    }
}
