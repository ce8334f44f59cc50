/*
 * Covers private messages inside a room. A user is entered into a room, and the room's message
 * icon opens a DialogFragment tagged "DF" whose ViewPager holds the search page at 0, the friends
 * page at 1 (the one shown first) and the strangers page at 2. page() finds a page's view among
 * the dialog's child fragments, and chat() joins the texts of the conversation open in a page's
 * chat pane. Other accounts send messages through the IM server before or during the test. The
 * @After hook leaves the room, since every test enters one.
 */
package com.zt.niy.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.fragment.MessageRoomFragment;
import com.zt.niy.mvp.view.fragment.MsgRoomSearchFragment;
import com.zt.niy.mvp.view.fragment.MsgRoomStrangerFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Follows;

/** Private messages inside a room (RoomBottomMsgDialog and its pages). */
@RunWith(RobolectricTestRunner.class)
public class RoomMessagesTest {
    @After
    public void leave() {
        MsgSupport.leaveRoom();
    }

    @Test
    public void chatsWithAFriendWithoutLeavingTheRoom() {
        AccessTokenInfo ann = AppDriver.register("13865000001", "pass1234", "Ann");
        AccessTokenInfo bob = AppDriver.register("13865000002", "pass1234", "Bob");
        MsgSupport.befriend(ann, bob);
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "hi Ann");
        // Ann signs in and enters Bob's room, so the messages dialog is used while she is inside a
        // room.
        RoomActivity room = MsgSupport.enter(MsgSupport.signIn("13865000001"), MsgSupport.roomOf(bob).id);
        DialogFragment dialog = openMessages(room);
        View page = page(dialog, MessageRoomFragment.class);
        assertEquals("Bob", ((TextView) page.findViewById(R.id.frag_roomMsg_msg_name)).getText().toString());
        // The friends page opens Bob's conversation, the only one, and shows its one message.
        assertEquals("hi Ann|", chat(page));

        // Ann's reply goes through the page's input box and send button, then Bob's answer arrives
        // live; the assert checks all three in order.
        MsgSupport.say(page, "hello from the room");
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "see you there");
        AppDriver.waitFor(() -> chat(page).endsWith("see you there|"), 3000);
        assertEquals("hi Ann|hello from the room|see you there|", chat(page));
        // Chatting must not close the room screen.
        assertFalse(room.isFinishing());
    }

    @Test
    public void strangersPageOffersToFollowBackWhoFollowsYou() {
        AccessTokenInfo ann = AppDriver.register("13865000003", "pass1234", "Ann");
        AccessTokenInfo carl = AppDriver.register("13865000004", "pass1234", "Carl");
        AccessTokenInfo dora = AppDriver.register("13865000005", "pass1234", "Dora");
        // Carl follows Ann one way and Dora not at all, so both chats land on the strangers page.
        MsgSupport.follow(carl, ann);
        ImServer.sendTextMessage(MsgSupport.accid(carl), MsgSupport.accid(ann), "I follow you");
        // The 5 ms gap makes Dora's message later than Carl's, which puts her conversation first
        // and Carl's at row 1.
        sleep();
        ImServer.sendTextMessage(MsgSupport.accid(dora), MsgSupport.accid(ann), "just saying hi");
        RoomActivity room = MsgSupport.enter(MsgSupport.signIn("13865000003"), MsgSupport.roomOf(ann).id);
        DialogFragment dialog = openMessages(room);
        ((ViewPager) dialog.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        View page = page(dialog, MsgRoomStrangerFragment.class);
        RecyclerView list = page.findViewById(R.id.frag_roomMsg_msg_rv);
        // The strangers page opens the newest conversation, Dora's.
        AppDriver.waitFor(() -> chat(page).equals("just saying hi|"), 3000);
        View bar = page.findViewById(R.id.frag_roomMsg_msg_ll_attention);
        // Dora does not follow Ann, so the follow-back bar stays hidden.
        assertEquals(View.GONE, bar.getVisibility());

        // Picking Carl shows his chat and the follow-back bar, because he follows Ann.
        MsgSupport.row(list, 1).performClick();
        AppDriver.waitFor(() -> bar.getVisibility() == View.VISIBLE, 3000);
        assertEquals("I follow you|", chat(page));
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.findViewById(R.id.frag_roomMsg_msg_attention).performClick();
        AppDriver.waitFor(() -> bar.getVisibility() == View.GONE, 3000);
        // Following back must reach the backend, not just hide the bar.
        assertTrue(Follows.of(AppDriver.backend().store()).follows(ann.getUserAndRoomInfo().getId(), carl.getUserAndRoomInfo().getId()));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void searchFindsAFriendsConversationByName() {
        AccessTokenInfo ann = AppDriver.register("13865000006", "pass1234", "Ann");
        AccessTokenInfo bob = AppDriver.register("13865000007", "pass1234", "Bob");
        AccessTokenInfo eve = AppDriver.register("13865000008", "pass1234", "Eve");
        MsgSupport.befriend(ann, bob);
        MsgSupport.befriend(ann, eve);
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "from Bob");
        // The gap makes Eve's message the latest, so the friends page opens Eve first and the
        // search has to switch it to Bob.
        sleep();
        ImServer.sendTextMessage(MsgSupport.accid(eve), MsgSupport.accid(ann), "from Eve");
        RoomActivity room = MsgSupport.enter(MsgSupport.signIn("13865000006"), MsgSupport.roomOf(ann).id);
        DialogFragment dialog = openMessages(room);
        View friends = page(dialog, MessageRoomFragment.class);
        AppDriver.waitFor(() -> chat(friends).equals("from Eve|"), 3000);
        ViewPager pager = dialog.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        View search = page(dialog, MsgRoomSearchFragment.class);
        RecyclerView results = search.findViewById(R.id.frag_roomMsg_playmate_rv);
        // With no filter, the search lists both friends.
        AppDriver.waitFor(() -> results.getAdapter().getItemCount() == 2, 3000);
        ((EditText) search.findViewById(R.id.frag_roomMsg_playmate_et)).setText("Bo");
        assertEquals(1, results.getAdapter().getItemCount());

        // Picking a result moves the pager back to the friends page (1) and opens that friend's
        // chat there.
        MsgSupport.row(results, 0).performClick();
        AppDriver.waitFor(() -> chat(friends).equals("from Bob|"), 3000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Bob", ((TextView) friends.findViewById(R.id.frag_roomMsg_msg_name)).getText().toString());
    }

    @Test
    public void searchStillFindsFriendsAfterTheScreenTurnsWithTheDialogOpen() {
        AccessTokenInfo ann = AppDriver.register("13865000009", "pass1234", "Ann");
        AccessTokenInfo bob = AppDriver.register("13865000010", "pass1234", "Bob");
        MsgSupport.befriend(ann, bob);
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "from Bob");
        RoomActivity room = MsgSupport.enter(MsgSupport.signIn("13865000009"), MsgSupport.roomOf(ann).id);
        openMessages(room);

        // The screen turns: the system builds the room, its message dialog and the pages anew.
        room.recreate();
        AppDriver.waitFor(() -> false, 300);
        // The rebuilt room is taken from the top activity, and its dialog is found again by the
        // same tag.
        RoomActivity turned = (RoomActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        DialogFragment dialog = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("DF");
        ((ViewPager) dialog.getView().findViewById(R.id.viewPager)).setCurrentItem(0);
        View search = page(dialog, MsgRoomSearchFragment.class);
        RecyclerView results = search.findViewById(R.id.frag_roomMsg_playmate_rv);
        // Unlike elsewhere, waitFor's result is asserted, so a timeout fails the test here.
        assertTrue(AppDriver.waitFor(() -> results.getAdapter().getItemCount() == 1, 3000));
    }

    /** Taps the room's message icon: the message dialog, on its friends page. */
    private static DialogFragment openMessages(RoomActivity room) {
        room.findViewById(R.id.email_icon).performClick();
        // Waits for the dialog to be added, then pauses 300 ms so its pages can attach.
        AppDriver.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("DF") != null, 3000);
        AppDriver.waitFor(() -> false, 300);
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("DF");
    }

    private static View page(DialogFragment dialog, Class<? extends Fragment> cls) {
        // Pauses 300 ms so that a page just selected or restored has a view; throws if no child
        // fragment is of the class.
        AppDriver.waitFor(() -> false, 300);
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new IllegalStateException("no page " + cls);
    }

    /** The texts of the conversation open in the page's chat pane. */
    private static String chat(View page) {
        View pane = page.findViewById(R.id.frag_roomMsg_msg_fl);
        // The first RecyclerView in the pane holds the messages; if there is none, chat() returns
        // an empty string.
        RecyclerView messages = MsgSupport.find(pane, RecyclerView.class, null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; messages != null && i < messages.getAdapter().getItemCount(); i++) {
            sb.append(MsgSupport.textsOf(MsgSupport.row(messages, i)));
        }
        return sb.toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
