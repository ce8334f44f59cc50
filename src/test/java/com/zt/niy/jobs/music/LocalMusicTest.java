/*
 * Feeds the app fake device audio through a content provider registered under the media store's
 * authority, then drives the local music screen to put those songs into the room's list or a
 * folder. Each test calls DeviceMedia.empty first; song then adds a row to the shared cursor and
 * writes a matching file the player can open. Results of each picker screen are handed back to the
 * screen that opened it.
 */
package com.zt.niy.jobs.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.roomtools.FreshRoomCase;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.activity.LocalMusicActivity;
import com.zt.niy.mvp.view.activity.MusicFolderDetailActivity;
import com.zt.niy.mvp.view.activity.MyMusicListActivity;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import backend.MusicStore;

/** The device's own songs (the media store) into the room's list and a folder, and played. */
public class LocalMusicTest extends FreshRoomCase {
    /** The device's media store: the audio files on the phone. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Shared by every query and every test; null until empty() runs, so empty() must precede
         * song().
         */
        static MatrixCursor AUDIO;

        /** A phone with no audio yet. */
        static void empty() {
            AUDIO = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.SIZE});
            // Queries of media store content from the app land in this provider.
            Robolectric.setupContentProvider(DeviceMedia.class, "media");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri, projection, selection and sort order are ignored: each call gets a new
            // cursor with every row, leaving AUDIO's own position free for the next query.
            MatrixCursor copy = new MatrixCursor(AUDIO.getColumnNames());
            for (AUDIO.moveToFirst(); !AUDIO.isAfterLast(); AUDIO.moveToNext()) {
                Object[] row = new Object[AUDIO.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    // Values are copied as strings; MatrixCursor's numeric getters parse them
                    // back, so the size 5244928 still reads as a number.
                    row[i] = AUDIO.getString(i);
                }
                copy.addRow(row);
            }
            return copy;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A song file on the phone, known to the media store and playable. */
    private static String song(int id, String name, String artist) throws IOException {
        // 5 * 1024 * 1024 + 2048 = 5,244,928 bytes of zeros, the same size given to the row.
        File file = new File(AppDriver.app().getFilesDir(), name + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[5 * 1024 * 1024 + 2048]);
        }
        // The display name is name plus .mp3, which the room's list shows later.
        DeviceMedia.AUDIO.addRow(new Object[]{id, name + ".mp3", artist, file.getPath(), 3000, 5 * 1024 * 1024 + 2048});
        // The shadow player needs media info for a source before it can play it: 3000 ms long, no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return file.getPath();
    }

    @Test
    public void picksDeviceSongsForTheRoomAndPlaysOne() throws IOException {
        DeviceMedia.empty();
        String first = song(1, "我的歌", "Bea");
        song(2, "录音", "Bea");
        RoomMusicActivity music = Music.openRoomMusic("13851000501", "Bea");
        // The dialog asks to take a seat; its right button accepts.
        Tools.tap(music.findViewById(R.id.rl_add_music));
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
        MyMusicListActivity mine = Tools.next(MyMusicListActivity.class);
        Tools.tap(mine, R.id.act_myMusicList_addLocal);
        LocalMusicActivity local = Tools.next(LocalMusicActivity.class);
        assertTrue(AppDriver.shows(local, "本地歌曲(2)"));
        RecyclerView songs = local.findViewById(R.id.act_myMusicList_rv);
        // Row 0 is expected to be 我的歌, the first row added.
        Tools.tap(Tools.row(songs, 0).findViewById(R.id.item_localMusic_root));
        // Not asserted; holds the seat before add is tapped.
        AppDriver.waitFor(() -> RoomManager.getInstance().getMineMicPosition() != -1, 5000);
        Tools.tap(local, R.id.act_myMusicList_add);
        assertEquals("已添加到播放列表", Tools.toast("已添加到播放列表"));
        Tools.deliverResult(mine, local);
        Tools.deliverResult(music, mine);

        RecyclerView order = Music.page(music, 0, R.id.frag_musicOrder_rv);
        assertTrue(AppDriver.waitFor(() -> Music.names(order).equals(Arrays.asList("我的歌.mp3")), 5000));
        // 5,244,928 bytes are shown as 5M, after two spaces.
        assertEquals("  大小:5M", ((TextView) Tools.row(order, 0).findViewById(R.id.item_musicOrder_size)).getText().toString());
        Tools.tap(Tools.row(order, 0).findViewById(R.id.item_musicOrder_root));
        assertTrue(AppDriver.waitFor(() -> MusicManager.getInstance().isPlaying()
                && first.equals(MusicManager.getInstance().getCurrentMusic().getFilePath()), 3000));
        assertTrue(AppDriver.waitFor(() -> first.equals(Tools.rooms().room(RoomManager.getInstance().getRoomId()).music.get("filePath")), 5000));
    }

    @Test
    public void putsADeviceSongIntoAFolder() throws IOException {
        DeviceMedia.empty();
        String path = song(3, "晚风", "Cid");
        RoomMusicActivity music = Music.openRoomMusic("13851000511", "Cid");
        MusicStore.Folder folder = Music.store().createFolder(RoomManager.getInstance().getUserAndRoomInfo().getId(), "自己的歌");
        Tools.tap(music.findViewById(R.id.rl_add_music));
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
        MyMusicListActivity mine = Tools.next(MyMusicListActivity.class);
        RecyclerView list = mine.findViewById(R.id.act_myMusicList_rv);
        AppDriver.waitFor(() -> Tools.shows(list, "自己的歌"), 5000);
        Tools.tap(Tools.row(list, 0).findViewById(R.id.item_myMusic_more));
        Tools.tap(Tools.dialog().findViewById(R.id.dialog_musicList_ll1));
        MusicFolderDetailActivity detail = Tools.next(MusicFolderDetailActivity.class);
        Tools.tap(detail, R.id.act_folderDetail_addLocal);
        LocalMusicActivity local = Tools.next(LocalMusicActivity.class);
        RecyclerView songs = local.findViewById(R.id.act_myMusicList_rv);
        Tools.tapRow(songs, "晚风");
        AppDriver.waitFor(() -> RoomManager.getInstance().getMineMicPosition() != -1, 5000);
        Tools.tap(local, R.id.act_myMusicList_add);
        Tools.deliverResult(detail, local);
        Tools.click(detail.getWindow().getDecorView(), "完成");
        // The store's own folder record, read once 完成 has saved it.
        assertTrue(AppDriver.waitFor(() -> folder.songs.size() == 1, 5000));
        assertEquals(path, folder.songs.get(0).localPath);
    }
}
