package com.zt.niy.jobs.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Rooms;
import backend.Store;
import backend.User;
import okhttp3.RequestBody;

/** Helpers of the home and profile tests: other accounts acting from their own devices, the app's views. */
public final class HomeSupport {
    private HomeSupport() {
    }

    public static Store store() {
        return AppDriver.backend().store();
    }

    public static Rooms rooms() {
        return Rooms.of(store());
    }

    public static User user(AccessTokenInfo info) {
        return store().user(info.getUserAndRoomInfo().getId());
    }

    /** A registered account that is not signed in on this device. */
    public static AccessTokenInfo other(String phone, String nick) {
        return AppDriver.register(phone, "pass1234", nick);
    }

    /** Signs in as a new user on this device and opens the main screen (tab 0). */
    public static MainActivity signedInMain(String phone, String nick) {
        AppDriver.register(phone, "pass1234", nick);
        MainActivity main = AppDriver.open(AppDriver.signIn(phone, "pass1234"));
        AppDriver.waitFor(() -> false, 300);
        return main;
    }

    /** Selects a tab of the main screen as a tap on it does. */
    public static void tab(MainActivity main, int index) {
        ViewGroup tabs = main.findViewById(R.id.tl_commonTabLayout);
        tabs.getChildAt(index).performClick();
        AppDriver.waitFor(() -> false, 300);
    }

    /** Runs a request of the other account, from its own device (its access token). */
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

    /** The other account enters the room on its device. */
    public static void enters(AccessTokenInfo other, Rooms.Room room) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("roomId", RetrofitManager.textBody(room.id));
        params.put("enterType", RetrofitManager.textBody("0"));
        check(as(other, () -> RetrofitManager.getApiService().enterRoom(params).blockingFirst().getCode()));
    }

    /**
     * The sender, in the room, sends count of the gift (from the bag, where the sender has been
     * given them) to the receiver: the room's own gift endpoint.
     */
    public static void sendsGift(AccessTokenInfo from, Rooms.Room room, String toUserId, String giftId, int count) {
        rooms().addToBag(user(from), giftId, count);
        check(as(from, () -> RetrofitManager.getApiService().sendGift(room.id, giftId, String.valueOf(count),
                toUserId).blockingFirst().getCode()));
    }

    /** The follower follows the user (makeFriendApi/buildFriendRelation, type 0). */
    public static void follows(AccessTokenInfo follower, String userId) {
        check(as(follower, () -> RetrofitManager.getApiService().compreFriend(userId, 0).blockingFirst().getCode()));
    }

    private static void check(String code) {
        if (!"0".equals(code)) {
            throw new IllegalStateException("refused: " + code);
        }
    }

    /** Leaves whatever room the app is in, so that the next test starts outside any room. */
    public static void leaveRoom() {
        RoomManager.getInstance().abortedLeaveRoom();
        RoomManager.getInstance().clean();
    }

    /** Waits until the started activity of the class and opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Class<T> cls) {
        Intent intent = AppDriver.awaitStarted(5000);
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("expected " + cls.getSimpleName() + ", started: " + intent);
        }
        return AppDriver.open(intent);
    }

    /** The intent of the next started activity of the class, or an error naming what started. */
    public static Intent started(Class<?> cls) {
        Intent intent = AppDriver.awaitStarted(5000);
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("expected " + cls.getSimpleName() + ", started: " + intent);
        }
        return intent;
    }

    /** Lays the list out and returns its row at the position (waits for it). */
    public static View row(RecyclerView rv, int position) {
        View[] row = new View[1];
        AppDriver.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1));
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        }, 5000);
        if (row[0] == null) {
            throw new IllegalStateException("no row " + position + " (items: " + (rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount()) + ")");
        }
        return row[0];
    }

    /** Pulls the list down as a user does to refresh it (the layout's refresh listener). */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
        AppDriver.waitFor(() -> false, 300);
    }

    /** Shows the banner's page and taps it. */
    public static void tapBannerPage(com.zt.niy.widget.banner.XBanner banner, int index) {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(index, false);
        View[] page = new View[1];
        AppDriver.waitFor(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 400);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    page[0] = pager.getChildAt(i);
                }
            }
            return page[0] != null;
        }, 3000);
        page[0].performClick();
    }

    /** The fragment of the class in the main screen (for AmusementChatFragment: of that title). */
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T fragment(MainActivity main, Class<T> cls, String type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && (type == null || type.equals(field(f, "type")))) {
                return (T) f;
            }
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child) && (type == null || type.equals(field(child, "type")))) {
                    return (T) child;
                }
            }
        }
        throw new IllegalStateException("no " + cls.getSimpleName() + " " + type);
    }

    /** A field of the object or its superclasses, read as the test's way into a view's state. */
    public static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }

    /** The texts of the view's text views. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, or "" (ToastUtils shows it in a view of its own). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t == null && toast != null && toast.getView() != null) {
            return texts(toast.getView());
        }
        return t == null ? "" : t.toString();
    }

    /** Waits for a toast with the text. */
    public static boolean toastShows(String text) {
        return AppDriver.waitFor(() -> toast().contains(text), 5000);
    }

    /** The latest dialog, if it is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
