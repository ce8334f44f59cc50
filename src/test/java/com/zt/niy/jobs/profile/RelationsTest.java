/*
 * Checks the relation lists in PlaymateActivity. Playmates are users who follow each other, and
 * the follows and fans lists show the latest first, marked 1 when one-way and 0 when mutual.
 * Following a fan back changes that mark. The helpers find a page by fragment type and render its
 * loaded sessions as one string, so a single comparison checks names, marks, order and count.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.PlaymateActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.fragment.AttentionFragment;
import com.zt.niy.mvp.view.fragment.FansFragment;
import com.zt.niy.mvp.view.fragment.MineFragment;
import com.zt.niy.mvp.view.fragment.PlaymateFragment;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Follows;
import backend.User;

/** Playmates, follows and fans, following a fan back, the "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    @Test
    public void theFourPagesListPlaymatesFollowsAndFansAndAFanIsFollowedBack() {
        AccessTokenInfo mate = HomeSupport.other("13830001601", "Rel mate");
        AccessTokenInfo idol = HomeSupport.other("13830001602", "Rel idol");
        AccessTokenInfo fan = HomeSupport.other("13830001603", "Rel fan");
        MainActivity main = HomeSupport.signedInMain("13830001604", "Rel me");
        User me = HomeSupport.store().userByPhone("13830001604");
        HomeSupport.follows(mate, me.id);
        HomeSupport.follows(fan, me.id);
        assertEquals("0", RetrofitManager.getApiService().compreFriend(HomeSupport.user(mate).id, 0).blockingFirst().getCode());
        assertEquals("0", RetrofitManager.getApiService().compreFriend(HomeSupport.user(idol).id, 0).blockingFirst().getCode());

        HomeSupport.tab(main, 4);
        HomeSupport.fragment(main, MineFragment.class, null).getView().findViewById(R.id.ll_attention_mine).performClick();
        Intent intent = HomeSupport.started(PlaymateActivity.class);
        // The follows row opens the pager on page 1.
        assertEquals(1, intent.getIntExtra("currentPage", -1));
        PlaymateActivity pages = AppDriver.open(intent);

        // Only the mate is a playmate.
        assertTrue(AppDriver.waitFor(() -> "Rel mate|".equals(names(page(pages, PlaymateFragment.class))), 5000));
        // follows, the latest first: the idol is not a playmate (mark 1)
        assertTrue(AppDriver.waitFor(() -> "Rel idol:1|Rel mate:0|".equals(marks(page(pages, AttentionFragment.class))), 5000));
        FansFragment fans = page(pages, FansFragment.class);
        // The fan followed me after the mate, so the fan comes first; the mate is mutual and is
        // marked 0.
        assertTrue(AppDriver.waitFor(() -> "Rel fan:1|Rel mate:0|".equals(marks(fans)), 5000));

        // follow the fan back from the fans page
        RecyclerView list = fans.getView().findViewById(R.id.rv_fragment_fans);
        View fanRow = HomeSupport.row(list, 0);
        assertEquals(View.VISIBLE, fanRow.findViewById(R.id.item_fans_tv_attention).getVisibility());
        // The follow button on a one-way fan row is visible; tapping it follows back, and the
        // fan's mark then turns to 0.
        fanRow.findViewById(R.id.item_fans_tv_attention).performClick();
        assertTrue(HomeSupport.toastShows("关注成功"));
        assertTrue(Follows.of(HomeSupport.store()).follows(me.id, HomeSupport.user(fan).id));
        assertTrue(AppDriver.waitFor(() -> "Rel fan:0|Rel mate:0|".equals(marks(fans)), 5000));

        // the "+" menu: add friends opens the search
        pages.findViewById(R.id.img_default_title_right).performClick();
        pages.findViewById(R.id.ll_add_friends).performClick();
        HomeSupport.started(SearchActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(PlaymateActivity pages, Class<T> cls) {
        // Returns the first attached fragment of the given type, and throws if the pager has not
        // created that page.
        for (Fragment f : pages.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new IllegalStateException("no page " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static String names(Fragment page) {
        StringBuilder sb = new StringBuilder();
        // Reads the fragment's field named sessions through HomeSupport.field. Each entry adds its
        // nickname and a bar, so one mate gives "Rel mate|" and an empty list gives an empty
        // string.
        for (Session s : (List<Session>) HomeSupport.field(page, "sessions")) {
            sb.append(s.getNickName()).append('|');
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static String marks(Fragment page) {
        StringBuilder sb = new StringBuilder();
        for (Session s : (List<Session>) HomeSupport.field(page, "sessions")) {
            // Works like names but puts the mark after a colon, as in "Rel fan:1|Rel mate:0|".
            sb.append(s.getNickName()).append(':').append(s.getMark()).append('|');
        }
        return sb.toString();
    }
}
