// Part of the stand-in for the app's REST server (see BackendServer): what the profile and home
// areas keep besides the users, rooms and follows.
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per Store: the remarks a user gives others, whom a user shielded, each user's photo album, the
 * server's cover pictures and home banners, and the dress-up items (mic frames, mounts,
 * decorations): the server's catalogue, what each user owns and what each user wears. Also the
 * figures that follow from the gifts really sent (rankings by day, week and month) and from a
 * user's charm and riches (the personal level). Follow relations are in {@link Follows}.
 */
public final class Profiles {
    private static final Map<Store, Profiles> ALL = new java.util.WeakHashMap<>();

    /** Ranking kinds: charm received, riches spent (gift value), students (users one invited). */
    public static final String CHARM = "charm", RICHES = "riches", STUDENT = "student";
    /** Dress-up kinds as the app's lists name them. */
    public static final String MABOX = "mabox", MOUNT = "mount", ACCESSORIES = "accessories";

    /** A photo of a user's album. */
    public static final class Photo {
        public final int id;
        public final String url;
        public final long time = System.currentTimeMillis();

        Photo(int id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    /** A dress-up item of the catalogue: its animation (.svga) and its thumbnail. */
    public static final class DressItem {
        public final int subId;
        public final String kind;
        public final String name;
        public final String imgUrl;
        public final String thumbnailUrl;

        DressItem(int subId, String kind, String name, String imgUrl, String thumbnailUrl) {
            this.subId = subId;
            this.kind = kind;
            this.name = name;
            this.imgUrl = imgUrl;
            this.thumbnailUrl = thumbnailUrl;
        }
    }

    /** A home banner: url_type "1" opens an in-app target (inner_target), "2" a web page. */
    public static final class Banner {
        public final String id;
        public final String name;
        public final String picture;
        public final String urlType;
        public final String innerTarget;
        public final String target;

        Banner(String id, String name, String picture, String urlType, String innerTarget, String target) {
            this.id = id;
            this.name = name;
            this.picture = picture;
            this.urlType = urlType;
            this.innerTarget = innerTarget;
            this.target = target;
        }
    }

    private final Map<String, Map<String, String>> remarks = new LinkedHashMap<>();
    private final Map<String, Set<String>> shields = new LinkedHashMap<>();
    private final Map<String, List<Photo>> photos = new LinkedHashMap<>();
    private final List<String> covers = new ArrayList<>();
    private final List<Banner> banners = new ArrayList<>();
    private final Map<Integer, DressItem> catalogue = new LinkedHashMap<>();
    /** userId -> subId -> days of use left. */
    private final Map<String, Map<Integer, Integer>> owned = new LinkedHashMap<>();
    /** userId -> kind -> subId worn. */
    private final Map<String, Map<String, Integer>> worn = new LinkedHashMap<>();
    private int nextPhotoId = 1;

    private Profiles() {
    }

    public static synchronized Profiles of(Store store) {
        return ALL.computeIfAbsent(store, s -> new Profiles());
    }

    // ------------------------------------------------------------------ remarks and shields

    public synchronized String remark(String viewerId, String userId) {
        Map<String, String> m = remarks.get(viewerId);
        return m == null ? null : m.get(userId);
    }

    synchronized void setRemark(String viewerId, String userId, String remark) {
        remarks.computeIfAbsent(viewerId, k -> new LinkedHashMap<>()).put(userId, remark);
    }

    /** Whether the viewer shielded the user. */
    public synchronized boolean shielded(String viewerId, String userId) {
        Set<String> s = shields.get(viewerId);
        return s != null && s.contains(userId);
    }

    synchronized void setShielded(String viewerId, String userId, boolean shield) {
        Set<String> s = shields.computeIfAbsent(viewerId, k -> new LinkedHashSet<>());
        if (shield) {
            s.add(userId);
        } else {
            s.remove(userId);
        }
    }

    // ------------------------------------------------------------------ albums

    /** The user's album in its order. */
    public synchronized List<Photo> photos(String userId) {
        List<Photo> list = photos.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    synchronized Photo newPhoto(String url) {
        return new Photo(nextPhotoId++, url);
    }

    synchronized void setPhotos(String userId, List<Photo> list) {
        photos.put(userId, new ArrayList<>(list));
    }

    // ------------------------------------------------------------------ covers and banners

    /** Adds a picture to the covers a user may choose (mineApi/queryCoverImageImageList). */
    public synchronized void addCover(String url) {
        covers.add(url);
    }

    public synchronized List<String> covers() {
        return new ArrayList<>(covers);
    }

    /** Adds a banner to the entertainment home (the server's own set). */
    public synchronized Banner addBanner(String name, String picture, String urlType, String innerTarget, String target) {
        Banner b = new Banner(String.valueOf(banners.size() + 1), name, picture, urlType, innerTarget, target);
        banners.add(b);
        return b;
    }

    public synchronized List<Banner> banners() {
        return new ArrayList<>(banners);
    }

    // ------------------------------------------------------------------ dress-up

    public synchronized DressItem addDressItem(int subId, String kind, String name, String imgUrl, String thumbnailUrl) {
        DressItem item = new DressItem(subId, kind, name, imgUrl, thumbnailUrl);
        catalogue.put(subId, item);
        return item;
    }

    public synchronized List<DressItem> catalogue() {
        return new ArrayList<>(catalogue.values());
    }

    public synchronized DressItem dressItem(int subId) {
        return catalogue.get(subId);
    }

    /** Gives the user an item for the days (a reward, a purchase). */
    public synchronized void grant(User user, int subId, int days) {
        if (!catalogue.containsKey(subId)) {
            throw new IllegalArgumentException("no such item: " + subId);
        }
        owned.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).merge(subId, days, Integer::sum);
    }

    /** subId -> days left of the items the user owns. */
    public synchronized Map<Integer, Integer> owned(String userId) {
        Map<Integer, Integer> m = owned.get(userId);
        return m == null ? new LinkedHashMap<>() : new LinkedHashMap<>(m);
    }

    /** The item of the kind the user wears, or null. */
    public synchronized DressItem worn(String userId, String kind) {
        Map<String, Integer> m = worn.get(userId);
        Integer id = m == null ? null : m.get(kind);
        return id == null ? null : catalogue.get(id);
    }

    synchronized void wear(String userId, String kind, Integer subId) {
        Map<String, Integer> m = worn.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        if (subId == null) {
            m.remove(kind);
        } else {
            m.put(kind, subId);
        }
    }

    /** The item as the app's SubjoinItem / Mabox read it; null when none is worn. */
    static Map<String, Object> itemMap(DressItem item, boolean intId) {
        if (item == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subId", intId ? (Object) item.subId : String.valueOf(item.subId));
        m.put("subName", item.name);
        m.put("imgUrl", item.imgUrl);
        m.put("thumbnailUrl", item.thumbnailUrl);
        return m;
    }

    /** What the user wears in a room (RoomInformation.subjoin: mabox and mount). */
    public static Map<String, Object> roomSubjoin(User user) {
        Store store = storeOf(user);
        Map<String, Object> m = new LinkedHashMap<>();
        if (store != null) {
            Profiles profiles = of(store);
            m.put("mabox", itemMap(profiles.worn(user.id, MABOX), false));
            m.put("mount", itemMap(profiles.worn(user.id, MOUNT), false));
        }
        return m;
    }

    // ------------------------------------------------------------------ figures

    /** The start of the period: 0 today, 1 this week (from Monday), 2 this month. */
    public static long periodStart(int period) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (period == 1) {
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(Calendar.DAY_OF_MONTH, -back);
        } else if (period == 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    /**
     * The ranking of the kind in the period, highest first (only users above 0): the value of
     * the gifts received (charm) or sent (riches) in every room since the period began, or the
     * number of users registered with one's invitation code (students).
     */
    public static List<Map.Entry<User, Long>> ranking(Store store, String kind, int period) {
        long since = periodStart(period);
        Map<String, Long> totals = new LinkedHashMap<>();
        if (STUDENT.equals(kind)) {
            for (User u : store.users()) {
                if (u.invitedBy != null && u.createdAt >= since) {
                    totals.merge(u.invitedBy, 1L, Long::sum);
                }
            }
        } else {
            Rooms rooms = Rooms.of(store);
            synchronized (rooms) {
                for (Rooms.Room room : rooms.rooms()) {
                    for (Rooms.GiftRecord g : room.gifts) {
                        if (g.time >= since) {
                            totals.merge(CHARM.equals(kind) ? g.toId : g.fromId, g.gift.price * g.count, Long::sum);
                        }
                    }
                }
            }
        }
        List<Map.Entry<User, Long>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : totals.entrySet()) {
            User u = store.user(e.getKey());
            if (u != null && e.getValue() > 0) {
                list.add(new java.util.AbstractMap.SimpleEntry<>(u, e.getValue()));
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** The user's place (1-based) in the ranking, 0 when not in it. */
    public static int place(List<Map.Entry<User, Long>> ranking, User user) {
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).getKey() == user) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The experience of the user: the value of the gifts received and sent, and what the daily
     * sign-in gave (StartState).
     */
    public static long experience(User user) {
        Store store = storeOf(user);
        return user.charm + user.riches + (store == null ? 0 : StartState.of(store).experience(user.id));
    }

    private static synchronized Store storeOf(User user) {
        for (Store store : ALL.keySet()) {
            if (store.user(user.id) == user) {
                return store;
            }
        }
        return null;
    }

    /** The personal level (0..100) of the experience: level L begins at 50*L*(L+1). */
    public static int personalLevel(long experience) {
        int level = 0;
        while (level < 100 && 50L * (level + 1) * (level + 2) <= experience) {
            level++;
        }
        return level;
    }

    /** The personal level as UserInfo (mineApi/getMyInfomation) reads it. */
    public static Map<String, Object> levelInfo(User user) {
        long exp = experience(user);
        int level = personalLevel(exp);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("personalLevel", level);
        m.put("levelSum", (int) Math.min(Integer.MAX_VALUE, exp - 50L * level * (level + 1)));
        m.put("nextLevelNum", 100 * (level + 1));
        return m;
    }

    /** The charm and riches of a user card, as the profile and the room's user card read them. */
    static void putCharmAndRiches(Map<String, Object> m, User user) {
        m.put("charmSplitMap", digits(user.charm));
        m.put("richesSplitMap", digits(user.riches));
        int[] charm = Rooms.level(user.charm);
        int[] riches = Rooms.level(user.riches);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("charmLevel", charm[0]);
        c.put("charmInnerLevel", charm[1]);
        c.put("charmTitle", Rooms.title(true, charm[0]));
        c.put("charmNum", user.charm);
        m.put("personalCharmInfo", c);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("richesLevel", riches[0]);
        r.put("richesInnerLevel", riches[1]);
        r.put("richesTitle", Rooms.title(false, riches[0]));
        r.put("richesNum", user.riches);
        m.put("personalRichesInfo", r);
    }

    /** The places of a number as CharmSplitMapBean / RichesSplitMapBean read them. */
    private static Map<String, Object> digits(long n) {
        String[] names = {"units", "tens", "hundreads", "thousands", "tenThousand", "oneHundredThousand", "million", "tenMillion", "billion"};
        Map<String, Object> m = new LinkedHashMap<>();
        for (String name : names) {
            m.put(name, (int) (n % 10));
            n /= 10;
        }
        return m;
    }
}
