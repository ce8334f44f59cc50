/*
 * Checks edge rules of profiles and relations. Blank edits are refused without changing the user,
 * and one's own UserInfoActivity offers editing instead of following. Following oneself is
 * refused, and unfollowing someone not followed changes no counts. The first test drives the
 * screens, while the second calls the compreFriend API directly and reads the backend counters.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.EditProfileActivity;
import com.zt.niy.mvp.view.activity.SignatureActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.PersonalInformationModel;
import com.zt.niy.retrofit.response.BaseEntityResponse;
import com.zt.niy.widget.DefaultTitleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

/** The rules profiles and relations rest on: empty edits, one's own page, relation counts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Test
    public void emptyEditsAreRefusedAndOnesOwnPageOffersEditingNotFollowing() {
        HomeSupport.signedInMain("13830001901", "Rules me");
        User me = HomeSupport.store().userByPhone("13830001901");

        // one's own profile page: no follow bar, an edit button
        UserInfoActivity own = AppDriver.open(new Intent(AppDriver.app(), UserInfoActivity.class));
        // Opened without a key_userid extra, the profile page shows the signed-in user.
        assertTrue(AppDriver.waitFor(() -> ("ID:" + me.loginName).equals(HomeSupport.text(own, R.id.tv_login_name)), 5000));
        assertEquals(View.GONE, own.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.rl_attention).getVisibility());
        // The right title button opens the edit page.
        own.findViewById(R.id.tv_right_content).performClick();
        EditProfileActivity edit = HomeSupport.opened(EditProfileActivity.class);

        edit.findViewById(R.id.rl_name_edit_profile).performClick();
        Dialog name = HomeSupport.dialog();
        ((EditText) name.findViewById(R.id.et_input_dialog)).setText("   ");
        name.findViewById(R.id.tv_confirm_input_dialog).performClick();
        // Three spaces count as empty input: the dialog stays open and the nickname is unchanged.
        assertTrue(HomeSupport.toastShows("你还未输入任何内容!"));
        assertTrue(name.isShowing());
        assertEquals("Rules me", me.nickName);

        SignatureActivity sign = AppDriver.open(new Intent(AppDriver.app(), SignatureActivity.class));
        ((DefaultTitleLayout) sign.findViewById(R.id.title_signature)).rightView.performClick();
        assertTrue(HomeSupport.toastShows("请输入签名信息!"));
        assertEquals(null, me.signText);
    }

    @Test
    public void followingOneselfIsRefusedAndUnfollowingAStrangerChangesNoCount() {
        AccessTokenInfo stranger = HomeSupport.other("13830001911", "Rules stranger");
        User strangerUser = HomeSupport.user(stranger);
        HomeSupport.signedInMain("13830001912", "Rules follower");
        User me = HomeSupport.store().userByPhone("13830001912");

        // In this test the second argument 0 follows and 1 unfollows. Following oneself returns
        // code "-1000".
        BaseEntityResponse<PersonalInformationModel> self = RetrofitManager.getApiService().compreFriend(me.id, 0).blockingFirst();
        assertEquals("-1000", self.getCode());
        // Unfollowing a user who is not followed still returns code "0" with type 0, and both
        // counters stay at 0.
        BaseEntityResponse<PersonalInformationModel> none = RetrofitManager.getApiService().compreFriend(strangerUser.id, 1).blockingFirst();
        assertEquals("0", none.getCode());
        assertEquals(0, none.getData().getType());
        assertEquals(Long.valueOf(0), me.counters.get("myConcernNum"));
        assertEquals(Long.valueOf(0), strangerUser.counters.get("myFunsNum"));
        // following twice counts once
        RetrofitManager.getApiService().compreFriend(strangerUser.id, 0).blockingFirst();
        assertEquals(1, RetrofitManager.getApiService().compreFriend(strangerUser.id, 0).blockingFirst().getData().getType());
        assertEquals(Long.valueOf(1), strangerUser.counters.get("myFunsNum"));
    }
}
