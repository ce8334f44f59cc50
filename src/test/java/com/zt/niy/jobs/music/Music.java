package com.zt.niy.jobs.music;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Music.RecordsBean;
import com.zt.niy.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

import backend.MusicStore;
import backend.Rooms;

/** Helpers of the music tests: the room's music screen, its lists, the server's music. */
final class Music {
    private Music() {
    }

    static MusicStore store() {
        return MusicStore.of(AppDriver.backend().store());
    }

    /** The owner signs in on this device, enters the room and opens its music (the music icon). */
    /** The start's phone size. */
    static void phoneScreen() {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
    }

    static RoomMusicActivity openRoomMusic(String phone, String nick) {
        phoneScreen();
        AccessTokenInfo owner = AppDriver.register(phone, "pass1234", nick);
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(owner));
        Activity main = AppDriver.open(AppDriver.signIn(phone, "pass1234"));
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.rl_share_music);
        return Tools.next(RoomMusicActivity.class);
    }

    /** The device can play each catalog song (its media, as the player reads it): 2 s long. */
    static void songsPlayable() {
        for (MusicStore.HotSong s : store().hotSongs(null)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
    }

    /** Adds hot songs to the room from the hot page; the first add takes a free seat ("立即上麦"). */
    static void addHot(RoomMusicActivity screen, String... names) {
        RecyclerView hot = page(screen, 1, R.id.frag_musicHot_rv);
        AppDriver.waitFor(() -> names(hot).size() > 0, 5000);
        for (String name : names) {
            Tools.tapRow(hot, name);
            if (RoomManager.getInstance().getMineMicPosition() == -1) {
                Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
                AppDriver.waitFor(() -> RoomManager.getInstance().getMineMicPosition() != -1, 5000);
            }
            String roomId = RoomManager.getInstance().getRoomId();
            AppDriver.waitFor(() -> roomList(roomId).contains(name), 5000);
        }
    }

    /** The list of the page (0 the room's list, 1 hot music) of the room music screen. */
    static RecyclerView page(RoomMusicActivity screen, int page, int listId) {
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(page);
        RecyclerView[] found = new RecyclerView[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(listId) != null) {
                    found[0] = f.getView().findViewById(listId);
                }
            }
            return found[0] != null;
        }, 3000);
        return found[0];
    }

    /** The song names a list shows (its data). */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((RecordsBean) o).getMusicFileName());
        }
        return names;
    }

    /** The names of the room's play list on the server. */
    static List<String> roomList(String roomId) {
        List<String> names = new ArrayList<>();
        for (MusicStore.RoomSong s : store().roomList(roomId)) {
            names.add(s.song.name);
        }
        return names;
    }
}
