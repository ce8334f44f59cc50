/*
 * Drives one signed-in user through the gifts page and the bag from the Mine tab. HomeSupport
 * seeds a sender, a room and gifts on the backend, and the test then reads the rendered views. The
 * UI text is checked against backend state such as the wallet points, so both sides must agree on
 * gift values. Gifts are sent before the Mine tab is shown because the pages load their lists when
 * they are opened.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MyBagActivity;
import com.zt.niy.mvp.view.activity.MyGiftsActivity;
import com.zt.niy.mvp.view.fragment.MineFragment;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Rooms;
import backend.User;
import backend.Wallet;

/** The gifts one received (totals, who sent what) and the bag. */
@RunWith(RobolectricTestRunner.class)
public class GiftsAndBagTest {

    @Test
    public void theGiftsReceivedAndTheBagFollowWhatWasSentAndGiven() {
        AccessTokenInfo sender = HomeSupport.other("13830001701", "Gift sender");
        MainActivity main = HomeSupport.signedInMain("13830001702", "Gift me");
        User me = HomeSupport.store().userByPhone("13830001702");
        Rooms.Room room = HomeSupport.rooms().roomOf(me);
        HomeSupport.enters(sender, room);
        // Three of gift "2" then one of gift "4" gives a received total of 4. Going by the rows
        // below, the value is 3 × 10 + 1314 = 1344.
        HomeSupport.sendsGift(sender, room, me.id, "2", 3);
        HomeSupport.sendsGift(sender, room, me.id, "4", 1);
        HomeSupport.tab(main, 4);
        View mine = HomeSupport.fragment(main, MineFragment.class, null).getView();

        // an empty bag first
        mine.findViewById(R.id.ll_bag_mine).performClick();
        MyBagActivity emptyBag = HomeSupport.opened(MyBagActivity.class);
        // Passes when the layout has no empty view or when that view is visible, so it holds for
        // either way an empty bag can render.
        assertTrue(AppDriver.waitFor(() -> emptyBag.findViewById(R.id.empty_view) == null
                || emptyBag.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 5000));
        emptyBag.finish();

        mine.findViewById(R.id.ll_gift_mine).performClick();
        MyGiftsActivity gifts = HomeSupport.opened(MyGiftsActivity.class);
        assertTrue(AppDriver.waitFor(() -> "我收到的礼物(4)".equals(HomeSupport.text(gifts, R.id.tv_gift_count)), 5000));
        assertEquals("礼物价值：1344", HomeSupport.text(gifts, R.id.tv_gift_value));
        RecyclerView list = gifts.findViewById(R.id.rv_list_my_gifts);
        // Row 0 holds the gift sent last, the single "4", so the list runs newest first.
        View newest = HomeSupport.row(list, 0);
        assertEquals("Gift sender", HomeSupport.text(newest, R.id.tv_name_gift_list_item));
        assertEquals("跑车x1", HomeSupport.text(newest, R.id.item_myGifts_giftNameNum));
        assertEquals("魅力值+1314", HomeSupport.text(newest, R.id.tv_charm_gift_list_item));
        // the receiver earns each gift's value as points
        assertEquals("积分+1314", HomeSupport.text(newest, R.id.tv_point_gift_list_item));
        assertEquals("玫瑰x3", HomeSupport.text(HomeSupport.row(list, 1), R.id.item_myGifts_giftNameNum));
        assertEquals("积分+30", HomeSupport.text(HomeSupport.row(list, 1), R.id.tv_point_gift_list_item));
        // The wallet must hold the same 1344 points that the rows add up to.
        assertEquals(1344, Wallet.of(HomeSupport.store()).points(me));
        gifts.finish();

        // roses given to my bag
        HomeSupport.rooms().addToBag(me, "2", 5);
        // The bag is filled only after the first visit, and the page is opened again so it loads
        // the new contents.
        mine.findViewById(R.id.ll_bag_mine).performClick();
        MyBagActivity bag = HomeSupport.opened(MyBagActivity.class);
        RecyclerView grid = bag.findViewById(R.id.act_myBag_rv);
        // Waits for the adapter because the grid is filled after the bag loads; exactly one cell
        // means the five roses stack into one entry.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1, 5000));
        View rose = HomeSupport.row(grid, 0);
        assertEquals("玫瑰", HomeSupport.text(rose, R.id.item_myBag_name));
        assertEquals("x5", HomeSupport.text(rose, R.id.item_myBag_num));
    }
}
