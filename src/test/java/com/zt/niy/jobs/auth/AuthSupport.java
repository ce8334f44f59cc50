package com.zt.niy.jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.App;
import com.zt.niy.AppDriver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.utils.LoginInfoUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;
import backend.User;
import okhttp3.RequestBody;

/** The sign-in and account tests' helpers: typing, tapping, toasts, the device's SIM, the backend's users. */
final class AuthSupport {
    private AuthSupport() {
    }

    static Store store() {
        return AppDriver.backend().store();
    }

    static User user(String phone) {
        return store().userByPhone(phone);
    }

    /** The SMS code the phone's owner reads. */
    static String sms(String phone) {
        return AppDriver.backend().lastCode(phone);
    }

    /** Waits until App's background start (QQ, WeChat, one-click login) is done, as a user's first tap would. */
    static void appReady() {
        AppDriver.grantPermissions();
        assertTrue(AppDriver.waitFor(() -> App.getTencent() != null && App.isShanyanInited(), 10000));
        clicksEnabled();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Taps the view as a user does after a pause: ButterKnife ignores a click until the main
     * looper ran its re-enable post, which a new test's reset looper has dropped.
     */
    static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        clicksEnabled();
        v.performClick();
    }

    private static void clicksEnabled() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the visible view showing this text (e.g. a title bar's right text). */
    static void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        click(v);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast: ToastUtils shows it in a view of its own. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits for the toast and asserts its text. */
    static void toast(String text) {
        AppDriver.waitFor(() -> text.equals(latestToast()), 8000);
        assertEquals(text, latestToast());
    }

    /** Waits for the next screen the app starts and asserts it is this one. */
    static Intent started(Class<?> screen) {
        Intent next = AppDriver.awaitStarted(10000);
        assertNotNull("no screen started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the next screen the app starts, which must be this one. */
    static <T extends Activity> T openNext(Class<T> screen) {
        return AppDriver.open(started(screen));
    }

    /**
     * Waits until the screen's field is set (work the screen does in the background with no
     * visible sign of its end, e.g. a code check or a downloaded head saved for upload).
     */
    static void awaitField(Activity screen, String name) {
        assertTrue(name, AppDriver.waitFor(() -> {
            try {
                Field f = screen.getClass().getDeclaredField(name);
                f.setAccessible(true);
                Object value = f.get(screen);
                return value != null && !Boolean.FALSE.equals(value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
    }

    /** The newest dialog still showing that has a view with this id, or null. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** The login the app stored (LoginInfoUtils), or null when signed out. */
    static AccessTokenInfo storedLogin() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
    }

    /** The device has no SIM (device state). */
    static void noSim() {
        TelephonyManager tm = (TelephonyManager) AppDriver.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
    }

    /** The device's SIM (device state): ready, of this operator (MCC+MNC), reporting this number. */
    static void sim(String operator, String number) {
        TelephonyManager tm = (TelephonyManager) AppDriver.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator(operator);
        shadowOf(tm).setLine1Number(number);
    }

    /**
     * A user registered by a WeChat/QQ union id (no phone), signed in with the app's stored
     * login as the third-party sign-in leaves it.
     */
    static AccessTokenInfo thirdPartyUser(String uniqueId, String nick) {
        AppDriver.backend();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uniqueId", RetrofitManager.toRequestBody(uniqueId));
        params.put("nickName", RetrofitManager.toRequestBody(nick));
        params.put("platformType", RetrofitManager.toRequestBody("3"));
        AccessTokenInfo info = RetrofitManager.getApiService().registerPlatform(params).blockingFirst().getData();
        LoginInfoUtils.saveLoginInfo(uniqueId, info);
        return info;
    }
}
