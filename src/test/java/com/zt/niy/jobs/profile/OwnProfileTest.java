/*
 * Checks that the signed-in user's own numbers reach the Mine tab and MyInfoActivity: fans and
 * follows counts, coin balance, level, login name and gifts received. It then checks that the
 * charm row opens the level page on the charm URL. Backend state is seeded first through
 * HomeSupport and the API, and the screens are opened afterwards so they load it.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.LevelActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.fragment.MineFragment;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Profiles;
import backend.Rooms;
import backend.User;

/** One's own profile on the Mine tab and in MyInfoActivity, and the level page. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    @Test
    public void mineTabAndMyInfoShowTheCountsLevelCoinsAndGiftsReceived() {
        AccessTokenInfo fan = HomeSupport.other("13830001101", "Own fan");
        AccessTokenInfo idol = HomeSupport.other("13830001102", "Own idol");
        MainActivity main = HomeSupport.signedInMain("13830001103", "Own me");
        User me = HomeSupport.store().userByPhone("13830001103");
        // Setting the nyNb counter to 30 is what the tab shows as the coin balance "30N币".
        me.counters.put("nyNb", 30L);
        // a fan follows me, I follow an idol, the fan gives me five sports cars in my room
        HomeSupport.follows(fan, me.id);
        // Follows the idol through the app's own API; code "0" means success, and the follow makes
        // my follows count 1.
        assertEquals("0", RetrofitManager.getApiService().compreFriend(HomeSupport.user(idol).id, 0).blockingFirst().getCode());
        Rooms.Room room = HomeSupport.rooms().roomOf(me);
        HomeSupport.enters(fan, room);
        HomeSupport.sendsGift(fan, room, me.id, "4", 5);
        // The expected level is computed from the backend's own rules after the gifts, so it
        // follows whatever experience the five gifts add.
        int level = Profiles.personalLevel(Profiles.experience(me));

        HomeSupport.tab(main, 4);
        View tab = HomeSupport.fragment(main, MineFragment.class, null).getView();
        assertTrue(AppDriver.waitFor(() -> "Own me".equals(HomeSupport.text(tab, R.id.tv_user_name)), 5000));
        assertEquals("1", HomeSupport.text(tab, R.id.tv_fans_mine));
        assertEquals("1", HomeSupport.text(tab, R.id.tv_attention_mine));
        assertEquals("30N币", HomeSupport.text(tab, R.id.tv_mycoin));
        assertEquals("Lv." + level, HomeSupport.text(tab, R.id.frag_mine_currentLv));
        assertEquals("NY账号:" + me.loginName, HomeSupport.text(tab, R.id.frag_mine_tv_id));

        tab.findViewById(R.id.rl_head_mine).performClick();
        MyInfoActivity info = HomeSupport.opened(MyInfoActivity.class);
        assertTrue(AppDriver.waitFor(() -> "Own me".equals(HomeSupport.text(info, R.id.tv_nickname)), 5000));
        assertEquals("ID:" + me.loginName, HomeSupport.text(info, R.id.tv_login_name));
        assertEquals("Lv." + level, HomeSupport.text(info, R.id.tv_personalLevel));
        // Five gifts of one kind give a total of 5.
        assertEquals("累计获得礼物(5)", HomeSupport.text(info, R.id.total_gifts_num));
        // Only the prefix of the ranking text is checked, not the rank itself.
        assertTrue(HomeSupport.text(info, R.id.act_myInfo_ranking).contains("魅力榜日榜第"));

        // the charm level page
        info.findViewById(R.id.level_rl_charm).performClick();
        Intent page = HomeSupport.started(LevelActivity.class);
        // The level extra selects the page. The page is opened directly so its WebView can be
        // read.
        assertEquals("charm", page.getStringExtra("level"));
        LevelActivity levelPage = AppDriver.open(page);
        assertEquals(Constant.URL_CHARM_LEVEL, shadowOf((WebView) levelPage.findViewById(R.id.webview_mylevel)).getLastLoadedUrl());
    }
}
