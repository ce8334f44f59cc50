/*
 * Covers the room-owner service account's notices. A notice pushed by the backend shows as a
 * conversation on the message tab, opens RoomOwnerServiceActivity, and tapping a notice starts
 * another screen. According to the asserts, a notice with a page address opens
 * CommonWebViewActivity with its title, and the in-app notices open the task screen, the user's
 * own profile, or another user's profile.
 */
package com.zt.niy.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.RoomOwnerServiceActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ServiceAccounts;

/** The room-owner service account's notices (RoomOwnerServiceActivity, OwnerServiceFragment). */
@RunWith(RobolectricTestRunner.class)
public class RoomOwnerServiceTest {
    @Test
    public void showsTheNoticesAndOpensTheirPage() {
        AccessTokenInfo ann = AppDriver.register("13863000001", "pass1234", "Ann");
        // This notice carries a page address, which the web view must receive unchanged.
        ServiceAccounts.pushRoomOwnerNotice(ServiceAccounts.ROOM_OWNER, MsgSupport.user(ann), "房主须知", "开厅前请阅读",
                null, "2", null, "http://127.0.0.1/h5/roomAnnouncement.html");
        MainActivity main = MsgSupport.signIn("13863000001");
        MsgSupport.tab(main, 1);
        RecyclerView list = main.findViewById(R.id.frag_message_rv);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000);
        // The row shows the service account's name first, then the notice title.
        assertTrue(MsgSupport.textsOf(MsgSupport.row(list, 0)).startsWith("房主服务号|房主须知|"));
        MsgSupport.row(list, 0).performClick();
        Intent intent = AppDriver.awaitStarted(3000);
        assertEquals(RoomOwnerServiceActivity.class.getName(), intent.getComponent().getClassName());

        Activity service = AppDriver.open(intent);
        AppDriver.waitFor(() -> AppDriver.shows(service, "开厅前请阅读"), 3000);
        // The service screen shows the account name, the notice title and its body.
        assertTrue(AppDriver.texts(service).containsAll(java.util.Arrays.asList("房主服务号", "房主须知", "开厅前请阅读")));
        service.findViewById(R.id.item_serviceMsg_root1).performClick();
        Intent page = AppDriver.awaitStarted(3000);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/roomAnnouncement.html", page.getStringExtra("url"));
        // The notice title becomes the web page's title.
        assertEquals("房主须知", page.getStringExtra("title"));
    }

    @Test
    public void inAppLinksOpenTheirScreens() {
        AccessTokenInfo ann = AppDriver.register("13863000002", "pass1234", "Ann");
        AccessTokenInfo bob = AppDriver.register("13863000003", "pass1234", "Bob");
        String annId = ann.getUserAndRoomInfo().getId();
        String bobId = bob.getUserAndRoomInfo().getId();
        // Unlike the notice with a page address, these carry a second code and, for profiles, a
        // user id.
        ServiceAccounts.pushRoomOwnerNotice(ServiceAccounts.ROOM_OWNER, MsgSupport.user(ann), "做任务", "t", null, "1", "3", null);
        // Per the asserts, the same codes open MyInfoActivity for Ann's own id and
        // UserInfoActivity with "key_userid" for Bob's.
        ServiceAccounts.pushRoomOwnerNotice(ServiceAccounts.ROOM_OWNER, MsgSupport.user(ann), "你的主页", "t", null, "1", "1", annId);
        ServiceAccounts.pushRoomOwnerNotice(ServiceAccounts.ROOM_OWNER, MsgSupport.user(ann), "新粉丝", "t", null, "1", "1", bobId);
        MsgSupport.signIn("13863000002");
        Activity service = AppDriver.open(new Intent(AppDriver.app(), RoomOwnerServiceActivity.class));
        // The service screen's list is taken as the first RecyclerView in its window.
        RecyclerView rv = MsgSupport.find(service.getWindow().getDecorView(), RecyclerView.class, null);
        // Waits until all three notices are listed.
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 3, 3000);

        assertEquals(TaskActivity.class.getName(), open(rv, 0).getComponent().getClassName());
        assertEquals(MyInfoActivity.class.getName(), open(rv, 1).getComponent().getClassName());
        Intent other = open(rv, 2);
        assertEquals(UserInfoActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(bobId, other.getStringExtra("key_userid"));
    }

    /**
     * Lays out the row at the position, taps its root and returns the next started intent, waiting
     * up to 3000 ms.
     */
    private static Intent open(RecyclerView rv, int position) {
        View row = MsgSupport.row(rv, position);
        row.findViewById(R.id.item_serviceMsg_root1).performClick();
        return AppDriver.awaitStarted(3000);
    }
}
