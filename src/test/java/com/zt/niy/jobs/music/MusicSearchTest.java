/*
 * Drives the room music search screens end to end. A search with no match must show the empty
 * view, and a search by singer lists three songs, one of which is confirmed into the room's play
 * list on the backend. A second search, started from a folder's add-hot screen, picks one song
 * that must end up in a folder created on the backend store. Each step taps views, takes the next
 * started activity and polls with waitFor, because results arrive asynchronously. Results between
 * the folder screens are handed back by hand with deliverResult.
 */
package com.zt.niy.jobs.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.roomtools.FreshRoomCase;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.activity.AddHotMusicToFolderActivity;
import com.zt.niy.mvp.view.activity.MusicFolderDetailActivity;
import com.zt.niy.mvp.view.activity.MusicSearchActivity;
import com.zt.niy.mvp.view.activity.MusicSearchToFolderActivity;
import com.zt.niy.mvp.view.activity.MyMusicListActivity;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.room.RoomManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import backend.MusicStore;

/** Search hot music by name or singer, into the room's list and into a folder. */
public class MusicSearchTest extends FreshRoomCase {
    /**
     * Used for both search screens, which share the field and button ids; the text is set before
     * the tap so the search reads the new key.
     */
    private static void search(android.app.Activity screen, String key) {
        ((EditText) screen.findViewById(R.id.act_musicSearch_et)).setText(key);
        Tools.tap(screen, R.id.act_musicSearch_search);
    }

    @Test
    public void findsSongsAddsOneToTheRoomAndOneToAFolder() {
        RoomMusicActivity music = Music.openRoomMusic("13851000301", "Bea");
        String roomId = RoomManager.getInstance().getRoomId();
        Tools.tap(music, R.id.act_roomMusic_rl_search);
        MusicSearchActivity search = Tools.next(MusicSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.act_musicSearch_rv);
        // The key with no match goes first, so the empty view has to become visible before any
        // results have been shown on this screen.
        search(search, "没有这首歌");
        assertTrue(AppDriver.waitFor(() -> search.findViewById(R.id.act_musicSearch_noData).getVisibility() == View.VISIBLE, 5000));
        search(search, "周杰伦");
        assertTrue(AppDriver.waitFor(() -> Music.names(found).equals(Arrays.asList("晴天", "稻香", "告白气球")), 5000));
        // Tapping a result opens a confirmation dialog, and its right button confirms the add; the
        // backend room list must then hold only that one song.
        Tools.tapRow(found, "稻香");
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
        assertTrue(AppDriver.waitFor(() -> Music.roomList(roomId).equals(Collections.singletonList("稻香")), 5000));
        assertEquals("添加到房间列表成功", Tools.toast("添加到房间列表成功"));
        // Finishing the search screen leaves the room music screen current for the folder half of
        // the test.
        search.finish();

        String beaId = RoomManager.getInstance().getUserAndRoomInfo().getId();
        // The folder is made directly on the backend store, and the object is kept so that its
        // songs list can be checked at the end.
        MusicStore.Folder folder = Music.store().createFolder(beaId, "我的最爱");
        // This wait's result is not asserted: the test moves on once a mic position is set or
        // after five seconds, whichever comes first.
        AppDriver.waitFor(() -> RoomManager.getInstance().getMineMicPosition() != -1, 5000);
        Tools.tap(music.findViewById(R.id.rl_add_music));
        MyMusicListActivity folders = Tools.next(MyMusicListActivity.class);
        RecyclerView list = folders.findViewById(R.id.act_myMusicList_rv);
        AppDriver.waitFor(() -> Tools.shows(list, "我的最爱"), 5000);
        Tools.tap(Tools.row(list, 0).findViewById(R.id.item_myMusic_more));
        // The folder is the only row, so row 0's more button opens the options dialog, and its
        // first entry leads on to the folder detail screen.
        Tools.tap(Tools.dialog().findViewById(R.id.dialog_musicList_ll1));
        MusicFolderDetailActivity detail = Tools.next(MusicFolderDetailActivity.class);
        Tools.tap(detail, R.id.act_folderDetail_addHot);
        AddHotMusicToFolderActivity pick = Tools.next(AddHotMusicToFolderActivity.class);
        Tools.tap(pick, R.id.act_hotToFolder_rl_search);
        MusicSearchToFolderActivity toFolder = Tools.next(MusicSearchToFolderActivity.class);
        search(toFolder, "朴树");
        RecyclerView results = toFolder.findViewById(R.id.act_musicSearch_rv);
        assertTrue(AppDriver.waitFor(() -> Music.names(results).equals(Collections.singletonList("平凡之路")), 5000));
        // The row's play control selects the song. Back then closes the search, deliverResult
        // passes its result to the pick screen, and complete sends it on to the detail screen the
        // same way.
        Tools.tap(Tools.row(results, 0).findViewById(R.id.item_musicSearch_play));
        Tools.tap(toFolder, R.id.act_musicSearch_back);
        Tools.deliverResult(pick, toFolder);
        Tools.tap(pick, R.id.act_hotToFolder_complete);
        Tools.deliverResult(detail, pick);
        assertTrue(AppDriver.waitFor(() -> Music.names(detail.findViewById(R.id.act_folderDetail_rv)).equals(Collections.singletonList("平凡之路")), 3000));
        // Clicking the view that reads 完成 saves the folder; the check then reads the backend
        // folder object and needs exactly one song with this name.
        Tools.click(detail.getWindow().getDecorView(), "完成");
        assertTrue(AppDriver.waitFor(() -> folder.songs.size() == 1 && "平凡之路".equals(folder.songs.get(0).name), 5000));
    }
}
