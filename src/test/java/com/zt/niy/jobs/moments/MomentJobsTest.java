/*
 * Runs each job of the moments area end to end from the app's screens, against the backend reached
 * through the MomentScreens helpers: account, moments(), store() and the Follows view of it. Each
 * test seeds users, posts, follows, likes or comments straight into the backend, then opens the
 * screens as one user and acts through taps and typed text. It checks both what the screens show
 * and what the backend records. The @Before step sets the phone screen for every test.
 * openFromFeed reaches a moment's detail, and showsItsEnd waits until a comment list has finished
 * paging.
 */
package com.zt.niy.jobs.moments;

import static com.zt.niy.jobs.moments.MomentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.Follows;
import backend.Moments;
import backend.User;

/** One test per job of the moments area, each from the main screen as a user. */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {
    @Before
    public void screen() {
        phoneScreen();
    }

    @Test
    public void feedsShowRecommendedAndFollowedMomentsAndLikeAndFollowFromThem() {
        User ann = account("13870000001", "Ann");
        // The moment is posted straight into the backend before Ben's main screen opens, so it is
        // already in the recommended feed, at row 0.
        Moments.Moment moment = moments().post(ann, "Sunny day at the lake", new ArrayList<>());
        User ben = account("13870000002", "Ben");
        MainActivity main = find("13870000002");

        RecyclerView recommend = main.findViewById(R.id.rv_find_recommend);
        assertEquals(0, rowWith(recommend, "Sunny day at the lake"));
        // Following from the recommended row shows the success toast and also records, in the
        // backend, that Ben follows Ann.
        row(recommend, 0).findViewById(R.id.img_add_star_recommend_item).performClick();
        assertTrue(toastShown("关注成功"));
        assertTrue(Follows.of(store()).follows(ben.id, ann.id));

        // The followed feed was empty when the tab opened; pulled again it shows Ann's moment.
        RecyclerView attention = main.findViewById(R.id.rv_find_attention);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_findAttention_noData).getVisibility());
        pullToRefresh(main.findViewById(R.id.srl_find_attention));
        assertEquals(0, rowWith(attention, "Sunny day at the lake"));

        // A like from the followed feed turns the row's like count into "1" on screen, and within
        // 5000 ms the moment's likes map gains Ben's id.
        row(attention, 0).findViewById(R.id.ll_star_find_attention_item).performClick();
        assertTrue(waitText(attention, 0, R.id.tv_star_find_attention_item, "1"));
        assertTrue(AppDriver.waitFor(() -> moment.likes.containsKey(ben.id), 5000));
    }

    @Test
    public void postingAMomentWithPicturesReachesMyFeedAndMyFollowers() throws Exception {
        User ann = account("13870000011", "Ann");
        User ben = account("13870000012", "Ben");
        // Ben follows Ann before she posts, so her new moment reaches his followed feed.
        Follows.of(store()).follow(ben.id, ann.id);
        MainActivity main = find("13870000011");

        main.findViewById(R.id.ll_share_find).performClick();
        Activity share = AppDriver.open(AppDriver.awaitStarted(3000));
        ((EditText) share.findViewById(R.id.et_content_share_moment)).setText("Two pictures from the trip");
        RecyclerView grid = share.findViewById(R.id.rv_share_moment);
        // The first grid item opens the picture picker; its result is fed back to the share screen
        // as if the picker had returned two pictures.
        row(grid, 0).performClick();
        Intent picker = AppDriver.awaitStarted(3000);
        shadowOf(share).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(pictures(2)));
        // Two pictures make three grid items, one more than the pictures themselves.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 3, 3000));
        viewWithText(share.findViewById(R.id.title_share_moment), "发布").performClick();

        assertTrue(toastShown("动态发布成功"));
        Moments.Moment posted = moments().by(ann.id).get(0);
        assertEquals("Two pictures from the trip", posted.content);
        assertEquals(2, posted.pictures.size());
        // Posting also sets Ann's myDynamicNum counter to 1.
        assertEquals(1L, (long) ann.counters.get("myDynamicNum"));
        // The share screen finishes only after a delay, so 600 ms are let pass before it is
        // checked.
        AppDriver.passTime(600);
        assertTrue(share.isFinishing());
        // Ann's own followed feed shows her new moment at the top.
        assertEquals(0, rowWith(main.findViewById(R.id.rv_find_attention), "Two pictures from the trip"));

        MainActivity benMain = find("13870000012");
        RecyclerView benFeed = benMain.findViewById(R.id.rv_find_attention);
        assertEquals(0, rowWith(benFeed, "Two pictures from the trip"));
        // The row's nested picture list holds both pictures.
        assertEquals(2, ((RecyclerView) row(benFeed, 0).findViewById(R.id.rv_find_attention_item)).getAdapter().getItemCount());
    }

    @Test
    public void momentDetailCommentsRepliesLikesReportAndDelete() {
        User ann = account("13870000021", "Ann");
        User ben = account("13870000022", "Ben");
        Follows.of(store()).follow(ben.id, ann.id);
        Moments.Moment moment = moments().post(ann, "New bike", new ArrayList<>());

        // Ben reaches the detail from his followed feed, which has Ann's moment because he follows
        // her.
        MomentActivity detail = openFromFeed(find("13870000022"), "New bike");
        // The detail loads asynchronously; it counts as ready once it shows the text and a comment
        // count of 0.
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(detail, "New bike") && AppDriver.shows(detail, "评论 0"), 5000));
        // The text is typed and the focus then leaves the input, before send is tapped.
        typeThenTouchOutside(detail, detail.findViewById(R.id.et_input_comment), "Looks fast!");
        detail.findViewById(R.id.tv_send_moment).performClick();
        assertTrue(toastShown("评论成功"));
        assertTrue(AppDriver.shows(detail, "评论 1"));
        assertEquals(0, rowWith(detail.findViewById(R.id.rv_comment), "Looks fast!"));
        // The backend keeps the comment as the moment's first.
        assertEquals("Looks fast!", moment.comments.get(0).content);
        // The whole list is on the screen, so it asks for its next page; the answer sets the
        // moment's like state and reply target again, so the user goes on once the list shows its end.
        assertTrue(showsItsEnd(detail.findViewById(R.id.rv_comment)));

        detail.findViewById(R.id.rl_star_moment).performClick();
        assertTrue(toastShown("点赞成功！"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(detail, "喜欢 1"), 5000));
        assertTrue(moment.likes.containsKey(ben.id));
        // A second tap on the same button takes the like back, and the backend drops Ben's id.
        detail.findViewById(R.id.rl_star_moment).performClick();
        assertTrue(toastShown("取消点赞成功！"));
        assertFalse(moment.likes.containsKey(ben.id));

        detail.findViewById(R.id.img_default_title_right).performClick();
        tapInDialog("举报");
        Intent report = AppDriver.awaitStarted(3000);
        // Reporting starts AccusationActivity with the author's id, not the viewer's, in the
        // "userId" extra.
        assertEquals("com.zt.niy.mvp.view.activity.AccusationActivity", report.getComponent().getClassName());
        assertEquals(ann.id, report.getStringExtra("userId"));

        // Ann answers Ben's comment in her moment, then deletes the moment.
        MomentActivity own = openFromFeed(find("13870000021"), "New bike");
        RecyclerView comments = own.findViewById(R.id.rv_comment);
        assertEquals(0, rowWith(comments, "Looks fast!"));
        // Ann also waits for the comment list's end before she acts, for the same reason as Ben
        // above.
        assertTrue(showsItsEnd(comments));
        // Tapping Ben's comment makes him the reply target, so the reply is stored with Ben as its
        // 'to' user and shown as "Ann:Thanks Ben".
        row(comments, 0).findViewById(R.id.ll_comment_item).performClick();
        typeThenTouchOutside(own, own.findViewById(R.id.et_input_comment), "Thanks Ben");
        own.findViewById(R.id.tv_send_moment).performClick();
        assertTrue(toastShown("评论成功"));
        assertEquals(0, rowWith(comments, "Ann:Thanks Ben"));
        Moments.Reply reply = moment.comments.get(0).replies.get(0);
        assertEquals(ben.id, reply.to.id);
        // After the reply, the like and the head still stand for the moment and its author.
        own.findViewById(R.id.rl_star_moment).performClick();
        assertTrue(toastShown("点赞成功！"));
        assertTrue(moment.likes.containsKey(ann.id));
        own.findViewById(R.id.img_head_moment).performClick();
        // On her own moment, the author's head opens MyInfoActivity.
        assertEquals(MyInfoActivity.class.getName(), AppDriver.awaitStarted(3000).getComponent().getClassName());

        own.findViewById(R.id.img_default_title_right).performClick();
        tapInDialog("删除");
        assertTrue(toastShown("删除成功"));
        assertNull(moments().moment(moment.id));
        assertTrue(own.isFinishing());
        // Deleting removes the moment from the backend, shows the toast and finishes the detail
        // with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
    }

    @Test
    public void notificationsListWhatOthersDidAndReplyFromThere() {
        User ann = account("13870000031", "Ann");
        User ben = account("13870000032", "Ben");
        Moments.Moment moment = moments().post(ann, "Cooking tonight", new ArrayList<>());
        // The like and the comment are seeded in the backend, so Ann's notifications hold two
        // entries: the newer comment at row 0 and the like at row 1.
        moments().like(moment, ben, true);
        Moments.Comment comment = moments().comment(moment, ben, "Save me a plate");

        MainActivity main = find("13870000031");
        main.findViewById(R.id.frag_find_notify).performClick();
        Activity notify = AppDriver.open(AppDriver.awaitStarted(3000));
        RecyclerView list = notify.findViewById(R.id.act_findNotify_rv);
        assertEquals(0, rowWith(list, "Save me a plate"));
        assertEquals("Ben", text(list, 1, R.id.item_dynamicNotify_nickname));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_dynamicNotify_like).getVisibility());

        // Reply on the comment's row targets its author, Ben. The stored reply names him, and his
        // latest notice has the type NOTICE_REPLY.
        row(list, 0).findViewById(R.id.item_dynamicNotify_reply).performClick();
        ((TextView) notify.findViewById(R.id.act_findNotify_et)).setText("Of course");
        notify.findViewById(R.id.act_findNotify_sendMsg).performClick();
        assertTrue(toastShown("评论成功"));
        assertEquals("Of course", comment.replies.get(0).content);
        assertEquals(ben.id, comment.replies.get(0).to.id);
        assertEquals(Moments.NOTICE_REPLY, moments().notices(ben.id).get(0).type);
    }

    @Test
    public void myMomentsAndAnotherUsersMoments() {
        User ann = account("13870000041", "Ann");
        User ben = account("13870000042", "Ben");
        moments().post(ann, "First of mine", new ArrayList<>());
        moments().post(ben, "Ben's garden", new ArrayList<>());
        moments().post(ann, "Second of mine", new ArrayList<>());
        MainActivity main = find("13870000041");

        ((ViewGroup) main.findViewById(R.id.tl_commonTabLayout)).getChildAt(4).performClick();
        // The tap on the fifth child of the main screen's tab bar is given 200 ms to show that tab
        // before its own-moments entry is tapped.
        AppDriver.waitFor(() -> false, 200);
        main.findViewById(R.id.ll_my_tidings).performClick();
        Activity mine = AppDriver.open(AppDriver.awaitStarted(3000));
        RecyclerView myList = mine.findViewById(R.id.rv_my_tidings);
        // My moments are listed newest first and leave out Ben's.
        assertEquals(0, rowWith(myList, "Second of mine"));
        assertEquals(1, rowWith(myList, "First of mine"));
        assertFalse(AppDriver.shows(mine, "Ben's garden"));

        // Ben's profile is opened directly through its "key_userid" extra; its moments entry
        // starts the screen of another user's moments.
        Intent profile = new Intent(AppDriver.app(), com.zt.niy.mvp.view.activity.UserInfoActivity.class).putExtra("key_userid", ben.id);
        Activity user = AppDriver.open(profile);
        user.findViewById(R.id.rl_dynamic).performClick();
        Activity others = AppDriver.open(AppDriver.awaitStarted(3000));
        RecyclerView theirs = others.findViewById(R.id.act_otherDynamic_rv);
        assertEquals(0, rowWith(theirs, "Ben's garden"));
        assertFalse(AppDriver.shows(others, "First of mine"));
        row(theirs, 0).findViewById(R.id.ll_star_my_tidings_item).performClick();
        // Within 5000 ms the like reaches the backend, on Ben's latest moment.
        assertTrue(AppDriver.waitFor(() -> moments().by(ben.id).get(0).likes.containsKey(ann.id), 5000));
    }

    /** Waits until the list's next-page answer came and the list shows its end (its load-more status 4). */
    private static boolean showsItsEnd(RecyclerView list) {
        // The status is read by reflection from the adapter's mLoadMoreStatus field, and
        // Integer.valueOf(4).equals makes the comparison false rather than throwing if that
        // reading is null.
        return AppDriver.waitFor(() -> Integer.valueOf(4).equals(com.zt.niy.jobs.home.HomeSupport.field(list.getAdapter(), "mLoadMoreStatus")), 5000);
    }

    /** Taps the followed feed's row with this text and opens the detail screen the app starts. */
    static MomentActivity openFromFeed(MainActivity main, String text) {
        RecyclerView feed = main.findViewById(R.id.rv_find_attention);
        // A position of -1 stands for no row showing the text, and the test fails here before any
        // tap.
        int position = rowWith(feed, text);
        assertNotEquals(-1, position);
        row(feed, position).performClick();
        // The detail is opened from the started intent, so it gets exactly the extras that the
        // feed sent.
        return AppDriver.open(AppDriver.awaitStarted(3000));
    }
}
