/*
 * Drives the topic editor as the room's owner: saving with no title and then with no content must
 * each be refused with a toast, and saving both must close the editor. It then checks that the
 * backend record holds the topic, that the room screen shows the title and that a chat room
 * message carries both title and content.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomTopicActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;

import java.util.Map;

import backend.Rooms;

/** The owner sets the room's topic; the room hears of it through the IM chat room. */
public class RoomTopicTest extends FreshRoomCase {
    @Test
    public void ownerSetsTheTopic() {
        AccessTokenInfo bea = AppDriver.register("13850000301", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        Activity main = AppDriver.open(AppDriver.signIn("13850000301", "pass1234"));
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.ll_topic_room);
        RoomTopicActivity topic = Tools.next(RoomTopicActivity.class);
        // The done button is found by its visible text and clicked through its nearest clickable
        // parent.
        Tools.click(topic.getWindow().getDecorView(), "完成");
        assertEquals("请输入话题标题", Tools.toast("请输入话题标题"));
        ((EditText) topic.findViewById(R.id.et_title_room_topic)).setText("今晚唱歌");
        Tools.click(topic.getWindow().getDecorView(), "完成");
        assertEquals("请输入话题内容", Tools.toast("请输入话题内容"));
        ((EditText) topic.findViewById(R.id.et_content_room_topic)).setText("  每人一首  ");
        Tools.click(topic.getWindow().getDecorView(), "完成");

        assertTrue(AppDriver.waitFor(topic::isFinishing, 5000));
        assertEquals("今晚唱歌 每人一首", room.topicTitle + " " + room.topicContent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(roomScreen, "今晚唱歌"), 3000));
        // Any single message whose attachment holds both strings is enough; the flag is ORed over
        // every message.
        boolean told = false;
        for (Map<String, Object> m : ImServer.chatRoomMessages(room.chatId)) {
            told |= String.valueOf(m.get("attach")).contains("今晚唱歌") && String.valueOf(m.get("attach")).contains("每人一首");
        }
        assertTrue(told);
    }
}
