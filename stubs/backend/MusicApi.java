// Part of the stand-in for the app's REST server (see BackendServer): room music.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hot music (the server's catalog, searchable by name), the user's song folders, a room's play
 * list and the room's music state (MusicStore keeps them). A room's play list takes hot songs,
 * a folder's songs and nothing twice; a folder belongs to its maker, who alone may change it.
 */
final class MusicApi {
    static final String NOT_OWNER = "-1010";
    static final String ALREADY_ADDED = "-1011";
    /** Who put the hot songs into the catalog (uploads go through the platform's website). */
    static final String CATALOG_UPLOADER = "Acme平台";

    private MusicApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        MusicStore music = MusicStore.of(store);
        String[][] catalog = {
                {"夜空中最亮的星", "逃跑计划"}, {"平凡之路", "朴树"}, {"成都", "赵雷"}, {"南山南", "马頔"},
                {"演员", "薛之谦"}, {"小幸运", "田馥甄"}, {"晴天", "周杰伦"}, {"稻香", "周杰伦"},
                {"光年之外", "邓紫棋"}, {"后来", "刘若英"}, {"起风了", "买辣椒也用券"}, {"告白气球", "周杰伦"}};
        for (int i = 0; i < catalog.length; i++) {
            music.addHotSong(server, catalog[i][0], catalog[i][1], 2 + i % 3, 330 + 40 * i);
        }

        // 热门音乐 (name: search by song or singer), pages of pageSize from pageNo 1
        server.route("musicApi/getNyHotMusic", call -> {
            int pageNo = Math.max(1, call.intParam("pageNo", 1));
            int pageSize = Math.max(1, call.intParam("pageSize", 10));
            List<MusicStore.HotSong> found = music.hotSongs(call.param("name", null));
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
                records.add(hotRecord(found.get(i)));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", records);
            page.put("total", found.size());
            return page;
        });

        // 房间歌单
        server.route("musicRoomApi/getMusicRoomList", call -> {
            String roomId = room(store, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (MusicStore.RoomSong s : music.roomList(roomId)) {
                list.add(roomRecord(store, music, s));
            }
            return list;
        });

        // 热门音乐加入房间歌单
        server.route("musicRoomApi/addNyHotMusicToRoomMusic", call -> {
            String roomId = room(store, call);
            MusicStore.HotSong hot = music.hotSong(call.required("musicId"));
            if (hot == null) {
                throw new ApiError(ApiError.NOT_FOUND, "歌曲不存在");
            }
            if (!music.addToRoom(roomId, hotSong(hot), call.user().id)) {
                throw new ApiError(ALREADY_ADDED, "该歌曲已在房间歌单中");
            }
            call.reply("添加成功");
            return null;
        });

        // 歌单加入房间歌单 (songs the list has already are skipped)
        server.route("musicRoomApi/addMineMusicToRoomMusicList", call -> {
            String roomId = room(store, call);
            MusicStore.Folder folder = ownFolder(music, call);
            synchronized (music) {
                for (MusicStore.Song song : folder.songs) {
                    music.addToRoom(roomId, song, call.user().id);
                }
            }
            call.reply("添加成功");
            return null;
        });

        // 删除房间歌单中的一首歌
        server.route("musicRoomApi/deleteMusicRoom", call -> {
            if (!music.removeFromRoom(room(store, call), call.required("musicId"))) {
                throw new ApiError(ApiError.NOT_FOUND, "歌曲不存在");
            }
            call.reply("删除成功");
            return null;
        });

        // 清空房间歌单
        server.route("musicRoomApi/deleteMusicRoomList", call -> {
            music.roomList(room(store, call)).clear();
            call.reply("清空成功");
            return null;
        });

        // 保存房间的音乐状态 (what plays, who plays it, mode, volume, switches)
        server.route("musicStateApi/insertOrUpdateMusicState", call -> {
            String roomId = room(store, call);
            Map<String, Object> values = new LinkedHashMap<>();
            values.put("id", call.param("id", roomId));
            values.put("roomId", roomId);
            values.put("playMode", call.intParam("playMode", 0));
            values.put("volume", call.intParam("volume", 80));
            values.put("allowShare", Boolean.parseBoolean(call.param("allowShare")));
            values.put("playFreedom", Boolean.parseBoolean(call.param("playFreedom")));
            values.put("isPlaying", Boolean.parseBoolean(call.param("isPlaying")));
            for (String key : new String[]{"musicId", "musicName", "musicUploader", "musicUploaderHead", "filePath", "userId"}) {
                values.put(key, call.param(key, null));
            }
            Rooms rooms = Rooms.of(store);
            synchronized (rooms) {
                rooms.require(roomId).music.putAll(values);
            }
            return null;
        });

        // 我的歌单
        server.route("musicMineApi/getMineSongList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (MusicStore.Folder f : music.folders(call.user().id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.id);
                m.put("mineMusicName", f.name);
                m.put("count", f.songs.size());
                list.add(m);
            }
            return list;
        });

        // 新建歌单
        server.route("musicMineApi/addMineSong", call -> {
            music.createFolder(call.user().id, folderName(call));
            call.reply("创建成功");
            return null;
        });

        // 歌单改名
        server.route("musicMineApi/updateMineSongName", call -> {
            ownFolder(music, call).name = folderName(call);
            call.reply("修改成功");
            return null;
        });

        // 删除歌单
        server.route("musicMineApi/deleteMineSong", call -> {
            music.deleteFolder(ownFolder(music, call).id);
            call.reply("删除成功");
            return null;
        });

        // 歌单里的歌 (a local song: musicType 3 and its path on the maker's device)
        server.route("musicMineApi/getMineSongMusicList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (MusicStore.Song song : ownFolder(music, call).songs) {
                list.add(folderRecord(music, song, call.user()));
            }
            return list;
        });

        // 保存歌单 (JSON {mineMusicId, musicSources:[{sourceType 0 local | 1 hot, sortIndex, ...}]})
        server.route("musicMineMusicApi/addBatchMusicMineSongList", call -> {
            JsonObject body;
            try {
                body = new Gson().fromJson(call.body(), JsonObject.class);
            } catch (JsonParseException e) {
                body = null;
            }
            if (body == null || !body.has("mineMusicId")) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数: mineMusicId");
            }
            MusicStore.Folder folder = ownFolder(music, call.user(), body.get("mineMusicId").getAsString());
            List<JsonObject> sources = new ArrayList<>();
            JsonArray array = body.has("musicSources") ? body.getAsJsonArray("musicSources") : new JsonArray();
            for (JsonElement e : array) {
                sources.add(e.getAsJsonObject());
            }
            sources.sort((a, b) -> Integer.compare(intOf(a, "sortIndex"), intOf(b, "sortIndex")));
            List<MusicStore.Song> songs = new ArrayList<>();
            for (JsonObject source : sources) {
                MusicStore.Song song = new MusicStore.Song();
                if (intOf(source, "sourceType") == 1) {
                    MusicStore.HotSong hot = music.hotSong(stringOf(source, "hotMusicId"));
                    if (hot == null) {
                        throw new ApiError(ApiError.NOT_FOUND, "歌曲不存在");
                    }
                    song = hotSong(hot);
                } else {
                    song.localPath = stringOf(source, "localPath");
                    song.name = stringOf(source, "musicName");
                    song.singer = stringOf(source, "musicAuthor");
                    if (song.localPath == null) {
                        throw new ApiError(ApiError.BAD_PARAM, "缺少参数: localPath");
                    }
                }
                songs.add(song);
            }
            synchronized (music) {
                folder.songs.clear();
                folder.songs.addAll(songs);
            }
            call.reply("保存成功");
            return null;
        });

        // 房间歌单中的歌加入我的歌单
        server.route("musicMineMusicApi/addMusicFromRoomToMine", call -> {
            MusicStore.Folder folder = ownFolder(music, call);
            MusicStore.RoomSong found = null;
            String musicId = call.required("musicId");
            for (Rooms.Room r : Rooms.of(store).rooms()) {
                if (found == null) {
                    found = music.roomSong(r.id, musicId);
                }
            }
            if (found == null) {
                throw new ApiError(ApiError.NOT_FOUND, "歌曲不存在");
            }
            synchronized (music) {
                for (MusicStore.Song s : folder.songs) {
                    if (s.sameAs(found.song)) {
                        throw new ApiError(ALREADY_ADDED, "歌单中已有这首歌");
                    }
                }
                folder.songs.add(found.song);
            }
            call.reply("添加成功");
            return null;
        });
    }

    private static String room(Store store, Call call) throws ApiError {
        return Rooms.of(store).require(call.required("roomId")).id;
    }

    private static String folderName(Call call) throws ApiError {
        String name = call.required("mineMusicName").trim();
        if (name.length() > 10) {
            throw new ApiError(ApiError.BAD_PARAM, "歌单名字最长10个字");
        }
        return name;
    }

    private static MusicStore.Folder ownFolder(MusicStore music, Call call) throws ApiError {
        return ownFolder(music, call.user(), call.required("mineMusicId"));
    }

    private static MusicStore.Folder ownFolder(MusicStore music, User user, String id) throws ApiError {
        MusicStore.Folder folder = music.folder(id);
        if (folder == null) {
            throw new ApiError(ApiError.NOT_FOUND, "歌单不存在");
        }
        if (!folder.ownerId.equals(user.id)) {
            throw new ApiError(NOT_OWNER, "只能修改自己的歌单");
        }
        return folder;
    }

    private static MusicStore.Song hotSong(MusicStore.HotSong hot) {
        MusicStore.Song song = new MusicStore.Song();
        song.hotId = hot.id;
        song.name = hot.name;
        song.singer = hot.singer;
        return song;
    }

    private static Map<String, Object> hotRecord(MusicStore.HotSong s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("musicFileName", s.name);
        m.put("musicSinger", s.singer);
        m.put("musicSize", String.format("%.2fM", s.bytes / 1048576.0));
        m.put("filePath", s.url);
        m.put("duration", s.duration);
        m.put("musicType", 0);
        m.put("musicUploader", CATALOG_UPLOADER);
        return m;
    }

    private static Map<String, Object> folderRecord(MusicStore music, MusicStore.Song song, User owner) {
        if (song.hotId != null) {
            return hotRecord(music.hotSong(song.hotId));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("musicFileName", song.name);
        m.put("musicSinger", song.singer);
        m.put("filePath", song.localPath);
        m.put("musicType", 3);
        m.put("musicUploader", owner.nickName);
        m.put("nickName", owner.nickName);
        m.put("headImageDefaultPic", owner.headImage);
        return m;
    }

    /** A room list entry: the song, and who put it there (shown as the sharer). */
    private static Map<String, Object> roomRecord(Store store, MusicStore music, MusicStore.RoomSong s) {
        Map<String, Object> m = s.song.hotId != null ? hotRecord(music.hotSong(s.song.hotId)) : new LinkedHashMap<>();
        if (s.song.hotId == null) {
            m.put("musicFileName", s.song.name);
            m.put("musicSinger", s.song.singer);
            m.put("filePath", s.song.localPath);
            m.put("musicType", 1);
            m.put("musicUploader", sharer(store, s));
        }
        m.put("musicId", s.musicId);
        User sharer = store.user(s.userId);
        if (sharer != null) {
            m.put("uploadName", sharer.nickName);
            m.put("nickName", sharer.nickName);
            m.put("headImageDefaultPic", sharer.headImage);
        }
        return m;
    }

    private static String sharer(Store store, MusicStore.RoomSong s) {
        User u = store.user(s.userId);
        return u == null ? null : u.nickName;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String stringOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
