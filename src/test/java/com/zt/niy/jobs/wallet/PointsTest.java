/*
 * Drives the points screens end to end under Robolectric, on the test backend that WalletSupport
 * reaches. Each test signs in a new account and seeds it with points or a bank card. It then taps
 * through PointActivity and the screens it opens, such as the exchange, add-card, bank-info,
 * withdraw and trade screens. It checks the toasts and dialogs these show, and reads the results
 * back from wallet(). Some refusals come from the screen and some from the server; the tests cover
 * both kinds, and also the phone, real-name and bank-card gates that come before any exchange or
 * withdrawal.
 */
package com.zt.niy.jobs.wallet;

import static com.zt.niy.jobs.wallet.WalletSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.AddBankActivity;
import com.zt.niy.mvp.view.activity.BankInfoActivity;
import com.zt.niy.mvp.view.activity.Point2NActivity;
import com.zt.niy.mvp.view.activity.PointActivity;
import com.zt.niy.mvp.view.activity.TradeActivity;
import com.zt.niy.mvp.view.activity.WithdrawActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.response.BaseEntityResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;
import backend.Wallet;

/** Points and their exchange for N-coins, the bank card, withdrawing points with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /** 50 roses received give 500 points; Mine → 积分 → 兑换N币: the points go down, the N-coins up, the exchange is recorded. */
    @Test
    public void exchangePointsForCoins() {
        User user = signedIn("13880000201", "张三");
        // The 500 points seeded here are read back below as the screen's "500". After exchanging
        // 120 of them, one point per N-coin, 500 − 120 leaves 380 points and 120 coins.
        earnPoints(user, 500);
        tap(mine(), R.id.rl_point_mine);
        PointActivity point = openNext(PointActivity.class);
        assertEquals("500", shows(point, R.id.tv_value_point, "500"));
        tap(point, R.id.tv_n_point);
        Point2NActivity exchange = openNext(Point2NActivity.class);
        assertEquals("500", text(exchange, R.id.act_point2_integral));
        type(exchange, R.id.et_point_count_point2N, "120");
        tap(exchange, R.id.tv_commit_point2N);
        assertEquals("积分兑换成功!", toast("积分兑换成功!"));
        // The trade list must show both sides of the one exchange: the points spent and the coins
        // gained.
        TradeActivity trade = openNext(TradeActivity.class);
        assertTrue(showsText(trade, "-120积分"));
        assertTrue(AppDriver.texts(trade).contains("+120N币"));
        assertEquals(380, wallet().points(user));
        assertEquals(120, wallet().coins(user));
    }

    /** Fewer than 10 points is refused on the screen, more than the user has by the server; a fraction is ignored. */
    @Test
    public void exchangeRules() {
        User user = signedIn("13880000202", "李四");
        earnPoints(user, 50);
        // The exchange screen is opened directly, with the balance passed as the "integral" extra.
        // This skips the Point screen and its gates, so each rule is tested on its own.
        Point2NActivity exchange = AppDriver.open(new Intent(AppDriver.app(), Point2NActivity.class).putExtra("integral", 50));
        type(exchange, R.id.et_point_count_point2N, "9");
        tap(exchange, R.id.tv_commit_point2N);
        // 9 is below the minimum of 10, so the screen refuses it and the server is never asked.
        assertEquals("10积分起兑", toast("10积分起兑"));
        type(exchange, R.id.et_point_count_point2N, "60");
        tap(exchange, R.id.tv_commit_point2N);
        // 60 passes the screen's minimum but is more than the 50 points held, so this refusal
        // comes from the server.
        assertEquals("积分不足", toast("积分不足"));
        type(exchange, R.id.et_point_count_point2N, "1.5");
        tap(exchange, R.id.tv_commit_point2N);
        // A fractional amount gets no toast to check. The proof that it was ignored is that no
        // activity is started and both balances stay as they were.
        assertNull(AppDriver.nextStarted());
        assertEquals(50, wallet().points(user));
        assertEquals(0, wallet().coins(user));
    }

    /** The gates stay: no bound phone, no real name, no bank card (for withdrawing) each stop at their dialog. */
    @Test
    public void phoneRealNameAndCardGates() {
        // The account exists only under a third-party login and has no phone bound, so the first
        // gate the exchange button meets is the phone dialog.
        thirdPartyUser("wx-13880000203", "无手机");
        PointActivity point = AppDriver.open(new Intent(AppDriver.app(), PointActivity.class));
        tap(point, R.id.tv_n_point);
        assertTrue(dialog("您的账号未绑定手机").contains("去绑定"));
        // The API is called directly, without the screen, to show that the server applies the
        // phone gate as well, not only the dialog.
        BaseEntityResponse<?> refused = RetrofitManager.getApiService().doUserIntegralExchange(10, 1).blockingFirst();
        assertEquals("须先完成绑定手机", refused.getMsg());

        // Signing in with a phone binds one, but the account has no real name yet, so the next tap
        // stops at the real-name dialog instead.
        signedIn("13880000203", null);
        point = AppDriver.open(new Intent(AppDriver.app(), PointActivity.class));
        tap(point, R.id.tv_n_point);
        assertTrue(dialog("您还未完成实名认证").contains("开始认证"));

        // Once certified, the same PointActivity lets the exchange through. Withdrawing still
        // stops at its own gate, because no card has been bound.
        certify("13880000203", "王五");
        tap(point, R.id.tv_n_point);
        assertEquals(Point2NActivity.class.getName(), started(Point2NActivity.class).getComponent().getClassName());
        tap(point, R.id.tv_withdraw_point);
        assertTrue(dialog("您尚未绑定银行卡").contains("去绑定"));
        assertNull(AppDriver.nextStarted());
    }

    /** 积分 → 账户 (none yet) → add the card in the verified real name → the card shows, and its details. */
    @Test
    public void bindCardFromPoints() {
        User user = signedIn("13880000301", "张三丰");
        PointActivity point = AppDriver.open(new Intent(AppDriver.app(), PointActivity.class));
        assertEquals("未添加", shows(point, R.id.tv_card_point, "未添加"));
        // With no card bound, the account row opens AddBankActivity. The intent is kept so its
        // result can be fed back below.
        tap(point, R.id.act_point_rl_account);
        Intent addIntent = started(AddBankActivity.class);
        AddBankActivity add = AppDriver.open(addIntent);
        type(add, R.id.act_addBank_rt_name, "张三丰");
        type(add, R.id.act_addBank_rt_cardNum, "6222021234567890123");
        tap(add, R.id.act_addBank_sure);
        // The add screen finishes only after the success dialog has been confirmed, and the
        // backend now holds a card whose last four digits are 0123.
        tap(inDialog(R.id.dialog_success_sure));
        assertTrue(add.isFinishing());
        assertEquals("0123", wallet().card(user).tail());

        // Hands AddBankActivity's result code and intent back to PointActivity, just as a
        // returning startActivityForResult would. That return is what makes the card label refresh
        // from "未添加".
        shadowOf(point).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("中国工商银行(尾号0123)", text(point, R.id.tv_card_point));
        tap(point, R.id.act_point_rl_account);
        BankInfoActivity info = openNext(BankInfoActivity.class);
        assertEquals("张三丰", text(info, R.id.act_bankInfo_name));
        // The 19-digit number 6222021234567890123 is masked as its first four digits, a fixed
        // middle and its last four: "6222 **** **** 0123".
        assertEquals("6222 **** **** 0123", text(info, R.id.act_bankInfo_cardNum));
        assertEquals("中国工商银行", text(info, R.id.act_bankInfo_bankName));
    }

    /** An empty name or card number, a short number, and a holder who is not the verified real name are refused. */
    @Test
    public void addCardRules() {
        User user = signedIn("13880000302", "李四");
        AddBankActivity add = AppDriver.open(new Intent(AppDriver.app(), AddBankActivity.class));
        tap(add, R.id.act_addBank_sure);
        assertEquals("请输入持卡人姓名", toast("请输入持卡人姓名"));
        type(add, R.id.act_addBank_rt_name, "李四");
        tap(add, R.id.act_addBank_sure);
        assertEquals("请输入卡号", toast("请输入卡号"));
        // This is 15 digits, one short of the 16 that the screen requires.
        type(add, R.id.act_addBank_rt_cardNum, "622202123456789");
        tap(add, R.id.act_addBank_sure);
        assertEquals("银行卡号至少是16位", toast("银行卡号至少是16位"));

        // "王五" differs from the verified real name "李四", which the 16-digit number alone would
        // have passed. The refusal therefore shows as the fail dialog, with no card saved and the
        // result left as RESULT_CANCELED.
        type(add, R.id.act_addBank_rt_name, "王五");
        type(add, R.id.act_addBank_rt_cardNum, "6222021234567890");
        tap(add, R.id.act_addBank_sure);
        assertNotNull(inDialog(R.id.dialog_fail_sure));
        assertNull(wallet().card(user));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
    }

    /**
     * Signs in, binds a card and seeds 20000 points. The card number is "6222021234567890"
     * followed by the phone's last three digits, so for "13880000401" it ends in "0401".
     */
    private static User withCardAndPoints(String phone, String name) {
        User user = signedIn(phone, name);
        bindCard(name, "6222021234567890" + phone.substring(8));
        earnPoints(user, 20000);
        return user;
    }

    /** 积分 → 提现: code by SMS, 150 yuan → the success dialog → the record under 提现记录; 15000 points go. */
    @Test
    public void withdrawPointsWithSmsCode() {
        User user = withCardAndPoints("13880000401", "张三");
        PointActivity point = AppDriver.open(new Intent(AppDriver.app(), PointActivity.class));
        shows(point, R.id.tv_value_point, "20000");
        tap(point, R.id.tv_withdraw_point);
        WithdrawActivity withdraw = openNext(WithdrawActivity.class);
        // The 20000 points show as "200.00元", that is 100 points per yuan. Withdrawing 150 yuan
        // therefore takes 15000 points and leaves 5000.
        assertEquals("200.00元", text(withdraw, R.id.tv_withdraw_value_withdraw));
        assertEquals("中国工商银行(尾号0401)", text(withdraw, R.id.act_withdraw_bankNum));
        String code = newCode(withdraw, R.id.tv_get_ver_withdraw, "13880000401");
        type(withdraw, R.id.act_withdraw_amount, "150");
        type(withdraw, R.id.act_withdraw_et_code, code);
        tap(withdraw, R.id.act_withdraw_sure);
        tap(inDialog(R.id.dialog_success_sure));
        TradeActivity trade = openNext(TradeActivity.class);
        ((ViewPager) trade.findViewById(R.id.vp_trade)).setCurrentItem(1);
        assertTrue(showsText(trade, "￥150.00"));
        assertTrue(AppDriver.texts(trade).contains("-15000积分"));
        assertEquals(5000, wallet().points(user));
        Wallet.Record record = wallet().records(user, Wallet.WITHDRAW).get(0);
        // The newest withdraw record is read back with status 0.
        assertEquals(0, record.status);
    }

    /** Under 100 yuan, an amount that is no number and a short code are refused on the screen; a wrong code and more than the points by the server. */
    @Test
    public void withdrawRules() {
        String phone = "13880000402";
        User user = withCardAndPoints(phone, "李四");
        Wallet.Card card = wallet().card(user);
        // Opens the withdraw screen directly with the extras it expects: phone, card id, a label
        // for the card and the cash available.
        WithdrawActivity withdraw = AppDriver.open(new Intent(AppDriver.app(), WithdrawActivity.class)
                .putExtra("phone", phone).putExtra("bankId", String.valueOf(card.id)).putExtra("bankNum", "卡").putExtra("cash", "200.00"));
        type(withdraw, R.id.act_withdraw_amount, "99");
        tap(withdraw, R.id.act_withdraw_sure);
        assertEquals("提现金额不能小于100元", toast("提现金额不能小于100元"));
        // "150元" is not a number, so the screen treats it as a missing amount.
        type(withdraw, R.id.act_withdraw_amount, "150元");
        tap(withdraw, R.id.act_withdraw_sure);
        assertEquals("请输入金额", toast("请输入金额"));
        type(withdraw, R.id.act_withdraw_amount, "300");
        // A two-digit code is too short, and the screen refuses it before the server is asked.
        type(withdraw, R.id.act_withdraw_et_code, "12");
        tap(withdraw, R.id.act_withdraw_sure);
        assertEquals("请输入验证码", toast("请输入验证码"));

        String code = newCode(withdraw, R.id.tv_get_ver_withdraw, phone);
        // This always picks a code that differs from the real one. If the real code is "000000",
        // it types "111111"; otherwise it types "000000".
        type(withdraw, R.id.act_withdraw_et_code, code.equals("000000") ? "111111" : "000000");
        tap(withdraw, R.id.act_withdraw_sure);
        assertEquals("验证码错误或已过期", toast("验证码错误或已过期"));

        type(withdraw, R.id.act_withdraw_et_code, code);
        tap(withdraw, R.id.act_withdraw_sure);
        // 300 yuan would need 30000 points, more than the 20000 held. The server refuses it and
        // shows the fail dialog, and neither the points nor the records change.
        assertEquals("积分不足", toast("积分不足"));
        assertNotNull(inDialog(R.id.dialog_fail_save));
        assertEquals(20000, wallet().points(user));
        assertTrue(wallet().records(user, Wallet.WITHDRAW).isEmpty());
    }
}
