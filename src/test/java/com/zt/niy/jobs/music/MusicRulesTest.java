/*
 * Checks room music rules that lie outside a single screen flow: what the server refuses and what
 * a visitor may do. Some steps call the API service directly as a given user instead of using a
 * screen. The last test sends an IM chat room message as the owner and checks that this device
 * follows it.
 */
package com.zt.niy.jobs.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.ImServer;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.CustomAttachmentImp;
import com.zt.niy.jobs.roomtools.FreshRoomCase;
import com.zt.niy.jobs.roomtools.Tools;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.MusicConfig;
import com.zt.niy.room.MusicManager;

import org.junit.Test;

import backend.MusicStore;
import backend.Rooms;

/** The rules the room music rests on. */
public class MusicRulesTest extends FreshRoomCase {
    /**
     * A duplicate room song is refused with a toast, upload is only explained in a dialog, and a
     * second user's calls on the owner's folder are refused and change nothing.
     */
    @Test
    public void theServerRefusesDuplicatesAndOthersFolders() {
        RoomMusicActivity music = Music.openRoomMusic("13851000901", "Bea");
        Music.addHot(music, "晴天");
        Tools.tapRow(Music.page(music, 1, R.id.frag_musicHot_rv), "晴天");
        assertEquals("该歌曲已在房间歌单中", Tools.toast("该歌曲已在房间歌单中"));
        Tools.tap(music, R.id.add_music_icon);
        Tools.tap(music, R.id.ll_upload_music);
        assertTrue(Tools.shows(Tools.dialog().getWindow().getDecorView(), "请使用电脑登录Acme平台官网进行上传"));

        // Cid is registered, not signed in; Tools.as runs each call as Cid, and blockingFirst
        // waits for the reply.
        AccessTokenInfo cid = AppDriver.register("13851000902", "pass1234", "Cid");
        String beaId = AppDriver.backend().store().userByPhone("13851000901").id;
        MusicStore.Folder beas = Music.store().createFolder(beaId, "Bea的歌");
        assertEquals("-1010", Tools.as(cid, () -> RetrofitManager.getApiService().updateMusicFolderName(beas.id, "抢来的").blockingFirst()).getCode());
        assertEquals("-1010", Tools.as(cid, () -> RetrofitManager.getApiService().deleteMusicFolder(beas.id).blockingFirst()).getCode());
        assertEquals("-1000", Tools.as(cid, () -> RetrofitManager.getApiService().addMineSong("一二三四五六七八九十一").blockingFirst()).getCode());
        // The store is read directly: Bea's folder kept its name and Cid has none.
        assertEquals("Bea的歌", beas.name);
        assertTrue(Music.store().folders(Tools.user(cid).id).isEmpty());
    }

    /**
     * A visitor cannot play the room's list, but follows the owner's music once a config message
     * arrives, which also opens sharing to them.
     */
    @Test
    public void aVisitorFollowsTheRoomsMusicButMayNotShareOrPlay() {
        AccessTokenInfo bea = AppDriver.register("13851000911", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        // Bea enters from another device, leaving this one for Cid.
        Tools.otherEnters(bea, room);
        Music.phoneScreen();
        Tools.as(bea, () -> RetrofitManager.getApiService().addNyHotMusicToRoomMusic(room.id, Music.store().hotSongs("成都").get(0).id).blockingFirst());
        Activity main = Tools.signedInMain("13851000912", "Cid");
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.rl_share_music);
        RoomMusicActivity music = Tools.next(RoomMusicActivity.class);
        // The visitor's screen has a single page and hides the add icon and the player controls.
        assertEquals(1, ((ViewPager) music.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals(View.GONE, music.findViewById(R.id.add_music_icon).getVisibility());
        assertEquals(View.GONE, music.findViewById(R.id.player_rl_operate).getVisibility());
        RecyclerView order = Music.page(music, 0, R.id.frag_musicOrder_rv);
        AppDriver.waitFor(() -> Music.names(order).size() == 1, 5000);
        Tools.tap(Tools.row(order, 0).findViewById(R.id.item_musicOrder_root));
        assertEquals("只有房主和管理员才能播放哦~", Tools.toast("只有房主和管理员才能播放哦~"));
        assertFalse(MusicManager.getInstance().isPlaying());

        // Bea plays on her device and shares the room's music: Cid's device follows the IM message
        MusicStore.HotSong song = Music.store().hotSongs("成都").get(0);
        // The config names the room's only server-side song, with its catalog url as file path,
        // and allows sharing.
        MusicConfig config = new MusicConfig();
        config.setRoomId(room.id);
        config.setPlayMode(0);
        config.setVolume(80);
        config.setAllowShare(true);
        config.setIsPlaying(true);
        config.setMusicId(Music.store().roomList(room.id).get(0).musicId);
        config.setMusicName(song.name);
        config.setMusicUploader("Bea");
        config.setFilePath(song.url);
        config.setUserId(Tools.user(bea).id);
        ImServer.sendChatRoomCustomMessage(room.chatId, Tools.user(bea).accid,
                new CustomAttachmentImp(CustomAttachment.MsgType.MUSIC_CONFIG).setMusicConfig(config).toJson(false));
        assertTrue(AppDriver.waitFor(() -> MusicManager.getInstance().getCurrentMusic() != null
                && "成都".equals(MusicManager.getInstance().getCurrentMusic().getMusicFileName()), 5000));
        // With sharing allowed the visitor gains the add icon and the second page.
        assertTrue(MusicManager.getInstance().isAllowShare());
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(music, "成都"), 3000));
        assertEquals(View.VISIBLE, music.findViewById(R.id.add_music_icon).getVisibility());
        assertEquals(2, ((ViewPager) music.findViewById(R.id.vp)).getAdapter().getCount());
    }
}
