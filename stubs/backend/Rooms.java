// Part of the stand-in for the app's REST server (see BackendServer): the voice rooms and their state.
package backend;

import com.netease.nimlib.sdk.ImServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The rooms of the stand-in server (kept by RoomApi; other areas read and change them
 * through the public methods). Every registered user owns one room, made on first use by
 * {@link #roomOf(User)}, and may create more ({@link #createRoom}). Each room has an IM chat room
 * of its own on the NIM stand-in (neteaseRoomId), made when the room is made, which carries the
 * room's messages and its seat queue.
 * <p>
 * A room keeps: its settings (name, cover, welcome text, topic, password, type), who is in it now
 * (online, in the order they came), the roles given in it, who was kicked or muted, who collected
 * it, who visited it, and per user what was spent (riches) and received (charm) in it through
 * gifts. The gift catalogue is shared by all rooms; a user's N-coins are User.counters "nyNb",
 * the bag is User.bag, the charm and riches totals are User.charm / User.riches.
 */
public final class Rooms {
    private static final Map<Store, Rooms> BY_STORE = new LinkedHashMap<>();

    /** Role keys as the app's UserRole reads them. */
    public static final int ROLE_PLATFORM = 1, ROLE_OWNER = 2, ROLE_SUPER_MANAGER = 3, ROLE_MANAGER = 4, ROLE_NORMAL = 6;

    /** The rooms of this store's server. */
    public static synchronized Rooms of(Store store) {
        Rooms rooms = BY_STORE.get(store);
        if (rooms == null) {
            rooms = new Rooms(store);
            BY_STORE.put(store, rooms);
        }
        return rooms;
    }

    /** One voice room. Change it only while holding the Rooms lock (the methods below do). */
    public static final class Room {
        public final String id;
        /** The IM chat room (and the voice channel is the room id). */
        public final String chatId;
        /** The number users see and search for. */
        public final String code;
        public final User owner;
        public final long createdAt = System.currentTimeMillis();
        public String name;
        public String coverImage;
        public String backgroundImage;
        public String welcomeWord;
        public String topicTitle;
        public String topicContent;
        /** The room's password, or null when it is not locked. */
        public String password;
        /** The room type as RoomTypeLabels reads it ("0" none, "1".."5"). */
        public String roomType = "0";
        /** The seat mode: 3 and above has the gold 8th seat. */
        public int micType;
        public boolean screenOpen = true;
        public boolean countOpen;
        public boolean autoLock;
        public boolean official;
        /** The user ids in the room now, in the order they entered. */
        public final Set<String> online = new LinkedHashSet<>();
        /** user id -> role key given in this room (the owner is ROLE_OWNER without an entry). */
        public final Map<String, Integer> roles = new LinkedHashMap<>();
        /** Users kicked out: they may not enter again. */
        public final Set<String> kicked = new LinkedHashSet<>();
        /** Users muted in this room: they may not speak or take a seat. */
        public final Set<String> muted = new LinkedHashSet<>();
        public final Set<String> collectors = new LinkedHashSet<>();
        /** user id -> time of the last visit, oldest first. */
        public final Map<String, Long> visitors = new LinkedHashMap<>();
        /** user id -> N-coins spent on gifts in this room. */
        public final Map<String, Long> spent = new LinkedHashMap<>();
        /** user id -> gift value received in this room. */
        public final Map<String, Long> received = new LinkedHashMap<>();
        /** user id -> gift value received since the counter was turned on. */
        public final Map<String, Long> counter = new LinkedHashMap<>();
        /** The gifts sent here, newest last. */
        public final List<GiftRecord> gifts = new ArrayList<>();
        /** The room's music state as MusicConfig reads it (the music area keeps it). */
        public final Map<String, Object> music = new LinkedHashMap<>();

        Room(String id, String code, User owner) {
            this.id = id;
            this.chatId = id;
            this.code = code;
            this.owner = owner;
        }

        /** The user's role key in this room. */
        public int roleOf(String userId) {
            if (owner.id.equals(userId)) {
                return ROLE_OWNER;
            }
            Integer role = roles.get(userId);
            return role == null ? ROLE_NORMAL : role;
        }
    }

    /** A gift of the catalogue. */
    public static final class GiftItem {
        public final String id;
        public final String name;
        public final long price;
        public final String image;
        /** The animation: an image for a plain gift, an .svga file for an SVGA gift. */
        public final String flash;
        public final boolean svga;
        /** Sold in the shop for N-coins (else it is only had in the bag). */
        public final boolean shop;

        GiftItem(String id, String name, long price, String image, String flash, boolean svga, boolean shop) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.image = image;
            this.flash = flash;
            this.svga = svga;
            this.shop = shop;
        }
    }

    /** One gift sent in a room: from whom, to whom, what and how many (per receiver). */
    public static final class GiftRecord {
        public final String fromId;
        public final String toId;
        public final GiftItem gift;
        public final long count;
        /** The points the receiver earned by it: the gift's value (MyGiftsActivity's row shows it as 积分+). */
        public final long points;
        public final long time = System.currentTimeMillis();

        GiftRecord(String fromId, String toId, GiftItem gift, long count) {
            this.fromId = fromId;
            this.toId = toId;
            this.gift = gift;
            this.count = count;
            this.points = gift.price * count;
        }
    }

    /** Where each level begins (charm or riches total); levels 5 and 6 have inner steps. */
    private static final long[] LEVEL_START = {0, 1, 1000, 10000, 50000, 200000, 1000000};
    private static final long[] INNER_STEP = {0, 0, 0, 0, 0, 200000, 1000000};

    private final Store store;
    private final Random random = new Random();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, GiftItem> catalogue = new LinkedHashMap<>();
    private int nextId = 1;

    private Rooms(Store store) {
        this.store = store;
    }

    // ------------------------------------------------------------------ rooms

    /** The room the user owns (the first one), made now if the user has none. */
    public synchronized Room roomOf(User user) {
        for (Room r : rooms.values()) {
            if (r.owner == user) {
                return r;
            }
        }
        return createRoom(user, (user.nickName != null ? user.nickName : user.loginName) + "的房间", user.loginName);
    }

    /** A new room of the user; code null picks a free 6-digit number. */
    public synchronized Room createRoom(User owner, String name, String code) {
        if (code == null || roomByCode(code) != null) {
            do {
                code = String.valueOf(100000 + random.nextInt(900000));
            } while (roomByCode(code) != null);
        }
        Room room = new Room(String.valueOf(80000 + nextId++), code, owner);
        room.name = name;
        room.coverImage = owner.headImage != null ? owner.headImage : store.randomDefaultHead();
        room.welcomeWord = "欢迎来到" + name;
        rooms.put(room.id, room);
        ImServer.createChatRoom(room.chatId);
        return room;
    }

    /** The rooms the user owns, oldest first. */
    public synchronized List<Room> roomsOwnedBy(User user) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.owner == user) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized Room room(String id) {
        return id == null ? null : rooms.get(id);
    }

    /** The room with this id, or the error the app shows. */
    public synchronized Room require(String id) throws ApiError {
        Room room = room(id);
        if (room == null) {
            throw new ApiError(ApiError.NOT_FOUND, "房间不存在");
        }
        return room;
    }

    public synchronized Room roomByCode(String code) {
        for (Room r : rooms.values()) {
            if (r.code.equals(code)) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    /** The room the user is in now, or null. */
    public synchronized Room roomWith(String userId) {
        for (Room r : rooms.values()) {
            if (r.online.contains(userId)) {
                return r;
            }
        }
        return null;
    }

    /** The users in the room now. */
    public synchronized List<User> onlineUsers(Room room) {
        List<User> list = new ArrayList<>();
        for (String id : room.online) {
            User u = store.user(id);
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    /**
     * The user comes into the room (leaving the room the user was in): refused when kicked
     * out, or for a locked room without the right password (the owner needs none).
     */
    synchronized void enter(Room room, User user, String password, boolean checkPassword) throws ApiError {
        if (room.kicked.contains(user.id)) {
            throw new ApiError(RoomApi.KICKED_OUT, "你被管理员踢出房间 暂时无法进入");
        }
        if (checkPassword && room.password != null && room.owner != user && !room.online.contains(user.id)) {
            if (password == null || password.isEmpty()) {
                throw new ApiError(RoomApi.ROOM_LOCKED, "该房间已上锁，请输入密码");
            }
            if (!room.password.equals(password.trim())) {
                throw new ApiError(RoomApi.WRONG_ROOM_PASSWORD, "房间密码错误");
            }
        }
        Room before = roomWith(user.id);
        if (before != null && before != room) {
            exit(before, user);
        }
        room.online.add(user.id);
        room.visitors.remove(user.id);
        room.visitors.put(user.id, System.currentTimeMillis());
    }

    /** The user leaves the room (and its IM chat room). */
    public synchronized void exit(Room room, User user) {
        room.online.remove(user.id);
        ImServer.exitChatRoom(room.chatId, user.accid);
    }

    /** The three who spent most in the room, as RoomInsideUserSpend reads them. */
    public synchronized List<Map<String, Object>> topSpenders(Room room) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(room.spent.entrySet());
        Collections.sort(list, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : list) {
            if (out.size() == 3) {
                break;
            }
            User u = store.user(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", e.getKey());
            m.put("moneyAll", String.valueOf(e.getValue()));
            m.put("headImageDefaultPic", u != null ? u.headImage : null);
            out.add(m);
        }
        return out;
    }

    // ------------------------------------------------------------------ gifts

    /** Adds a gift to the catalogue (the server's own set is added by RoomApi). */
    public synchronized GiftItem addGift(String id, String name, long price, String image, String flash, boolean svga, boolean shop) {
        GiftItem gift = new GiftItem(id, name, price, image, flash, svga, shop);
        catalogue.put(id, gift);
        return gift;
    }

    public synchronized GiftItem gift(String id) {
        return id == null ? null : catalogue.get(id);
    }

    public synchronized List<GiftItem> catalogue() {
        return new ArrayList<>(catalogue.values());
    }

    /** Puts gifts into the user's bag (a reward, a purchase). */
    public synchronized void addToBag(User user, String giftId, long count) {
        Long had = user.bag.get(giftId);
        user.bag.put(giftId, (had == null ? 0 : had) + count);
    }

    /** The user's N-coin balance (User.counters "nyNb", kept with the wallet). */
    public synchronized long coins(User user) {
        Long coins = user.counters.get("nyNb");
        return coins == null ? 0 : coins;
    }

    // ------------------------------------------------------------------ levels

    /** {level, inner level} of a charm or riches total. */
    public static int[] level(long total) {
        int level = 0;
        for (int i = LEVEL_START.length - 1; i >= 0; i--) {
            if (total >= LEVEL_START[i]) {
                level = i;
                break;
            }
        }
        int inner = 0;
        if (INNER_STEP[level] > 0) {
            inner = (int) Math.min(level == 5 ? 4 : 5, 1 + (total - LEVEL_START[level]) / INNER_STEP[level]);
        }
        return new int[]{level, inner};
    }

    /** The title of a level, as the app shows it next to the icon. */
    public static String title(boolean charm, int level) {
        String[] charmTitles = {"无", "萌新", "甜心", "女神", "偶像", "巨星", "传奇"};
        String[] richesTitles = {"无", "平民", "富户", "土豪", "富豪", "大亨", "帝王"};
        return (charm ? charmTitles : richesTitles)[Math.min(level, 6)];
    }
}
