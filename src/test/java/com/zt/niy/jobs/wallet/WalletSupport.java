package com.zt.niy.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.PayOptionActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.utils.LoginInfoUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Rooms;
import backend.User;
import backend.Wallet;
import okhttp3.RequestBody;

/** The wallet tests' helpers: the backend's wallet, real names, WeChat's answer, taps and toasts. */
public final class WalletSupport {
    private WalletSupport() {
    }

    static Wallet wallet() {
        return Wallet.of(AppDriver.backend().store());
    }

    static User user(String phone) {
        return AppDriver.backend().store().userByPhone(phone);
    }

    /** A new user signed in on the device, with the real name verified through the app's endpoint when a name is given. */
    static User signedIn(String phone, String realName) {
        AppDriver.newSignedInUser(phone, "U" + phone.substring(7));
        if (realName != null) {
            certify(phone, realName);
        }
        return user(phone);
    }

    /** A user registered by a WeChat union id (no bound phone), with the login stored as the WeChat sign-in leaves it. */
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

    /** The signed-in user verifies the real name through the app's endpoint (certificationApi/realNameCertification). */
    static void certify(String phone, String realName) {
        Integral answer = RetrofitManager.getApiService().certification(realName, idNumber(phone)).blockingFirst().getData();
        assertEquals(0, answer.getLeftCountMore());
    }

    /** A valid resident id number made from the phone (unique per phone). */
    static String idNumber(String phone) {
        String first = "110101" + "1990" + "0101" + phone.substring(8);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first.charAt(i) - '0') * weights[i];
        }
        return first + "10X98765432".charAt(sum % 11);
    }

    /** The main screen on its Mine tab, as the signed-in user reaches it after the start. */
    static MainActivity mine() {
        MainActivity main = AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
        tap(((ViewGroup) main.findViewById(R.id.tl_commonTabLayout)).getChildAt(4));
        return main;
    }

    /** Binds the bank card through the app's endpoint (bankApi/bind). */
    static void bindCard(String name, String cardNum) {
        Integral answer = RetrofitManager.getApiService().addBankCard(name, cardNum).blockingFirst().getData();
        assertEquals(0, answer.getLeftCountMore());
    }

    /** Runs a request of another account from its own device (its access token). */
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

    /**
     * Another account buys N-coins (a WeChat Pay order the billing service then marks paid),
     * enters the owner's room and gives count of the gift to the owner there.
     */
    static void giveGifts(AccessTokenInfo giver, User owner, String giftId, int count, long yuan) {
        String orderId = as(giver, () -> RetrofitManager.getApiService().getWxOrder(String.valueOf(yuan)).blockingFirst().getData().getOrderId());
        wallet().markPaid(orderId);
        Rooms.Room room = Rooms.of(AppDriver.backend().store()).roomOf(owner);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("roomId", RetrofitManager.textBody(room.id));
        params.put("enterType", RetrofitManager.textBody("0"));
        assertEquals("0", as(giver, () -> RetrofitManager.getApiService().enterRoom(params).blockingFirst().getCode()));
        assertEquals("0", as(giver, () -> RetrofitManager.getApiService()
                .sendGift(room.id, giftId, String.valueOf(count), owner.id).blockingFirst().getCode()));
    }

    /**
     * The user earns the points by gifts: another account buys N-coins and gives the user roses
     * (10 N-coins each) in the user's room; the receiver earns the gifts' value as points.
     */
    public static void earnPoints(User user, long points) {
        AccessTokenInfo giver = AppDriver.register("1389" + user.phone.substring(4), "pass1234", "送礼人" + user.phone.substring(9));
        giveGifts(giver, user, "2", (int) (points / 10), (points + 99) / 100);
    }

    /** The order the user made last (the billing service's view of it). */
    static Wallet.Order lastOrder(User user) {
        List<Wallet.Order> orders = wallet().orders(user);
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** Waits until the payment screen has the user's new order (the app keeps its id for the answer) and returns it. */
    static Wallet.Order awaitOrder(User user) {
        AppDriver.waitFor(() -> lastOrder(user) != null && lastOrder(user).id.equals(PayOptionActivity.getOrderId()), 8000);
        assertEquals(lastOrder(user).id, PayOptionActivity.getOrderId());
        return lastOrder(user);
    }

    /** WeChat's answer to a payment, delivered to the app's WXPayEntryActivity as the WeChat app sends it. */
    static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.zt.niy";
        args.targetClassName = "com.zt.niy.wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(AppDriver.app(), args);
        Intent intent = AppDriver.awaitStarted(5000);
        assertNotNull("WeChat's answer reached no screen", intent);
        AppDriver.open(intent);
    }

    /** Taps the view as a user does after a pause (ButterKnife drops a click until its re-enable post ran). */
    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    /** Taps the view showing this text in the newest dialog still showing. */
    static void tapInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                View v = find(dialogs.get(i).getWindow().getDecorView(), text);
                assertNotNull("the dialog shows no " + text, v);
                tap(v);
                return;
            }
        }
        throw new AssertionError("no dialog shows");
    }

    private static View find(View view, String text) {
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

    /** Taps the visible view of the screen showing this text (e.g. a title bar's right text). */
    static void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("the screen shows no " + text, v);
        tap(v);
    }

    /** Opens the screen the app starts next, which must be this one. */
    static <T extends Activity> T openNext(Class<T> screen) {
        return AppDriver.open(started(screen));
    }

    /** Waits until the screen shows the text (anywhere, e.g. in a list row). */
    static boolean showsText(Activity a, String text) {
        return AppDriver.waitFor(() -> AppDriver.texts(a).contains(text), 8000);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text and returns what it shows. */
    static String shows(Activity a, int id, String text) {
        AppDriver.waitFor(() -> text.equals(text(a, id)), 8000);
        return text(a, id);
    }

    /** Waits for the next screen the app starts, which must be this one, and returns its intent. */
    static Intent started(Class<?> screen) {
        Intent next = AppDriver.awaitStarted(10000);
        assertNotNull("no screen started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** Waits for a toast with this text and returns the latest toast's text. */
    static String toast(String text) {
        AppDriver.waitFor(() -> text.equals(toast()), 8000);
        return toast();
    }

    /** Waits for the newest dialog to have a view with this id, and returns that view (null when none came). */
    static View inDialog(int id) {
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null, 8000);
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps the view (the code button) and returns the new SMS code the phone then gets. */
    static String newCode(Activity a, int id, String phone) {
        String before = AppDriver.backend().lastCode(phone);
        tap(a, id);
        AppDriver.waitFor(() -> AppDriver.backend().lastCode(phone) != null && !AppDriver.backend().lastCode(phone).equals(before), 8000);
        return AppDriver.backend().lastCode(phone);
    }

    /** The texts of the newest dialog still showing, or an empty list. */
    static List<String> dialogTexts() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        List<String> texts = new ArrayList<>();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                collect(dialogs.get(i).getWindow().getDecorView(), texts);
                break;
            }
        }
        return texts;
    }

    /** Waits for a dialog showing this text and returns the newest dialog's texts. */
    static List<String> dialog(String text) {
        AppDriver.waitFor(() -> dialogTexts().contains(text), 8000);
        return dialogTexts();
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
}
