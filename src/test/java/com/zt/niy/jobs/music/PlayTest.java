/*
 * Checks room playback against two views of state: MusicManager in the app, read through
 * playing(), and the backend room's music map, which the app updates asynchronously. Three hot
 * songs are added and the first row is started. Play is then paused and resumed, the play mode is
 * changed with time passed between, next is tapped, and the volume is set in its dialog. Finally
 * the room's chat messages must mention the last song.
 */
package com.zt.niy.jobs.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.roomtools.FreshRoomCase;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;

import org.junit.Test;

import java.util.Map;

import backend.Rooms;

/** Play, pause, mode, volume and next in the room; a finished song moves on as the mode says. */
public class PlayTest extends FreshRoomCase {
    /**
     * Gives the current song's file name only while the manager reports playing, so a paused or
     * empty player yields null and the waits that compare names keep failing.
     */
    private static String playing() {
        MusicManager m = MusicManager.getInstance();
        return m.isPlaying() && m.getCurrentMusic() != null ? m.getCurrentMusic().getMusicFileName() : null;
    }

    @Test
    public void playsPausesSwitchesModeVolumeAndMovesOn() {
        Music.songsPlayable();
        RoomMusicActivity music = Music.openRoomMusic("13851000201", "Bea");
        Rooms.Room room = Tools.rooms().room(RoomManager.getInstance().getRoomId());
        Music.addHot(music, "晴天", "稻香", "后来");
        RecyclerView order = Music.page(music, 0, R.id.frag_musicOrder_rv);
        AppDriver.waitFor(() -> Music.names(order).size() == 3, 5000);

        Tools.tap(Tools.row(order, 0).findViewById(R.id.item_musicOrder_root));
        assertTrue(AppDriver.waitFor(() -> "晴天".equals(playing()), 3000));
        assertTrue(AppDriver.waitFor(() -> Boolean.TRUE.equals(room.music.get("isPlaying")) && "晴天".equals(room.music.get("musicName")), 5000));
        assertTrue(AppDriver.shows(music, "晴天"));

        Tools.tap(music, R.id.player_play);
        assertFalse(MusicManager.getInstance().isPlaying());
        assertTrue(AppDriver.waitFor(() -> Boolean.FALSE.equals(room.music.get("isPlaying")), 5000));
        Tools.tap(music, R.id.player_play);
        assertTrue(AppDriver.waitFor(() -> "晴天".equals(playing()), 3000));

        // Mode 1 must keep 晴天 playing after 2500 ms of passed time, and the backend must record
        // playMode 1 as an Integer.
        Tools.tap(music, R.id.iv_mode);
        assertEquals(1, MusicManager.getInstance().getPlayMode());
        assertTrue(AppDriver.waitFor(() -> Integer.valueOf(1).equals(room.music.get("playMode")), 5000));
        AppDriver.passTime(2500);
        assertTrue(AppDriver.waitFor(() -> "晴天".equals(playing()), 3000));

        // Two more taps bring the mode to 0, where the same 2500 ms must move playback on to the
        // next row, 稻香; next then moves on to 后来.
        Tools.tap(music, R.id.iv_mode);
        Tools.tap(music, R.id.iv_mode);
        assertEquals(0, MusicManager.getInstance().getPlayMode());
        AppDriver.passTime(2500);
        assertTrue(AppDriver.waitFor(() -> "稻香".equals(playing()), 3000));
        Tools.tap(music, R.id.player_next);
        assertTrue(AppDriver.waitFor(() -> "后来".equals(playing()), 3000));

        Tools.tap(music, R.id.player_volume);
        SeekBar volume = Tools.dialog().findViewById(R.id.dialog_seekbar);
        // The progress is set with no touch, so the stop-tracking callback that ends a real drag
        // is called by hand through the Robolectric shadow. Both the manager and the backend must
        // then report 40.
        volume.setProgress(40);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertEquals(40, MusicManager.getInstance().getAudioVolume());
        assertTrue(AppDriver.waitFor(() -> Integer.valueOf(40).equals(room.music.get("volume")), 5000));
        // told turns true if the attach of any chat room message, read as a string, contains the
        // last song's name; the order of the messages does not matter.
        boolean told = false;
        for (Map<String, Object> m : ImServer.chatRoomMessages(room.chatId)) {
            told |= String.valueOf(m.get("attach")).contains("后来");
        }
        assertTrue(told);
    }
}
