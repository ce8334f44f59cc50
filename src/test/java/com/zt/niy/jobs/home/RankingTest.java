/*
 * Tests the billboard screen, opened from the first page of the ranking banner on tab 2. The first
 * test seeds the data: one account's invite code registers another, and a giver sends the taker
 * more roses than the top charm or riches entry already holds. It then expects the taker, the
 * giver and the inviter at the top of the charm, riches and invite lists for every day tab, and
 * checks that tapping the top avatar opens the taker's profile. The second test wraps the
 * backend's charm route with a latch so the week request is held back. It checks that switching to
 * that tab early shows no dialog and keeps the screen open, and that the list fills once the
 * request is released. The child helper finds a ranking page by its list and day titles.
 */
package com.zt.niy.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.BillboardActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.mvp.view.fragment.RankingChildFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.widget.banner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Profiles;
import backend.Rooms;
import backend.User;

/** The charm, riches and invite rankings by day, week and month follow the gifts sent and the invites. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void theBiggestGiftOfTodayAndTheMostInvitesTopTheListsOfEveryPeriod() {
        AccessTokenInfo giver = HomeSupport.other("13830000501", "Rank giver");
        // The master's invite code is passed when the student registers, so the master gets one
        // invite that the invite lists should rank first.
        String inviteCode = HomeSupport.user(HomeSupport.other("13830000504", "Rank master")).inviteCode;
        AppDriver.register("13830000505", "pass1234", "Rank student", inviteCode);
        AccessTokenInfo taker = HomeSupport.other("13830000502", "Rank taker");
        Rooms.Room room = HomeSupport.rooms().roomOf(HomeSupport.user(taker));
        HomeSupport.enters(giver, room);
        long top = 0;
        // The largest value in the charm and riches rankings, which the gift below must beat in
        // both lists at once.
        for (String kind : new String[]{Profiles.CHARM, Profiles.RICHES}) {
            for (Map.Entry<User, Long> e : Profiles.ranking(HomeSupport.store(), kind, 2)) {
                top = Math.max(top, e.getValue());
            }
        }
        // more roses (10 each) than anyone got or gave this month
        HomeSupport.sendsGift(giver, room, HomeSupport.user(taker).id, "2", (int) (top / 10) + 1);

        MainActivity main = HomeSupport.signedInMain("13830000503", "Rank viewer");
        HomeSupport.tab(main, 2);
        XBanner banner = HomeSupport.fragment(main, EntertainmentFragment.class, null).getView().findViewById(R.id.frag_chat_ranking);
        assertTrue(AppDriver.waitFor(() -> ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getAdapter() != null, 5000));
        HomeSupport.tapBannerPage(banner, 0);
        Intent board = HomeSupport.started(BillboardActivity.class);
        // Banner page 0 starts the billboard with index 0.
        assertEquals(0, board.getIntExtra("index", -1));
        BillboardActivity billboard = AppDriver.open(board);

        // The titles come from the app's own resource arrays, so they equal the titles the ranking
        // fragments carry.
        String[] lists = billboard.getResources().getStringArray(R.array.ranking_list_title);
        String[] days = billboard.getResources().getStringArray(R.array.ranking_day_title);
        for (String day : days) {
            RankingChildFragment charm = child(billboard, lists[0], day);
            // The day title is the assertion message, so a failure names the period that showed
            // someone else.
            assertTrue(day, AppDriver.waitFor(() -> "Rank taker".equals(HomeSupport.text(charm.getView(), R.id.tv_nickname_1)), 5000));
            RankingChildFragment riches = child(billboard, lists[1], day);
            assertTrue(day, AppDriver.waitFor(() -> "Rank giver".equals(HomeSupport.text(riches.getView(), R.id.tv_nickname_1)), 5000));
        }
        // The sliding tab layout's first child holds the tab views; tab 2 is the invite list, so
        // its pages exist before child looks them up.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) billboard.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        for (String day : days) {
            RankingChildFragment invites = child(billboard, lists[2], day);
            assertTrue(day, AppDriver.waitFor(() -> "Rank master".equals(HomeSupport.text(invites.getView(), R.id.tv_nickname_1)), 5000));
        }
        // The charm list of the first day tab, whose first avatar belongs to the taker.
        child(billboard, lists[0], days[0]).getView().findViewById(R.id.circleImageView_1).performClick();
        assertEquals(HomeSupport.user(taker).id, HomeSupport.started(UserInfoActivity.class).getStringExtra("key_userid"));
    }

    @Test
    public void switchingToTheWeekBeforeItsRankingArrivesShowsNoNoDataDialog() {
        AccessTokenInfo giver = HomeSupport.other("13830000511", "Week giver");
        AccessTokenInfo taker = HomeSupport.other("13830000512", "Week taker");
        Rooms.Room room = HomeSupport.rooms().roomOf(HomeSupport.user(taker));
        HomeSupport.enters(giver, room);
        HomeSupport.sendsGift(giver, room, HomeSupport.user(taker).id, "2", 1);
        // The expected week winner is taken from the backend's own ranking, so the check does not
        // depend on other tests' gifts.
        String top = Profiles.ranking(HomeSupport.store(), Profiles.CHARM, 1).get(0).getKey().nickName;

        // the week's charm list answers only when the test lets it
        BackendServer server = AppDriver.backend();
        String path = "entertainApi/getUserCharmNumSort";
        // The original handler is kept so the wrapper can delegate to it and the finally block can
        // put it back.
        BackendServer.Handler charm = server.handler(path);
        CountDownLatch answer = new CountDownLatch(1);
        server.route(path, call -> {
            // Only requests with type 1 wait, for at most 10 seconds; every other period is
            // answered at once.
            if (call.intParam("type", 0) == 1) {
                try {
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return charm.handle(call);
        });
        try {
            MainActivity main = HomeSupport.signedInMain("13830000513", "Week viewer");
            HomeSupport.tab(main, 2);
            XBanner banner = HomeSupport.fragment(main, EntertainmentFragment.class, null).getView().findViewById(R.id.frag_chat_ranking);
            assertTrue(AppDriver.waitFor(() -> ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getAdapter() != null, 5000));
            HomeSupport.tapBannerPage(banner, 0);
            BillboardActivity billboard = AppDriver.open(HomeSupport.started(BillboardActivity.class));
            String[] lists = billboard.getResources().getStringArray(R.array.ranking_list_title);
            String[] days = billboard.getResources().getStringArray(R.array.ranking_day_title);
            // Looked up before the click, while the week request is still held back.
            RankingChildFragment week = child(billboard, lists[0], days[1]);

            ViewGroup dayTabs = week.getParentFragment().getView().findViewById(R.id.xTabLayout);
            // Tab 1 is clicked while the week's answer is withheld, which is the moment when the
            // screen has no data to show.
            dayTabs.getChildAt(1).performClick();
            AppDriver.waitFor(() -> false, 300);
            // After 300 ms there is no showing dialog and the activity is not finishing.
            assertNull(HomeSupport.dialog());
            assertFalse(billboard.isFinishing());

            // Releasing the latch lets the held request reach the original handler, and the week
            // page must then show the top name.
            answer.countDown();
            assertTrue(AppDriver.waitFor(() -> top.equals(HomeSupport.text(week.getView(), R.id.tv_nickname_1)), 5000));
        } finally {
            // Counting down again does nothing after a normal run, but after a failed assertion it
            // frees a still-waiting request; the original route is restored for later tests.
            answer.countDown();
            server.route(path, charm);
        }
    }

    /**
     * Polls the child fragments of every page of the billboard for up to 5 seconds. It takes a
     * ranking page only once both titles match and its view exists; if several match, the last one
     * found wins, and none throws.
     */
    private static RankingChildFragment child(BillboardActivity billboard, String list, String day) {
        RankingChildFragment[] found = new RankingChildFragment[1];
        AppDriver.waitFor(() -> {
            for (Fragment page : billboard.getSupportFragmentManager().getFragments()) {
                for (Fragment f : page.getChildFragmentManager().getFragments()) {
                    if (f instanceof RankingChildFragment && list.equals(((RankingChildFragment) f).listTitle)
                            && day.equals(((RankingChildFragment) f).dayTitle) && f.getView() != null) {
                        found[0] = (RankingChildFragment) f;
                    }
                }
            }
            return found[0] != null;
        }, 5000);
        if (found[0] == null) {
            throw new IllegalStateException("no ranking page " + list + " " + day);
        }
        return found[0];
    }
}
