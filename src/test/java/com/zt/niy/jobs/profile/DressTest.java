/*
 * Checks the dress-up screen opened from the mine tab. With nothing owned, it must show the empty
 * state and no save button. After three items are granted on the backend, the first item on each
 * of three pages is picked and saved. The saved items are then checked on the backend, in
 * RoomManager's mic-frame field, in the profile's frame image and in the enterRoom response.
 * tapFirst() finds a page's fragment by class once its list has loaded.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.DressActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.fragment.DecorationFragment;
import com.zt.niy.mvp.view.fragment.MikeBoxFragment;
import com.zt.niy.mvp.view.fragment.MineFragment;
import com.zt.niy.mvp.view.fragment.MountFragment;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.RoomInformation;
import com.zt.niy.room.RoomManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Profiles;
import backend.Rooms;
import backend.User;
import okhttp3.RequestBody;

/** Dress-up: wearing an owned mic frame, mount and decoration; the profile and the room show them. */
@RunWith(RobolectricTestRunner.class)
public class DressTest {

    @Test
    public void ownedItemsAreWornAndShowOnTheProfileAndInTheRoom() {
        MainActivity main = HomeSupport.signedInMain("13830001801", "Dress me");
        User me = HomeSupport.store().userByPhone("13830001801");
        HomeSupport.tab(main, 4);
        // Tab 4 is selected first so that the MineFragment's view can be looked up and clicked.
        View mine = HomeSupport.fragment(main, MineFragment.class, null).getView();

        // owning nothing: the empty page
        mine.findViewById(R.id.ll_my_dress).performClick();
        DressActivity empty = HomeSupport.opened(DressActivity.class);
        assertTrue(AppDriver.waitFor(() -> empty.findViewById(R.id.ll_first).getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, empty.findViewById(R.id.act_dress_right).getVisibility());
        empty.finish();

        // a mic frame, a mount and a decoration are given to me
        Profiles profiles = Profiles.of(HomeSupport.store());
        // Grants ids 1, 3 and 101 with the same second argument, 7; the worn subIds checked below
        // must equal these ids.
        profiles.grant(me, 1, 7);
        profiles.grant(me, 3, 7);
        profiles.grant(me, 101, 7);
        mine.findViewById(R.id.ll_my_dress).performClick();
        DressActivity dress = HomeSupport.opened(DressActivity.class);
        assertTrue(AppDriver.waitFor(() -> dress.findViewById(R.id.ll_first).getVisibility() == View.VISIBLE, 5000));
        // The first two pages are tapped as they are. The pager is moved to index 2 before the
        // third page, because tapFirst needs that fragment to have a view.
        tapFirst(dress, MikeBoxFragment.class);
        tapFirst(dress, MountFragment.class);
        ((ViewPager) dress.findViewById(R.id.act_dress_viewPager)).setCurrentItem(2, false);
        tapFirst(dress, DecorationFragment.class);
        dress.findViewById(R.id.act_dress_right).performClick();
        assertTrue(HomeSupport.toastShows("保存成功"));
        assertTrue(dress.isFinishing());
        assertEquals(1, profiles.worn(me.id, Profiles.MABOX).subId);
        assertEquals(3, profiles.worn(me.id, Profiles.MOUNT).subId);
        assertEquals(101, profiles.worn(me.id, Profiles.ACCESSORIES).subId);
        // RoomManager's mMaboxId is read by name and must hold "1" as a string after saving.
        assertEquals("1", HomeSupport.field(RoomManager.getInstance(), "mMaboxId"));

        // my profile plays the mic frame
        MyInfoActivity info = AppDriver.open(new Intent(AppDriver.app(), MyInfoActivity.class));
        assertTrue(AppDriver.waitFor(() -> ((ImageView) info.findViewById(R.id.mike_frame)).getDrawable() != null, 5000));

        // a room I enter gets my mic frame and mount
        Rooms.Room room = HomeSupport.rooms().roomOf(me);
        Map<String, RequestBody> params = new HashMap<>();
        // The room is entered through the API, not the UI, with enterType "0". Its subjoin must
        // carry the worn frame and mount as string subIds, and exitRoom leaves the room
        // afterwards.
        params.put("roomId", RetrofitManager.textBody(room.id));
        params.put("enterType", RetrofitManager.textBody("0"));
        RoomInformation entered = RetrofitManager.getApiService().enterRoom(params).blockingFirst().getData();
        assertNotNull(entered);
        assertEquals("1", entered.getSubjoin().getMabox().getSubId());
        assertEquals("3", entered.getSubjoin().getMount().getSubId());
        RetrofitManager.getApiService().exitRoom(room.id).blockingFirst();
    }

    /** Taps the first item of the dress page of the class. */
    private static void tapFirst(DressActivity dress, Class<? extends Fragment> page) {
        // A one-slot array lets the lambda record the fragment it found, since locals used in a
        // lambda must be effectively final.
        Fragment[] found = new Fragment[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : dress.getSupportFragmentManager().getFragments()) {
                // Every page class is searched with the same list id, frag_mike_rv. A fragment
                // counts only with a view and at least one adapter item, and if several match, the
                // last one is kept.
                if (page.isInstance(f) && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.frag_mike_rv);
                    if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                        found[0] = f;
                    }
                }
            }
            return found[0] != null;
        }, 5000);
        // The result of waitFor is not used, so a page that never loads is reported here with its
        // class name.
        if (found[0] == null) {
            throw new IllegalStateException("no items on " + page.getSimpleName());
        }
        View row = HomeSupport.row(found[0].getView().findViewById(R.id.frag_mike_rv), 0);
        row.findViewById(R.id.item_dress_root).performClick();
        // A 100 ms wait that never succeeds lets the click's work run before the next step.
        AppDriver.waitFor(() -> false, 100);
    }
}
