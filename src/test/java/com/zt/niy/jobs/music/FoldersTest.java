/*
 * Drives the room music screens as a user to test song folders. Each test opens a room's music
 * screen as its owner and reaches the folder list through openFolders. Dialogs and pickers are
 * then worked with the helpers below. Results are checked on screen and on the server, through
 * folders() or the store's own folder record. The helpers read the user and room from RoomManager,
 * so they only work after Music.openRoomMusic has signed in and entered a room.
 */
package com.zt.niy.jobs.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.roomtools.FreshRoomCase;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.activity.AddHotMusicToFolderActivity;
import com.zt.niy.mvp.view.activity.MusicFolderDetailActivity;
import com.zt.niy.mvp.view.activity.MusicSearchToFolderActivity;
import com.zt.niy.mvp.view.activity.MyMusicListActivity;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.mvp.view.activity.RoomMusicToFolderActivity;
import com.zt.niy.room.RoomManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import backend.MusicStore;

/** The user's song folders, filled from hot music and from the room, shared to the room. */
public class FoldersTest extends FreshRoomCase {
    /**
     * Fills the input of the current dialog and confirms it; the same dialog names a new folder
     * and renames one, so the tap that opens it must come first.
     */
    private static void input(String text) {
        Dialog dialog = Tools.dialog();
        ((EditText) dialog.findViewById(R.id.et_input_dialog)).setText(text);
        Tools.tap(dialog.findViewById(R.id.tv_confirm_input_dialog));
    }

    /** The folders of the signed-in user on the server. */
    private static List<MusicStore.Folder> folders() {
        // Reads the server's store by the signed-in user's id, so asserts see what was saved;
        // these tests only ever have one folder, at index 0.
        return Music.store().folders(RoomManager.getInstance().getUserAndRoomInfo().getId());
    }

    /** The add icon's popup: take a free seat and open my folders. */
    private static MyMusicListActivity openFolders(RoomMusicActivity music) {
        // The seat is checked before the taps because, off-seat, choosing my folders first shows a
        // dialog whose right button takes a free seat; when already seated, no such dialog is
        // tapped.
        boolean seated = RoomManager.getInstance().getMineMicPosition() != -1;
        Tools.tap(music, R.id.add_music_icon);
        Tools.tap(music, R.id.ll_add_music);
        if (!seated) {
            Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
        }
        return Tools.next(MyMusicListActivity.class);
    }

    /** In the hot music picker: searches the key, adds the one song found and goes back. */
    private static void addFromSearch(AddHotMusicToFolderActivity pick, String key) {
        // The key must give exactly one search result, since the wait below expects one and row 0
        // is then picked.
        Tools.tap(pick, R.id.act_hotToFolder_rl_search);
        MusicSearchToFolderActivity search = Tools.next(MusicSearchToFolderActivity.class);
        ((EditText) search.findViewById(R.id.act_musicSearch_et)).setText(key);
        Tools.tap(search, R.id.act_musicSearch_search);
        RecyclerView found = search.findViewById(R.id.act_musicSearch_rv);
        AppDriver.waitFor(() -> Music.names(found).size() == 1, 5000);
        // A row's item_musicSearch_play view picks the song; after the back tap, deliverResult
        // hands the pick to the hot picker, which adds it to its own picks.
        Tools.tap(Tools.row(found, 0).findViewById(R.id.item_musicSearch_play));
        Tools.tap(search, R.id.act_musicSearch_back);
        Tools.deliverResult(pick, search);
    }

    @Test
    public void createsRenamesFillsSharesAndDeletesAFolder() {
        // Takes one folder through create, rename, fill from hot music, share to the room and
        // delete, awaiting each server change before the next step relies on it.
        RoomMusicActivity music = Music.openRoomMusic("13851000401", "Bea");
        String roomId = RoomManager.getInstance().getRoomId();
        MyMusicListActivity mine = openFolders(music);
        RecyclerView list = mine.findViewById(R.id.act_myMusicList_rv);

        Tools.click(mine.getWindow().getDecorView(), "新建歌单");
        input("夜曲");
        assertEquals("创建歌单成功", Tools.toast("创建歌单成功"));
        assertTrue(AppDriver.waitFor(() -> Tools.shows(list, "夜曲"), 5000));
        // The ll2 entry of the more menu renames; the list wait below is not asserted and only
        // lets row 0 redraw before it is tapped.
        Tools.tap(Tools.row(list, 0).findViewById(R.id.item_myMusic_more));
        Tools.tap(Tools.dialog().findViewById(R.id.dialog_musicList_ll2));
        input("晚安曲");
        assertTrue(AppDriver.waitFor(() -> "晚安曲".equals(folders().get(0).name), 5000));
        AppDriver.waitFor(() -> Tools.shows(list, "晚安曲"), 3000);
        // An empty folder is not opened or shared on tap; it shows this toast.
        Tools.tap(Tools.row(list, 0));
        assertEquals("歌单没有歌曲,立即去添加吧", Tools.toast("歌单没有歌曲,立即去添加吧"));

        Tools.tap(Tools.row(list, 0).findViewById(R.id.item_myMusic_more));
        Tools.tap(Tools.dialog().findViewById(R.id.dialog_musicList_ll1));
        MusicFolderDetailActivity detail = Tools.next(MusicFolderDetailActivity.class);
        Tools.tap(detail, R.id.act_folderDetail_addHot);
        AddHotMusicToFolderActivity pick = Tools.next(AddHotMusicToFolderActivity.class);
        RecyclerView hot = pick.findViewById(R.id.act_hotToFolder_rv);
        AppDriver.waitFor(() -> Music.names(hot).size() == 10, 5000);
        // Rows 2 and 9 of the ten hot songs; the room list later holds them as 成都 and 后来, in that
        // order.
        Tools.tap(Tools.row(hot, 2).findViewById(R.id.item_musicSearch_play));
        Tools.tap(Tools.row(hot, 9).findViewById(R.id.item_musicSearch_play));
        Tools.tap(pick, R.id.act_hotToFolder_complete);
        Tools.deliverResult(detail, pick);
        // After 完成 the server folder holds two songs, the detail screen closes and the row shows
        // 2首.
        Tools.click(detail.getWindow().getDecorView(), "完成");
        assertTrue(AppDriver.waitFor(() -> folders().get(0).songs.size() == 2, 5000));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 3000));
        assertTrue(AppDriver.waitFor(() -> Tools.shows(list, "2首"), 5000));

        // Tapping a folder that has songs puts them on the room's list and closes the folder
        // screen.
        Tools.tap(Tools.row(list, 0));
        assertTrue(AppDriver.waitFor(() -> Music.roomList(roomId).equals(Arrays.asList("成都", "后来")), 5000));
        assertTrue(AppDriver.waitFor(mine::isFinishing, 3000));

        MyMusicListActivity again = openFolders(music);
        RecyclerView list2 = again.findViewById(R.id.act_myMusicList_rv);
        AppDriver.waitFor(() -> Tools.shows(list2, "晚安曲"), 5000);
        // The ll3 entry deletes after a confirm dialog.
        Tools.tap(Tools.row(list2, 0).findViewById(R.id.item_myMusic_more));
        Tools.tap(Tools.dialog().findViewById(R.id.dialog_musicList_ll3));
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_defaultDialog));
        assertTrue(AppDriver.waitFor(() -> folders().isEmpty(), 5000));
    }

    @Test
    public void keepsASongWhoseIdIsPartOfAnotherOnes() {
        // h1 is the start of h10, yet the two stay separate songs: h1 picked twice appears once,
        // and removing and re-adding it keeps h10.
        RoomMusicActivity music = Music.openRoomMusic("13851000421", "Bea");
        // Made straight in the store; this record is what the last assert reads after the save.
        MusicStore.Folder folder = Music.store().createFolder(RoomManager.getInstance().getUserAndRoomInfo().getId(), "夜曲");
        RecyclerView list = openFolders(music).findViewById(R.id.act_myMusicList_rv);
        AppDriver.waitFor(() -> Tools.shows(list, "夜曲"), 5000);
        Tools.tap(Tools.row(list, 0).findViewById(R.id.item_myMusic_more));
        Tools.tap(Tools.dialog().findViewById(R.id.dialog_musicList_ll1));
        MusicFolderDetailActivity detail = Tools.next(MusicFolderDetailActivity.class);
        RecyclerView songs = detail.findViewById(R.id.act_folderDetail_rv);

        // 后来 (id h10), then 夜空中最亮的星 (id h1) from the hot list, the latter found again in the search
        Tools.tap(detail, R.id.act_folderDetail_addHot);
        AddHotMusicToFolderActivity pick = Tools.next(AddHotMusicToFolderActivity.class);
        RecyclerView hot = pick.findViewById(R.id.act_hotToFolder_rv);
        AppDriver.waitFor(() -> Music.names(hot).size() == 10, 5000);
        // Row 9 (后来) before row 0, giving the detail order asserted below.
        Tools.tap(Tools.row(hot, 9).findViewById(R.id.item_musicSearch_play));
        Tools.tap(Tools.row(hot, 0).findViewById(R.id.item_musicSearch_play));
        addFromSearch(pick, "夜空");
        Tools.tap(pick, R.id.act_hotToFolder_complete);
        Tools.deliverResult(detail, pick);
        assertEquals(Arrays.asList("后来", "夜空中最亮的星"), Music.names(songs));

        // taken out again, then picked in the search alone, next to 后来 already in the folder
        Tools.tap(Tools.row(songs, 1).findViewById(R.id.item_folderMusic_del));
        Tools.tap(detail, R.id.act_folderDetail_addHot);
        AddHotMusicToFolderActivity again = Tools.next(AddHotMusicToFolderActivity.class);
        addFromSearch(again, "夜空");
        Tools.tap(again, R.id.act_hotToFolder_complete);
        Tools.deliverResult(detail, again);
        assertEquals(Arrays.asList("后来", "夜空中最亮的星"), Music.names(songs));
        Tools.click(detail.getWindow().getDecorView(), "完成");
        assertTrue(AppDriver.waitFor(() -> folder.songs.size() == 2 && "夜空中最亮的星".equals(folder.songs.get(1).name), 5000));
    }

    @Test
    public void putsARoomSongIntoANewFolder() {
        RoomMusicActivity music = Music.openRoomMusic("13851000411", "Bea");
        Music.addHot(music, "南山南");
        RecyclerView order = Music.page(music, 0, R.id.frag_musicOrder_rv);
        AppDriver.waitFor(() -> Music.names(order).size() == 1, 5000);
        Tools.tap(Tools.row(order, 0).findViewById(R.id.item_musicOrder_more));
        // click's boolean result is asserted, so a missing menu entry fails here.
        assertTrue(Tools.click(Tools.dialog().getWindow().getDecorView(), "添加歌曲到歌单"));
        RoomMusicToFolderActivity toFolder = Tools.next(RoomMusicToFolderActivity.class);
        Tools.click(toFolder.getWindow().getDecorView(), "新建歌单");
        input("收藏");
        RecyclerView folderList = toFolder.findViewById(R.id.act_toFolder_rv);
        assertTrue(AppDriver.waitFor(() -> Tools.shows(folderList, "收藏"), 5000));
        // Tapping the new folder adds the room song to it, checked by toast and on the server.
        Tools.tap(Tools.row(folderList, 0));
        assertEquals("已添加歌曲到收藏", Tools.toast("已添加歌曲到收藏"));
        assertEquals("南山南", folders().get(0).songs.get(0).name);
    }
}
