/*
 * Exercises another user's profile page as the signed-in user sees it: following, remarks,
 * shielding, reporting, sharing the card, chatting and joining that user's room. Each test seeds
 * users through HomeSupport, opens UserInfoActivity with open and drives its overflow menu with
 * menu. Effects are checked in toasts, in backend stores such as Follows and Profiles, and in the
 * IM friend list. Several menu rows act differently depending on whether the following is one-way
 * or mutual. The second test ends inside a room, which the after-hook leaves.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.AccusationActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.ShareContactActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Follows;
import backend.Profiles;
import backend.Rooms;
import backend.User;

/** Another user's profile: follow and unfollow, remark, shield, report, card, room, chat. */
@RunWith(RobolectricTestRunner.class)
public class OtherProfileTest {
    /**
     * Runs after each test so that a room joined during it does not carry into the next test.
     */
    @After
    public void leave() {
        HomeSupport.leaveRoom();
    }

    @Test
    public void followingChangesBothCountsAndPlaymatesMaySetARemarkThenUnfollow() {
        AccessTokenInfo her = HomeSupport.other("13830001201", "Other her");
        User herUser = HomeSupport.user(her);
        HomeSupport.signedInMain("13830001202", "Other me");
        User me = HomeSupport.store().userByPhone("13830001202");
        Follows follows = Follows.of(HomeSupport.store());

        UserInfoActivity profile = open(herUser);
        assertEquals("ID:" + herUser.loginName, HomeSupport.text(profile, R.id.tv_login_name));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_attention).getVisibility());
        // Tapping the follow bar hides it and raises her fans counter and my follows counter by
        // one each.
        profile.findViewById(R.id.rl_attention).performClick();
        assertTrue(HomeSupport.toastShows("关注成功"));
        assertEquals(View.GONE, profile.findViewById(R.id.rl_attention).getVisibility());
        assertTrue(follows.follows(me.id, herUser.id));
        assertEquals(Long.valueOf(1), herUser.counters.get("myFunsNum"));
        assertEquals(Long.valueOf(1), me.counters.get("myConcernNum"));

        // she follows back: playmates, friends on the IM server, and I may give her a remark
        HomeSupport.follows(her, me.id);
        // Mutual following makes her an IM friend. The profile is reopened afterwards so it loads
        // the new relation before the remark row is used.
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(herUser.accid));
        profile.finish();
        UserInfoActivity again = open(herUser);
        menu(again, R.id.ll_changeremark);
        Dialog remark = HomeSupport.dialog();
        ((EditText) remark.findViewById(R.id.dialog_remark_et)).setText("Sis");
        remark.findViewById(R.id.dialog_remark_save).performClick();
        // The remark replaces her nickname on the page and is stored for this pair of users.
        assertTrue(AppDriver.waitFor(() -> "Sis".equals(HomeSupport.text(again, R.id.tv_nickname)), 5000));
        assertEquals("Sis", Profiles.of(HomeSupport.store()).remark(me.id, herUser.id));

        // unfollow, after confirming
        menu(again, R.id.ll_cancelattention);
        // Unfollowing goes through a confirm dialog whose left button confirms. Both counters then
        // return to 0 and the IM friendship ends.
        HomeSupport.dialog().findViewById(R.id.tv_left_defaultDialog).performClick();
        assertTrue(HomeSupport.toastShows("取消关注成功"));
        assertFalse(follows.follows(me.id, herUser.id));
        assertEquals(Long.valueOf(0), herUser.counters.get("myFunsNum"));
        assertEquals(Long.valueOf(0), me.counters.get("myConcernNum"));
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(herUser.accid));
    }

    @Test
    public void aShieldedUserCannotBeFollowedAndTheMenuReportsSharesEntersAndChats() {
        AccessTokenInfo him = HomeSupport.other("13830001211", "Other him");
        User himUser = HomeSupport.user(him);
        Rooms.Room room = HomeSupport.rooms().roomOf(himUser);
        HomeSupport.enters(him, room);
        HomeSupport.signedInMain("13830001212", "Other viewer");
        User me = HomeSupport.store().userByPhone("13830001212");
        Profiles profiles = Profiles.of(HomeSupport.store());

        UserInfoActivity profile = open(himUser);
        // a remark needs playmates; report opens the report page about him
        menu(profile, R.id.tv_shield_report_ta);
        // The report page receives his id under the userId extra.
        Intent report = HomeSupport.started(AccusationActivity.class);
        assertEquals(himUser.id, report.getStringExtra("userId"));
        menu(profile, R.id.tv_shield_ta);
        assertTrue(HomeSupport.toastShows("屏蔽成功"));
        assertTrue(profiles.shielded(me.id, himUser.id));
        // While he is shielded, a follow tap is refused and no follow is stored; the same menu row
        // then lifts the shield.
        profile.findViewById(R.id.rl_attention).performClick();
        assertTrue(HomeSupport.toastShows("请先取消屏蔽"));
        assertFalse(Follows.of(HomeSupport.store()).follows(me.id, himUser.id));
        menu(profile, R.id.tv_shield_ta);
        assertTrue(HomeSupport.toastShows("取消屏蔽"));
        assertFalse(profiles.shielded(me.id, himUser.id));

        // following gives the other menu: his card can be shared
        profile.findViewById(R.id.rl_attention).performClick();
        assertTrue(HomeSupport.toastShows("关注成功"));
        menu(profile, R.id.ll_changeremark);
        // Following is still one-way here, so the remark row is refused.
        assertTrue(HomeSupport.toastShows("没有成为玩伴不能修改备注"));
        menu(profile, R.id.ll_sendcard);
        // The shareBean extra of the share page must carry his id.
        assertTrue(HomeSupport.started(ShareContactActivity.class).getStringExtra("shareBean").contains(himUser.id));

        // chat with him
        profile.findViewById(R.id.rl_chat).performClick();
        Intent chat = AppDriver.awaitStarted(5000);
        // Only the suffix of the started class name is checked.
        assertTrue(chat.getComponent().getClassName().endsWith("P2PMessageActivity"));

        // he is in his room: follow him in
        profile.findViewById(R.id.act_userInfo_img_headImg).performClick();
        // Because he is online in his room, tapping his head image offers a join dialog. Its right
        // button enters, and the backend room then lists me as online.
        HomeSupport.dialog().findViewById(R.id.tv_right_join_room_dialog).performClick();
        Intent entered = AppDriver.awaitStarted(10000);
        assertEquals(RoomActivity.class.getName(), entered.getComponent().getClassName());
        assertTrue(room.online.contains(me.id));
    }

    /** Opens the user's profile as the lists do, and waits for it to load. */
    static UserInfoActivity open(User user) {
        // Passes his id under key_userid.
        UserInfoActivity profile = AppDriver.open(new Intent(AppDriver.app(), UserInfoActivity.class).putExtra("key_userid", user.id));
        // Waits until the shown login name, without its ID: prefix, matches. The result is not
        // asserted, so a slow load surfaces in the caller's checks.
        AppDriver.waitFor(() -> user.loginName.equals(HomeSupport.text(profile, R.id.tv_login_name).replace("ID:", "")), 5000);
        return profile;
    }

    /** Opens the "more" menu of the profile and taps the row. */
    static void menu(UserInfoActivity profile, int row) {
        profile.findViewById(R.id.img_default_title_right).performClick();
        // The condition is never true, so this acts as a pause of about 100 ms that lets the menu
        // appear before a row is tapped.
        AppDriver.waitFor(() -> false, 100);
        profile.findViewById(row).performClick();
        // A second pause lets the tapped row's work run before the caller checks toasts or
        // dialogs.
        AppDriver.waitFor(() -> false, 100);
    }
}
