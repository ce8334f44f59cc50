/*
 * Checks that the hot-rooms list shows only rooms with someone in them, and that a refresh adds a
 * room once someone enters it. Two other accounts each get a named room, but only the busy host
 * enters its own. A viewer signed in on this device then opens the list from the third page of the
 * ranking banner on tab 2. When the quiet host enters, a pull to refresh must list that room too.
 * The names helper joins what the screen shows with '|' after each name, so a contains check on
 * "name|" matches a whole room name.
 */
package com.zt.niy.jobs.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.PopularTopicActivity;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.HotRoomModel;
import com.zt.niy.widget.banner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Rooms;

/** The hot rooms, from the home's ranking banner (type 3). */
@RunWith(RobolectricTestRunner.class)
public class HotRoomsTest {

    @Test
    public void hotRoomsListTheRoomsWithPeopleAndARefreshAddsANewOne() {
        AccessTokenInfo busy = HomeSupport.other("13830000301", "Hot host");
        Rooms.Room busyRoom = HomeSupport.rooms().roomOf(HomeSupport.user(busy));
        busyRoom.name = "Hot busy room";
        // Only the busy host goes online; the quiet room stays empty until the refresh step below.
        HomeSupport.enters(busy, busyRoom);
        AccessTokenInfo quiet = HomeSupport.other("13830000302", "Quiet host");
        Rooms.Room quietRoom = HomeSupport.rooms().roomOf(HomeSupport.user(quiet));
        quietRoom.name = "Hot quiet room";

        MainActivity main = HomeSupport.signedInMain("13830000303", "Hot viewer");
        HomeSupport.tab(main, 2);
        View home = HomeSupport.fragment(main, EntertainmentFragment.class, null).getView();
        XBanner ranking = home.findViewById(R.id.frag_chat_ranking);
        // the third page is the hot list (type 3)
        assertTrue(AppDriver.waitFor(() -> ((androidx.viewpager.widget.ViewPager) ranking.getChildAt(0)).getAdapter() != null, 5000));
        // Index 2 is the third banner page; tapBannerPage lays the pager out and clicks the page
        // whose left edge equals the pager's scroll position.
        HomeSupport.tapBannerPage(ranking, 2);
        PopularTopicActivity hot = HomeSupport.opened(PopularTopicActivity.class);

        // The list loads asynchronously, so this polls; names returns "" until the adapter is set.
        assertTrue(AppDriver.waitFor(() -> names(hot).contains("Hot busy room|"), 5000));
        // Checked once, after the busy room has appeared, so the list has already loaded by then.
        assertFalse(names(hot).contains("Hot quiet room|"));

        // someone comes into the quiet room: a pull to refresh lists it
        HomeSupport.enters(quiet, quietRoom);
        // The refresh listener is called directly rather than by a swipe gesture, and then the
        // list is polled again.
        HomeSupport.pullToRefresh(hot.findViewById(R.id.act_popular_srl));
        assertTrue(AppDriver.waitFor(() -> names(hot).contains("Hot quiet room|"), 5000));
    }

    /** The names shown: the first room in the header, the others in the grid. */
    @SuppressWarnings("unchecked")
    private static String names(PopularTopicActivity hot) {
        RecyclerView rv = hot.findViewById(R.id.recyclerView);
        // Without this the row lookup below would run against a list that has no adapter yet.
        if (rv.getAdapter() == null) {
            return "";
        }
        // Row 0 is the header, and its flag text holds the first room's name; every other room
        // comes from the activity's rooms field, read by reflection.
        StringBuilder sb = new StringBuilder(HomeSupport.text(HomeSupport.row(rv, 0), R.id.tv_room_flag)).append('|');
        for (HotRoomModel m : (List<HotRoomModel>) HomeSupport.field(hot, "rooms")) {
            sb.append(m.getRoomName()).append('|');
        }
        return sb.toString();
    }
}
