package com.zt.niy.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MasterActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Rooms;
import backend.StartState;
import backend.User;
import backend.Wallet;
import okhttp3.RequestBody;

/** Issue 18, job 4: master and apprentice (收徒). */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    @Test
    public void masterSeesTheStudentsAndTheShareOfTheirPoints() {
        User master = AppDriver.backend().store().user(AppDriver.register("13810000301", "pass1234", "Gus").getUserAndRoomInfo().getId());
        User first = student("13810000302", master.inviteCode);
        User second = student("13810000303", master.inviteCode);
        Wallet wallet = Wallet.of(AppDriver.backend().store());
        earnsByGifts(first, 30);
        earnsByGifts(second, 12);
        assertEquals(300, wallet.points(first));
        assertEquals(42, wallet.points(master));
        assertEquals(42, StartState.of(AppDriver.backend().store()).commission(master.id, null, null));

        AppDriver.signIn("13810000301", "pass1234");
        MainActivity main = AppDriver.open(new android.content.Intent(AppDriver.app(), MainActivity.class));
        com.zt.niy.jobs.start.StartSupport.tap(((android.view.ViewGroup) main.findViewById(R.id.tl_commonTabLayout)).getChildAt(4));
        MasterActivity page = SettingsSupport.openFrom(main, R.id.rl_master_mine);
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(page, "42.0"), 3000));
        assertEquals("42.0", text(page, R.id.tv_all_master));
        assertEquals("42.0", text(page, R.id.tv_today_master));
        assertEquals("2", text(page, R.id.tv_student_master));
    }

    @Test
    public void aUserWithoutStudentsHasNoShare() {
        MainActivity main = SettingsSupport.mine("13810000304", "Hal");
        User user = SettingsSupport.user("13810000304");
        earnsByGifts(user, 50);
        assertEquals(500, Wallet.of(AppDriver.backend().store()).points(user));
        MasterActivity page = SettingsSupport.openFrom(main, R.id.rl_master_mine);
        assertTrue(AppDriver.waitFor(() -> "0".equals(text(page, R.id.tv_student_master)), 3000));
        assertEquals("0.0", text(page, R.id.tv_all_master));
    }

    /** Registers through the app's endpoints with the master's invite code, as the register screen does. */
    private static User student(String phone, String inviteCode) {
        RetrofitManager.getApiService().getPhoneVcode(phone, "1").blockingFirst();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("phone", RetrofitManager.toRequestBody(phone));
        params.put("code", RetrofitManager.toRequestBody(AppDriver.backend().lastCode(phone)));
        params.put("loginPassword", RetrofitManager.toRequestBody("pass1234"));
        params.put("nickName", RetrofitManager.toRequestBody("Student " + phone.substring(7)));
        params.put("inviteCode", RetrofitManager.toRequestBody(inviteCode));
        AccessTokenInfo info = RetrofitManager.getApiService().registerPlatform(params).blockingFirst().getData();
        return AppDriver.backend().store().user(info.getUserAndRoomInfo().getId());
    }

    /**
     * Another account buys N-coins (a WeChat Pay order the billing service then marks paid), enters
     * the user's room and gives the user roses (10 N-coins each) there, through the app's endpoints:
     * the user earns their value as points.
     */
    private static void earnsByGifts(User user, int roses) {
        AccessTokenInfo giver = AppDriver.register("1389" + user.phone.substring(4), "pass1234", "Giver " + user.phone.substring(7));
        String orderId = HomeSupport.as(giver, () -> RetrofitManager.getApiService()
                .getWxOrder(String.valueOf((roses + 9) / 10)).blockingFirst().getData().getOrderId());
        Wallet.of(AppDriver.backend().store()).markPaid(orderId);
        Rooms.Room room = Rooms.of(AppDriver.backend().store()).roomOf(user);
        HomeSupport.enters(giver, room);
        assertEquals("0", HomeSupport.as(giver, () -> RetrofitManager.getApiService()
                .sendGift(room.id, "2", String.valueOf(roses), user.id).blockingFirst().getCode()));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
