// Part of the stand-in for the app's REST server (see BackendServer): home, room lists, search, rankings, collected rooms.
package backend;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The make-friend cover feed, the entertainment home (official and busy rooms, banners, the top
 * three of the rankings), rooms by type, hot rooms, the rooms a user visited, search, the charm /
 * riches / student rankings and the collected rooms. Everything is read from the state the other
 * areas keep: rooms and the gifts sent in them ({@link Rooms}), follows ({@link Follows}), call-in
 * orders ({@link RoomTools}); the banners are the server's own set ({@link Profiles#banners}).
 * Collecting a room (entertainApi/collecOrNoCollecRoom) is RoomToolsApi's.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        Rooms rooms = Rooms.of(store);
        Profiles profiles = Profiles.of(store);
        profiles.addBanner("规则说明", server.putFile("banner/1.png", picture(0x7B5CF0, 0xF59AC0, 750, 300), "image/png"),
                "2", null, server.url() + "h5/rule.html");

        // 交友封面列表 (multipart: pageNo, pageSize): every user by heat (the charm received), the first
        // of page 1 pinned
        server.route("makeFriendApi/getUserCoverImgList", call -> {
            User viewer = call.user();
            int pageNo = Math.max(1, call.intParam("pageNo", 1));
            int pageSize = call.intParam("pageSize", 10);
            pageSize = pageSize > 0 ? pageSize : 10;
            List<User> users = store.users();
            Collections.sort(users, Comparator.comparingLong((User u) -> -u.charm).thenComparingLong(u -> -u.createdAt));
            List<Map<String, Object>> records = new ArrayList<>();
            synchronized (rooms) {
                for (int i = (pageNo - 1) * pageSize; i < users.size() && i < pageNo * pageSize; i++) {
                    User u = users.get(i);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", u.id);
                    m.put("headImageDefaultPic", u.headImage);
                    m.put("coverImageUrl", u.coverImageUrl);
                    m.put("sex", u.sex == null ? "" : u.sex);
                    m.put("nickName", u.nickName);
                    m.put("signText", u.signText);
                    m.put("heatSum", String.valueOf(u.charm));
                    m.put("isOntop", i == 0 ? "0" : "1");
                    putLevels(m, u);
                    Rooms.Room in = rooms.roomWith(u.id);
                    m.put("isStayRoom", in != null ? 1 : 2);
                    m.put("roomId", in != null ? in.id : null);
                    m.put("isFollow", ProfileApi.followSwitch(u));
                    m.put("position", i);
                    records.add(m);
                }
            }
            return page(records);
        });

        // 交友页头像 (the signed-in user's head and cover)
        server.route("makeFriendApi/getPersonHeadCoverPic", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headImageDefaultPic", call.user().headImage);
            m.put("coverImageUrl", call.user().coverImageUrl);
            return m;
        });

        // 娱乐首页: the official room, the busiest rooms, banners, the top three of today's rankings
        server.route("entertainApi/getOfficialAndMasterRoom", call -> {
            User user = call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Map<String, Object>> masters = new ArrayList<>();
            synchronized (rooms) {
                int callFlag = 0;
                Map<String, Object> official = null;
                for (Rooms.Room r : allRooms(store, rooms)) {
                    if (r.official && official == null) {
                        official = new LinkedHashMap<>();
                        official.put("roomId", r.id);
                        official.put("roomName", r.name);
                        official.put("onlinePerson", String.valueOf(r.online.size()));
                        official.put("describ", r.topicTitle != null ? r.topicTitle : r.welcomeWord);
                        official.put("officePicture", r.coverImage);
                    }
                    if (r.collectors.contains(user.id) && called(store, r, user)) {
                        callFlag = 1;
                    }
                }
                for (Rooms.Room r : byHeat(store, rooms, true)) {
                    if (masters.size() == 6) {
                        break;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("roomId", r.id);
                    m.put("roomName", r.name);
                    m.put("onlinePerson", String.valueOf(r.online.size()));
                    m.put("roomType", r.roomType);
                    m.put("coverImage", r.coverImage);
                    masters.add(m);
                }
                answer.put("callFlag", callFlag);
                answer.put("officialRoom", official);
            }
            answer.put("masterRoom", masters);
            answer.put("bannerList", banners(profiles));
            List<Map<String, Object>> ranking = new ArrayList<>();
            ranking.add(topThree(1, heads(Profiles.ranking(store, Profiles.CHARM, 0))));
            ranking.add(topThree(2, heads(Profiles.ranking(store, Profiles.RICHES, 0))));
            List<String> hot = new ArrayList<>();
            for (Rooms.Room r : byHeat(store, rooms, true)) {
                hot.add(r.coverImage);
            }
            ranking.add(topThree(3, hot));
            answer.put("rankingData", ranking);
            return answer;
        });

        // 分类房间: type 0 every room, 1..5 the rooms of that type; busiest first
        server.route("entertainApi/getRoomListByType", call -> {
            int type = call.intParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                for (Rooms.Room r : byHeat(store, rooms, false)) {
                    if (type != 0 && !String.valueOf(type).equals(r.roomType)) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", r.id);
                    m.put("neteaseRoomId", r.chatId);
                    m.put("roomCode", r.code);
                    m.put("userId", r.owner.id);
                    m.put("coverImage", r.coverImage);
                    m.put("roomType", intOf(r.roomType));
                    m.put("roomName", r.name);
                    m.put("nickName", r.owner.nickName);
                    m.put("onlinePerson", r.online.size());
                    m.put("isLockRoom", r.password != null ? 1 : 0);
                    list.add(m);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("typeRoomInfoList", list);
            answer.put("recommendRoomInfoList", new ArrayList<>());
            answer.put("bannerList", banners(profiles));
            return answer;
        });

        // 热门房间: the rooms with people in them or gifts today, hottest first
        server.route("entertainApi/getHotRoomList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                for (Rooms.Room r : byHeat(store, rooms, true)) {
                    if (list.size() == 50) {
                        break;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", r.id);
                    m.put("roomName", r.name);
                    m.put("roomType", r.roomType);
                    m.put("coverImage", r.coverImage);
                    list.add(m);
                }
            }
            return list;
        });

        // 最近浏览的房间 (multipart: pageSize): the rooms the user entered, last visit first
        server.route("entertainApi/roomBrowseRecord", call -> {
            User user = call.user();
            int pageSize = call.intParam("pageSize", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                List<Rooms.Room> visited = new ArrayList<>();
                for (Rooms.Room r : rooms.rooms()) {
                    if (r.visitors.containsKey(user.id)) {
                        visited.add(r);
                    }
                }
                visited.sort((a, b) -> Long.compare(b.visitors.get(user.id), a.visitors.get(user.id)));
                for (Rooms.Room r : visited) {
                    if (pageSize > 0 && list.size() == pageSize) {
                        break;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("roomId", r.id);
                    m.put("roomName", r.name);
                    m.put("roomCode", r.code);
                    m.put("onlinePerson", String.valueOf(r.online.size()));
                    m.put("coverImage", r.coverImage);
                    list.add(m);
                }
            }
            return list;
        });

        // 搜索玩伴和房间: type "" both, "1" people, "2" rooms; by name, account or room number
        server.route("searchApi/getURInfo", call -> {
            String keyword = call.required("keyword").trim().toLowerCase();
            String type = call.param("type", "");
            int pageNo = Math.max(1, call.intParam("pageNo", 1));
            int pageSize = call.intParam("pageSize", 10);
            pageSize = pageSize > 0 ? pageSize : 10;
            List<Map<String, Object>> people = new ArrayList<>();
            List<Map<String, Object>> found = new ArrayList<>();
            if (!"2".equals(type)) {
                for (User u : store.users()) {
                    if (contains(u.nickName, keyword) || contains(u.loginName, keyword)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("type", "1");
                        m.put("id", u.id);
                        m.put("userId", u.id);
                        m.put("userHead", u.headImage);
                        m.put("nickName", u.nickName);
                        m.put("loginName", u.loginName);
                        people.add(m);
                    }
                }
            }
            if (!"1".equals(type)) {
                synchronized (rooms) {
                    for (Rooms.Room r : allRooms(store, rooms)) {
                        if (contains(r.name, keyword) || contains(r.code, keyword)) {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("type", "2");
                            m.put("id", r.id);
                            m.put("roomId", r.id);
                            m.put("roomName", r.name);
                            m.put("roomCode", r.code);
                            m.put("coverImage", r.coverImage);
                            m.put("liveCount", String.valueOf(r.online.size()));
                            found.add(m);
                        }
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("esUserList", slice(people, pageNo, pageSize));
            data.put("esList", slice(found, pageNo, pageSize));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("urdata", data);
            return answer;
        });

        // 排行榜 (type 0 day, 1 week, 2 month)
        server.route("entertainApi/getUserCharmNumSort", call -> ranking(store, rooms, profiles, call, Profiles.CHARM, "userCharmSort", "charmNum"));
        server.route("entertainApi/getUserRichesNumSort", call -> ranking(store, rooms, profiles, call, Profiles.RICHES, "userRichesSort", "richNum"));
        server.route("entertainApi/getUserStudentNumSort", call -> ranking(store, rooms, profiles, call, Profiles.STUDENT, "userStudentSort", "studentNum"));

        // 收藏的房间 (pageNo from 1, pageSize)
        server.route("entertainApi/getUserCollectRoomList", call -> {
            User user = call.user();
            int pageNo = Math.max(1, call.intParam("pageNo", 1));
            int pageSize = call.intParam("pageSize", 10);
            pageSize = pageSize > 0 ? pageSize : 10;
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                for (Rooms.Room r : rooms.rooms()) {
                    if (r.collectors.contains(user.id)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("roomId", r.id);
                        m.put("roomName", r.name);
                        m.put("roomCode", r.code);
                        m.put("coverImg", r.coverImage);
                        m.put("personNum", String.valueOf(r.online.size()));
                        m.put("callFlag", called(store, r, user) ? 1 : 0);
                        list.add(m);
                    }
                }
            }
            return page(slice(list, pageNo, pageSize));
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Every user's own room (made now where missing) and the other rooms, oldest first. */
    private static List<Rooms.Room> allRooms(Store store, Rooms rooms) {
        for (User u : store.users()) {
            rooms.roomOf(u);
        }
        return rooms.rooms();
    }

    /** The value of the gifts sent in the room today. */
    private static long giftsToday(Rooms.Room room) {
        long since = Profiles.periodStart(0);
        long sum = 0;
        for (Rooms.GiftRecord g : room.gifts) {
            if (g.time >= since) {
                sum += g.gift.price * g.count;
            }
        }
        return sum;
    }

    /** The rooms by the people in them, then today's gifts; busyOnly keeps those with either. */
    private static List<Rooms.Room> byHeat(Store store, Rooms rooms, boolean busyOnly) {
        List<Rooms.Room> list = new ArrayList<>();
        for (Rooms.Room r : allRooms(store, rooms)) {
            if (!busyOnly || !r.online.isEmpty() || giftsToday(r) > 0) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingInt((Rooms.Room r) -> -r.online.size()).thenComparingLong(r -> -giftsToday(r)));
        return list;
    }

    /** Whether the room sent a call-in order after the user's last visit to it. */
    private static boolean called(Store store, Rooms.Room room, User user) {
        Long visited = room.visitors.get(user.id);
        for (RoomTools.Note note : RoomTools.of(store).callIns()) {
            if (room.id.equals(note.roomId) && (visited == null || note.time > visited)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> ranking(Store store, Rooms rooms, Profiles profiles, Call call, String kind, String listKey, String numKey) throws ApiError {
        User viewer = call.user();
        int period = call.intParam("type", 0);
        if (period < 0 || period > 2) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误: type");
        }
        List<Map.Entry<User, Long>> ranking = Profiles.ranking(store, kind, period);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (rooms) {
            for (Map.Entry<User, Long> e : ranking) {
                if (list.size() == 20) {
                    break;
                }
                User u = e.getKey();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.id);
                m.put("nickName", u.nickName);
                m.put("headImageDefaultPic", u.headImage);
                m.put(numKey, e.getValue());
                Rooms.Room in = rooms.roomWith(u.id);
                m.put("isStayRoom", in != null ? 1 : 2);
                m.put("roomId", in != null ? in.id : null);
                m.put("isFollow", ProfileApi.followSwitch(u));
                Profiles.DressItem mabox = profiles.worn(u.id, Profiles.MABOX);
                if (mabox != null) {
                    m.put("subId", String.valueOf(mabox.subId));
                    m.put("subName", mabox.name);
                    m.put("imgUrl", mabox.imgUrl);
                    m.put("thumbnailUrl", mabox.thumbnailUrl);
                }
                list.add(m);
            }
        }
        int place = Profiles.place(ranking, viewer);
        long mine = place > 0 ? ranking.get(place - 1).getValue() : 0;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(listKey, list);
        answer.put("mineId", viewer.id);
        answer.put("userHeadPic", viewer.headImage);
        answer.put("mineCharm", mine);
        answer.put("userPosition", place);
        // how far the viewer is behind the one above (or the last of the list when not in it)
        long above = place > 1 ? ranking.get(place - 2).getValue() : place == 0 && !ranking.isEmpty() ? ranking.get(ranking.size() - 1).getValue() : mine;
        answer.put("dValue", above - mine);
        return answer;
    }

    private static List<String> heads(List<Map.Entry<User, Long>> ranking) {
        List<String> heads = new ArrayList<>();
        for (Map.Entry<User, Long> e : ranking) {
            heads.add(e.getKey().headImage);
        }
        return heads;
    }

    private static Map<String, Object> topThree(int type, List<String> heads) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rankingName", type == 1 ? "魅力榜" : type == 2 ? "财富榜" : "热门榜");
        m.put("rankingType", type);
        m.put("numberOneHead", heads.size() > 0 ? heads.get(0) : null);
        m.put("numberTwoHead", heads.size() > 1 ? heads.get(1) : null);
        m.put("numberThreeHead", heads.size() > 2 ? heads.get(2) : null);
        return m;
    }

    private static List<Map<String, Object>> banners(Profiles profiles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Profiles.Banner b : profiles.banners()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("name", b.name);
            m.put("type", "1");
            m.put("picture", b.picture);
            m.put("url_type", b.urlType);
            m.put("inner_target", b.innerTarget);
            m.put("target_url", b.target);
            list.add(m);
        }
        return list;
    }

    /** The level icons of a user as the cover and card entities read them. */
    static void putLevels(Map<String, Object> m, User u) {
        int[] charm = Rooms.level(u.charm);
        int[] riches = Rooms.level(u.riches);
        m.put("charmLevel", charm[0]);
        m.put("charmInnerLevel", charm[1]);
        m.put("charmTitle", Rooms.title(true, charm[0]));
        m.put("richesLevel", riches[0]);
        m.put("richesInnerLevel", riches[1]);
        m.put("richesTitle", Rooms.title(false, riches[0]));
    }

    static Map<String, Object> page(List<Map<String, Object>> records) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", records);
        return m;
    }

    static <T> List<T> slice(List<T> list, int pageNo, int pageSize) {
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword);
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A plain picture with a diagonal gradient (a banner, a cover). */
    static byte[] picture(int from, int to, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(from), w, h, new Color(to)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
