/*
 * Registers two accounts, signs the first into IM through the app's phone sign-in, and has
 * ImUtils.sendCustomMsg send the second a shared-room card. It then signs in as the second account
 * and checks what arrives: the card comes from the first account, is parsed into a
 * CustomAttachmentImp with its title intact, and counts as the single unread message.
 */
package com.zt.niy.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zt.niy.AppDriver;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** ImUtils against the IM stand-in, with the parser App registers. */
@RunWith(RobolectricTestRunner.class)
public class ImUtilsTest {
    @Test
    public void aSharedCardSentByOneAccountArrivesParsedAtTheOther() {
        UserAndRoomInfo ann = AppDriver.register("13799990011", "pass1234", "Ann").getUserAndRoomInfo();
        UserAndRoomInfo bob = AppDriver.register("13799990012", "pass1234", "Bob").getUserAndRoomInfo();
        // Ann signs in on the phone-login screen, which logs into IM through ImUtils.imLogin.
        AppDriver.signIn("13799990011", "pass1234");
        // Sending needs a logged-in IM session, so the test polls up to 3 seconds for LOGINED and
        // fails if it never comes.
        assertTrue(AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 3000));
        ShareBean card = new ShareBean();
        card.setTitle("Room of Ann");
        card.setTargetUrl("niy://room/1");
        ImUtils.sendCustomMsg(bob.getAccid(), card);
        // A condition that is never true turns waitFor into a plain 300 ms pause, which lets the
        // send finish before the account switches.
        AppDriver.waitFor(() -> false, 300);

        final List<IMMessage> received = new ArrayList<>();
        // The observer is registered (the true argument) before Bob signs in, so messages
        // delivered during his login are collected.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage((Observer<List<IMMessage>>) received::addAll, true);
        AppDriver.signIn("13799990012", "pass1234");
        assertTrue(AppDriver.waitFor(() -> !received.isEmpty(), 3000));

        IMMessage message = received.get(0);
        assertEquals(ann.getAccid(), message.getFromAccount());
        assertTrue(message.getAttachment() instanceof CustomAttachmentImp);
        assertEquals("Room of Ann", ((CustomAttachmentImp) message.getAttachment()).getShare().getTitle());
        // The card is the only message sent to Bob, so exactly one unread message is expected.
        assertEquals(1, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
