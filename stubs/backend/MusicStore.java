// Part of the stand-in for the app's REST server (see BackendServer): the music state.
package backend;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's music: the hot-music catalog (songs the server serves under static/music/), each
 * user's song folders (hot songs by id, local songs by the path on the user's device) and each
 * room's play list. The room's music state (what plays, who plays it, mode, volume, switches) is
 * Rooms.Room.music, which entering the room hands to the member as musicState.
 */
public final class MusicStore {
    private static final Map<Store, MusicStore> BY_STORE = new LinkedHashMap<>();

    /** The music of this store's server. */
    public static synchronized MusicStore of(Store store) {
        MusicStore music = BY_STORE.get(store);
        if (music == null) {
            music = new MusicStore();
            BY_STORE.put(store, music);
        }
        return music;
    }

    /** A song of the catalog. */
    public static final class HotSong {
        public final String id;
        public final String name;
        public final String singer;
        public final String url;
        public final int duration;
        public final int bytes;

        HotSong(String id, String name, String singer, String url, int duration, int bytes) {
            this.id = id;
            this.name = name;
            this.singer = singer;
            this.url = url;
            this.duration = duration;
            this.bytes = bytes;
        }
    }

    /** A song in a folder or a room list: a hot song (hotId) or a file on a device (localPath). */
    public static final class Song {
        public String hotId;
        public String localPath;
        public String name;
        public String singer;

        boolean sameAs(Song o) {
            return hotId != null ? hotId.equals(o.hotId) : o.hotId == null && localPath != null && localPath.equals(o.localPath);
        }
    }

    /** A user's song folder. */
    public static final class Folder {
        public final String id;
        public final String ownerId;
        public String name;
        public final List<Song> songs = new ArrayList<>();

        Folder(String id, String ownerId, String name) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
        }
    }

    /** An entry of a room's play list; musicId is the entry's own id. */
    public static final class RoomSong {
        public final String musicId;
        public final Song song;
        public final String userId;

        RoomSong(String musicId, Song song, String userId) {
            this.musicId = musicId;
            this.song = song;
            this.userId = userId;
        }
    }

    private final List<HotSong> catalog = new ArrayList<>();
    private final Map<String, Folder> folders = new LinkedHashMap<>();
    private final Map<String, List<RoomSong>> roomLists = new LinkedHashMap<>();
    private int nextId = 1;

    private MusicStore() {
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ------------------------------------------------------------------ catalog

    /** Puts a song into the catalog; its sound is served by the server. */
    public synchronized HotSong addHotSong(BackendServer server, String name, String singer, int seconds, int hz) {
        String id = "h" + newId();
        byte[] wav = tone(seconds, hz);
        String url = server.putFile("music/" + id + ".wav", wav, "audio/wav");
        HotSong song = new HotSong(id, name, singer, url, seconds * 1000, wav.length);
        catalog.add(song);
        return song;
    }

    public synchronized HotSong hotSong(String id) {
        for (HotSong s : catalog) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The catalog songs whose name or singer contains the key (all when key is null). */
    public synchronized List<HotSong> hotSongs(String key) {
        List<HotSong> found = new ArrayList<>();
        for (HotSong s : catalog) {
            if (key == null || s.name.contains(key) || s.singer.contains(key)) {
                found.add(s);
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ folders

    public synchronized Folder createFolder(String ownerId, String name) {
        Folder folder = new Folder("f" + newId(), ownerId, name);
        folders.put(folder.id, folder);
        return folder;
    }

    public synchronized Folder folder(String id) {
        return id == null ? null : folders.get(id);
    }

    synchronized void deleteFolder(String id) {
        folders.remove(id);
    }

    public synchronized List<Folder> folders(String ownerId) {
        List<Folder> mine = new ArrayList<>();
        for (Folder f : folders.values()) {
            if (f.ownerId.equals(ownerId)) {
                mine.add(f);
            }
        }
        return mine;
    }

    // ------------------------------------------------------------------ room lists

    /** The room's play list (live). */
    public synchronized List<RoomSong> roomList(String roomId) {
        List<RoomSong> list = roomLists.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            roomLists.put(roomId, list);
        }
        return list;
    }

    /** Adds the song unless the list has it; true when added. */
    synchronized boolean addToRoom(String roomId, Song song, String userId) {
        List<RoomSong> list = roomList(roomId);
        for (RoomSong s : list) {
            if (s.song.sameAs(song)) {
                return false;
            }
        }
        list.add(new RoomSong("m" + newId(), song, userId));
        return true;
    }

    synchronized RoomSong roomSong(String roomId, String musicId) {
        for (RoomSong s : roomList(roomId)) {
            if (s.musicId.equals(musicId)) {
                return s;
            }
        }
        return null;
    }

    synchronized boolean removeFromRoom(String roomId, String musicId) {
        Iterator<RoomSong> it = roomList(roomId).iterator();
        while (it.hasNext()) {
            if (it.next().musicId.equals(musicId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** A plain sine tone as an 8 kHz 8-bit mono WAV file. */
    private static byte[] tone(int seconds, int hz) {
        int rate = 8000;
        int n = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + n);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, n);
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (90 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (char c : s.toCharArray()) {
            out.write(c);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }
}
