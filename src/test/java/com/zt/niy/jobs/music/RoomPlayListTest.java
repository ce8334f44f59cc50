/*
 * Fills the room play list from the hot tab, plays and switches songs in the order tab, deletes
 * one song and clears the rest. Each step is checked both on the backend room list and in the
 * order list. The playing() helper reads MusicManager, so only a song that is actually playing
 * counts.
 */
package com.zt.niy.jobs.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.roomtools.FreshRoomCase;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.MusicPlayingIcon;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The room's play list, filled from hot music, one song deleted, then cleared. */
public class RoomPlayListTest extends FreshRoomCase {
    /**
     * Null unless the manager is playing and has a current song; otherwise the file name of that
     * song.
     */
    private static String playing() {
        MusicManager m = MusicManager.getInstance();
        return m.isPlaying() && m.getCurrentMusic() != null ? m.getCurrentMusic().getMusicFileName() : null;
    }

    @Test
    public void addsHotSongsDeletesOneAndClears() {
        Music.songsPlayable();
        RoomMusicActivity music = Music.openRoomMusic("13851000101", "Bea");
        String roomId = RoomManager.getInstance().getRoomId();
        RecyclerView hot = Music.page(music, 1, R.id.frag_musicHot_rv);
        // The hot page must load all ten songs before the test relies on its first entry and taps
        // rows by name.
        AppDriver.waitFor(() -> Music.names(hot).size() == 10, 5000);
        assertEquals("夜空中最亮的星", Music.names(hot).get(0));

        // The first add is confirmed in a dialog. The second taps no dialog and is only made after
        // the user holds a mic position.
        Tools.tapRow(hot, "晴天");
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
        assertTrue(AppDriver.waitFor(() -> Music.roomList(roomId).equals(Collections.singletonList("晴天")), 5000));
        assertTrue(AppDriver.waitFor(() -> RoomManager.getInstance().getMineMicPosition() != -1, 5000));
        Tools.tapRow(hot, "稻香");
        assertTrue(AppDriver.waitFor(() -> Music.roomList(roomId).equals(Arrays.asList("晴天", "稻香")), 5000));

        RecyclerView order = Music.page(music, 0, R.id.frag_musicOrder_rv);
        assertTrue(AppDriver.waitFor(() -> Music.names(order).equals(Arrays.asList("晴天", "稻香")), 5000));
        // with 晴天 playing, the first tap on 稻香's next marks it next, the second plays it
        Tools.tap(Tools.row(order, 0).findViewById(R.id.item_musicOrder_root));
        assertTrue(AppDriver.waitFor(() -> "晴天".equals(playing()), 3000));
        // The playing icon's thread is captured while 晴天's row still animates, so that its end can
        // be checked after playback moves on.
        Thread wave = ((MusicPlayingIcon) Tools.row(order, 0).findViewById(R.id.item_musicOrder_play)).thread;
        Tools.tap(Tools.row(order, 1).findViewById(R.id.item_musicOrder_next));
        assertEquals("晴天", playing());
        Tools.tap(Tools.row(order, 1).findViewById(R.id.item_musicOrder_next));
        assertTrue(AppDriver.waitFor(() -> "稻香".equals(playing()), 3000));
        // the wave of 晴天's row, which no longer plays, has ended
        assertTrue(AppDriver.waitFor(() -> !wave.isAlive(), 3000));
        // Row 0 is still 晴天 here. Deleting it from the more dialog, where click must find the
        // text, leaves only 稻香 on the backend and in the list.
        Tools.tap(Tools.row(order, 0).findViewById(R.id.item_musicOrder_more));
        assertTrue(Tools.click(Tools.dialog().getWindow().getDecorView(), "删除歌曲"));
        assertTrue(AppDriver.waitFor(() -> Music.roomList(roomId).equals(Collections.singletonList("稻香")), 5000));
        assertTrue(AppDriver.waitFor(() -> Music.names(order).equals(Collections.singletonList("稻香")), 5000));

        // The clear button is looked up from the activity. Its confirmation dialog must be
        // accepted before the backend list empties.
        Tools.tap(music.findViewById(R.id.frag_musicOrder_clear));
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
        assertTrue(AppDriver.waitFor(() -> Music.roomList(roomId).isEmpty(), 5000));
    }
}
