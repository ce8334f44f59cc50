/*
 * Covers N-coin recharge from the Mine screen under Robolectric. Payment orders are created
 * through the app's own API calls and the test backend's wallet records them. The tests then play
 * the parts of WeChat Pay, Alipay and the billing service: they mark orders paid with
 * wallet().markPaid and send WeChat's answer with weChatAnswers. Balances and records are checked
 * both on screen and in the backend. The order of steps matters: an order counts as paid only if
 * the backend marks it paid, so a WeChat success on its own credits nothing.
 */
package com.zt.niy.jobs.wallet;

import static com.zt.niy.jobs.wallet.WalletSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.ChargeWebView;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.mvp.view.activity.NTradeActivity;
import com.zt.niy.mvp.view.activity.PayOptionActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.widget.ChargeJsBridge;
import com.zt.niy.widget.InputDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.User;
import backend.Wallet;

/** Recharge N-coins from Mine (WeChat Pay, Alipay, the H5 page), and the recharge records. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /** Mine → N币充值 → 100元 → WeChat Pay; the billing service marks the order paid; the balance shows it. */
    @Test
    public void rechargeWithWeChatPayFromMine() {
        User user = signedIn("13880000001", "张三");
        tap(mine(), R.id.ll_n_recharge);
        NRechargeActivity recharge = AppDriver.open(started(NRechargeActivity.class));
        // The new account starts at 0 coins. After paying 100 yuan it shows 10000, because one
        // yuan buys 100 N-coins.
        assertEquals("0N币", shows(recharge, R.id.tv_n_n_recharge, "0N币"));

        tap(recharge, R.id.rb_2_n_recharge);
        tap(recharge, R.id.tv_confirm_n_recharge);
        Intent payIntent = started(PayOptionActivity.class);
        PayOptionActivity pay = AppDriver.open(payIntent);
        assertTrue(AppDriver.texts(pay).contains("10000N币"));
        tap(pay, R.id.act_pay_rl_wx);
        tap(pay, R.id.tv_confirm_pay_option);
        // This waits until the backend holds the order that the WeChat choice created. The order
        // is still unpaid at this point.
        Wallet.Order order = awaitOrder(user);
        assertEquals(100, order.yuan);
        assertFalse(order.paid);

        // The order must be marked paid before WeChat answers. The screen reports "订单支付成功" only
        // when the backend agrees, as the next test shows.
        wallet().markPaid(order.id);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("订单支付成功", toast("订单支付成功"));
        assertTrue(AppDriver.waitFor(pay::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Feeds PayOptionActivity's RESULT_OK back to the recharge screen, which then shows the
        // new balance.
        shadowOf(recharge).receiveResult(payIntent, Activity.RESULT_OK, new Intent());
        assertEquals("10000N币", shows(recharge, R.id.tv_n_n_recharge, "10000N币"));
        assertEquals(10000, wallet().coins(user));
    }

    /** WeChat says paid but the billing service has not: the order stays unpaid and no N-coin is added. */
    @Test
    public void unpaidOrderAddsNothing() {
        User user = signedIn("13880000002", "李四");
        PayOptionActivity pay = AppDriver.open(new Intent(AppDriver.app(), PayOptionActivity.class).putExtra("amount", "10"));
        tap(pay, R.id.act_pay_rl_wx);
        tap(pay, R.id.tv_confirm_pay_option);
        awaitOrder(user);
        // WeChat reports success, but the backend order was never marked paid. The pay screen says
        // the order is unpaid and stays open, so the user can answer again.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("订单未支付", toast("订单未支付"));
        assertFalse(pay.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", toast("取消支付"));
        assertFalse(lastOrder(user).paid);
        assertEquals(0, wallet().coins(user));
    }

    /** The served Alipay PayTask runs here and answers failure: the order stays unpaid. */
    @Test
    public void alipayOrderStaysUnpaid() {
        User user = signedIn("13880000003", "王五");
        PayOptionActivity pay = AppDriver.open(new Intent(AppDriver.app(), PayOptionActivity.class).putExtra("amount", "6"));
        assertTrue(AppDriver.texts(pay).contains("600N币"));
        // No channel row is tapped, and the order is recorded with channel "alipay". The Alipay
        // task answers with failure, so the 6 yuan, that is 600 coins, are never credited.
        tap(pay, R.id.tv_confirm_pay_option);
        assertEquals("交易失败", toast("交易失败"));
        Wallet.Order order = lastOrder(user);
        assertEquals("alipay", order.channel);
        assertEquals(600, order.coins);
        assertFalse(order.paid);
        assertEquals(0, wallet().coins(user));
    }

    /** The gates: no bound phone or no real name asks for it; another amount of 0 is refused, 25 goes to payment. */
    @Test
    public void phoneAndRealNameGatesAndOtherAmount() {
        thirdPartyUser("wx-13880000004", "无手机");
        NRechargeActivity recharge = AppDriver.open(new Intent(AppDriver.app(), NRechargeActivity.class));
        shows(recharge, R.id.tv_n_n_recharge, "0N币");
        tap(recharge, R.id.tv_confirm_n_recharge);
        assertTrue(dialog("您的账号未绑定手机").contains("去绑定"));

        signedIn("13880000004", null);
        recharge = AppDriver.open(new Intent(AppDriver.app(), NRechargeActivity.class));
        shows(recharge, R.id.tv_n_n_recharge, "0N币");
        tap(recharge, R.id.tv_confirm_n_recharge);
        // The certification dialog is checked for its own text, and nothing is started while the
        // real name is missing.
        assertTrue(dialog("您还未完成实名认证").contains("您还未完成实名认证"));
        assertNull(AppDriver.nextStarted());

        certify("13880000004", "赵六");
        tap(recharge, R.id.act_nb_customize);
        ((InputDialog2) ShadowDialog.getLatestDialog()).inputView.setText("0");
        tapInDialog("确定");
        // An amount of 0 is refused with the "integer greater than 0" toast, and no payment screen
        // opens.
        assertEquals("请输入大于0的整数", toast("请输入大于0的整数"));
        tap(recharge, R.id.act_nb_customize);
        ((InputDialog2) ShadowDialog.getLatestDialog()).inputView.setText("25");
        tapInDialog("确定");
        Intent payIntent = started(PayOptionActivity.class);
        // An accepted custom amount reaches the payment screen unchanged, as the string extra
        // "amount".
        assertEquals("25", payIntent.getStringExtra("amount"));
    }

    /** 金币充值 opens the H5 page from the server; its button (the page's bridge) hands back to the recharge screen. */
    @Test
    public void chargePageHandsBackToRecharge() {
        signedIn("13880000005", "孙七");
        NRechargeActivity recharge = AppDriver.open(new Intent(AppDriver.app(), NRechargeActivity.class));
        tap(recharge, R.id.coin_charge);
        ChargeWebView page = openNext(ChargeWebView.class);
        WebView web = page.findViewById(R.id.webview_charge);
        // The WebView loads the charge URL with "?type=Android" appended.
        assertEquals(Constant.URL_CHARGE + "?type=Android", shadowOf(web).getLastLoadedUrl());
        // The page is fetched over HTTP to prove that its own script calls the bridge method. The
        // test then invokes that method directly through the interface registered under "dialog",
        // and the page screen finishes.
        assertTrue(page(Constant.URL_CHARGE).contains("window.dialog.gotoPay()"));
        ((ChargeJsBridge) shadowOf(web).getJavascriptInterface("dialog")).gotoPay();
        assertTrue(page.isFinishing());
    }

    /**
     * Blocks on a plain OkHttp GET and returns the whole body as a string. An IOException is
     * rethrown unchecked, so the test fails at once.
     */
    private static String page(String url) {
        try {
            return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 交易记录 lists the paid order, not the unpaid one. */
    @Test
    public void recordsListPaidOrdersOnly() {
        signedIn("13880000101", "张三");
        // Both orders are created through the API, not the screens. Only the 10-yuan WeChat order
        // is marked paid, so the balance becomes 1000 coins and the 5-yuan Alipay order stays
        // unpaid.
        String paid = RetrofitManager.getApiService().getWxOrder("10").blockingFirst().getData().getOrderId();
        RetrofitManager.getApiService().getAliOrder("5").blockingFirst();
        wallet().markPaid(paid);

        NRechargeActivity recharge = AppDriver.open(new Intent(AppDriver.app(), NRechargeActivity.class));
        shows(recharge, R.id.tv_n_n_recharge, "1000N币");
        tapText(recharge, "交易记录");
        NTradeActivity trade = openNext(NTradeActivity.class);
        assertTrue(showsText(trade, "10元"));
        // "1000N币" must appear at least twice among the screen's texts. Neither "500N币" nor "5元"
        // may appear, since the unpaid order is not listed.
        assertTrue(AppDriver.texts(trade).indexOf("1000N币") < AppDriver.texts(trade).lastIndexOf("1000N币"));
        assertFalse(AppDriver.texts(trade).contains("500N币"));
        assertFalse(AppDriver.texts(trade).contains("5元"));
    }
}
