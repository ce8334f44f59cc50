/*
 * Checks one-to-one chat between two accounts made friends by the test. Bob's first text is sent
 * through the IM server before Ann signs in. Ann must then see one conversation on the messages
 * tab, open it, and see Bob's name and the text. After her reply and Bob's second text, her chat
 * shows every text in order and her list row shows the latest one. Bob then signs in on the same
 * device and finds the conversation headed "Ann", with one unread message and the same texts.
 */
package com.zt.niy.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-to-one chat (NimUIKit.startP2PSession) between two accounts. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Test
    public void textArrivesForTheOtherAccountAndShowsInBothLists() {
        AccessTokenInfo bob = AppDriver.register("13861000001", "pass1234", "Bob");
        AccessTokenInfo ann = AppDriver.register("13861000002", "pass1234", "Ann");
        MsgSupport.befriend(ann, bob);
        // Sent before Ann signs in, so it must reach her when her session starts.
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "hi Ann");
        MainActivity main = MsgSupport.signIn("13861000002");
        MsgSupport.tab(main, 1);
        RecyclerView list = main.findViewById(R.id.frag_message_rv);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000);
        MsgSupport.row(list, 0).performClick();
        Intent intent = AppDriver.awaitStarted(3000);
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());

        Activity chat = AppDriver.open(intent);
        // The texts on screen are the assertion message, so a failure shows what the chat
        // displayed.
        assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).containsAll(java.util.Arrays.asList("Bob", "hi Ann")));
        MsgSupport.say(chat, "hello Bob");
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "how are you");
        // Polls until Bob's second text shows, so the exact-order check below does not race its
        // arrival.
        AppDriver.waitFor(() -> AppDriver.shows(chat, "how are you"), 3000);
        // The screen's texts in order: the peer's name, the three messages, then one fixed label.
        assertEquals(java.util.Arrays.asList("Bob", "hi Ann", "hello Bob", "how are you", "发送"), AppDriver.texts(chat));
        chat.finish();
        // After the chat closes, the list row must change to the latest message.
        AppDriver.waitFor(() -> MsgSupport.textsOf(MsgSupport.row(list, 0)).contains("how are you"), 3000);
        assertTrue(MsgSupport.textsOf(MsgSupport.row(list, 0)).startsWith("Bob|how are you|"));

        // Bob signs in on this device: Ann's text waits for him, unread, in his list.
        MainActivity bobs = MsgSupport.signIn("13861000001");
        MsgSupport.tab(bobs, 1);
        RecyclerView bobList = bobs.findViewById(R.id.frag_message_rv);
        AppDriver.waitFor(() -> bobList.getAdapter().getItemCount() == 1, 3000);
        String row = MsgSupport.textsOf(MsgSupport.row(bobList, 0));
        // Ann sent one message, her reply, so Bob's row ends with an unread count of 1 even though
        // the latest text is his own.
        assertTrue(row, row.startsWith("Ann|how are you|") && row.endsWith("|1|"));
        MsgSupport.row(bobList, 0).performClick();
        Activity bobChat = AppDriver.open(AppDriver.awaitStarted(3000));
        // Bob sees the same three messages in the same order, with Ann's name as the title.
        assertEquals(java.util.Arrays.asList("Ann", "hi Ann", "hello Bob", "how are you", "发送"), AppDriver.texts(bobChat));
    }
}
