/*
 * Keeps one process-wide music playback state for a room in step across the local RTC audio mixer,
 * a server record and room chat messages. A local action such as start, pause, resume, volume,
 * mode or a sharing flag changes the fields and calls the RTC engine through RoomManager, and for
 * most of them updateMusicRemoteConfig then pushes a full snapshot to the server and over IM.
 * Incoming configs arrive through the callback registered in setMusicCallback, which reconciles
 * local playback when this user is the player and then overwrites the fields. Comparing
 * playerUserId with myUserId decides whether this device owns playback, and a saved song list
 * lives in shared preferences.
 */
package com.zt.niy.room;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.event.FlagText;
import com.zt.niy.event.MusicConfigHolder;
import com.zt.niy.event.UserRoleHolder;
import com.zt.niy.event.VisibilityState;
import com.zt.niy.event.RecordHolder;
import com.zt.niy.im.ImUtils;
import com.zt.niy.playmode.PlayMode;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.retrofit.entity.MusicConfig;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MusicManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MusicManager instance;
    private boolean mLoopback = false;
    private boolean mReplace = false;
    // 音乐文件播放次数
    private int mCycle = 1;

    /**
     * Mixing volume; local playout gets half of it while voice is open and 0 otherwise, and the
     * published stream gets all of it, so 80 gives playout 40 and publish 80.
     */
    private int mVolume = 80;

    /**
     * Raw play-mode code, read by next() through PlayMode.valueOf and sent in every remote config.
     */
    private int mPlayMode = 0;

    private boolean isPlaying = false;

    private boolean isAllowShare = false;

    private boolean isPlayFreedom = false;

    /**
     * Id of the remote config record; setConfig keeps the old value when the incoming id is empty.
     */
    private String id;

    /**
     * myUserId is read once, when the callback is registered; playerUserId names whoever currently
     * drives playback, or is null when nobody does, and equality of the two means this device owns
     * playback.
     */
    private String myUserId;
    private String playerUserId;

    /**
     * Song being mixed, or the one rebuilt from the last remote config; next() looks up its index
     * in musicList.
     */
    private Music.RecordsBean currentMusic = null;


    /**
     * Queue used by next(); setMusicList stores the caller's list reference itself, so later
     * changes to that list show up here.
     */
    private List<Music.RecordsBean> musicList = new ArrayList<>();

    public static MusicManager getInstance() {
        if (null == instance) {
            synchronized (MusicManager.class) {
                if (null == instance) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creating the singleton registers the RoomManager callback and reads the stored token, so
     * both RoomManager and a saved access_token_info entry are needed before the first getInstance
     * call.
     */
    private MusicManager() {
        setMusicCallback();
    }

    public void setMusicCallback() {
        myUserId = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"),AccessTokenInfo.class).getUserAndRoomInfo().getId();

        RoomManager.getInstance().setMusicCallback(new RoomManager.MusicCallback() {
            @Override
            public void onAudioMixingStateChanged(int i) {
                // Only mixer state code 10 advances through next(); every other code is ignored.
                if (i == 10) {
                    next();
                    new StringBuilder().append(i);
                }
            }

            @Override
            public void userRoleChange(UserRole alterUser) {
                new StringBuilder("userRoleChange:").append(alterUser.getRoleKey());
                EventBus.getDefault().post(new UserRoleHolder(alterUser, playerUserId));
                checkPlayerIsSelfRoleChange(alterUser);
            }

            @Override
            public void micOn() {
                // Stops only when this device owns a playing track; stop(2) clears playerUserId
                // too but sends no remote update.
                if (playerUserId != null && playerUserId.equals(myUserId) && isPlaying) {
                    stop(2);
                }
            }

            @Override
            public void micDown() {
                checkPlayerIsSelf();
            }

            @Override
            public void updateMusicConfig(MusicConfig musicConfig) {
                JSON.toJSONString(musicConfig);
                // These checks run before setMusicConfig, so playerUserId here is still the
                // previous player and not the one named in the incoming config.
                if (currentMusic != null && !TextUtils.isEmpty(musicConfig.getFilePath())) {
                    // A different file: this device stops only if it was the player and the new
                    // config names someone else.
                    if (!musicConfig.getFilePath().equals(currentMusic.getFilePath())) {
                        if (myUserId.equals(playerUserId) && !musicConfig.getUserId().equals(playerUserId)) {
                            stop();
                        }
                    } else {
                        // Same file played by this device: follow the remote playing flag, pausing
                        // or resuming only when the local and remote flags disagree.
                        if (myUserId.equals(playerUserId)) {
                            boolean isPlaying = musicConfig.isPlaying();
                            if (MusicManager.this.isPlaying && !isPlaying) {
                                pause();
                            } else if (!MusicManager.this.isPlaying && isPlaying) {
                                resume();
                            }
                        }
                    }
                }
                // A config with neither a user nor a file means playback was cleared, so the local
                // player stops as well.
                if (TextUtils.isEmpty(musicConfig.getUserId()) && TextUtils.isEmpty(musicConfig.getFilePath()) && myUserId.equals(playerUserId)) {
                    stop();
                }
                // Fields are overwritten only after the reconciliation above, and then listeners
                // and RoomManager receive the new state.
                setMusicConfig(musicConfig);
                EventBus.getDefault().post(new UserRoleHolder());
                RoomManager.getInstance().setMusicPlaying(isPlaying);
                RoomManager.getInstance().setMusicPlayHead(musicConfig.getMusicUploaderHead());
                EventBus.getDefault().post(new FlagText(musicConfig.isPlaying(), musicConfig.getMusicUploaderHead()));

            }
        });
    }

    /**
     * When this device was the player, clears the local state, stops the mixer and broadcasts an
     * empty config; playerUserId is set to null before updateMusicRemoteConfig so that the
     * broadcast names no player.
     */
    private void checkPlayerIsSelf() {
        if (TextUtils.isEmpty(playerUserId)) {
            return;
        }
        if (myUserId.equals(playerUserId)) {
            setCurrentMusic(null);
            isPlaying = false;
            EventBus.getDefault().post(new VisibilityState());
            playerUserId = null;
            stop();
            updateMusicRemoteConfig();
        }
    }

    private void checkPlayerIsSelfRoleChange(UserRole alterUser) {

        // Only role keys 7 and 6 go on; any other role change leaves playback untouched.
        if (alterUser.getRoleKey() != 7 && alterUser.getRoleKey() != 6) {
            return;
        }
        if (TextUtils.isEmpty(playerUserId)) {
            return;
        }
        if (myUserId.equals(playerUserId)) {
            // With free play on, the player keeps playing through the role change.
            if (!isPlayFreedom){
                stop();
                setCurrentMusic(null);
                isPlaying = false;
                playerUserId = null;
                updateMusicRemoteConfig();
            }
        }
    }

    /**
     * Stops the mixer, then starts the bare path 300 ms later on a Handler bound to the calling
     * thread's Looper. This overload sets only isPlaying; it leaves currentMusic and playerUserId
     * as they are and sends no remote update.
     */
    public void startAudio(String path) {
        stop();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int result = RoomManager.getInstance().getRtcEngine().startAudioMixing(path, mLoopback, mReplace, mCycle);
                if (result < 0) {
                    ToastUtils.showLong("播放失败");
                    isPlaying = false;
                } else {
                    isPlaying = true;
                }
            }
        },300);
    }

    public void startAudio(Music.RecordsBean music) {
        // Starts at once; a negative engine result counts as failure and clears currentMusic,
        // while success marks this device as the player, posts the song and broadcasts the config.
        int result = RoomManager.getInstance().getRtcEngine().startAudioMixing(music.getFilePath(), mLoopback, mReplace, mCycle);
        if (result < 0) {
            new StringBuilder().append(result);
            ToastUtils.showShort("播放失败");
            isPlaying = false;
            currentMusic = null;
        } else {
            isPlaying = true;
            currentMusic = music;
            playerUserId = myUserId;
            EventBus.getDefault().post(new RecordHolder(music));
            updateMusicRemoteConfig();
        }

    }

    public void pause() {
        // Only a successful pause is broadcast; on failure the track is still treated as playing.
        int ret = RoomManager.getInstance().getRtcEngine().pauseAudioMixing();
        if (ret < 0) {
            ToastUtils.showLong("暂停失败");
            isPlaying = true;
        } else {
            isPlaying = false;
            updateMusicRemoteConfig();
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Overwrites the local settings without broadcasting and reapplies both mixer volumes from the
     * new value.
     */
    public void setConfig(String id, int playMode, int volume, boolean isAllowShare, boolean isPlayFreedom, boolean isPlaying) {
        if (!TextUtils.isEmpty(id)) {
            this.id = id;
        }
        this.mPlayMode = playMode;
        this.mVolume = volume;
        this.isAllowShare = isAllowShare;
        this.isPlayFreedom = isPlayFreedom;
        this.isPlaying = isPlaying;

        RoomManager.getInstance().getRtcEngine().adjustAudioMixingPlayoutVolume(RoomManager.getInstance().isVoiceOpen() ? mVolume / 2 : 0);
        RoomManager.getInstance().getRtcEngine().adjustAudioMixingPublishVolume(mVolume);
    }

    public void resume() {
        int ret = RoomManager.getInstance().getRtcEngine().resumeAudioMixing();
        if (ret < 0) {
            ToastUtils.showLong("播放失败");
            isPlaying = false;
        } else {
            isPlaying = true;
            updateMusicRemoteConfig();
        }
    }

    /**
     * On success clears isPlaying and currentMusic but keeps playerUserId and sends nothing, so
     * callers that need a broadcast follow it with updateMusicRemoteConfig.
     */
    public void stop() {
        int ret = RoomManager.getInstance().getRtcEngine().stopAudioMixing();
        if (ret < 0) {
            ToastUtils.showLong("停止失败");
        } else {
            isPlaying = false;
            currentMusic = null;
        }
    }

    /**
     * Clears state, playerUserId included, only when this device was the player; what appears only
     * in the failure toast.
     */
    public void stop(int what) {
        int ret = RoomManager.getInstance().getRtcEngine().stopAudioMixing();
        if (ret < 0) {
            ToastUtils.showLong("停止失败" + what);
        } else {
            if (TextUtils.isEmpty(playerUserId)) {
                return;
            }
            if (myUserId.equals(playerUserId)) {
                isPlaying = false;
                currentMusic = null;
                playerUserId = null;
            }
        }
    }

    /**
     * Picks the next index from mPlayMode and plays it through startAudio(Music.RecordsBean). An
     * empty list does nothing, and a currentMusic missing from the list counts as index 0.
     */
    public void next() {
            if (musicList.size() == 0) {
                return;
            }
            int position = musicList.indexOf(currentMusic);

            if (position < 0) {
                position = 0;
            }
            int newPosition = position;
            int playmode = mPlayMode;
            switch (PlayMode.valueOf(playmode)) {
                case LOOP:
                    if (musicList.size() == 1) {
                        newPosition = position;
                        break;
                    }
                    // Wraps at the end: with three songs and the current one at index 2, the next
                    // index is 0.
                    if (position + 1 > musicList.size() - 1) {
                        newPosition = 0;
                    } else {
                        newPosition = position + 1;
                    }
                    break;
                case SHUFFLE:
                    if (musicList.size() == 1) {
                        newPosition = position;
                        break;
                    }
                    Random rand = new Random();
                    // Redraws until the index differs from the current one; the size-1 guard above
                    // keeps this loop from running forever.
                    do {
                        newPosition = rand.nextInt(musicList.size());
                    } while (newPosition == position);

                    break;
                case SINGLE:
                    newPosition = position;
                    break;
                // Any other mode plays the first song.
                default:
                    newPosition = 0;
                    break;
            }
            startAudio(musicList.get(newPosition));
    }

    /**
     * setPlayMode, setAudioVolume, setPlayFreedom and setAllowShare each broadcast the full config
     * right after changing their field.
     */
    public void setPlayMode(int playMode) {
        this.mPlayMode = playMode;
        updateMusicRemoteConfig();
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void setAudioVolume(int volume) {
        this.mVolume = volume;
        RoomManager.getInstance().getRtcEngine().adjustAudioMixingPlayoutVolume(RoomManager.getInstance().isVoiceOpen() ? mVolume / 2 : 0);
        RoomManager.getInstance().getRtcEngine().adjustAudioMixingPublishVolume(mVolume);
        updateMusicRemoteConfig();
    }

    public int getAudioVolume() {
        return mVolume;
    }

    public Music.RecordsBean getCurrentMusic() {
        return currentMusic;
    }

    public void setCurrentMusic(Music.RecordsBean currentMusic) {
        this.currentMusic = currentMusic;
    }

    public void setMusicList(List<Music.RecordsBean> musicList) {
        this.musicList = musicList;
    }

    public List<Music.RecordsBean> getMusicList() {
        return musicList;
    }

    public void addLocalMusicList(List<Music.RecordsBean> musicList) {
        // Replaces the whole saved list with the given one, stored as a JSON array.
        SPUtils.getInstance().put("local_music_list", JSON.toJSONString(musicList));
    }

    /**
     * Removes every saved entry whose file path equals the given song's and writes the rest back;
     * nothing is written when no list was saved.
     */
    public void delLocalMusicList(Music.RecordsBean music) {
        List<Music.RecordsBean> localMusic = new ArrayList<>();
        String jSONArray = SPUtils.getInstance().getString("local_music_list");
        if (!TextUtils.isEmpty(jSONArray)) {
            localMusic = JSON.parseArray(jSONArray, Music.RecordsBean.class);
            for (int i = 0; i < localMusic.size(); i++) {
                if (localMusic.get(i).getFilePath().equals(music.getFilePath())) {
                    localMusic.remove(i);
                    // Steps back after a removal so the element shifted into slot i is checked
                    // too: for paths a, b, b and target b, both b entries are removed.
                    i--;
                }
            }
            SPUtils.getInstance().put("local_music_list", JSON.toJSONString(localMusic));
        }

    }

    /**
     * Returns a new empty list when nothing is saved, otherwise the parsed list.
     */
    public List<Music.RecordsBean> getLocalMusicList() {
        List<Music.RecordsBean> musicList = new ArrayList<>();
        String jSONArray = SPUtils.getInstance().getString("local_music_list");
        if (!TextUtils.isEmpty(jSONArray)) {
            musicList = JSON.parseArray(jSONArray, Music.RecordsBean.class);
        }
        return musicList;
    }

    public boolean isPlayFreedom() {
        return isPlayFreedom;
    }

    public void setPlayFreedom(boolean playFreedom) {
        this.isPlayFreedom = playFreedom;
        updateMusicRemoteConfig();
    }

    public boolean isAllowShare() {
        return isAllowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.isAllowShare = allowShare;
        updateMusicRemoteConfig();
    }

    public String getPlayerUserId() {
        return playerUserId;
    }

    public void setPlayerUserId(String playerUserId) {
        this.playerUserId = playerUserId;
    }


    /**
     * Snapshots the current settings and song, with all song fields null when currentMusic is
     * null, and sends it to the server, whose response is ignored, and as an IM message to the
     * room chat. It then updates RoomManager and posts FlagText for listeners.
     */
    public void updateMusicRemoteConfig() {
        String musicId = null;
        String musicName = null;
        String musicUploader = null;
        String musicUploaderHead = null;
        String filePath = null;
        if (currentMusic != null) {
            musicId = currentMusic.getMusicId();
            musicName = currentMusic.getMusicFileName();
            musicUploader = currentMusic.getNickName();
            musicUploaderHead = currentMusic.getHeadImageDefaultPic();
            filePath = currentMusic.getFilePath();
        }
        RetrofitManager.getInstance();
        RetrofitManager.getApiService().updateMusicConfig(id, RoomManager.getInstance().getRoomId(),
                mPlayMode, mVolume, isAllowShare, isPlayFreedom, isPlaying, musicId, musicName, musicUploader, musicUploaderHead, filePath, playerUserId)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(new BaseResponseSubscriber() {
                    @Override
                    public void success(String response) {

                    }
                });
        MusicConfig musicConfig = new MusicConfig();
        musicConfig.setId(id);
        musicConfig.setRoomId(RoomManager.getInstance().getRoomId());
        musicConfig.setPlayMode(mPlayMode);
        musicConfig.setVolume(mVolume);
        musicConfig.setAllowShare(isAllowShare);
        musicConfig.setPlayFreedom(isPlayFreedom);
        musicConfig.setIsPlaying(isPlaying);
        musicConfig.setMusicId(musicId);
        musicConfig.setMusicName(musicName);
        musicConfig.setMusicUploader(musicUploader);
        musicConfig.setMusicUploaderHead(musicUploaderHead);
        musicConfig.setFilePath(filePath);
        musicConfig.setUserId(playerUserId);
        ImUtils.sendMusicConfig(RoomManager.getInstance().getChatId(), musicConfig, new ImUtils.SendCustomMsgCallback() {
            @Override
            public void sendMsgSuccess() {
                JSON.toJSONString(musicConfig);
            }

            @Override
            public void sendMsgFinish() {

            }
        });

        //更新音乐播放状态
        RoomManager.getInstance().setMusicPlaying(isPlaying);
        RoomManager.getInstance().setMusicPlayHead(musicUploaderHead);
        EventBus.getDefault().post(new FlagText(musicConfig.isPlaying(), musicConfig.getMusicUploaderHead()));

    }

    /**
     * Applies an incoming config: the player id, the settings through setConfig, and a rebuilt
     * currentMusic, which is set even when the config's song fields are empty. Music type becomes
     * 3 when there is no music id and 0 otherwise.
     */
    private void setMusicConfig(MusicConfig musicConfig) {
        if (musicConfig == null) {
            return;
        }
        setPlayerUserId(musicConfig.getUserId());
        setConfig(musicConfig.getId(), musicConfig.getPlayMode(), musicConfig.getVolume(), musicConfig.isAllowShare(), musicConfig.isPlayFreedom(), musicConfig.isIsPlaying());
        Music.RecordsBean music = new Music.RecordsBean();
        music.setMusicId(musicConfig.getMusicId());
        music.setMusicType(TextUtils.isEmpty(musicConfig.getMusicId()) ? 3 : 0);
        music.setMusicFileName(musicConfig.getMusicName());
        music.setNickName(musicConfig.getMusicUploader());
        music.setFilePath(musicConfig.getFilePath());
        music.setHeadImageDefaultPic(musicConfig.getMusicUploaderHead());
        setCurrentMusic(music);
        EventBus.getDefault().post(new MusicConfigHolder(musicConfig));

    }

    /**
     * Stops the mixer only if this device is the player, but always resets the playing flag, the
     * song and the player and broadcasts the cleared state.
     */
    public void clearMusic() {
        if (myUserId.equals(playerUserId)) {
            stop();
        }
        setConfig(id, mPlayMode, mVolume, isAllowShare, isPlayFreedom, false);
        setCurrentMusic(null);
        playerUserId = null;
        updateMusicRemoteConfig();
    }

    /**
     * Unlike clearMusic, does nothing unless this device is the player, so leaving a room never
     * clears another user's playback.
     */
    public void exitRoom() {
        if (myUserId.equals(playerUserId)) {
            stop();
            setConfig(id, mPlayMode, mVolume, isAllowShare, isPlayFreedom, false);
            setCurrentMusic(null);
            playerUserId = null;
            updateMusicRemoteConfig();
        }
    }


}
