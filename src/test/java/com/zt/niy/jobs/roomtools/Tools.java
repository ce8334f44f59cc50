package com.zt.niy.jobs.roomtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Rooms;
import backend.User;
import okhttp3.RequestBody;

/** Helpers of the room-tools and music tests: rooms, entering, views by text. */
public final class Tools {
    private Tools() {
    }

    public static Rooms rooms() {
        return Rooms.of(AppDriver.backend().store());
    }

    public static User user(AccessTokenInfo info) {
        return AppDriver.backend().store().user(info.getUserAndRoomInfo().getId());
    }

    /** A new user, signed in on this device, on the main screen. */
    public static Activity signedInMain(String phone, String nick) {
        AppDriver.register(phone, "pass1234", nick);
        return AppDriver.open(AppDriver.signIn(phone, "pass1234"));
    }

    /** Enters the room as a room card does (RoomManager.joinRoom); returns the room screen. */
    public static RoomActivity enter(Activity from, String roomId) {
        RoomManager.getInstance().joinRoom(roomId, "0", from, () -> {
        });
        Intent intent = AppDriver.awaitStarted(10000);
        if (intent == null || !RoomActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("the room screen did not open: " + intent);
        }
        RoomActivity room = AppDriver.open(intent);
        AppDriver.waitFor(() -> RoomManager.getInstance().isInRoom(), 5000);
        return room;
    }

    /** Runs a request of another account, from its own device (its access token). */
    public static <T> T as(AccessTokenInfo other, Callable<T> request) {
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

    /** Another account enters the room on its device: the backend, then the IM chat room. */
    public static void otherEnters(AccessTokenInfo other, Rooms.Room room) {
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

    /** Opens the activity the app started last (waits for it). */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = AppDriver.awaitStarted(5000);
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("expected " + expected.getSimpleName() + ", the app started " + intent);
        }
        return AppDriver.open(intent);
    }

    /** Taps the view as a user does: one tap after the last one has settled (ButterKnife debounces). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of this id in the activity. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    public static void deliverResult(Activity caller, Activity finished) {
        AppDriver.waitFor(finished::isFinishing, 3000);
        ShadowActivity shadow = shadowOf(finished);
        Intent started = shadowOf(caller).peekNextStartedActivityForResult() != null
                ? shadowOf(caller).getNextStartedActivityForResult().intent : finished.getIntent();
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible view whose text is the given text, in the window's views. */
    public static boolean click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            return false;
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
        return true;
    }

    /** True when a visible text view under root shows a text containing the text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view of the list at the position (scrolled to it). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of the list whose texts include the text. */
    public static void tapRow(RecyclerView list, String text) {
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (shows(row, text)) {
                tap(row);
                return;
            }
        }
        throw new IllegalStateException("no row shows " + text);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = toast.getView() == null ? null : firstText(toast.getView());
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Waits until the latest toast says the text; returns what it says. */
    public static String toast(String expected) {
        AppDriver.waitFor(() -> expected.equals(toast()), 5000);
        return toast();
    }

    private static View firstText(View v) {
        if (v instanceof TextView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
