/*
 * Tests the room's detail card, reached from the room screen, as a third account sees it. The
 * room's data is prepared on the backend through the API under the owner's and guest's tokens: the
 * guest enters, is given role "4" and sends a gift to the owner. The card must then show the room,
 * both people and the gift total, and its collect, share and report controls are each checked.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.AccusationActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomDetailActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.RoomDetailGift;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.ShareDialog;

import org.junit.Test;

import java.util.Arrays;

import backend.Rooms;

/** The room's detail card from the room title. */
public class RoomDetailTest extends FreshRoomCase {
    @Test
    public void showsOwnerRolesGiftsAndCollectsSharesReports() {
        AccessTokenInfo bea = AppDriver.register("13850000001", "pass1234", "Bea");
        AccessTokenInfo cid = AppDriver.register("13850000002", "pass1234", "Cid");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        Tools.otherEnters(cid, room);
        // The role is awarded under Bea's token, since Bea owns the room.
        Tools.as(bea, () -> RetrofitManager.getApiService().awardRoomRole(room.id, Tools.user(cid).id, "4").blockingFirst());
        // The counter is set directly in the backend store before the gift request, which is sent
        // under Cid's token.
        Tools.user(cid).counters.put("nyNb", 100L);
        Tools.as(cid, () -> RetrofitManager.getApiService().sendGift(room.id, "2", "3", Tools.user(bea).id).blockingFirst());

        // Ann is a third account, neither owner nor guest, who opens the card from the room
        // screen.
        Activity main = Tools.signedInMain("13850000003", "Ann");
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.rl_detail_room);
        RoomDetailActivity detail = Tools.next(RoomDetailActivity.class);
        // The card loads asynchronously, so the test waits for Cid's name before checking all
        // texts; "3" is the gift total.
        AppDriver.waitFor(() -> AppDriver.shows(detail, "Cid"), 5000);
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList(room.name, "Bea", "Cid", "3")));
        RecyclerView gifts = detail.findViewById(R.id.gift_rlv_roomDetail);
        // The first gift entry must read as the rose with a total of 3.
        RoomDetailGift rose = (RoomDetailGift) ((BaseQuickAdapter) gifts.getAdapter()).getData().get(0);
        assertEquals("玫瑰 3", rose.getGiftName() + " " + rose.getSumGiftNum());

        String ann = RoomManager.getInstance().getUserAndRoomInfo().getId();
        // Collect toggles: the first tap adds Ann to the room's collectors and sets RoomManager's
        // collect flag, the second removes Ann.
        Tools.tap(detail, R.id.bl_collect);
        assertTrue(AppDriver.waitFor(() -> room.collectors.contains(ann), 5000));
        assertTrue(AppDriver.waitFor(() -> RoomManager.getInstance().getIsCollect(), 3000));
        Tools.tap(detail, R.id.bl_collect);
        assertTrue(AppDriver.waitFor(() -> !room.collectors.contains(ann), 5000));

        // Share opens a ShareDialog at once, without waiting.
        Tools.tap(detail, R.id.ll_share);
        assertTrue(Tools.dialog() instanceof ShareDialog);

        // Report starts AccusationActivity with the room's id in the "roomId" extra.
        Tools.tap(detail, R.id.ll_rigit);
        Intent report = AppDriver.awaitStarted(3000);
        assertEquals(AccusationActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(room.id, report.getStringExtra("roomId"));
    }
}
