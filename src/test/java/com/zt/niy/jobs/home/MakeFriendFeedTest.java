/*
 * Checks the make-friend feed on tab 0 after a star account becomes the hottest user on the
 * server. The star and a fan enter the star's room, and the fan sends enough roses to pass the
 * highest charm of any stored user. A viewer then signs in and checks the pinned cover's nickname
 * and charm, that the card opens her profile, and that the rules page loads its URL. It then
 * checks that the in-room button, through its confirmation dialog, puts the viewer into her room.
 */
package com.zt.niy.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RuleExplainActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Rooms;
import backend.User;

/** The make-friend cover feed on tab 0, its pinned cover, the rules page. */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendFeedTest {
    /**
     * JUnit runs this even after a failed assertion, so a test that entered a room never leaves
     * the app inside it.
     */
    @After
    public void leave() {
        HomeSupport.leaveRoom();
    }

    @Test
    public void hottestUserIsPinnedAndTheViewerFollowsHerIntoHerRoom() {
        AccessTokenInfo star = HomeSupport.other("13830000101", "Feed star");
        AccessTokenInfo fan = HomeSupport.other("13830000102", "Feed fan");
        Rooms.Room room = HomeSupport.rooms().roomOf(HomeSupport.user(star));
        HomeSupport.enters(star, room);
        HomeSupport.enters(fan, room);
        // Every user's charm is scanned, not only the users made here, because other tests share
        // the same store.
        long hottest = 0;
        for (User u : HomeSupport.store().users()) {
            hottest = Math.max(hottest, u.charm);
        }
        // enough roses (10 each) to be the hottest user of the server
        HomeSupport.sendsGift(fan, room, HomeSupport.user(star).id, "2", (int) (hottest / 10) + 1);

        MainActivity main = HomeSupport.signedInMain("13830000103", "Feed viewer");
        User viewer = HomeSupport.store().userByPhone("13830000103");
        assertTrue(AppDriver.waitFor(() -> "Feed star".equals(HomeSupport.text(main, R.id.tv_nickname)), 5000));
        User starUser = HomeSupport.user(star);
        // Her charm is read after the gift and must match the label exactly as String.valueOf
        // prints it.
        assertEquals(String.valueOf(starUser.charm), HomeSupport.text(main, R.id.tv_hot));
        RecyclerView grid = main.findViewById(R.id.mRecyclerView);
        assertTrue(grid.getAdapter().getItemCount() > 0);

        // the pinned card opens her profile
        main.findViewById(R.id.cardview).performClick();
        // started waits for the next started activity and throws if it is of another class; the
        // profile is identified by the key_userid extra.
        assertEquals(starUser.id, HomeSupport.started(UserInfoActivity.class).getStringExtra("key_userid"));

        // the rules page
        main.findViewById(R.id.tv_rule).performClick();
        RuleExplainActivity rules = HomeSupport.opened(RuleExplainActivity.class);
        WebView web = rules.findViewById(R.id.webview_invite);
        assertEquals(Constant.URL_RULE, shadowOf(web).getLastLoadedUrl());
        // The rules screen is closed before the main screen's views are clicked again.
        rules.finish();

        // she is in her room: follow her in
        View inRoom = main.findViewById(R.id.tv_inroom);
        assertEquals(View.VISIBLE, inRoom.getVisibility());
        inRoom.performClick();
        // dialog() returns null when no dialog is showing, so a missing join confirmation fails
        // here with a NullPointerException.
        HomeSupport.dialog().findViewById(R.id.tv_right_join_room_dialog).performClick();
        Intent entered = AppDriver.awaitStarted(10000);
        assertEquals(RoomActivity.class.getName(), entered.getComponent().getClassName());
        // The viewer's id in the backend room's online set shows the entry went through, not just
        // that the room screen opened.
        assertTrue(room.online.contains(viewer.id));
    }
}
