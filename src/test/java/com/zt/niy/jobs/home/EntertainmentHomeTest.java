/*
 * Seeds a busy game room and a profile banner in the test backend, signs a viewer in and opens tab
 * 2, then checks what EntertainmentFragment shows. The busy-room list must show the room with its
 * online count. Type tabs are read through AmusementChatFragment's roomList field, and a room
 * marked official must appear after a pull to refresh. Tapping a banner must open either the web
 * page or the host's profile. masterRoom and typeRooms read the loaded data rather than the views,
 * so waitFor can poll them while lists load.
 */
package com.zt.niy.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.fragment.AmusementChatFragment;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.OfficialRoom;
import com.zt.niy.retrofit.entity.TypeRoomBean;
import com.zt.niy.widget.banner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Profiles;
import backend.Rooms;
import backend.User;

/** The entertainment home (tab 2): official and busy rooms, rooms by type, refresh, banners. */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentHomeTest {

    @Test
    public void homeListsTheBusyRoomsAndEachTypeRefreshesAndOpensBanners() {
        AccessTokenInfo host = HomeSupport.other("13830000201", "Home host");
        User hostUser = HomeSupport.user(host);
        Rooms.Room room = HomeSupport.rooms().roomOf(hostUser);
        room.name = "Home game room";
        room.roomType = "2";
        HomeSupport.enters(host, room);
        // Guests 13830000202 to 13830000204 join, so with the host four people are online, the "4"
        // asserted below.
        for (int i = 2; i <= 4; i++) {
            HomeSupport.enters(HomeSupport.other("1383000020" + i, "Home guest " + i), room);
        }
        Profiles profiles = Profiles.of(HomeSupport.store());
        // Counting the banners before adding one gives the new banner's index, profileBanner,
        // which is tapped at the end.
        int profileBanner = profiles.banners().size();
        profiles.addBanner("Home host", null, "1", "1", hostUser.id);

        MainActivity main = HomeSupport.signedInMain("13830000205", "Home viewer");
        HomeSupport.tab(main, 2);
        EntertainmentFragment home = HomeSupport.fragment(main, EntertainmentFragment.class, null);
        View view = home.getView();

        // the busiest rooms, ours among them with its four people
        RecyclerView masters = view.findViewById(R.id.frag_chat_recommend_rv);
        assertTrue(AppDriver.waitFor(() -> masterRoom(masters, "Home game room") != null, 5000));
        assertEquals("4", masterRoom(masters, "Home game room").getOnlinePerson());

        // the tab of its type lists it, the tab of another type does not
        String[] titles = main.getResources().getStringArray(R.array.amusement_title);
        // The room has type "2": the tabs at indexes 0 and 2 must list it, the tab at index 1 must
        // not.
        assertTrue(AppDriver.waitFor(() -> typeRooms(HomeSupport.fragment(main, AmusementChatFragment.class, titles[0])).contains("Home game room"), 5000));
        ((ViewPager) view.findViewById(R.id.customViewPager)).setCurrentItem(2, false);
        // The condition is never true, so this pauses 300 ms to let the new page's fragment load
        // before it is polled.
        AppDriver.waitFor(() -> false, 300);
        assertTrue(AppDriver.waitFor(() -> typeRooms(HomeSupport.fragment(main, AmusementChatFragment.class, titles[2])).contains("Home game room"), 5000));
        assertFalse(typeRooms(HomeSupport.fragment(main, AmusementChatFragment.class, titles[1])).contains("Home game room"));

        // the platform makes it its official room: a pull to refresh shows it
        room.official = true;
        // Takes the first official room in backend order; that may be another room already
        // official, so its name, not ours, is expected at the top.
        Rooms.Room official = null;
        for (Rooms.Room r : HomeSupport.rooms().rooms()) {
            if (r.official && official == null) {
                official = r;
            }
        }
        HomeSupport.pullToRefresh(view.findViewById(R.id.frag_chat_srl));
        // official is never null here, since our room was just made official; the copy lets the
        // lambda use it.
        String officialName = official.name;
        assertTrue(AppDriver.waitFor(() -> officialName.equals(HomeSupport.text(view, R.id.frag_chat_recommend_name_1)), 5000));
        assertEquals(View.VISIBLE, view.findViewById(R.id.frag_chat_recommend_rl_1).getVisibility());

        // banners: the server's web page, and the host's profile
        XBanner banner = view.findViewById(R.id.banner);
        HomeSupport.tapBannerPage(banner, 0);
        Intent web = HomeSupport.started(CommonWebViewActivity.class);
        // The first banner opens the web view at the URL that is its target.
        assertEquals(profiles.banners().get(0).target, web.getStringExtra("url"));
        HomeSupport.tapBannerPage(banner, profileBanner);
        assertEquals(hostUser.id, HomeSupport.started(UserInfoActivity.class).getStringExtra("key_userid"));
    }

    /**
     * Joins the tab's room names, each followed by '|', from its roomList field, so callers can
     * test for a name with contains.
     */
    @SuppressWarnings("unchecked")
    private static String typeRooms(AmusementChatFragment f) {
        StringBuilder sb = new StringBuilder();
        for (TypeRoomBean.TypeRoomInfoListBean r : (List<TypeRoomBean.TypeRoomInfoListBean>) HomeSupport.field(f, "roomList")) {
            sb.append(r.getRoomName()).append('|');
        }
        return sb.toString();
    }

    /**
     * Returns null while the adapter is not set or the room is not listed, so waitFor can keep
     * polling until the list loads.
     */
    @SuppressWarnings("unchecked")
    private static OfficialRoom.MasterRoomBean masterRoom(RecyclerView list, String name) {
        if (list.getAdapter() == null) {
            return null;
        }
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) list.getAdapter()).getData()) {
            OfficialRoom.MasterRoomBean r = (OfficialRoom.MasterRoomBean) o;
            if (name.equals(r.getRoomName())) {
                return r;
            }
        }
        return null;
    }
}
