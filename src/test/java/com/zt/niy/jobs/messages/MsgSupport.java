package com.zt.niy.jobs.messages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Rooms;
import backend.User;
import okhttp3.RequestBody;

/** The message tests' helpers: other accounts acting from their own devices, the message tab. */
final class MsgSupport {
    private MsgSupport() {
    }

    static User user(AccessTokenInfo info) {
        return AppDriver.backend().store().user(info.getUserAndRoomInfo().getId());
    }

    static String accid(AccessTokenInfo info) {
        return info.getUserAndRoomInfo().getAccid();
    }

    /** Signs in as the registered user (password pass1234): the main screen, as after the start. */
    static MainActivity signIn(String phone) {
        Intent next = AppDriver.signIn(phone, "pass1234");
        return AppDriver.open(next);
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

    /** The user follows the other one, as the follow button does (makeFriendApi/buildFriendRelation). */
    static void follow(AccessTokenInfo who, AccessTokenInfo whom) {
        String code = as(who, () -> RetrofitManager.getApiService()
                .compreFriend(whom.getUserAndRoomInfo().getId(), 0).blockingFirst().getCode());
        if (!"0".equals(code)) {
            throw new IllegalStateException("follow refused: " + code);
        }
    }

    /** The two users follow each other: they are friends. */
    static void befriend(AccessTokenInfo a, AccessTokenInfo b) {
        follow(a, b);
        follow(b, a);
    }

    /** The other account enters the room from its own device: the backend, then the IM chat room. */
    static void entersRoom(AccessTokenInfo other, Rooms.Room room) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("roomId", RetrofitManager.textBody(room.id));
        params.put("enterType", RetrofitManager.textBody("0"));
        String code = as(other, () -> RetrofitManager.getApiService().enterRoom(params).blockingFirst().getCode());
        if (!"0".equals(code)) {
            throw new IllegalStateException("enterRoom refused: " + code);
        }
        ImServer.enterChatRoom(room.chatId, accid(other), new HashMap<>(other.getUserExtension()));
    }

    static Rooms.Room roomOf(AccessTokenInfo info) {
        return Rooms.of(AppDriver.backend().store()).roomOf(user(info));
    }

    /** Enters the room as a room card does (RoomManager.joinRoom) and opens the room screen. */
    static RoomActivity enter(Activity from, String roomId) {
        RoomManager.getInstance().joinRoom(roomId, "0", from, () -> {
        });
        Intent intent = AppDriver.awaitStarted(10000);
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

    /** Taps the main screen's tab at the index, as the user does. */
    static void tab(MainActivity main, int index) {
        ViewGroup tabs = main.findViewById(R.id.tl_commonTabLayout);
        tabs.getChildAt(index).performClick();
        AppDriver.waitFor(() -> false, 300);
    }

    /** The visible texts below the view. */
    static String textsOf(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Types the text into the chat's input box and taps 发送, as the user does. */
    static void say(Activity chat, String text) {
        say(chat.getWindow().getDecorView(), text);
    }

    static void say(View chat, String text) {
        EditText input = find(chat, EditText.class, null);
        input.setText(text);
        find(chat, Button.class, "发送").performClick();
        AppDriver.waitFor(() -> false, 200);
    }

    /** The first view of the class below the root (with this text, if not null). */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = find(toast.getView(), TextView.class, null);
        return text == null ? null : text.getText().toString();
    }

    /** The list's row whose texts start with the text, or null. */
    static View rowStarting(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && textsOf(row).startsWith(text)) {
                return row;
            }
        }
        return null;
    }

    /** Lays the list out and returns its row at the position. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
