/*
 * Seeds a room with two visitors who send each other gifts through the API, then opens the owner's
 * online list and reads the riches and charm ranking pages from the data behind their lists. gift
 * sends as the given account and asserts the success code "0". ranking moves the view pager to a
 * page and polls the fragments of the given type until their list has rows, each rendered as the
 * nickname and that page's sum.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.OnLineStaffActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.fragment.RoomRankingCharmFragment;
import com.zt.niy.mvp.view.fragment.RoomRankingRichFragment;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.OnlineStaff;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Rooms;

/** The online list and the room's riches and charm rankings, from the gifts sent there. */
public class RoomRankingTest extends FreshRoomCase {
    /**
     * The count travels as a string; "0" is the code the API returns on success throughout these
     * tests.
     */
    private static void gift(AccessTokenInfo from, Rooms.Room room, String giftId, String count, AccessTokenInfo to) {
        String code = Tools.as(from, () -> RetrofitManager.getApiService().sendGift(room.id, giftId, count, Tools.user(to).id).blockingFirst().getCode());
        assertEquals("0", code);
    }

    /** The rows of the ranking page's list, top first: "name value". */
    private static List<String> ranking(OnLineStaffActivity screen, int page, Class<? extends Fragment> type) {
        ((ViewPager) screen.findViewById(R.id.act_online_vp)).setCurrentItem(page);
        // The same list is refilled on each poll, and clearing it first keeps a retry from adding
        // rows twice.
        List<String> rows = new ArrayList<>();
        AppDriver.waitFor(() -> {
            rows.clear();
            // The pager may keep several fragments alive, so only the one of the given type whose
            // view exists is read.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.frag_roomRanking_rv);
                    for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
                        OnlineStaff.RecordsBean r = (OnlineStaff.RecordsBean) o;
                        // Page 1 reads the riches sum and any other page the charm sum; the test
                        // passes 1 with the riches fragment and 2 with the charm one.
                        rows.add(r.getNickName() + " " + (page == 1 ? r.getRicheLevelInfo().getSumRiches() : r.getCharmLevelInfo().getSumCharm()));
                    }
                }
            }
            // The rows are returned even on a timeout, and an empty list then fails the caller's
            // assert.
            return !rows.isEmpty();
        }, 5000);
        return rows;
    }

    @Test
    public void listsWhoIsInAndRanksByGiftsSentHere() {
        AccessTokenInfo bea = AppDriver.register("13850000701", "pass1234", "Bea");
        AccessTokenInfo cid = AppDriver.register("13850000702", "pass1234", "Cid");
        AccessTokenInfo dan = AppDriver.register("13850000703", "pass1234", "Dan");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        Tools.otherEnters(cid, room);
        Tools.otherEnters(dan, room);
        // Each sender's "nyNb" counter is set to 100 before it sends.
        Tools.user(cid).counters.put("nyNb", 100L);
        Tools.user(dan).counters.put("nyNb", 100L);
        // Cid sends three of gift "2" to Dan and Dan sends one of gift "1" to Cid; the expected
        // rows show 30 and 1, so the test counts gift "2" at 10 each (3 × 10 = 30) and gift "1" at
        // 1.
        gift(cid, room, "2", "3", dan);
        gift(dan, room, "1", "1", cid);
        Activity main = AppDriver.open(AppDriver.signIn("13850000701", "pass1234"));
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.tv_online_num);
        OnLineStaffActivity online = Tools.next(OnLineStaffActivity.class);
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(online, "Cid") && AppDriver.shows(online, "Dan"), 5000));
        // Riches rank senders by what they gave (Cid 30 over Dan 1), charm ranks receivers by what
        // they got (Dan 30 over Cid 1).
        assertEquals(Arrays.asList("Cid 30", "Dan 1"), ranking(online, 1, RoomRankingRichFragment.class));
        assertEquals(Arrays.asList("Dan 30", "Cid 1"), ranking(online, 2, RoomRankingCharmFragment.class));
    }
}
