/*
 * Covers the message tab under Robolectric. Other accounts are registered first and act from their
 * own devices through the backend and the IM server. Only then does the user under test sign in
 * and open tab 1. The conversation list, the friend strip and the tab badge are read back as
 * visible texts joined by '|', with rows laid out on demand by MsgSupport.row. Each test uses its
 * own phone numbers, and the @After hook leaves any room so the next test starts outside one.
 */
package com.zt.niy.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.GreetingActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Rooms;
import backend.ServiceAccounts;

/** The message tab (MessageFragment): conversations, friends in rooms, service rows. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    /**
     * Runs after every test, failed ones included, because the first test joins Ann to Bob's room
     * through the friend strip.
     */
    @After
    public void leave() {
        MsgSupport.leaveRoom();
    }

    @Test
    public void showsConversationsUnreadCountsAndFriendsInRooms() {
        // Bob sends the messages and sits in a room; Ann is the user who signs in and whose tab is
        // checked.
        AccessTokenInfo bob = AppDriver.register("13860000001", "pass1234", "Bob");
        AccessTokenInfo ann = AppDriver.register("13860000002", "pass1234", "Ann");
        // Mutual follows make Bob a friend, which is what puts him in Ann's friend strip.
        MsgSupport.befriend(ann, bob);
        Rooms.Room room = MsgSupport.roomOf(bob);
        // Bob enters his own room from his device, so he counts as a friend who is in a room.
        MsgSupport.entersRoom(bob, room);
        // Two messages from Bob give his conversation an unread count of 2, and the later text is
        // the one the row shows.
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "hi Ann");
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "are you there");
        // A service notice adds a second conversation with 1 unread, so the tab badge should read
        // 2 + 1 = 3.
        ServiceAccounts.pushRoomOwnerNotice(ServiceAccounts.ROOM_OWNER, MsgSupport.user(ann), "推荐位上线", "你的房间上了推荐位",
                null, "2", null, "http://127.0.0.1/notice.html");

        // Sign-in happens after all the data exists, so the tab sees it on its first load.
        MainActivity main = MsgSupport.signIn("13860000002");
        MsgSupport.tab(main, 1);
        RecyclerView list = main.findViewById(R.id.frag_message_rv);
        // Waits up to 3000 ms for both rows, Bob's chat and the service account.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2, 3000);
        // Both rows' texts are joined so the checks do not depend on the order of the rows.
        String rows = MsgSupport.textsOf(MsgSupport.row(list, 0)) + MsgSupport.textsOf(MsgSupport.row(list, 1));
        assertTrue(rows, rows.contains("Bob|are you there|") && rows.contains("房主服务号|推荐位上线|"));
        // The unread badges appear as their own text views, hence the '|' on both sides of 2 and
        // 1.
        assertTrue(rows, rows.contains("|2|") && rows.contains("|1|"));
        assertTrue(MsgSupport.textsOf(tabs(main).getChildAt(1)).contains("信息|3|"));

        RecyclerView strip = main.findViewById(R.id.frag_message_rv_friend);
        // The strip holds one item besides the friend, which is why Bob is read at position 1.
        AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 2, 3000);
        View friend = MsgSupport.row(strip, 1);
        assertTrue(MsgSupport.textsOf(friend).contains("Bob"));
        // Joining goes through the backend and the IM chat room before the room screen starts, so
        // the wait is 10000 ms rather than 3000.
        friend.findViewById(R.id.item_friend_inroom_root).performClick();
        Intent next = AppDriver.awaitStarted(10000);
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        // The backend's room record is checked too, so the tap must have really entered Ann into
        // the room.
        assertTrue(room.online.contains(ann.getUserAndRoomInfo().getId()));
    }

    @Test
    public void openingAConversationClearsItsUnreadCount() {
        AccessTokenInfo bob = AppDriver.register("13860000003", "pass1234", "Bob");
        AccessTokenInfo ann = AppDriver.register("13860000004", "pass1234", "Ann");
        MsgSupport.befriend(ann, bob);
        // A single message gives an unread count of 1 on both the row and the tab badge.
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "hi Ann");
        MainActivity main = MsgSupport.signIn("13860000004");
        MsgSupport.tab(main, 1);
        RecyclerView list = main.findViewById(R.id.frag_message_rv);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000);
        assertTrue(MsgSupport.textsOf(tabs(main).getChildAt(1)).contains("信息|1|"));

        MsgSupport.row(list, 0).performClick();
        Intent chat = AppDriver.awaitStarted(3000);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the sender's IM account, passed in the "account" extra.
        assertEquals(MsgSupport.accid(bob), chat.getStringExtra("account"));
        // Opening and then finishing the chat screen is what should mark Bob's messages as read.
        AppDriver.open(chat).finish();
        // The clear reaches the tab asynchronously; waitFor's result is not checked here, so the
        // asserts below are what fail the test.
        AppDriver.waitFor(() -> !MsgSupport.textsOf(tabs(main).getChildAt(1)).contains("信息|1|"), 3000);
        assertFalse(MsgSupport.textsOf(MsgSupport.row(list, 0)).contains("|1|"));
        assertFalse(MsgSupport.textsOf(tabs(main).getChildAt(1)).contains("信息|1|"));
    }

    @Test
    public void friendsStripListsOnlyMutualFollowsWhoAreInARoom() {
        AccessTokenInfo ann = AppDriver.register("13860000005", "pass1234", "Ann");
        AccessTokenInfo inRoom = AppDriver.register("13860000006", "pass1234", "Cleo");
        AccessTokenInfo notInRoom = AppDriver.register("13860000007", "pass1234", "Dina");
        AccessTokenInfo oneWay = AppDriver.register("13860000008", "pass1234", "Emil");
        // Cleo is a friend in a room, Dina a friend in no room, and Emil followed one way only but
        // in a room; only Cleo may show.
        MsgSupport.befriend(ann, inRoom);
        MsgSupport.befriend(ann, notInRoom);
        MsgSupport.follow(ann, oneWay);
        MsgSupport.entersRoom(inRoom, MsgSupport.roomOf(inRoom));
        MsgSupport.entersRoom(oneWay, MsgSupport.roomOf(oneWay));

        MainActivity main = MsgSupport.signIn("13860000005");
        MsgSupport.tab(main, 1);
        RecyclerView strip = main.findViewById(R.id.frag_message_rv_friend);
        // The first wait ends as soon as a second item appears.
        AppDriver.waitFor(() -> strip.getAdapter().getItemCount() > 1, 3000);
        // A condition that is never true turns waitFor into a fixed 300 ms pause, giving any wrong
        // extra item (Dina or Emil) time to arrive.
        AppDriver.waitFor(() -> false, 300);
        // Two items means the non-friend item at position 0 plus Cleo.
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(MsgSupport.textsOf(MsgSupport.row(strip, 1)).contains("Cleo"));
    }

    @Test
    public void aCancelledRecommendationRemovesItsConversation() {
        AccessTokenInfo ann = AppDriver.register("13860000009", "pass1234", "Ann");
        ServiceAccounts.pushRoomOwnerNotice(ServiceAccounts.ROOM_OWNER, MsgSupport.user(ann), "推荐位上线", "你的房间上了推荐位",
                null, "2", null, "http://127.0.0.1/notice.html");
        MainActivity main = MsgSupport.signIn("13860000009");
        MsgSupport.tab(main, 1);
        RecyclerView list = main.findViewById(R.id.frag_message_rv);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000);

        // 取下推荐: the service account's CANCEL_RECOMMEND message (custom type 66692)
        ImServer.sendCustomMessage(ServiceAccounts.ROOM_OWNER, MsgSupport.accid(ann), "{\"type\":66692,\"value\":\"{}\"}");
        // A fixed 500 ms pause lets the app handle the cancel message.
        AppDriver.waitFor(() -> false, 500);
        // Leaving the message tab and coming back makes it show again, so the list reflects the
        // removal.
        MsgSupport.tab(main, 0);
        MsgSupport.tab(main, 1);
        AppDriver.waitFor(() -> false, 500);
        assertEquals(0, list.getAdapter().getItemCount());
        // With no conversations left, the empty-state view must be shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_message_null).getVisibility());
    }

    @Test
    public void aHeadOpensThatUsersProfile() {
        AccessTokenInfo bob = AppDriver.register("13860000010", "pass1234", "Bob");
        AccessTokenInfo ann = AppDriver.register("13860000011", "pass1234", "Ann");
        // Ann and Bob are not friends, so Bob's chat is listed among the greetings.
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "hi Ann");
        MsgSupport.signIn("13860000011");
        // The greetings screen is opened directly rather than through the message tab.
        Activity greeting = AppDriver.open(new Intent(AppDriver.app(), GreetingActivity.class));
        RecyclerView rv = greeting.findViewById(R.id.rv_greeting);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 1, 3000);
        MsgSupport.row(rv, 0).findViewById(R.id.img_head_message_not_friend_item).performClick();
        Intent intent = AppDriver.awaitStarted(3000);
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity profile = AppDriver.open(intent);
        AppDriver.waitFor(() -> AppDriver.shows(profile, "Bob"), 3000);
        // All of the profile's texts are the failure message, to show what was on screen instead.
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.shows(profile, "Bob"));
    }

    /**
     * The tab layout whose child at index 1 is the message tab; its texts include the tab's unread
     * badge.
     */
    private static ViewGroup tabs(MainActivity main) {
        return main.findViewById(R.id.tl_commonTabLayout);
    }
}
