/*
 * Signs a user in, taps the right button of the feedback screen's title bar and checks the chat it
 * starts. That chat is addressed to the service account, shows NY客服 and its title flag, and loads
 * a sent message again when reopened. The second test logs the IM out between opening the screen
 * and tapping, and expects nothing to start.
 */
package com.zt.niy.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.OpinionActivity;
import com.zt.niy.widget.DefaultTitleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ServiceAccounts;

/** Customer-service chat: 在线客服 on the feedback screen opens a chat with the service account. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {
    @Test
    public void opensAChatWithTheServiceAccount() {
        AppDriver.register("13864000001", "pass1234", "Ann");
        MsgSupport.signIn("13864000001");
        Activity opinion = AppDriver.open(new Intent(AppDriver.app(), OpinionActivity.class));
        ((DefaultTitleLayout) opinion.findViewById(R.id.title_opinion)).rightView.performClick();
        // The chat screen is opened from the very intent the tap started, so its "account" extra
        // and every other extra are exactly what the app sent.
        Intent intent = AppDriver.awaitStarted(3000);
        assertEquals(ServiceAccounts.SERVICE, intent.getStringExtra("account"));

        Activity chat = AppDriver.open(intent);
        assertTrue(AppDriver.shows(chat, "NY客服"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.img_message_title_flag).getVisibility());
        MsgSupport.say(chat, "充值没有到账");
        chat.finish();
        // The service account has the message: the chat opened again loads it from the server.
        ((DefaultTitleLayout) opinion.findViewById(R.id.title_opinion)).rightView.performClick();
        Activity again = AppDriver.open(AppDriver.awaitStarted(3000));
        // The reopened chat fills in asynchronously, so the test waits up to 3000 ms for the
        // message text before asserting it.
        AppDriver.waitFor(() -> AppDriver.shows(again, "充值没有到账"), 3000);
        assertTrue(AppDriver.shows(again, "充值没有到账"));
    }

    @Test
    public void nothingOpensWhileTheImIsSignedOut() {
        AppDriver.register("13864000002", "pass1234", "Ann");
        MsgSupport.signIn("13864000002");
        Activity opinion = AppDriver.open(new Intent(AppDriver.app(), OpinionActivity.class));
        // The IM is logged out only after the feedback screen is already open, so the button meets
        // a signed-out state; a null from awaitStarted after 500 ms is read as nothing having
        // started.
        NIMClient.getService(AuthService.class).logout();
        ((DefaultTitleLayout) opinion.findViewById(R.id.title_opinion)).rightView.performClick();
        assertNull(AppDriver.awaitStarted(500));
    }
}
