/*
 * Tests what a room owner earns from gifts given in the owner's room, and how the owner withdraws
 * it. A second account gives the gifts through the backend while the owner is signed in on the
 * device. The tests then read the earnings on the service, today's-gain and unsettled screens.
 * Room and member are picked on selection screens, whose results are fed back with receiveResult,
 * and the withdrawal is checked against the record stored in the wallet.
 */
package com.zt.niy.jobs.wallet;

import static com.zt.niy.jobs.wallet.WalletSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.GainDetailActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomServiceActivity;
import com.zt.niy.mvp.view.activity.RoomWithdrawActivity;
import com.zt.niy.mvp.view.activity.SelectRoomActivity;
import com.zt.niy.mvp.view.activity.SelectUserActivity;
import com.zt.niy.mvp.view.activity.TodayGainActivity;
import com.zt.niy.mvp.view.activity.UnsettleActivity;
import com.zt.niy.mvp.view.activity.WithdrawRecordActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Rooms;
import backend.User;
import backend.Wallet;

/**
 * The room owner's earnings follow the gifts given in the owner's room: 77 跑车 (1314
 * N-coins each) give the owner 10% as purple diamonds, 10117.8, that is 101.17 yuan to withdraw.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEarningsTest {

    /** A giver (another account) gives the gifts in the owner's room; the owner is signed in on the device. */
    private static User ownerWithGifts(String ownerPhone, String giverPhone) {
        // The giver's nickname ends in the last two digits of its phone: "13880000502" gives
        // "送礼人02", as the today's-gain list checks.
        AccessTokenInfo giver = AppDriver.register(giverPhone, "pass1234", "送礼人" + giverPhone.substring(9));
        User owner = signedIn(ownerPhone, "张三");
        bindCard("张三", "6222021234567890" + ownerPhone.substring(8));
        // 77 gifts at 1314 N-coins come to 101178 coins. The owner's 10% is 10117.8 diamonds,
        // which is 101.178 yuan, shown cut to 101.17 and not rounded up.
        giveGifts(giver, owner, "4", 77, 1012);
        return owner;
    }

    /** Mine → 房主服务号: today's and the unsettled diamonds, the amount and the card; 今日收益 lists the gifts. */
    @Test
    public void ownerSeesTodaysEarnings() {
        ownerWithGifts("13880000501", "13880000502");
        MainActivity main = mine();
        // This waits up to 8 seconds for the room-owner entry on Mine to become visible before
        // tapping it.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.act_mine_roomowner).getVisibility() == View.VISIBLE, 8000));
        tap(main, R.id.act_mine_roomowner);
        RoomServiceActivity service = openNext(RoomServiceActivity.class);
        assertEquals("10117.8", shows(service, R.id.frag_serviceNum_zizuanNum_today, "10117.8"));
        assertEquals("未结算收益(紫钻): 10117.8", text(service, R.id.frag_serviceNum_zizuan_unsettle));
        assertEquals("￥101.17元", text(service, R.id.frag_serviceNum_zizuanNum));
        assertEquals("中国工商银行(尾号0501)", text(service, R.id.frag_serviceNum_withdrawNum));

        tap(service, R.id.frag_serviceNum_todayGain);
        TodayGainActivity today = openNext(TodayGainActivity.class);
        assertTrue(showsText(today, "101178"));
        assertTrue(AppDriver.texts(today).contains("送礼人02"));
        assertTrue(AppDriver.texts(today).contains("10117.8"));
    }

    /** 本月预结算: this month's totals; the detail query by room and member finds that member's gifts, and none of another. */
    @Test
    public void unsettledEarningsAndDetailByMember() {
        ownerWithGifts("13880000503", "13880000504");
        String giverLogin = user("13880000504").loginName;
        UnsettleActivity unsettle = AppDriver.open(new Intent(AppDriver.app(), UnsettleActivity.class));
        assertEquals("10117.8", shows(unsettle, R.id.act_unsettle_gain, "10117.8"));
        // There is one paying member, the single giver, and the consumption is the full 101178
        // coins.
        assertEquals("1", text(unsettle, R.id.act_unsettle_peopleNum));
        assertEquals("101178", text(unsettle, R.id.act_unsettle_consume));

        tap(unsettle, R.id.act_unsettle_rl_room);
        Intent selectRoom = started(SelectRoomActivity.class);
        SelectRoomActivity rooms = AppDriver.open(selectRoom);
        String roomName = Rooms.of(AppDriver.backend().store()).roomOf(user("13880000503")).name;
        assertTrue(showsText(rooms, roomName));
        tapText(rooms, roomName);
        // Feeds the room picked on SelectRoomActivity back into the unsettled screen, which then
        // shows the room's name.
        shadowOf(unsettle).receiveResult(selectRoom, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        assertEquals(roomName, text(unsettle, R.id.act_unsettle_room));

        tap(unsettle, R.id.act_unsettle_rl_user);
        Intent select = started(SelectUserActivity.class);
        SelectUserActivity user = AppDriver.open(select);
        type(user, R.id.act_selectUser_account, giverLogin);
        tap(user, R.id.act_selectUser_sure);
        // The same hand-back for the member picked by login name. The inquiry below is filtered by
        // both the room and this member.
        shadowOf(unsettle).receiveResult(select, shadowOf(user).getResultCode(), shadowOf(user).getResultIntent());
        assertEquals(giverLogin, text(unsettle, R.id.act_unsettle_user));
        tap(unsettle, R.id.act_unsettle_inquiry);
        Intent detailIntent = started(GainDetailActivity.class);
        GainDetailActivity detail = AppDriver.open(detailIntent);
        assertTrue(showsText(detail, giverLogin));
        assertTrue(AppDriver.texts(detail).contains("送礼人04"));

        // This copies the detail intent but replaces "loginName" with the owner's own login. That
        // member gave nothing in the room, so the giver's login must not appear.
        GainDetailActivity other = AppDriver.open(new Intent(detailIntent).putExtra("loginName", user("13880000503").loginName));
        // The condition never holds, so this always waits the full second. It gives the query time
        // to load before the absence is checked.
        AppDriver.waitFor(() -> false, 1000);
        assertFalse(AppDriver.texts(other).contains(giverLogin));
    }

    /** 提现: a lone "." asks for the amount; 101 of the 101.17 yuan → the record; more than what is left is refused on the screen, and by the server. */
    @Test
    public void ownerWithdrawsEarnings() {
        User owner = ownerWithGifts("13880000505", "13880000506");
        RoomServiceActivity service = AppDriver.open(new Intent(AppDriver.app(), RoomServiceActivity.class));
        shows(service, R.id.frag_serviceNum_zizuanNum, "￥101.17元");
        tap(service, R.id.frag_serviceNum_withdraw);
        Intent withdrawIntent = started(RoomWithdrawActivity.class);
        RoomWithdrawActivity withdraw = AppDriver.open(withdrawIntent);
        assertEquals("101.17元", text(withdraw, R.id.act_roomWithdraw_totalAmount));
        // A lone "." is treated as no amount at all.
        type(withdraw, R.id.act_roomWithdraw_amount, ".");
        tap(withdraw, R.id.act_roomWithdraw_withdraw);
        assertEquals("请输入提现金额", toast("请输入提现金额"));
        // 102 is more than the 101.17 available, so the screen refuses it.
        type(withdraw, R.id.act_roomWithdraw_amount, "102");
        tap(withdraw, R.id.act_roomWithdraw_withdraw);
        assertEquals("当前可提现金额不足", toast("当前可提现金额不足"));
        type(withdraw, R.id.act_roomWithdraw_amount, "101");
        tap(withdraw, R.id.act_roomWithdraw_withdraw);
        tap(inDialog(R.id.dialog_success_sure));
        WithdrawRecordActivity records = openNext(WithdrawRecordActivity.class);
        assertTrue(showsText(records, "￥101.00"));
        // The stored amount keeps two decimal places: "101.00".
        assertEquals("101.00", wallet().records(owner, Wallet.ROOM_WITHDRAW).get(0).amount);

        // Reopening the screen with the same intent leaves 0.17 yuan available. A request for 100
        // gets the same toast plus the fail dialog, and no second record is added.
        RoomWithdrawActivity again = AppDriver.open(withdrawIntent);
        type(again, R.id.act_roomWithdraw_amount, "100");
        tap(again, R.id.act_roomWithdraw_withdraw);
        assertEquals("当前可提现金额不足", toast("当前可提现金额不足"));
        assertNotNull(inDialog(R.id.dialog_fail_save));
        assertEquals(1, wallet().records(owner, Wallet.ROOM_WITHDRAW).size());
    }
}
