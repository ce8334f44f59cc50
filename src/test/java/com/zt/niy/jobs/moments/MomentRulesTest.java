/*
 * Checks the rules behind the moments jobs against the backend reached through MomentScreens.
 * Empty posts and comments are refused, feeds page at their end, self-replies are refused and
 * replies name whom they answer. A moment deleted after the feed loaded is reported gone, and
 * notifications page and list only what is new. Following and deleting work from the users' moment
 * screens. Most tests seed the backend directly, sign in with AppDriver and open the screen under
 * test by its own intent rather than through the main screen.
 */
package com.zt.niy.jobs.moments;

import static com.zt.niy.jobs.moments.MomentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.FindNotifyActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.mvp.view.activity.MyTidingsActivity;
import com.zt.niy.mvp.view.activity.OtherDynamicActivity;
import com.zt.niy.mvp.view.activity.ShareMomentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.Follows;
import backend.Moments;
import backend.User;

/** The rules, branches and refusals the moments jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MomentRulesTest {
    @Before
    public void screen() {
        phoneScreen();
    }

    @Test
    public void aPostNeedsTextWhilePicturesAreOptional() {
        User ann = account("13870000101", "Ann");
        AppDriver.signIn("13870000101", PASS);
        ShareMomentActivity share = AppDriver.open(new Intent(AppDriver.app(), ShareMomentActivity.class));
        View publish = viewWithText(share.findViewById(R.id.title_share_moment), "发布");
        ((EditText) share.findViewById(R.id.et_content_share_moment)).setText("   ");
        // Text of spaces only counts as no text: the tap is refused with a toast and nothing
        // reaches the backend.
        publish.performClick();
        assertTrue(toastShown("请输入分享内容才可以发布哦！"));
        assertTrue(moments().by(ann.id).isEmpty());

        ((EditText) share.findViewById(R.id.et_content_share_moment)).setText("Just words today");
        publish.performClick();
        assertTrue(toastShown("动态发布成功"));
        // The same screen then publishes with text alone, storing a moment with zero pictures.
        assertEquals(0, moments().by(ann.id).get(0).pictures.size());
    }

    @Test
    public void feedsLoadTheNextPageAtTheEndOfTheList() {
        User ann = account("13870000111", "Ann");
        User ben = account("13870000112", "Ben");
        Follows.of(store()).follow(ben.id, ann.id);
        // Twelve moments are posted as Moment 1 to Moment 12, so Moment 12 is the newest and heads
        // each feed.
        for (int i = 1; i <= 12; i++) {
            moments().post(ann, "Moment " + i, new ArrayList<>());
        }
        MainActivity main = find("13870000112");
        java.util.List<String> expected = new ArrayList<>();
        for (int i = 12; i >= 1; i--) {
            expected.add("Moment " + i);
        }
        // The same checks run over the followed feed and over the recommended feed.
        for (int id : new int[]{R.id.rv_find_attention, R.id.rv_find_recommend}) {
            RecyclerView feed = main.findViewById(id);
            assertEquals(0, rowWith(feed, "Moment 12"));
            // Scrolling to the end shows the load-more row, which asks for the next page.
            assertEquals(11, rowWith(feed, "Moment 1"));
            java.util.List<String> shown = new ArrayList<>();
            // The adapter's data is read as DynamicInfo items, so their contents can be compared
            // in order with expected, Moment 12 down to Moment 1.
            for (Object info : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter()).getData()) {
                shown.add(((com.zt.niy.retrofit.entity.DynamicInfo) info).getDynamicContent());
            }
            // The recommended feed goes on with the older moments of other tests' users.
            assertEquals(expected, id == R.id.rv_find_attention ? shown : shown.subList(0, 12));
        }
    }

    @Test
    public void commentsNeedTextCannotAnswerOneselfAndRepliesNameWhomTheyAnswer() {
        User ann = account("13870000121", "Ann");
        User ben = account("13870000122", "Ben");
        Moments.Moment moment = moments().post(ann, "Garden party", new ArrayList<>());
        Moments.Comment annsComment = moments().comment(moment, ann, "Bring snacks");
        // Ben answers Ann's comment directly, with no reply id, and Ann then answers Ben's reply
        // by its id. Ben comments last, which puts his comment at row 0 and Ann's at row 1.
        Moments.Reply bensReply = moments().reply(annsComment, ben, ann, null, "Chips ok?");
        Moments.Reply annsAnswer = moments().reply(annsComment, ann, ben, bensReply.id, "Sure");
        Moments.Comment bensComment = moments().comment(moment, ben, "See you there");
        AppDriver.signIn("13870000122", PASS);
        MomentActivity detail = AppDriver.open(new Intent(AppDriver.app(), MomentActivity.class).putExtra("dynamicId", moment.id));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        assertEquals(0, rowWith(comments, "See you there"));

        // An empty comment is refused with a toast.
        typeThenTouchOutside(detail, detail.findViewById(R.id.et_input_comment), "");
        detail.findViewById(R.id.tv_send_moment).performClick();
        assertTrue(toastShown("请输入评论内容！"));
        // Row 0 is Ben's own comment, so tapping it as Ben is refused.
        row(comments, 0).findViewById(R.id.ll_comment_item).performClick();
        assertTrue(toastShown("不能回复自己!"));

        RecyclerView replies = row(comments, 1).findViewById(R.id.rv_reply_comment_item);
        assertEquals("Ben:Chips ok?", text(replies, 0, R.id.tv_reply_item));
        // A reply that answers another reply shows as "replier 回复 answered:text", and a direct one
        // as "replier:text".
        assertEquals("Ann 回复 Ben:Sure", text(replies, 1, R.id.tv_reply_item));
        // Tapping Ann's answer makes it the target. The new reply stores that answer's id as
        // recommentId and Ann as 'to', and it shows third in the reply list as "Ben 回复 Ann:Great".
        row(replies, 1).performClick();
        typeThenTouchOutside(detail, detail.findViewById(R.id.et_input_comment), "Great");
        detail.findViewById(R.id.tv_send_moment).performClick();
        assertTrue(toastShown("评论成功"));
        Moments.Reply answer = annsComment.replies.get(2);
        assertEquals(annsAnswer.id, answer.recommentId);
        assertEquals(ann, answer.to);
        assertEquals(2, rowWith(row(comments, 1).findViewById(R.id.rv_reply_comment_item), "Ben 回复 Ann:Great"));
        // The new reply goes only into Ann's comment.
        assertTrue(bensComment.replies.isEmpty());

        // Liking Ann's comment adds Ben to its likers within 5000 ms and shows a count of 1.
        row(comments, 1).findViewById(R.id.rl_star_comment_item).performClick();
        assertTrue(AppDriver.waitFor(() -> annsComment.likers.contains(ben.id), 5000));
        assertEquals("1", text(comments, 1, R.id.tv_star_count_comment_item));
    }

    @Test
    public void aMomentDeletedMeanwhileIsReportedGone() {
        User ann = account("13870000131", "Ann");
        Moments.Moment moment = moments().post(ann, "Soon gone", new ArrayList<>());
        account("13870000132", "Ben");
        MainActivity main = find("13870000132");
        RecyclerView recommend = main.findViewById(R.id.rv_find_recommend);
        assertEquals(0, rowWith(recommend, "Soon gone"));
        // Deleting after the feed has loaded leaves a stale row, and the detail that row opens
        // shows the deleted toast.
        moments().delete(moment);
        row(recommend, 0).performClick();
        AppDriver.open(AppDriver.awaitStarted(3000));
        assertTrue(toastShown("该动态已被删除"));
    }

    @Test
    public void notificationsAreListedOnceEachAndNoDataWhenNoneAreNew() {
        phoneScreen();
        User ann = account("13870000141", "Ann");
        User ben = account("13870000142", "Ben");
        AppDriver.signIn("13870000142", PASS);
        FindNotifyActivity none = AppDriver.open(new Intent(AppDriver.app(), FindNotifyActivity.class));
        // With no notices, Ben's screen shows its no-data view.
        assertTrue(AppDriver.waitFor(() -> none.findViewById(R.id.cat_findNotify_noData).getVisibility() == View.VISIBLE, 5000));
        none.finish();

        Moments.Moment moment = moments().post(ben, "Thirteen comments", new ArrayList<>());
        for (int i = 1; i <= 13; i++) {
            moments().comment(moment, ann, "Comment " + i);
        }
        FindNotifyActivity notify = AppDriver.open(new Intent(AppDriver.app(), FindNotifyActivity.class));
        RecyclerView list = notify.findViewById(R.id.act_findNotify_rv);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Each of the thirteen comments shows as a notice, and the first page holds 10 of them.
        assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 10, 5000));
        // the user reads for a while, then scrolls to the list's end: the other three, each once
        AppDriver.waitFor(() -> false, 3500);
        // The list runs newest first: Comment 13 at 0 and Comment 1 at 12, with 10 + 3 = 13 items
        // and none repeated.
        assertEquals(12, rowWith(list, "Comment 1"));
        assertEquals(0, rowWith(list, "Comment 13"));
        assertEquals(13, adapter.getData().size());
        notify.finish();

        // opened again, it lists only what came since: nothing, then one new comment
        FindNotifyActivity again = AppDriver.open(new Intent(AppDriver.app(), FindNotifyActivity.class));
        // Notices that were already listed are not listed again, so the reopened screen shows no
        // data.
        assertTrue(AppDriver.waitFor(() -> again.findViewById(R.id.cat_findNotify_noData).getVisibility() == View.VISIBLE, 5000));
        again.finish();
        moments().comment(moment, ann, "Comment 14");
        FindNotifyActivity later = AppDriver.open(new Intent(AppDriver.app(), FindNotifyActivity.class));
        RecyclerView laterList = later.findViewById(R.id.act_findNotify_rv);
        assertEquals(0, rowWith(laterList, "Comment 14"));
        // Only the one comment added since then shows, as the list's single item.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) laterList.getAdapter()).getData().size());
    }

    @Test
    public void followFromSomeonesMomentsAndDeleteFromMine() {
        User ann = account("13870000151", "Ann");
        User ben = account("13870000152", "Ben");
        moments().post(ben, "Ben's hike", new ArrayList<>());
        Moments.Moment mine = moments().post(ann, "Ann's only moment", new ArrayList<>());
        AppDriver.signIn("13870000151", PASS);

        OtherDynamicActivity others = AppDriver.open(new Intent(AppDriver.app(), OtherDynamicActivity.class)
                .putExtra("userId", ben.id).putExtra("attentionType", 0));
        assertEquals(0, rowWith(others.findViewById(R.id.act_otherDynamic_rv), "Ben's hike"));
        others.findViewById(R.id.act_otherDynamic_ll_attention).performClick();
        assertTrue(toastShown("关注成功"));
        assertTrue(Follows.of(store()).follows(ann.id, ben.id));
        // After following, the follow control is disabled and the backend records Ann as following
        // Ben.
        assertFalse(others.findViewById(R.id.act_otherDynamic_ll_attention).isEnabled());

        MyTidingsActivity tidings = AppDriver.open(new Intent(AppDriver.app(), MyTidingsActivity.class));
        RecyclerView list = tidings.findViewById(R.id.rv_my_tidings);
        assertEquals(0, rowWith(list, "Ann's only moment"));
        // A row's more control offers delete in a dialog.
        row(list, 0).findViewById(R.id.item_otherDynamic_more).performClick();
        tapInDialog("删除");
        assertTrue(toastShown("删除成功"));
        assertEquals(null, moments().moment(mine.id));
        // The list, now empty, is fetched again and offers to publish instead.
        assertTrue(AppDriver.waitFor(() -> tidings.findViewById(R.id.act_myTiding_noData).getVisibility() == View.VISIBLE, 5000));
        tidings.findViewById(R.id.act_myTiding_to_publish).performClick();
        Intent publish = AppDriver.awaitStarted(3000);
        // The publish offer starts ShareMomentActivity.
        assertEquals(ShareMomentActivity.class.getName(), publish.getComponent().getClassName());
    }
}
