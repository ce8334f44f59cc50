/*
 * Checks search for people and rooms, starting from the recently visited rooms. An account named
 * Srchfox gets a room called "Srchfox den", and the signed-in viewer enters and leaves it through
 * the API so that it counts as visited. Search is then opened from the make-friend tab, where the
 * recent list must show the den. The test checks that an empty query starts nothing, and that
 * "srchfox" opens a result screen with exactly one person and one room. It ends with a people-only
 * search for the room's name, which must show the no-results toast.
 */
package com.zt.niy.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.activity.SearchResultActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.fragment.MakeFriendFragment;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Rooms;
import backend.User;
import okhttp3.RequestBody;

/** Search people and rooms, with the recently visited rooms. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchShowsRecentRoomsThenFindsPeopleAndRoomsByName() {
        AccessTokenInfo fox = HomeSupport.other("13830000401", "Srchfox");
        User foxUser = HomeSupport.user(fox);
        Rooms.Room den = HomeSupport.rooms().roomOf(foxUser);
        den.name = "Srchfox den";
        MainActivity main = HomeSupport.signedInMain("13830000402", "Search viewer");
        // the viewer was in the den before
        Map<String, RequestBody> params = new HashMap<>();
        params.put("roomId", RetrofitManager.textBody(den.id));
        params.put("enterType", RetrofitManager.textBody("0"));
        // The call goes straight to the API service, with no HomeSupport.as, so it runs with the
        // signed-in viewer's own token.
        assertEquals("0", RetrofitManager.getApiService().enterRoom(params).blockingFirst().getCode());
        // The result is ignored; only the exit matters, so that the den is a past visit and not
        // the current room.
        RetrofitManager.getApiService().exitRoom(den.id).blockingFirst();

        HomeSupport.fragment(main, MakeFriendFragment.class, null).getView().findViewById(R.id.ll_search).performClick();
        SearchActivity search = HomeSupport.opened(SearchActivity.class);
        RecyclerView recent = search.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.waitFor(() -> recent.getAdapter().getItemCount() > 0, 5000));
        // The den is the only visited room, so it is row 0.
        assertEquals("Srchfox den", HomeSupport.text(HomeSupport.row(recent, 0), R.id.tv_room_title));

        // an empty query is not searched
        EditText query = search.findViewById(R.id.search_et);
        query.setText("");
        // Action 3 is the IME search action, so this fires the same listener that the keyboard's
        // search key does.
        query.onEditorAction(3);
        AppDriver.waitFor(() -> false, 200);
        // Nothing was started during the 200 ms wait.
        assertNull(AppDriver.nextStarted());

        // Lower case against the nickname "Srchfox" and the room "Srchfox den", so both matches
        // are expected regardless of case.
        query.setText("srchfox");
        query.onEditorAction(3);
        Intent mixed = HomeSupport.started(SearchResultActivity.class);
        assertEquals("srchfox", mixed.getStringExtra("key_search_content"));
        SearchResultActivity result = AppDriver.open(mixed);
        RecyclerView people = result.findViewById(R.id.result_people_rv);
        RecyclerView rooms = result.findViewById(R.id.result_room_rv);
        // Exactly one of each: the fox's profile, and the den found through its name.
        assertTrue(AppDriver.waitFor(() -> people.getAdapter().getItemCount() == 1 && rooms.getAdapter().getItemCount() == 1, 5000));
        View person = HomeSupport.row(people, 0);
        assertEquals("Srchfox", HomeSupport.text(person, R.id.item_result_people_nickname));
        // The account column shows the login name of the person and the code of the room.
        assertEquals(foxUser.loginName, HomeSupport.text(person, R.id.item_result_people_account));
        assertEquals(View.VISIBLE, person.findViewById(R.id.item_result_root_people).getVisibility());
        View room = HomeSupport.row(rooms, 0);
        assertEquals("Srchfox den", HomeSupport.text(room, R.id.item_result_room_name));
        assertEquals(den.code, HomeSupport.text(room, R.id.item_result_room_account));
        person.performClick();
        assertEquals(foxUser.id, HomeSupport.started(UserInfoActivity.class).getStringExtra("key_userid"));

        // searching people only finds no room
        search.findViewById(R.id.search_partner).performClick();
        // The partner button on the search screen opens the result screen for people only.
        SearchResultActivity peopleOnly = HomeSupport.opened(SearchResultActivity.class);
        EditText peopleQuery = peopleOnly.findViewById(R.id.result_et);
        // The query is the room's full name, which no nickname contains, so a people-only search
        // finds nothing.
        peopleQuery.setText("srchfox den");
        peopleQuery.onEditorAction(3);
        assertTrue(HomeSupport.toastShows("没有搜索到任何相关信息"));
    }
}
