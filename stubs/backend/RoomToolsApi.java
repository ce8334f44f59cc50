// Part of the stand-in for the app's REST server (see BackendServer): room details, management and tools.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A room's detail card, collecting it, its visitors, its settings (name, cover, password,
 * welcome text, topic, recommendation hours), its muted list, kicking, muting and roles, the room
 * tools (call-in order, gift counter, public screen, auto-lock, feedback), the room's riches and
 * charm rankings and a user's extra rooms. The state is the room's own ({@link Rooms.Room}, its
 * lock held while changing it) and {@link RoomTools}. Who may do what follows the room roles:
 * the owner (2) above super managers (3) above managers (4) above everyone else; a change of a
 * user needs a role above that user's.
 */
final class RoomToolsApi {
    static final String NO_PERMISSION = "-1201";
    static final String TOO_MANY_ROOMS = "-1202";
    /** How many rooms a user may own. */
    static final int MAX_ROOMS = 5;

    private RoomToolsApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        Rooms rooms = Rooms.of(store);
        RoomTools tools = RoomTools.of(store);

        // 房间详情: owner, roles, gifts received here, collections and visitors
        server.route("entertainApi/queryRoomDetail", call -> {
            User user = call.user();
            Rooms.Room room = rooms.require(call.required("roomId"));
            synchronized (rooms) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", room.owner.id);
                m.put("nickName", room.owner.nickName);
                m.put("roomName", room.name);
                m.put("roomCode", room.code);
                m.put("roomType", intOf(room.roomType));
                m.put("coverImage", room.coverImage);
                m.put("isCollecRoom", room.collectors.contains(user.id) ? "0" : "1");
                m.put("collecNum", String.valueOf(room.collectors.size()));
                m.put("visitorNumber", room.visitors.size());
                List<Map<String, Object>> roles = new ArrayList<>();
                for (Map.Entry<String, Integer> e : room.roles.entrySet()) {
                    User u = store.user(e.getKey());
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("userId", e.getKey());
                    r.put("nickName", u != null ? u.nickName : null);
                    r.put("userRoomRole", String.valueOf(e.getValue()));
                    roles.add(r);
                }
                m.put("roleList", roles);
                Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();
                long all = 0;
                for (Rooms.GiftRecord g : room.gifts) {
                    Map<String, Object> gift = gifts.get(g.gift.id);
                    if (gift == null) {
                        gift = new LinkedHashMap<>();
                        gift.put("giftName", g.gift.name);
                        gift.put("giftIcon", g.gift.image);
                        gift.put("sumGiftNum", 0L);
                        gifts.put(g.gift.id, gift);
                    }
                    gift.put("sumGiftNum", (Long) gift.get("sumGiftNum") + g.count);
                    all += g.count;
                }
                List<Map<String, Object>> giftList = new ArrayList<>();
                for (Map<String, Object> gift : gifts.values()) {
                    gift.put("sumGiftNum", String.valueOf(gift.get("sumGiftNum")));
                    giftList.add(gift);
                }
                m.put("giftAllNum", String.valueOf(all));
                m.put("giftList", giftList);
                return m;
            }
        });

        // 收藏 (isCollect 0) 或取消收藏 (isCollect 1) 房间
        server.route("entertainApi/collecOrNoCollecRoom", call -> {
            User user = call.user();
            Rooms.Room room = rooms.require(call.required("roomId"));
            boolean collect = !"1".equals(call.param("isCollect", "0"));
            synchronized (rooms) {
                if (collect) {
                    room.collectors.add(user.id);
                } else {
                    room.collectors.remove(user.id);
                }
            }
            call.reply(collect ? "收藏成功" : "已取消收藏");
            return null;
        });

        // 访客记录 (multipart: roomId, pageSize, sortId = the last record's, for the next page)
        server.route("entertainApi/getRoomVistors", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            int pageSize = Math.max(1, call.intParam("pageSize", 20));
            long before = Long.MAX_VALUE;
            String sortId = call.param("sortId", null);
            if (sortId != null) {
                try {
                    before = Long.parseLong(sortId);
                } catch (NumberFormatException e) {
                    throw new ApiError(ApiError.BAD_PARAM, "参数错误: sortId");
                }
            }
            List<Map<String, Object>> records = new ArrayList<>();
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                List<Map.Entry<String, Long>> visits = new ArrayList<>(room.visitors.entrySet());
                Collections.reverse(visits);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (Map.Entry<String, Long> v : visits) {
                    User u = store.user(v.getKey());
                    if (v.getValue() >= before || u == null) {
                        continue;
                    }
                    if (records.size() == pageSize) {
                        break;
                    }
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("userId", u.id);
                    r.put("nickName", u.nickName);
                    r.put("headImageDefaultPic", u.headImage);
                    r.put("visitTime", format.format(new Date(v.getValue())));
                    r.put("sortId", String.valueOf(v.getValue()));
                    records.add(r);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", records);
            return page;
        });

        // 房间话题
        server.route("entertainApi/updateRoomTopic", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            String title = call.required("topicTitle").trim();
            String content = call.required("topicContent").trim();
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                room.topicTitle = title;
                room.topicContent = content;
            }
            call.reply("话题修改成功");
            return null;
        });

        // 房间管理信息
        server.route("entertainApi/queryRoomManageInfo", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            RoomTools.Operate operate = tools.operate(room.id);
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("roomName", room.name);
                m.put("welcomeWord", room.welcomeWord);
                m.put("coverImage", room.coverImage);
                m.put("backgroundImage", room.backgroundImage);
                m.put("roomType", intOf(room.roomType));
                // The app reads isLockRoom 0 as a room with a password.
                m.put("isLockRoom", room.password != null ? 0 : 1);
                synchronized (tools) {
                    m.put("isOperate", operate.on);
                    m.put("showStartTime", operate.startHour);
                    m.put("showEndTime", operate.endHour);
                }
                return m;
            }
        });

        // 房间名称
        server.route("entertainApi/updateRoomName", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            String name = call.required("roomName").trim();
            if (name.length() > 15) {
                throw new ApiError(ApiError.BAD_PARAM, "房间名称最长15个字");
            }
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_SUPER_MANAGER);
                room.name = name;
            }
            call.reply("修改房间名成功");
            return null;
        });

        // 房间封面 (multipart: coverImageFile, roomId)
        server.route("entertainApi/updateRoomCoverImage", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            Call.FilePart file = call.file("coverImageFile");
            if (file == null || file.bytes.length == 0) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择图片");
            }
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_SUPER_MANAGER);
            }
            String url = server.saveFile(file.bytes, "image/" + extension(file.filename), extension(file.filename));
            synchronized (rooms) {
                room.coverImage = url;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coverImage", url);
            return m;
        });

        // 房间密码 (four digits) and taking it off
        server.route("entertainApi/updateRoomPsw", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            String password = call.required("roomPwd").trim();
            if (!password.matches("\\d{4}")) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入四位数数字密码");
            }
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                room.password = password;
            }
            call.reply("设置房间密码成功");
            return null;
        });
        server.route("entertainApi/cancelRoomPsw", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                room.password = null;
            }
            call.reply("已取消房间密码");
            return null;
        });

        // 进房欢迎语
        server.route("entertainApi/updateRoomWelcomeWord", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            String word = call.required("welcomeWord").trim();
            if (word.length() > 150) {
                throw new ApiError(ApiError.BAD_PARAM, "欢迎语最长150个字");
            }
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                room.welcomeWord = word;
            }
            call.reply("房间欢迎语已更新");
            return null;
        });

        // 娱乐房推荐位: on/off (type) and the hours
        server.route("entertainApi/updateIsOperate", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            int on = call.intParam("type", 0);
            int start = call.intParam("showStartTime", 0);
            int end = call.intParam("showEndTime", 0);
            if (start < 0 || start > 23 || end < 0 || end > 23) {
                throw new ApiError(ApiError.BAD_PARAM, "时间错误");
            }
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
            }
            RoomTools.Operate operate = tools.operate(room.id);
            synchronized (tools) {
                operate.on = on == 1 ? 1 : 0;
                operate.startHour = start;
                operate.endHour = end;
            }
            return null;
        });

        // 禁言名单
        server.route("entertainApi/queryRoomForbidInfo", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                for (String id : room.muted) {
                    User u = store.user(id);
                    if (u != null) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", u.id);
                        m.put("headImageDefaultPic", u.headImage);
                        m.put("nickName", u.nickName);
                        list.add(m);
                    }
                }
            }
            return list;
        });

        // 禁言 (type 0) 或解除禁言 (type 1)
        server.route("entertainApi/forbidForUser", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            User target = target(store, call.required("userId"));
            boolean mute = call.intParam("type", 0) == 0;
            synchronized (rooms) {
                needAbove(room, call.user(), target);
                if (mute) {
                    room.muted.add(target.id);
                } else {
                    room.muted.remove(target.id);
                }
            }
            call.reply(mute ? "禁言成功" : "已取消禁言");
            return null;
        });

        // 踢出房间: the user leaves and may not come back (the app tells the room by IM)
        server.route("entertainApi/kickOutRoom", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            User target = target(store, call.required("betickOutUserId"));
            synchronized (rooms) {
                needAbove(room, call.user(), target);
                room.online.remove(target.id);
                room.kicked.add(target.id);
            }
            RoomApi.tellOnline(rooms, room);
            call.reply("已将该用户踢出房间");
            return null;
        });

        // 设置 (roleType 3 super manager, 4 manager) 或取消 (roleType empty or 6) 管理员
        server.route("entertainApi/awardRoomRole", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            User target = target(store, call.required("userId"));
            int role = intOf(call.param("roleType", String.valueOf(Rooms.ROLE_NORMAL)));
            if (role != Rooms.ROLE_SUPER_MANAGER && role != Rooms.ROLE_MANAGER && role != Rooms.ROLE_NORMAL) {
                throw new ApiError(ApiError.BAD_PARAM, "角色错误");
            }
            synchronized (rooms) {
                int mine = needAbove(room, call.user(), target);
                if (role <= mine) {
                    throw new ApiError(NO_PERMISSION, "无操作权限");
                }
                if (role == Rooms.ROLE_NORMAL) {
                    room.roles.remove(target.id);
                } else {
                    room.roles.put(target.id, role);
                }
            }
            call.reply(role == Rooms.ROLE_NORMAL ? "已取消管理员" : role == Rooms.ROLE_SUPER_MANAGER ? "已设为超级管理员" : "已设为管理员");
            return null;
        });

        // 召集令: the order goes to every user who is not in the room (RoomApi.sendCallingOrder)
        server.route("entertainApi/sendCallIn", call -> {
            User user = call.user();
            Rooms.Room room = rooms.require(call.required("roomId"));
            String text = call.required("callInContent").trim();
            if (text.length() > 20) {
                throw new ApiError(ApiError.BAD_PARAM, "最多可输入20个字符");
            }
            List<User> to = new ArrayList<>();
            synchronized (rooms) {
                need(room, user, Rooms.ROLE_MANAGER);
                for (User u : store.users()) {
                    if (u != user && !room.online.contains(u.id)) {
                        to.add(u);
                    }
                }
            }
            tools.addCallIn(room.id, user.id, text);
            RoomApi.sendCallingOrder(room, text, to);
            call.reply("召集令发布成功");
            return null;
        });

        // 计数器开关 (onOff 1 on: the count starts at 0)
        server.route("messageApi/switchCount", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            boolean on = call.intParam("onOff", 0) == 1;
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                room.countOpen = on;
                room.counter.clear();
            }
            call.reply(on ? "计数器已开启" : "计数器已关闭");
            return null;
        });

        // 公屏开关 (offOn 1 open)
        server.route("entertainApi/updateRoomScreen", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            boolean open = call.intParam("offOn", 1) == 1;
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                room.screenOpen = open;
            }
            call.reply(open ? "公屏已开启" : "公屏已关闭");
            return null;
        });

        // 自动锁麦开关 (autoLockMite 1 on)
        server.route("entertainApi/autolockmite", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            boolean on = call.intParam("autoLockMite", 0) == 1;
            synchronized (rooms) {
                need(room, call.user(), Rooms.ROLE_MANAGER);
                room.autoLock = on;
            }
            call.reply(on ? "已开启自动锁麦" : "已关闭自动锁麦");
            return null;
        });

        // 意见反馈
        server.route("entertainApi/giveSuggestion", call -> {
            String text = call.required("suggestionContent").trim();
            tools.addSuggestion(call.user().id, text);
            call.reply("感谢您的反馈");
            return null;
        });

        // 房间财富榜 (spent here) and 魅力榜 (received here)
        server.route("entertainApi/getRoomRichesNumList", call -> ranking(store, rooms, rooms.require(call.required("roomId")), false));
        server.route("entertainApi/getRoomCharmNumList", call -> ranking(store, rooms, rooms.require(call.required("roomId")), true));

        // 家族房间: every room of this room's owner
        server.route("entertainApi/queryMoreRoomByUserId", call -> {
            Rooms.Room room = rooms.require(call.required("roomId"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                for (Rooms.Room r : rooms.roomsOwnedBy(room.owner)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", r.id);
                    m.put("coverImage", r.coverImage);
                    m.put("roomName", r.name);
                    m.put("roomType", r.roomType);
                    m.put("roomCodeValue", r.code);
                    m.put("onLineValue", String.valueOf(r.online.size()));
                    list.add(m);
                }
            }
            return list;
        });

        // 我的房间 (the user's first room is made on first use)
        server.route("entertainApi/checkUserMoreRoom", call -> {
            User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (rooms) {
                rooms.roomOf(user);
                for (Rooms.Room r : rooms.roomsOwnedBy(user)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", r.id);
                    m.put("roomName", r.name);
                    m.put("roomCode", r.code);
                    m.put("onlinePerson", String.valueOf(r.online.size()));
                    m.put("coverImage", r.coverImage);
                    list.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomNum", list.size());
            m.put("roomList", list);
            return m;
        });

        // 创建房间
        server.route("entertainApi/createMoreRoom", call -> {
            User user = call.user();
            String name = call.required("roomName").trim();
            if (name.length() > 15) {
                throw new ApiError(ApiError.BAD_PARAM, "房间名字最长15个字");
            }
            synchronized (rooms) {
                rooms.roomOf(user);
                if (rooms.roomsOwnedBy(user).size() >= MAX_ROOMS) {
                    throw new ApiError(TOO_MANY_ROOMS, "最多只能创建" + MAX_ROOMS + "个房间");
                }
                rooms.createRoom(user, name, null);
            }
            call.reply("创建房间成功");
            return null;
        });
    }

    /** The ranking of the room: riches (N-coins spent here) or charm (gift value received here). */
    private static Map<String, Object> ranking(Store store, Rooms rooms, Rooms.Room room, boolean charm) {
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (rooms) {
            List<Map.Entry<String, Long>> list = new ArrayList<>((charm ? room.received : room.spent).entrySet());
            list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            for (Map.Entry<String, Long> e : list) {
                User u = store.user(e.getKey());
                if (u == null || e.getValue() <= 0) {
                    continue;
                }
                Long received = room.received.get(u.id);
                Long spent = room.spent.get(u.id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("userId", u.id);
                m.put("accId", u.accid);
                m.put("nickName", u.nickName);
                m.put("headImageDefaultPic", u.headImage);
                m.put("sex", "1".equals(u.sex) ? 1 : 2);
                m.put("userRoomRole", String.valueOf(room.roleOf(u.id)));
                m.put("giftValue", String.valueOf(e.getValue()));
                int[] c = Rooms.level(u.charm);
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("level", c[0]);
                cm.put("levelInner", c[1]);
                cm.put("sumCharm", String.valueOf(received == null ? 0 : received));
                m.put("charmLevelInfo", cm);
                int[] r = Rooms.level(u.riches);
                Map<String, Object> rm = new LinkedHashMap<>();
                rm.put("level", r[0]);
                rm.put("levelInner", r[1]);
                rm.put("sumRiches", String.valueOf(spent == null ? 0 : spent));
                m.put("richeLevelInfo", rm);
                records.add(m);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        return page;
    }

    /** The user's role key in the room, when it is at least the given role (a smaller key). */
    private static int need(Rooms.Room room, User user, int role) throws ApiError {
        int mine = room.roleOf(user.id);
        if (mine > role) {
            throw new ApiError(NO_PERMISSION, "无操作权限");
        }
        return mine;
    }

    /** The operator's role key, when it is a manager's or better and above the target's. */
    private static int needAbove(Rooms.Room room, User user, User target) throws ApiError {
        int mine = need(room, user, Rooms.ROLE_MANAGER);
        if (room.roleOf(target.id) <= mine) {
            throw new ApiError(NO_PERMISSION, "无操作权限");
        }
        return mine;
    }

    private static User target(Store store, String id) throws ApiError {
        User user = store.user(id);
        if (user == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return user;
    }

    private static int intOf(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "png" : filename.substring(dot + 1).toLowerCase();
    }
}
