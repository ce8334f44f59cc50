/*
 * Checks the list of collected rooms against the test backend: two hosts' rooms are collected
 * through the API as a signed-in user, and one of them gets a call-in order. The list is opened
 * from the entertainment tab, and its rows are checked by position for name and calling mark.
 * Un-collecting a room goes through a confirm dialog and is checked both in the list and in the
 * room's collectors, and tapping the remaining row enters that room. leave runs after each test so
 * that the room the test entered is left.
 */
package com.zt.niy.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.CollectActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Rooms;
import backend.User;

/** The collected rooms: their calls, un-collecting one, entering one. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * Leaves the room after each test, so a room entered here is not carried into the next test.
     */
    @After
    public void leave() {
        HomeSupport.leaveRoom();
    }

    @Test
    public void collectedRoomsShowTheirCallsAndCanBeUncollectedOrEntered() {
        AccessTokenInfo quietHost = HomeSupport.other("13830000601", "Collect quiet");
        Rooms.Room quiet = HomeSupport.rooms().roomOf(HomeSupport.user(quietHost));
        quiet.name = "Collect quiet room";
        AccessTokenInfo callingHost = HomeSupport.other("13830000602", "Collect caller");
        Rooms.Room calling = HomeSupport.rooms().roomOf(HomeSupport.user(callingHost));
        calling.name = "Collect calling room";

        MainActivity main = HomeSupport.signedInMain("13830000603", "Collector");
        User me = HomeSupport.store().userByPhone("13830000603");
        // These calls run after signedInMain, so both rooms are collected by this user.
        assertEquals("0", RetrofitManager.getApiService().collectRoom("0", quiet.id).blockingFirst().getCode());
        assertEquals("0", RetrofitManager.getApiService().collectRoom("0", calling.id).blockingFirst().getCode());
        // the calling room's owner sends a call-in order
        HomeSupport.enters(callingHost, calling);
        HomeSupport.as(callingHost, () -> RetrofitManager.getApiService().sendCalling(calling.id, "Come play", "", "").blockingFirst());

        HomeSupport.tab(main, 2);
        View home = HomeSupport.fragment(main, EntertainmentFragment.class, null).getView();
        // Waiting for the home's calling icon means the call has reached the app before the
        // collected list is opened.
        assertTrue(AppDriver.waitFor(() -> home.findViewById(R.id.frag_fun_calling_icon).getVisibility() == View.VISIBLE, 5000));
        home.findViewById(R.id.frag_fun_collect).performClick();
        CollectActivity collect = HomeSupport.opened(CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.collect_rv);
        // Rows are checked by position: the quiet room at 0 without the calling mark, the calling
        // room at 1 with it.
        assertTrue(AppDriver.waitFor(() -> data(list) == 2, 5000));
        View quietRow = HomeSupport.row(list, 0);
        assertEquals("Collect quiet room", HomeSupport.text(quietRow, R.id.item_collect_name));
        assertNotEquals(View.VISIBLE, quietRow.findViewById(R.id.item_collect_isCalling).getVisibility());
        View callingRow = HomeSupport.row(list, 1);
        assertEquals("Collect calling room", HomeSupport.text(callingRow, R.id.item_collect_name));
        assertEquals(View.VISIBLE, callingRow.findViewById(R.id.item_collect_isCalling).getVisibility());

        // un-collect the quiet room: asked first, then gone here and on the server
        quietRow.findViewById(R.id.item_collect_star).performClick();
        // Confirms in the dialog; the star alone only asks.
        HomeSupport.dialog().findViewById(R.id.tv_right_defaultDialog).performClick();
        assertTrue(HomeSupport.toastShows("已取消收藏"));
        assertTrue(AppDriver.waitFor(() -> data(list) == 1, 5000));
        // The removal must also reach the backend, not just the list.
        assertFalse(quiet.collectors.contains(me.id));

        // tapping the calling room enters it
        HomeSupport.row(list, 0).findViewById(R.id.item_collect_root).performClick();
        Intent entered = AppDriver.awaitStarted(10000);
        assertEquals(RoomActivity.class.getName(), entered.getComponent().getClassName());
        assertTrue(calling.online.contains(me.id));
    }

    /**
     * Counts the adapter's data, so the checks follow the loaded items whether or not their rows
     * are laid out.
     */
    private static int data(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
