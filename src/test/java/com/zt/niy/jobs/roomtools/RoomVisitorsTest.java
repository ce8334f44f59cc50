/*
 * Fills the owner's room with 21 visitors, then opens the visitor list from the room's detail card
 * as the owner. It checks that the list is newest first, that scrolling to its end loads the rest,
 * and that tapping the oldest visitor starts that user's card with the user's id.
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
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomDetailActivity;
import com.zt.niy.mvp.view.activity.RoomVisitorsActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Visitor;

import org.junit.Test;

import backend.Rooms;

/** The owner sees who visited the room, page by page, and opens a visitor's card. */
public class RoomVisitorsTest extends FreshRoomCase {
    @Test
    public void listsVisitorsNewestFirstAndOpensOne() {
        AccessTokenInfo bea = AppDriver.register("13850000101", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        AccessTokenInfo first = null;
        // Phones follow the pattern "138501002%02d", so visitor 5 gets "13850100205" and the 21
        // run from "…200" to "…220".
        for (int i = 0; i < 21; i++) {
            AccessTokenInfo v = AppDriver.register(String.format("138501002%02d", i), "pass1234", "V" + i);
            Tools.otherEnters(v, room);
            if (i == 0) {
                first = v;
            }
        }
        Activity main = AppDriver.open(AppDriver.signIn("13850000101", "pass1234"));
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.rl_detail_room);
        RoomDetailActivity detail = Tools.next(RoomDetailActivity.class);
        Tools.tap(detail, R.id.rl_see_record);
        RoomVisitorsActivity visitors = Tools.next(RoomVisitorsActivity.class);
        RecyclerView rv = visitors.findViewById(R.id.rv_room_visitors);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // The owner entered the room last, by opening it on this device, so her visit is newest
        // and heads the list.
        AppDriver.waitFor(() -> adapter.getData().size() > 0, 5000);
        assertEquals("Bea", ((Visitor.RecordsBean) adapter.getData().get(0)).getNickName());
        // Scrolling to the last row makes the list load the next page; 22 rows is 21 visitors plus
        // the owner.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        AppDriver.waitFor(() -> adapter.getData().size() == 22, 5000);
        // V0 entered first, so it is the oldest visit and the last row, at index 21.
        assertEquals("V0", ((Visitor.RecordsBean) adapter.getData().get(21)).getNickName());
        rv.scrollToPosition(21);
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(21) != null, 3000);
        Tools.tap(rv.findViewHolderForAdapterPosition(21).itemView);
        Intent card = AppDriver.awaitStarted(3000);
        assertEquals(UserInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card's intent carries the visitor's user id under the extra "key_userid".
        assertEquals(Tools.user(first).id, card.getStringExtra("key_userid"));
    }
}
