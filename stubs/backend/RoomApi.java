// Part of the stand-in for the app's REST server (see BackendServer): the voice room: enter, leave, seats, chat, gifts.
package backend;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.ImServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

/**
 * The room endpoints (entertainApi/...): enter and leave a room, the gift lists, sending a gift,
 * the speaker's levels for a chat message, the seat check, the online list and a user's card in a
 * room. The state is in {@link Rooms}. What the real server tells the room through the IM server
 * (the online count and top spenders, a user's charm or riches level-up) goes to the room's IM
 * chat room as the app's custom messages ({"type":key,"value":json}); a calling order goes to a
 * user as a custom notification.
 */
final class RoomApi {
    /** A locked room asked for without (the) password: the app asks for it in a dialog. */
    static final String ROOM_LOCKED = "-1002";
    static final String WRONG_ROOM_PASSWORD = "-1101";
    static final String KICKED_OUT = "-1102";
    static final String NOT_ENOUGH_COINS = "-1103";
    static final String NOT_ENOUGH_GIFTS = "-1104";
    static final String MUTED = "-1105";
    static final String SCREEN_CLOSED = "-1106";
    static final String NOT_IN_ROOM = "-1107";

    /** The app's custom message keys (CustomAttachment.MsgType). */
    static final int MSG_RICHES_LEVEL_UP = 66687, MSG_CHARM_LEVEL_UP = 66693, MSG_ROOM_ONLINE_LIST = 66699;

    private static final Gson GSON = new Gson();

    private RoomApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        Rooms rooms = Rooms.of(store);
        Wallet wallet = Wallet.of(store);
        addGifts(server, rooms);

        // 进入房间 (multipart: roomId, enterType, roomPwd)
        server.route("entertainApi/enterRoom", call -> {
            User user = call.user();
            Rooms.Room room = rooms.require(call.required("roomId"));
            synchronized (rooms) {
                rooms.enter(room, user, call.param("roomPwd"), true);
            }
            tellOnline(rooms, room);
            return roomInformation(rooms, room, user);
        });

        // 退出房间
        server.route("entertainApi/exitRoom", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            rooms.exit(room, call.user());
            tellOnline(rooms, room);
            return null;
        });

        // 礼物列表: type 1 the bag, 2 the shop
        server.route("entertainApi/getGiftListBoth", call -> {
            User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                if (call.intParam("type", 2) == 1) {
                    for (Map.Entry<String, Long> e : user.bag.entrySet()) {
                        Rooms.GiftItem gift = rooms.gift(e.getKey());
                        if (gift != null && e.getValue() > 0) {
                            list.add(gift(gift, e.getValue()));
                        }
                    }
                } else {
                    for (Rooms.GiftItem gift : rooms.catalogue()) {
                        if (gift.shop) {
                            list.add(gift(gift, null));
                        }
                    }
                }
            }
            return list;
        });

        // 送礼物: giftNum of the gift to each of the targets (user ids, comma separated). From the
        // bag while the sender has that gift there, else paid with N-coins.
        server.route("entertainApi/sendGiftBoth", call -> {
            User from = call.user();
            Rooms.Room room = rooms.require(call.required("roomId"));
            Rooms.GiftItem gift = rooms.gift(call.required("giftId"));
            if (gift == null) {
                throw new ApiError(ApiError.NOT_FOUND, "礼物不存在");
            }
            long count = call.intParam("giftNum", 1);
            if (count < 1) {
                throw new ApiError(ApiError.BAD_PARAM, "礼物数量错误");
            }
            List<User> targets = new ArrayList<>();
            for (String id : call.required("targetId").split(",")) {
                User to = store.user(id.trim());
                if (to == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
                }
                targets.add(to);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Object[]> levelUps = new ArrayList<>();
            synchronized (rooms) {
                if (!room.online.contains(from.id)) {
                    throw new ApiError(NOT_IN_ROOM, "你已不在房间内");
                }
                long total = count * targets.size();
                Long inBag = from.bag.get(gift.id);
                boolean fromBag = inBag != null && inBag > 0;
                if (fromBag) {
                    if (inBag < total) {
                        throw new ApiError(NOT_ENOUGH_GIFTS, "背包礼物数量不足");
                    }
                    from.bag.put(gift.id, inBag - total);
                } else {
                    if (!gift.shop) {
                        throw new ApiError(NOT_ENOUGH_GIFTS, "背包礼物数量不足");
                    }
                    long coins = rooms.coins(from);
                    if (coins < gift.price * total) {
                        throw new ApiError(NOT_ENOUGH_COINS, "N币余额不足，请充值");
                    }
                    from.counters.put("nyNb", coins - gift.price * total);
                }
                long value = gift.price * total;
                int[] richesBefore = Rooms.level(from.riches);
                from.riches += value;
                room.spent.merge(from.id, value, Long::sum);
                int[] richesAfter = Rooms.level(from.riches);
                if (richesAfter[0] != richesBefore[0] || richesAfter[1] != richesBefore[1]) {
                    levelUps.add(new Object[]{MSG_RICHES_LEVEL_UP, from, richesAfter});
                }
                List<Map<String, Object>> accumulate = new ArrayList<>();
                for (User to : targets) {
                    long each = gift.price * count;
                    int[] charmBefore = Rooms.level(to.charm);
                    to.charm += each;
                    room.received.merge(to.id, each, Long::sum);
                    Rooms.GiftRecord record = new Rooms.GiftRecord(from.id, to.id, gift, count);
                    room.gifts.add(record);
                    wallet.addPoints(to, record.points);
                    int[] charmAfter = Rooms.level(to.charm);
                    if (charmAfter[0] != charmBefore[0] || charmAfter[1] != charmBefore[1]) {
                        levelUps.add(new Object[]{MSG_CHARM_LEVEL_UP, to, charmAfter});
                    }
                    if (room.countOpen) {
                        room.counter.merge(to.id, each, Long::sum);
                        Map<String, Object> acc = new LinkedHashMap<>();
                        acc.put("targetId", to.id);
                        acc.put("accumulateNCoin", String.valueOf(room.counter.get(to.id)));
                        accumulate.add(acc);
                    }
                }
                Long left = from.bag.get(gift.id);
                answer.put("leftFreeGiftCount", String.valueOf(left == null ? 0 : left));
                answer.put("ownNCoin", String.valueOf(rooms.coins(from)));
                answer.put("richesLevelUpgradeFlag", richesAfter[0] != richesBefore[0] ? 1 : 0);
                answer.put("sendFlag", fromBag ? 1 : 0);
                answer.put("accumulatList", accumulate);
                answer.put("roomCountFlag", room.countOpen ? 1 : 0);
                answer.put("richesLevel", richesAfter[0]);
                answer.put("richesLevelStage", richesAfter[1]);
                answer.put("richesTitleName", Rooms.title(false, richesAfter[0]));
            }
            for (Object[] up : levelUps) {
                User who = (User) up[1];
                int[] level = (int[]) up[2];
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("userId", who.id);
                value.put("nickName", who.nickName);
                value.put("headImg", who.headImage);
                value.put("level", level[0]);
                value.put("levelInner", level[1]);
                tellRoom(room, (Integer) up[0], value);
            }
            tellOnline(rooms, room);
            return answer;
        });

        // 发言前取发言人的等级 (sendMsg): refused while muted or with the public screen closed
        server.route("entertainApi/getRoomUserRichesAndCharm", call -> {
            User user = call.user();
            Rooms.Room room = rooms.require(call.required("roomId"));
            String content = call.required("content");
            synchronized (rooms) {
                if (room.muted.contains(user.id)) {
                    throw new ApiError(MUTED, "您被禁言了，不允许发送消息");
                }
                if (!room.screenOpen) {
                    throw new ApiError(SCREEN_CLOSED, "该房间公屏不允许发消息");
                }
            }
            int[] charm = Rooms.level(user.charm);
            int[] riches = Rooms.level(user.riches);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", user.id);
            m.put("roomId", room.id);
            m.put("content", content);
            m.put("cLevel", charm[0]);
            m.put("cLevelInner", charm[1]);
            m.put("cTitleName", Rooms.title(true, charm[0]));
            m.put("rLevel", riches[0]);
            m.put("rLevelInner", riches[1]);
            m.put("rTitleName", Rooms.title(false, riches[0]));
            return m;
        });

        // 上麦前检查是否被禁言 (upListen)
        server.route("entertainApi/checkUserIsBeForbiddenSay", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            String userId = call.param("userId", call.user().id);
            synchronized (rooms) {
                if (!room.online.contains(userId)) {
                    throw new ApiError(NOT_IN_ROOM, "你已不在房间内");
                }
                if (room.muted.contains(userId)) {
                    throw new ApiError(MUTED, "你已被禁言，不能上麦");
                }
            }
            return null;
        });

        // 房间在线用户 (multipart: roomId, pageSize)
        server.route("entertainApi/queryOnlineUserInfo", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                for (User u : rooms.onlineUsers(room)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", u.id);
                    m.put("userId", u.id);
                    m.put("accId", u.accid);
                    m.put("nickName", u.nickName);
                    m.put("headImageDefaultPic", u.headImage);
                    m.put("sex", "1".equals(u.sex) ? 1 : 2);
                    m.put("userRoomRole", String.valueOf(room.roleOf(u.id)));
                    Long spent = room.spent.get(u.id);
                    m.put("giftValue", String.valueOf(spent == null ? 0 : spent));
                    int[] charm = Rooms.level(u.charm);
                    int[] riches = Rooms.level(u.riches);
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("level", charm[0]);
                    c.put("levelInner", charm[1]);
                    c.put("sumCharm", String.valueOf(u.charm));
                    m.put("charmLevelInfo", c);
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("level", riches[0]);
                    r.put("levelInner", riches[1]);
                    r.put("sumRiches", String.valueOf(u.riches));
                    m.put("richeLevelInfo", r);
                    list.add(m);
                }
            }
            return list;
        });

        // 房间内用户资料卡
        server.route("mineApi/enterRoomGetPersonalInfomation", call -> {
            User viewer = call.user();
            User user = store.user(call.required("userId"));
            if (user == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            Rooms.Room room = rooms.room(call.param("roomId"));
            synchronized (rooms) {
                return personalInfo(rooms, room, viewer, user);
            }
        });
    }

    // ------------------------------------------------------------------ answers

    private static Map<String, Object> roomInformation(Rooms rooms, Rooms.Room room, User user) {
        synchronized (rooms) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", room.id);
            map.put("neteaseRoomId", room.chatId);
            map.put("coverImage", room.coverImage);
            map.put("roomName", room.name);
            map.put("roomCode", room.code);
            map.put("topicTitle", room.topicTitle);
            map.put("topicContent", room.topicContent);
            map.put("backgroundImage", room.backgroundImage);
            map.put("welcomeWord", room.welcomeWord);
            map.put("type", room.micType);
            // The app reads "1" as an open public screen and "0" as a collected room.
            map.put("isCloseScreen", room.screenOpen ? "1" : "0");
            map.put("nickName", room.owner.nickName);
            map.put("roomUsers", String.valueOf(room.online.size()));
            map.put("userRoomRole", String.valueOf(room.roleOf(user.id)));
            map.put("roomType", room.roomType);
            map.put("isCollection", room.collectors.contains(user.id) ? "0" : "1");
            map.put("roomUserSpendMostList", rooms.topSpenders(room));

            Map<String, Object> info = new LinkedHashMap<>();
            info.put("roomMap", map);
            info.put("ownNCoin", String.valueOf(rooms.coins(user)));
            info.put("richesLevel", levelMap(false, user.riches));
            info.put("charmLevel", levelMap(true, user.charm));
            info.put("subjoin", Profiles.roomSubjoin(user));
            // The app reads roomRecommend > 0 as a room whose owner has more rooms (its family).
            info.put("roomRecommend", rooms.roomsOwnedBy(room.owner).size() > 1 ? 1 : 0);
            Long recharged = user.counters.get("rechargeCount");
            info.put("firstRecharge", recharged != null && recharged > 0 ? 1 : 0);
            Long counted = room.counter.get(user.id);
            info.put("nCoinAccumulate", String.valueOf(counted == null ? 0 : counted));
            info.put("autoLockMite", room.autoLock ? 1 : 0);
            info.put("roomCountFlag", room.countOpen ? 1 : 0);
            info.put("musicState", new LinkedHashMap<>(room.music));
            return info;
        }
    }

    private static Map<String, Object> levelMap(boolean charm, long total) {
        int[] level = Rooms.level(total);
        String p = charm ? "charm" : "riches";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(p + "Level", level[0]);
        m.put(p + "InnerLevel", level[1]);
        m.put(p + "Title", Rooms.title(charm, level[0]));
        m.put(p + "Num", String.valueOf(total));
        return m;
    }

    private static Map<String, Object> personalInfo(Rooms rooms, Rooms.Room room, User viewer, User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", viewer == user ? 1 : 0);
        m.put("userId", user.id);
        m.put("loginName", user.loginName);
        m.put("nickName", user.nickName);
        m.put("headImageDefaultPic", user.headImage);
        m.put("coverImg", user.coverImageUrl);
        m.put("signText", user.signText);
        m.put("sex", user.sex);
        m.put("accid", user.accid);
        m.put("userRoomRole", room == null ? String.valueOf(Rooms.ROLE_NORMAL) : String.valueOf(room.roleOf(user.id)));
        m.put("roomId", room == null ? rooms.roomOf(user).id : room.id);
        Profiles.putCharmAndRiches(m, user);
        m.put("personalExprInfo", ProfileApi.exprInfo(user, false));
        return m;
    }

    private static Map<String, Object> gift(Rooms.GiftItem gift, Long count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftId", gift.id);
        m.put("giftImg", gift.image);
        m.put("giftName", gift.name);
        m.put("giftPrice", String.valueOf(gift.price));
        m.put("discountPrice", String.valueOf(gift.price));
        m.put("giftStatus", gift.shop ? 1 : 2);
        m.put("svga", gift.svga ? "1" : "0");
        m.put("giftFlash", gift.flash);
        m.put("giftNum", count == null ? null : String.valueOf(count));
        return m;
    }

    // ------------------------------------------------------------------ to the IM server

    /** A custom message from the server to everyone in the room. */
    static void tellRoom(Rooms.Room room, int type, Object value) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("value", GSON.toJson(value));
        ImServer.sendChatRoomCustomMessage(room.chatId, null, GSON.toJson(message));
    }

    /** The room's online count and top spenders, to everyone in it (RoomOnLine). */
    static void tellOnline(Rooms rooms, Rooms.Room room) {
        Map<String, Object> value = new LinkedHashMap<>();
        synchronized (rooms) {
            value.put("roomUsers", String.valueOf(room.online.size()));
            value.put("roomUserSpendMostDtoList", rooms.topSpenders(room));
        }
        tellRoom(room, MSG_ROOM_ONLINE_LIST, value);
    }

    /**
     * A calling order (召集令) of the room: a custom notification of type "0" with the room as
     * CallingOrder reads it, to each of the users who is online on the IM server.
     */
    static void sendCallingOrder(Rooms.Room room, String text, Collection<User> to) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("roomId", room.id);
        order.put("roomName", room.name);
        order.put("roomCode", room.code);
        order.put("coverImage", room.coverImage);
        order.put("text", text);
        for (User user : to) {
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("type", "0");
            payload.put("params", GSON.toJson(order));
            ImServer.sendCustomNotification(user.accid, payload);
        }
    }

    // ------------------------------------------------------------------ the server's gifts

    private static void addGifts(BackendServer server, Rooms rooms) {
        Object[][] gifts = {
                // id, name, price, colour, svga, shop
                {"1", "棒棒糖", 1L, 0xF4A6B8, false, true},
                {"2", "玫瑰", 10L, 0xE0404A, false, true},
                {"3", "爱心", 52L, 0xF06292, false, true},
                {"4", "跑车", 1314L, 0x4FC3F7, true, true},
                {"5", "幸运星", 5L, 0xFFD54F, false, false},
        };
        for (Object[] g : gifts) {
            String id = (String) g[0];
            String image = server.putFile("gift/" + id + ".png", giftImage((Integer) g[3]), "image/png");
            boolean svga = (Boolean) g[4];
            String flash = svga ? server.putFile("gift/" + id + ".svga", svgaMovie(), "application/octet-stream") : image;
            rooms.addGift(id, (String) g[1], (Long) g[2], image, flash, svga, (Boolean) g[5]);
        }
    }

    private static byte[] giftImage(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A 2.x SVGA movie (zlib-compressed MovieEntity): 300x300, 20 fps, 40 frames, no sprites. */
    private static byte[] svgaMovie() {
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        params.write(0x0D);
        writeFloat(params, 300f);
        params.write(0x15);
        writeFloat(params, 300f);
        params.write(0x18);
        params.write(20);
        params.write(0x20);
        params.write(40);
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        movie.write(0x0A);
        movie.write(3);
        movie.write('2');
        movie.write('.');
        movie.write('0');
        movie.write(0x12);
        movie.write(params.size());
        byte[] p = params.toByteArray();
        movie.write(p, 0, p.length);
        byte[] raw = movie.toByteArray();
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[256];
        int n = deflater.deflate(buffer);
        deflater.end();
        byte[] out = new byte[n];
        System.arraycopy(buffer, 0, out, 0, n);
        return out;
    }

    private static void writeFloat(ByteArrayOutputStream out, float f) {
        int bits = Float.floatToIntBits(f);
        out.write(bits);
        out.write(bits >>> 8);
        out.write(bits >>> 16);
        out.write(bits >>> 24);
    }
}
