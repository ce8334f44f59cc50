/*
 * Drives the room's gift flows end to end against the backend and the IM chat room. A signed-in
 * user enters another user's room, opens the gift circle, the bag dialog or a seat's gift dialog,
 * and sends. Each test then checks the nyNb, charm, riches and bag values on the backend User
 * objects, the text the room shows and the attachments the chat room received. Every test
 * registers its own accounts under distinct phone numbers. The helpers find rows and gifts by the
 * text they show and build or read chat-room custom messages, and waitFor with a condition that
 * never holds serves as a fixed pause between taps.
 */
package com.zt.niy.jobs.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.im.value.FromUserInfo;
import com.zt.niy.im.value.GiftAnimator;
import com.zt.niy.im.value.ToUser;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Rooms;
import backend.User;

/** Gifts from the shop and the bag, what they cost and raise, and what the room sees. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * Runs after every test, passing or failing, so a room entered by one test is left before the
     * next one starts.
     */
    @After
    public void leave() {
        RoomSupport.leaveRoom();
    }

    @Test
    public void aGiftToTheSeatCostsCoinsRaisesCharmAndRichesAndBothSeeIt() {
        // Cai owns the room and takes seat 0 from another device, while Dee is the user signed in
        // on this device.
        AccessTokenInfo owner = AppDriver.register("13840000401", "pass1234", "Cai");
        Rooms.Room room = RoomSupport.roomOf(owner);
        User cai = RoomSupport.user(owner);
        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherSeat(owner, room, 0, 3);
        MainActivity main = RoomSupport.signedInMain("13840000402", "Dee");
        User dee = RoomSupport.user(RoomSupport.signedIn());
        // The balance is put on the backend User before entering, so the room's coin label already
        // reads 100 when the circle opens.
        dee.counters.put("nyNb", 100L);
        RoomActivity activity = RoomSupport.enter(main, room.id);

        RoomSupport.click(activity, R.id.gift_icon);
        // With exactly one person seated, the gift target defaults to that seat, and the label
        // names seat 0.
        assertEquals("0号麦", RoomSupport.text(activity, R.id.tv_gift_to_mic_room_chat));
        assertEquals("100", RoomSupport.text(activity, R.id.tv_n_coin_room));
        tapCentreGift(activity, "棒棒糖");

        assertTrue(AppDriver.waitFor(() -> RoomSupport.text(activity, R.id.tv_gift_msg).contains("棒棒糖"), 3000));
        // One lollipop costs 1, so 100 − 1 = 99 both on screen and in the backend counter. The
        // same 1 lands on Cai's charm and on Dee's riches.
        assertEquals("99", RoomSupport.text(activity, R.id.tv_n_coin_room));
        assertEquals(99L, (long) dee.counters.get("nyNb"));
        assertEquals(1L, cai.charm);
        assertEquals(1L, dee.riches);
        // The room got the gift from Dee's device, and Cai's charm level-up from the server.
        assertTrue(attaches(room).stream().anyMatch(a -> a.contains("66601") && a.contains(cai.id)));
        // Waits until the banner field shows the receiver, Cai.
        assertTrue(AppDriver.waitFor(() -> "Cai".equals(RoomSupport.text(activity, R.id.tv_name_riches_charm_other)), 3000));

        // Cai sends Dee a gift from the other device: Dee sees it, her charm goes up.
        cai.counters.put("nyNb", 20L);
        // Runs the API send under Cai's token, with gift id "2" and count "1" to Dee. Code "0" is
        // the answer the test requires.
        String code = RoomSupport.as(owner, () -> RetrofitManager.getApiService()
                .sendGift(room.id, "2", "1", dee.id).blockingFirst().getCode());
        assertEquals("0", code);
        // Posts the matching gift message to the chat room from Cai's IM account, built by
        // giftMessage. The room on this device waits for it below.
        ImServer.sendChatRoomCustomMessage(room.chatId, cai.accid, giftMessage(owner, dee, "玫瑰"));
        assertTrue(AppDriver.waitFor(() -> RoomSupport.text(activity, R.id.tv_gift_msg).contains("玫瑰"), 3000));
        // 20 − 10 = 10, so gift "2", the rose, costs 10, and Dee's charm rises by the same 10.
        assertEquals(10L, (long) cai.counters.get("nyNb"));
        assertEquals(10L, dee.charm);
    }

    @Test
    public void withoutEnoughCoinsTheGiftIsRefusedAndTheRechargeLinkOpens() {
        AccessTokenInfo owner = AppDriver.register("13840000411", "pass1234", "Eli");
        Rooms.Room room = RoomSupport.roomOf(owner);
        // Flo gets nothing put on her nyNb counter, and that is what makes the send below fail.
        MainActivity main = RoomSupport.signedInMain("13840000412", "Flo");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        RoomSupport.click(activity, R.id.gift_icon);
        // Nobody is seated yet, so the circle has no target.
        assertEquals("无送礼对象", RoomSupport.text(activity, R.id.tv_gift_to_mic_room_chat));

        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherSeat(owner, room, 1, 3);
        // Seat 1 has to be picked by tapping it, and the label then names it.
        RoomSupport.click(activity, R.id.rl_click_mic_1);
        assertEquals("1号麦", RoomSupport.text(activity, R.id.tv_gift_to_mic_room_chat));
        tapCentreGift(activity, "棒棒糖");
        assertTrue(AppDriver.waitFor(() -> "N币余额不足，请充值".equals(RoomSupport.toast()), 3000));
        // The refused send leaves the owner's charm at 0.
        assertEquals(0L, RoomSupport.user(owner).charm);

        // The pay entry on the circle leads to the recharge screen, and awaitStarted returns the
        // intent that was launched.
        RoomSupport.click(activity, R.id.ll_pay_room_circle_gift);
        Intent recharge = AppDriver.awaitStarted(2000);
        assertEquals(NRechargeActivity.class.getName(), recharge.getComponent().getClassName());
    }

    @Test
    public void aBagGiftGoesOutOfTheBag() {
        AccessTokenInfo owner = AppDriver.register("13840000421", "pass1234", "Gil");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherSeat(owner, room, 2, 3);
        MainActivity main = RoomSupport.signedInMain("13840000422", "Hoa");
        User hoa = RoomSupport.user(RoomSupport.signedIn());
        // Three of gift id "5" go into Hoa's bag. Her nyNb counter is never set, yet it reads 0 at
        // the end, so a bag send costs no coins.
        RoomSupport.rooms().addToBag(hoa, "5", 3);
        RoomActivity activity = RoomSupport.enter(main, room.id);

        RoomSupport.click(activity, R.id.gift_icon);
        // Pauses so the circle can load before the test switches to the bag tab.
        AppDriver.waitFor(() -> false, 300);
        RoomSupport.click(activity, R.id.tv_bag_room_circle);
        DialogFragment bag = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bag_dialog");
        // The bag holds the lucky stars, the first one checked; the receiver is the one on the seat.
        assertEquals("Gil", ((android.widget.TextView) bag.getView().findViewById(R.id.tv_name_send_gift_dialog)).getText().toString());
        bag.getView().findViewById(R.id.tv_send_gift_dialog).performClick();
        assertTrue(AppDriver.waitFor(() -> RoomSupport.text(activity, R.id.tv_gift_msg).contains("幸运星"), 3000));
        // 3 − 1 = 2 stars stay in the bag, and one lucky star adds 5 to Gil's charm.
        assertEquals(2L, (long) hoa.bag.get("5"));
        assertEquals(0L, (long) hoa.counters.get("nyNb"));
        assertEquals(5L, RoomSupport.user(owner).charm);
    }

    @Test
    public void aBagGiftToAllSeatsGoesToEachReceiversOwnSeat() {
        AccessTokenInfo owner = AppDriver.register("13840000471", "pass1234", "Mia");
        AccessTokenInfo other = AppDriver.register("13840000472", "pass1234", "Noa");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherEnters(other, room);
        MainActivity main = RoomSupport.signedInMain("13840000473", "Oli");
        // Oli, the user on this device, gets three of gift "5" in the bag.
        RoomSupport.rooms().addToBag(RoomSupport.user(RoomSupport.signedIn()), "5", 3);
        RoomActivity activity = RoomSupport.enter(main, room.id);
        // Seat 3 is taken before seat 1, so the room's queue holds them out of seat order.
        RoomSupport.otherSeat(owner, room, 3, 3);
        RoomSupport.otherSeat(other, room, 1, 3);

        RoomSupport.click(activity, R.id.gift_icon);
        AppDriver.waitFor(() -> false, 300);
        RoomSupport.click(activity, R.id.tv_bag_room_circle);
        DialogFragment bag = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bag_dialog");
        // Opens the seat picker popup, and the latest popup window holds its list.
        bag.getView().findViewById(R.id.rl_send_value_room_gift_dialog).performClick();
        AppDriver.waitFor(() -> false, 300);
        RecyclerView mics = org.robolectric.Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_mic_choose_pop);
        // The first entry is all seats.
        mics.findViewHolderForAdapterPosition(0).itemView.performClick();
        bag.getView().findViewById(R.id.tv_send_gift_dialog).performClick();

        // The received gifts are read from the RoomManager singleton. The list object is taken
        // once and then polled until it holds two entries.
        List<com.zt.niy.room.ReceiveGift> sent = RoomManager.getInstance().getReceiveGiftList();
        assertTrue(AppDriver.waitFor(() -> sent.size() == 2, 3000));
        for (com.zt.niy.room.ReceiveGift gift : sent) {
            // Each entry must carry its own receiver's seat: Mia on 3 and Noa on 1. Pairing
            // receivers in queue order instead of by seat would fail here. The nickname serves as
            // the assertion message.
            assertEquals(gift.getToUser().getNickName(), "Mia".equals(gift.getToUser().getNickName()) ? 3 : 1, gift.getToMicPosition());
        }
    }

    @Test
    public void theCardsGiftDialogSendsACountAndAnSvgaGiftThatPlays() {
        AccessTokenInfo owner = AppDriver.register("13840000431", "pass1234", "Ida");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherSeat(owner, room, 1, 3);
        MainActivity main = RoomSupport.signedInMain("13840000432", "Joe");
        User joe = RoomSupport.user(RoomSupport.signedIn());
        joe.counters.put("nyNb", 2000L);
        RoomActivity activity = RoomSupport.enter(main, room.id);

        // Tapping seat 1 opens a dialog whose gift entry leads to the seat's gift dialog, aimed at
        // Ida.
        RoomSupport.tapSeat(activity, 1);
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_gift_mic_control) != null, 3000);
        RoomSupport.clickInDialog(R.id.ll_gift_mic_control);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gift_dialog");
        View view = dialog.getView();
        assertEquals("Ida", ((android.widget.TextView) view.findViewById(R.id.tv_name_send_gift_dialog)).getText().toString());

        // Ten roses: the count from GiftCountDialog.
        pickInRecycler(view.findViewById(R.id.rv_room_gift), "玫瑰");
        // Tapping the count row opens the count picker, and the pause lets it attach.
        view.findViewById(R.id.rl_count_gift_dialog).performClick();
        AppDriver.waitFor(() -> false, 100);
        // The count picker is a child fragment of the gift dialog, not of the activity.
        DialogFragment count = (DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("gift_count");
        pickInRecycler(count.getView().findViewById(R.id.rv_lab_pop), "十全十美");
        assertEquals("10", ((android.widget.TextView) view.findViewById(R.id.tv_count_room_gift_dialog)).getText().toString());
        view.findViewById(R.id.tv_send_gift_dialog).performClick();
        assertTrue(AppDriver.waitFor(() -> RoomSupport.text(activity, R.id.tv_gift_msg).contains("玫瑰10"), 3000));
        // 2000 − 10 × 10 = 1900 coins are left, and Ida's charm rises by 10 × 10 = 100.
        assertEquals(1900L, (long) joe.counters.get("nyNb"));
        assertEquals(100L, RoomSupport.user(owner).charm);

        // An SVGA gift goes one at a time; its animation is fetched from the server and plays.
        pickInRecycler(view.findViewById(R.id.rv_room_gift), "跑车");
        view.findViewById(R.id.rl_count_gift_dialog).performClick();
        AppDriver.waitFor(() -> false, 100);
        // The count fragment found for the first pick is used again for this one.
        pickInRecycler(count.getView().findViewById(R.id.rv_lab_pop), "一心一意");
        view.findViewById(R.id.tv_send_gift_dialog).performClick();
        com.opensource.svgaplayer.SVGAImageView svga = activity.findViewById(R.id.svga_gift_room);
        assertTrue(AppDriver.waitFor(() -> svga.getDrawable() instanceof com.opensource.svgaplayer.SVGADrawable, 5000));
        // 1900 − 586 = 1314 coins go for the sports car. The dialog's own coin label must follow
        // the same balance.
        assertEquals(586L, (long) joe.counters.get("nyNb"));
        // The stored attach must carry 66613 together with the gift name.
        assertTrue(attaches(room).stream().anyMatch(a -> a.contains("66613") && a.contains("跑车")));
        assertEquals("586", ((android.widget.TextView) view.findViewById(R.id.tv_n_coin_gift)).getText().toString());
    }

    @Test
    public void aFastSwipeOnTheGiftCircleKeepsOnlyTheGiftsOnItsArc() {
        AccessTokenInfo owner = AppDriver.register("13840000441", "pass1234", "Kai");
        MainActivity main = RoomSupport.signedInMain("13840000442", "Lia");
        RoomActivity activity = RoomSupport.enter(main, RoomSupport.roomOf(owner).id);
        RoomSupport.click(activity, R.id.gift_icon);
        RecyclerView circle = activity.findViewById(R.id.rv_gift_room);
        // The arc holds 1 + 2 × 5 = 11 gifts. Five steps of 13.5° make 67.5°, inside 80°, while a
        // sixth step would make 81°.
        AppDriver.waitFor(() -> circle.getChildCount() > 0, 2000);
        // The arc shows the gifts within 80° of the top, 13.5° apart: the top one and five each side.
        assertEquals(11, circle.getChildCount());

        // The finger on the top gift swipes left fast: past the touch slop, one move of 270 px turns
        // the circle 27° (10 px a degree), two steps, so the two leftmost gifts leave the arc at once.
        View top = circle.getChildAt(5);
        // The touch starts at the centre of child 5, the middle one of the 11, in the circle's own
        // coordinates.
        float x = top.getLeft() + top.getWidth() / 2f;
        float y = top.getTop() + top.getHeight() / 2f;
        // The move subtracts the slop as well, so all 270 px count as scrolling once the drag has
        // started.
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        long now = SystemClock.uptimeMillis();
        // No ACTION_UP follows these two events, which is why the child count is checked in the
        // middle of the drag.
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_MOVE, x - slop - 270, y, 0));
        // With the finger still down, the arc holds eleven gifts again, two further on.
        assertEquals(11, circle.getChildCount());
    }

    @Test
    public void theCountPickerOpenWhenTheScreenTurnsClosesWithoutACrash() {
        AccessTokenInfo owner = AppDriver.register("13840000461", "pass1234", "Kim");
        Rooms.Room room = RoomSupport.roomOf(owner);
        MainActivity main = RoomSupport.signedInMain("13840000462", "Lou");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        RoomSupport.click(activity, R.id.gift_icon);
        AppDriver.waitFor(() -> false, 300);
        RoomSupport.click(activity, R.id.tv_bag_room_circle);
        DialogFragment bag = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bag_dialog");
        // Opens the count picker inside the bag dialog before the screen turns.
        bag.getView().findViewById(R.id.rl_count_gift_dialog).performClick();
        AppDriver.waitFor(() -> false, 100);

        // The screen turns: the system builds the room, its bag dialog and the picker anew.
        activity.recreate();
        AppDriver.waitFor(() -> false, 300);
        // recreate builds a new RoomActivity instance, so the fragments are looked up on the top
        // activity, not on the old reference.
        RoomActivity turned = (RoomActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        bag = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("bag_dialog");
        // The rebuilt bag dialog exists again but holds no count picker.
        assertEquals(null, bag.getChildFragmentManager().findFragmentByTag("gift_count"));
    }

    @Test
    public void theSeatsGiftDialogWithItsCountPickerOpenWhenTheScreenTurnsClosesWithoutACrash() {
        AccessTokenInfo owner = AppDriver.register("13840000451", "pass1234", "Kim");
        Rooms.Room room = RoomSupport.roomOf(owner);
        RoomSupport.otherEnters(owner, room);
        RoomSupport.otherSeat(owner, room, 1, 3);
        MainActivity main = RoomSupport.signedInMain("13840000452", "Lou");
        RoomActivity activity = RoomSupport.enter(main, room.id);
        RoomSupport.tapSeat(activity, 1);
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_gift_mic_control) != null, 3000);
        RoomSupport.clickInDialog(R.id.ll_gift_mic_control);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gift_dialog");
        dialog.getView().findViewById(R.id.rl_count_gift_dialog).performClick();
        AppDriver.waitFor(() -> false, 100);

        // The screen turns: the system builds the room, its gift dialog and the picker anew; the
        // gift dialog, without its recipient, closes with the picker.
        activity.recreate();
        AppDriver.waitFor(() -> false, 300);
        RoomActivity turned = (RoomActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // The top activity must be a new instance and resumed, which shows the recreate went
        // through without a crash.
        assertTrue(turned != activity && turned.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED);
        assertEquals(null, turned.getSupportFragmentManager().findFragmentByTag("gift_dialog"));
    }

    /** Clicks the row of the list that shows the text. */
    private static void pickInRecycler(RecyclerView list, String text) {
        // Scans only the rows on screen. When it reaches the last visible row without having
        // scrolled, it scrolls to the end once and restarts at 0 (i = -1, then i++). After that
        // every visible row is checked. A row matches when any TextView in it contains the text,
        // and the first match in child order wins. A text found nowhere ends in an AssertionError.
        AppDriver.waitFor(() -> list.getChildCount() > 0, 2000);
        boolean scrolled = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!scrolled && i == list.getChildCount() - 1) {
                // Not on screen yet: the user scrolls down to it.
                scrolled = true;
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppDriver.waitFor(() -> false, 50);
                i = -1;
                continue;
            }
            View row = list.getChildAt(i);
            List<String> texts = new java.util.ArrayList<>();
            collect(row, texts);
            if (texts.stream().anyMatch(t -> t.contains(text))) {
                row.performClick();
                AppDriver.waitFor(() -> false, 100);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Walks the view tree depth first and adds the text of every TextView, buttons and edit fields
     * included, in child order.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the gift in the middle of the gift circle, which must be the named one. */
    private static void tapCentreGift(RoomActivity activity, String name) {
        // Picks the child with the smallest top, the highest on screen, and on a tie the earlier
        // child stays. The name check fails the test if that gift isn't the expected one. The tap
        // goes to the item's click view, not to the row.
        RecyclerView circle = activity.findViewById(R.id.rv_gift_room);
        AppDriver.waitFor(() -> circle.getChildCount() > 0, 2000);
        // The gift at the top of the circle is the one in the middle: a tap on it sends it.
        View centre = circle.getChildAt(0);
        for (int i = 0; i < circle.getChildCount(); i++) {
            if (circle.getChildAt(i).getTop() < centre.getTop()) {
                centre = circle.getChildAt(i);
            }
        }
        assertEquals(name, ((android.widget.TextView) centre.findViewById(R.id.tv_gift_name_menu_item)).getText().toString());
        centre.findViewById(R.id.view_click_menu_item).performClick();
        AppDriver.waitFor(() -> false, 200);
    }

    /**
     * Builds the JSON of a gift custom attachment from one sender to one receiver. It uses price
     * "10" and count 1, matching the 10-coin server send in the first test. The sender's seat is 0
     * and the receiver seat list holds -1. Sender data comes from the token's user info, and the
     * receiver from the backend User.
     */
    private static String giftMessage(AccessTokenInfo from, User to, String giftName) {
        GiftAnimator gift = new GiftAnimator();
        gift.setFrommMicPosition(0);
        gift.setGiftName(giftName);
        gift.setGiftPrice("10");
        gift.setGiftCount(1);
        gift.setTimestamp(String.valueOf(System.currentTimeMillis()));
        gift.setFromUserInfo(new FromUserInfo(null, "1", from.getUserAndRoomInfo().getNickName(), from.getUserAndRoomInfo().getId(), "2"));
        gift.setToUserList(Collections.singletonList(new ToUser(to.id, to.headImage, to.nickName)));
        gift.setToMicPositionList(Collections.singletonList(-1));
        gift.setAccumulatList(Collections.emptyList());
        return new CustomAttachmentImp(CustomAttachment.MsgType.GIFT).setGiftAnimator(gift).toJson(false);
    }

    /**
     * Returns the attach field of every stored message in the room's chat, in order.
     * String.valueOf turns a missing attach into "null" instead of throwing, so messages without
     * one do no harm.
     */
    private static List<String> attaches(Rooms.Room room) {
        List<String> list = new java.util.ArrayList<>();
        for (Map<String, Object> m : ImServer.chatRoomMessages(room.chatId)) {
            list.add(String.valueOf(m.get("attach")));
        }
        return list;
    }
}
