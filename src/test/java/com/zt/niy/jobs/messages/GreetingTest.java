/*
 * Covers greetings, the conversations from users who are not friends. Messages from strangers fold
 * into one grouped row on the message tab, which opens GreetingActivity with one row per stranger.
 * The first test also clears every unread count through the title icon and its confirm dialog,
 * then opens a chat. The second test checks that making a stranger a friend removes their row from
 * a greetings screen that is already open. Rows are found by the start of their joined texts, so
 * the order of rows does not matter.
 */
package com.zt.niy.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.GreetingActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Greetings: conversations with users who are not friends (GreetingActivity). */
@RunWith(RobolectricTestRunner.class)
public class GreetingTest {
    @Test
    public void listsStrangersAndClearsTheirUnreadCounts() {
        AccessTokenInfo ann = AppDriver.register("13862000001", "pass1234", "Ann");
        AccessTokenInfo bob = AppDriver.register("13862000002", "pass1234", "Bob");
        AccessTokenInfo carl = AppDriver.register("13862000003", "pass1234", "Carl");
        AccessTokenInfo dora = AppDriver.register("13862000004", "pass1234", "Dora");
        // Bob is a friend, so his chat stays in the main list and is not counted as a greeting.
        MsgSupport.befriend(ann, bob);
        ImServer.sendTextMessage(MsgSupport.accid(bob), MsgSupport.accid(ann), "from a friend");
        // Carl sends two messages and Dora one, so the grouped row's unread badge should be 2 + 1
        // = 3.
        ImServer.sendTextMessage(MsgSupport.accid(carl), MsgSupport.accid(ann), "hello");
        ImServer.sendTextMessage(MsgSupport.accid(carl), MsgSupport.accid(ann), "anyone?");
        ImServer.sendTextMessage(MsgSupport.accid(dora), MsgSupport.accid(ann), "nice room");
        MainActivity main = MsgSupport.signIn("13862000001");
        MsgSupport.tab(main, 1);
        RecyclerView list = main.findViewById(R.id.frag_message_rv);
        // Two rows: Bob's chat and the single grouped row for both strangers.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2, 3000);
        assertTrue(MsgSupport.textsOf(MsgSupport.rowStarting(list, "有2个人和你打招呼|")).endsWith("|3|"));

        MsgSupport.rowStarting(list, "有2个人和你打招呼|").performClick();
        Intent intent = AppDriver.awaitStarted(3000);
        assertEquals(GreetingActivity.class.getName(), intent.getComponent().getClassName());
        Activity greeting = AppDriver.open(intent);
        RecyclerView rv = greeting.findViewById(R.id.rv_greeting);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2, 3000);
        // Each stranger has their own row showing their latest text and their own unread count.
        assertTrue(MsgSupport.textsOf(MsgSupport.rowStarting(rv, "Dora|nice room|")).endsWith("|1|"));
        assertTrue(MsgSupport.textsOf(MsgSupport.rowStarting(rv, "Carl|anyone?|")).endsWith("|2|"));

        // 忽略未读: the title's right icon, then the dialog's confirm
        greeting.findViewById(R.id.img_default_title_right).performClick();
        // ShadowDialog returns the dialog shown most recently, here the confirm dialog opened by
        // the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_right_defaultDialog).performClick();
        // Waits for Carl's count to go, then checks the toast and both rows, since the clear lands
        // asynchronously.
        AppDriver.waitFor(() -> !MsgSupport.textsOf(MsgSupport.rowStarting(rv, "Carl|")).endsWith("|2|"), 3000);
        assertEquals("已清除所有未读消息", MsgSupport.toast());
        assertFalse(MsgSupport.textsOf(MsgSupport.rowStarting(rv, "Dora|")).endsWith("|1|"));
        assertFalse(MsgSupport.textsOf(MsgSupport.rowStarting(rv, "Carl|")).endsWith("|2|"));

        MsgSupport.rowStarting(rv, "Carl|").performClick();
        Intent chat = AppDriver.awaitStarted(3000);
        // After the clear, a row still opens its chat, addressed by Carl's IM account.
        assertEquals(MsgSupport.accid(carl), chat.getStringExtra("account"));
    }

    @Test
    public void aStrangerWhoBecomesAFriendLeavesTheGreetings() {
        AccessTokenInfo ann = AppDriver.register("13862000005", "pass1234", "Ann");
        AccessTokenInfo carl = AppDriver.register("13862000006", "pass1234", "Carl");
        ImServer.sendTextMessage(MsgSupport.accid(carl), MsgSupport.accid(ann), "hello");
        MsgSupport.signIn("13862000005");
        Activity greeting = AppDriver.open(new Intent(AppDriver.app(), GreetingActivity.class));
        RecyclerView rv = greeting.findViewById(R.id.rv_greeting);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 1, 3000);

        // The follows happen while the screen is open, so the row must disappear without reopening
        // it.
        MsgSupport.befriend(ann, carl);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 0, 3000);
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
