// Part of the stand-in for the app's REST server (see BackendServer): profiles, follows and fans, gifts received, dress-up.
package backend;

import com.netease.nimlib.sdk.ImServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * A user's profile as the app reads it (one's own and another's), follow and unfollow (the counts
 * on both sides change; a mutual follow makes the two friends on the IM server), remarks and
 * shielding, editing one's own info, head and cover, the photo album, the lists of playmates,
 * follows and fans, the gifts received (from the gifts really sent in rooms, {@link Rooms}) and
 * dress-up (what a user owns and wears, {@link Profiles}).
 */
final class ProfileApi {
    /** Relation of the viewer to a user, as PersonalInformationModel.type reads it. */
    static final int SELF = -1, NONE = 0, FOLLOWING = 1, MUTUAL = 2;
    /** Shield state as PersonalInformationModel.shiledType reads it. */
    static final int SHIELDED = 1, NOT_SHIELDED = 2;
    /** Relation lists (messageApi/getUserRelationList type). */
    static final int LIST_PLAYMATES = 0, LIST_FOLLOWS = 1, LIST_FANS = 2;

    static final int MAX_PHOTOS = 20;

    private ProfileApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        Rooms rooms = Rooms.of(store);
        Follows follows = Follows.of(store);
        Profiles profiles = Profiles.of(store);
        int[][] colors = {{0x6A5AE0, 0xB9A8FF}, {0xF08A5D, 0xFCD5A5}, {0x3FA7D6, 0xA8E6F0}, {0x59C3A0, 0xD4F2C5}, {0xE2598B, 0xF9C0D5}, {0x2E2E48, 0x8282A8}};
        for (int i = 0; i < colors.length; i++) {
            profiles.addCover(server.putFile("cover/" + (i + 1) + ".png", HomeApi.picture(colors[i][0], colors[i][1], 750, 500), "image/png"));
        }
        // The dress-up catalogue: the decorations the app preloads (StartState) and the head
        // decorations, each with a thumbnail.
        for (StartState.Decoration d : StartState.of(store).decorations()) {
            profiles.addDressItem(Integer.parseInt(d.id), d.type, d.name, d.imgUrl,
                    server.putFile("subjoin/" + d.type + d.id + ".png", thumbnail(d.name.hashCode()), "image/png"));
        }
        String[] accessories = {"猫耳头饰", "皇冠头饰"};
        for (int i = 0; i < accessories.length; i++) {
            int id = 101 + i;
            profiles.addDressItem(id, Profiles.ACCESSORIES, accessories[i],
                    server.putFile("subjoin/accessories" + id + ".svga", svgaMovie(), "application/octet-stream"),
                    server.putFile("subjoin/accessories" + id + ".png", thumbnail(accessories[i].hashCode()), "image/png"));
        }

        // 个人信息: userId empty for the signed-in user
        server.route("mineApi/getPersonalInfomation", call -> {
            User viewer = call.user();
            // type 2: the message lists open a profile by the user's IM account
            User user = call.intParam("type", 1) == 2 ? MessageApi.userByAccid(store, call.required("userId")) : user(store, call.param("userId", viewer.id));
            return personalInfo(store, viewer, user);
        });

        // 关注 (type 0) / 取消关注 (type 1): answers the relation after the change
        server.route("makeFriendApi/buildFriendRelation", call -> {
            User viewer = call.user();
            User user = user(store, call.required("beUserId"));
            if (user == viewer) {
                throw new ApiError(ApiError.BAD_PARAM, "不能关注自己");
            }
            int type = call.intParam("type", 0);
            if (type == 0) {
                if (follows.follow(viewer.id, user.id)) {
                    viewer.counters.merge("myConcernNum", 1L, Long::sum);
                    user.counters.merge("myFunsNum", 1L, Long::sum);
                    if (follows.follows(user.id, viewer.id)) {
                        ImServer.addFriend(viewer.accid, user.accid);
                    }
                }
            } else if (type == 1) {
                if (follows.unfollow(viewer.id, user.id)) {
                    viewer.counters.merge("myConcernNum", -1L, Long::sum);
                    user.counters.merge("myFunsNum", -1L, Long::sum);
                    if (follows.follows(user.id, viewer.id)) {
                        ImServer.deleteFriend(viewer.accid, user.accid);
                    }
                }
            } else {
                throw new ApiError(ApiError.BAD_PARAM, "参数错误: type");
            }
            return personalInfo(store, viewer, user);
        });

        // 修改备注: only between playmates (who follow each other)
        server.route("mineApi/updatePersonalRemark", call -> {
            User viewer = call.user();
            User user = user(store, call.required("userId"));
            String remark = call.required("remark").trim();
            if (remark.length() > 15) {
                throw new ApiError(ApiError.BAD_PARAM, "备注最多15个字");
            }
            if (relation(follows, viewer, user) != MUTUAL) {
                throw new ApiError(ApiError.BAD_PARAM, "没有成为玩伴不能修改备注");
            }
            profiles.setRemark(viewer.id, user.id, remark);
            ImServer.setFriendAlias(viewer.accid, user.accid, remark);
            return personalInfo(store, viewer, user);
        });

        // 屏蔽 (type 1) / 取消屏蔽 (type 2): answers the shield state as type
        server.route("dynamicApi/shieldDynamic", call -> {
            User viewer = call.user();
            User user = user(store, call.required("beShieldUserId"));
            int type = call.intParam("type", SHIELDED);
            if (type != SHIELDED && type != NOT_SHIELDED || user == viewer) {
                throw new ApiError(ApiError.BAD_PARAM, "参数错误");
            }
            profiles.setShielded(viewer.id, user.id, type == SHIELDED);
            Map<String, Object> m = personalInfo(store, viewer, user);
            m.put("type", type);
            return m;
        });

        // 修改个人信息: type 1 nickName, 2 sex ("1" man, "2" woman), 3 signText
        server.route("mineApi/updatePersonalInfo", call -> {
            User user = call.user();
            int type = call.intParam("type", 0);
            if (type == 1) {
                String name = call.required("nickName").trim();
                if (name.isEmpty() || name.length() > 15) {
                    throw new ApiError(ApiError.BAD_PARAM, "昵称长度为1到15个字");
                }
                user.nickName = name;
                ImServer.updateUserInfo(user.accid, user.nickName, null, null);
            } else if (type == 2) {
                String sex = call.required("sex");
                if (!"1".equals(sex) && !"2".equals(sex)) {
                    throw new ApiError(ApiError.BAD_PARAM, "参数错误: sex");
                }
                user.sex = sex;
            } else if (type == 3) {
                String sign = call.required("signText").trim();
                if (sign.length() > 35) {
                    throw new ApiError(ApiError.BAD_PARAM, "签名最多35个字");
                }
                user.signText = sign;
            } else {
                throw new ApiError(ApiError.BAD_PARAM, "参数错误: type");
            }
            return user.userAndRoomInfo();
        });

        // 修改头像 (multipart: imageFile)
        server.route("mineApi/updatePersonalImage", call -> {
            User user = call.user();
            Call.FilePart file = call.file("imageFile");
            if (file == null || file.bytes.length == 0) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择头像图片");
            }
            user.headImage = server.saveFile(file.bytes, file.contentType, extension(file.filename));
            ImServer.updateUserInfo(user.accid, null, user.headImage, null);
            return user.userAndRoomInfo();
        });

        // 系统封面
        server.route("mineApi/queryCoverImageImageList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String url : profiles.covers()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("coverImageUrl", url);
                m.put("select", url.equals(call.user().coverImageUrl));
                list.add(m);
            }
            return list;
        });

        // 设置封面: one of the system covers
        server.route("mineApi/updateCoverImageImage", call -> {
            String url = call.required("coverImageUrl");
            if (!profiles.covers().contains(url)) {
                throw new ApiError(ApiError.NOT_FOUND, "封面不存在");
            }
            call.user().coverImageUrl = url;
            return null;
        });

        // 我的相册
        server.route("photosApi/queryphotos", call -> photoList(profiles, call.user(), false));

        // 他人相册
        server.route("mineApi/getPersonalPictures", call -> photoList(profiles, user(store, call.required("userId")), true));

        // 保存相册 (multipart): idIndexList "id_position,..." (position 0: removed) and the new
        // pictures as parts "file" named name_position.ext
        server.route("photosApi/albums", call -> {
            User user = call.user();
            TreeMap<Integer, List<Profiles.Photo>> order = new TreeMap<>();
            List<Profiles.Photo> old = profiles.photos(user.id);
            List<Profiles.Photo> rest = new ArrayList<>(old);
            String idIndexList = call.param("idIndexList", "");
            for (String pair : idIndexList.split(",")) {
                if (pair.trim().isEmpty()) {
                    continue;
                }
                String[] p = pair.trim().split("_");
                Profiles.Photo photo = null;
                for (Profiles.Photo ph : old) {
                    if (p.length == 2 && String.valueOf(ph.id).equals(p[0])) {
                        photo = ph;
                    }
                }
                if (photo == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "图片不存在");
                }
                rest.remove(photo);
                int position = Integer.parseInt(p[1]);
                if (position > 0) {
                    order.computeIfAbsent(position, k -> new ArrayList<>()).add(photo);
                }
            }
            for (Call.FilePart part : call.files("file")) {
                String name = part.filename == null ? "" : part.filename;
                int dot = name.lastIndexOf('.');
                String base = dot < 0 ? name : name.substring(0, dot);
                int position;
                try {
                    position = Integer.parseInt(base.substring(base.lastIndexOf('_') + 1));
                } catch (RuntimeException e) {
                    position = Integer.MAX_VALUE;
                }
                Profiles.Photo photo = profiles.newPhoto(server.saveFile(part.bytes, part.contentType, extension(name)));
                order.computeIfAbsent(position, k -> new ArrayList<>()).add(photo);
            }
            List<Profiles.Photo> album = new ArrayList<>();
            for (List<Profiles.Photo> list : order.values()) {
                album.addAll(list);
            }
            album.addAll(rest);
            if (album.size() > MAX_PHOTOS) {
                throw new ApiError(ApiError.BAD_PARAM, "相册最多" + MAX_PHOTOS + "张图片");
            }
            profiles.setPhotos(user.id, album);
            call.reply("保存成功");
            return null;
        });

        // 玩伴 (0) / 关注 (1) / 粉丝 (2) (multipart: type, pageSize, and the last shown user id
        // for the next page)
        server.route("messageApi/getUserRelationList", call -> {
            User viewer = call.user();
            int type = call.intParam("type", LIST_PLAYMATES);
            List<String> ids;
            if (type == LIST_FOLLOWS) {
                ids = follows.following(viewer.id);
            } else if (type == LIST_FANS) {
                ids = follows.followers(viewer.id);
            } else {
                ids = new ArrayList<>();
                for (String id : follows.following(viewer.id)) {
                    if (follows.follows(id, viewer.id)) {
                        ids.add(id);
                    }
                }
            }
            java.util.Collections.reverse(ids);
            String after = call.param("", null);
            int from = after == null ? 0 : ids.indexOf(after) + 1;
            int pageSize = call.intParam("pageSize", 20);
            pageSize = pageSize > 0 ? pageSize : 20;
            List<Map<String, Object>> records = new ArrayList<>();
            synchronized (rooms) {
                for (int i = from; i < ids.size() && records.size() < pageSize; i++) {
                    User u = store.user(ids.get(i));
                    if (u == null) {
                        continue;
                    }
                    Rooms.Room in = rooms.roomWith(u.id);
                    String remark = profiles.remark(viewer.id, u.id);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", u.id);
                    m.put("nickName", remark != null ? remark : u.nickName);
                    m.put("headImageDefaultPic", u.headImage);
                    m.put("signText", u.signText);
                    m.put("isFollow", followSwitch(u));
                    m.put("isStayRoom", in != null ? 1 : 0);
                    m.put("roomId", in != null ? in.id : null);
                    m.put("mark", relation(follows, viewer, u) == MUTUAL ? 0 : 1);
                    m.put("type", type);
                    m.put("isOfficial", 1);
                    records.add(m);
                }
            }
            return HomeApi.page(records);
        });

        // 谁送我礼物 (multipart: pageSize, and the last shown gsId for the next page)
        server.route("mineApi/whoSendMeGiftList", call -> {
            User user = call.user();
            List<Object[]> received = received(rooms, user);
            String after = call.param("", null);
            int from = 0;
            if (after != null) {
                for (int i = 0; i < received.size(); i++) {
                    if (after.equals(received.get(i)[0])) {
                        from = i + 1;
                    }
                }
            }
            int pageSize = call.intParam("pageSize", 20);
            pageSize = pageSize > 0 ? pageSize : 20;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = from; i < received.size() && records.size() < pageSize; i++) {
                Rooms.GiftRecord g = (Rooms.GiftRecord) received.get(i)[1];
                User sender = store.user(g.fromId);
                long value = g.gift.price * g.count;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("gsId", received.get(i)[0]);
                m.put("userId", g.fromId);
                m.put("nickName", sender != null ? sender.nickName : null);
                m.put("headImageDefaultPic", sender != null ? sender.headImage : null);
                m.put("giftName", g.gift.name);
                m.put("giftImg", g.gift.image);
                m.put("giftNum", (int) g.count);
                m.put("giftPrice", String.valueOf(g.gift.price));
                // a free gift (type 1) gives heat only, one per gift; a paid one gives charm
                m.put("giftType", g.gift.price > 0 ? 2 : 1);
                m.put("gainCharm", String.valueOf(value));
                m.put("gainIntegral", String.valueOf(g.points));
                m.put("gainHeatSum", g.gift.price > 0 ? (int) value : (int) g.count);
                m.put("givenTime", format.format(new Date(g.time)));
                m.put("svga", g.gift.svga ? "1" : "0");
                m.put("giftFlash", g.gift.flash);
                records.add(m);
            }
            return HomeApi.page(records);
        });

        // 收到的礼物: totals and each gift with its count
        server.route("mineApi/mineRecevieGiftList", call -> {
            User user = call.user();
            long count = 0;
            long value = 0;
            Map<String, Map<String, Object>> byGift = new LinkedHashMap<>();
            for (Object[] r : received(rooms, user)) {
                Rooms.GiftRecord g = (Rooms.GiftRecord) r[1];
                count += g.count;
                value += g.gift.price * g.count;
                Map<String, Object> m = byGift.get(g.gift.id);
                if (m == null) {
                    m = new LinkedHashMap<>();
                    m.put("giftNums", 0);
                    m.put("giftName", g.gift.name);
                    m.put("giftImg", g.gift.image);
                    m.put("giftPrice", String.valueOf(g.gift.price));
                    m.put("svga", g.gift.svga ? "1" : "0");
                    m.put("giftFlash", g.gift.flash);
                    m.put("userId", user.id);
                    byGift.put(g.gift.id, m);
                }
                m.put("giftNums", (Integer) m.get("giftNums") + (int) g.count);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("allGiftNum", String.valueOf(count));
            answer.put("allGiftValue", String.valueOf(value));
            answer.put("recevieGiftList", new ArrayList<>(byGift.values()));
            return answer;
        });

        // 我的装扮: the card and what the user owns
        server.route("mineApi/getPersonalDress", call -> {
            User user = call.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headImageDefaultPic", user.headImage);
            m.put("coverImageUrl", user.coverImageUrl);
            m.put("nickName", user.nickName);
            m.put("signText", user.signText);
            m.put("sex", sex(user));
            m.put("loginName", user.loginName);
            m.put("personalExprInfo", exprInfo(user, true));
            m.put("subjoinMap", owned(profiles, user));
            return m;
        });

        // 拥有的装扮
        server.route("userSubjoin/possessSubjoin", call -> owned(profiles, call.user()));

        // 穿戴装扮: siteId mic frame, mountId mount, joinId decoration; an owned item's id wears
        // it, a negative one takes that kind off, 0 leaves it as it is
        server.route("userSubjoin/dress", call -> {
            User user = call.user();
            Object[][] choices = {{Profiles.MABOX, call.intParam("siteId", 0)}, {Profiles.MOUNT, call.intParam("mountId", 0)},
                    {Profiles.ACCESSORIES, call.intParam("joinId", 0)}};
            Map<Integer, Integer> owned = profiles.owned(user.id);
            for (Object[] c : choices) {
                int id = (Integer) c[1];
                Profiles.DressItem item = profiles.dressItem(id);
                if (id > 0 && (item == null || !item.kind.equals(c[0]) || !owned.containsKey(id))) {
                    throw new ApiError(ApiError.NOT_FOUND, "未拥有该装扮");
                }
            }
            for (Object[] c : choices) {
                int id = (Integer) c[1];
                if (id != 0) {
                    profiles.wear(user.id, (String) c[0], id > 0 ? id : null);
                }
            }
            return owned(profiles, user);
        });
    }

    // ------------------------------------------------------------------ answers

    private static User user(Store store, String id) throws ApiError {
        User user = store.user(id);
        if (user == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return user;
    }

    /** The viewer's relation to the user: SELF, NONE, FOLLOWING or MUTUAL. */
    static int relation(Follows follows, User viewer, User user) {
        if (viewer == user) {
            return SELF;
        }
        if (!follows.follows(viewer.id, user.id)) {
            return NONE;
        }
        return follows.follows(user.id, viewer.id) ? MUTUAL : FOLLOWING;
    }

    /**
     * The user's "follow me into rooms" setting as the lists read isFollow: 0 allows it (the
     * default; mineApi/setUserAppInfo belongs to the settings).
     */
    static int followSwitch(User user) {
        Long forbidden = user.counters.get("forbidFollow");
        return forbidden != null && forbidden != 0 ? 1 : 0;
    }

    private static String sex(User user) {
        return user.sex == null ? "" : user.sex;
    }

    static Map<String, Object> personalInfo(Store store, User viewer, User user) {
        Rooms rooms = Rooms.of(store);
        Profiles profiles = Profiles.of(store);
        Follows follows = Follows.of(store);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", user.id);
        m.put("loginName", user.loginName);
        m.put("nickName", user.nickName);
        m.put("headImageDefaultPic", user.headImage);
        m.put("coverImageUrl", user.coverImageUrl);
        m.put("signText", user.signText);
        m.put("sex", sex(user));
        m.put("accid", user.accid);
        m.put("type", relation(follows, viewer, user));
        m.put("shiledType", profiles.shielded(viewer.id, user.id) ? SHIELDED : NOT_SHIELDED);
        m.put("remark", viewer == user ? null : profiles.remark(viewer.id, user.id));
        m.put("isFollow", followSwitch(user));
        synchronized (rooms) {
            Rooms.Room in = rooms.roomWith(user.id);
            m.put("isStayRoom", in != null ? 1 : 0);
            m.put("roomId", in != null ? in.id : null);
        }

        Map<String, Object> ranks = new LinkedHashMap<>();
        String[] periods = {"Day", "Week", "Month"};
        for (int p = 0; p < 3; p++) {
            ranks.put("riches" + periods[p] + "Rank", Profiles.place(Profiles.ranking(store, Profiles.RICHES, p), user));
            ranks.put("charm" + periods[p] + "Rank", Profiles.place(Profiles.ranking(store, Profiles.CHARM, p), user));
        }
        m.put("charmAndRichesRankMap", ranks);

        Profiles.putCharmAndRiches(m, user);
        m.put("personalExprInfo", exprInfo(user, false));

        Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();
        for (Object[] rec : received(rooms, user)) {
            Rooms.GiftRecord g = (Rooms.GiftRecord) rec[1];
            Map<String, Object> gift = gifts.get(g.gift.id);
            if (gift == null) {
                gift = new LinkedHashMap<>();
                gift.put("giftId", g.gift.id);
                gift.put("giftNum", "0");
                gift.put("giftName", g.gift.name);
                gift.put("giftPicture", g.gift.image);
                gift.put("giftPrice", String.valueOf(g.gift.price));
                gifts.put(g.gift.id, gift);
            }
            gift.put("giftNum", String.valueOf(Long.parseLong((String) gift.get("giftNum")) + g.count));
        }
        m.put("personalGiftBeanList", new ArrayList<>(gifts.values()));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> album = new ArrayList<>();
        List<Profiles.Photo> photos = profiles.photos(user.id);
        for (int i = 0; i < photos.size(); i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", photos.get(i).id);
            p.put("userId", user.id);
            p.put("imgUrl", photos.get(i).url);
            p.put("sort", i + 1);
            p.put("createDate", format.format(new Date(photos.get(i).time)));
            album.add(p);
        }
        m.put("nyUserPhotosAlbums", album);
        m.put("albumCount", album.size());

        List<Moments.Moment> moments = Moments.of(store).by(user.id);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Moments.Moment moment : moments) {
            for (String url : moment.pictures) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("dynamicId", moment.id);
                p.put("sourceUrl", url);
                p.put("createDate", format.format(new Date(moment.time)));
                pictures.add(p);
            }
        }
        m.put("dynamicPictureList", pictures);
        m.put("dynamicCount", moments.size());

        Map<String, Object> subjoin = new LinkedHashMap<>();
        subjoin.put("mabox", Profiles.itemMap(profiles.worn(user.id, Profiles.MABOX), false));
        subjoin.put("mount", Profiles.itemMap(profiles.worn(user.id, Profiles.MOUNT), true));
        subjoin.put("accessories", Profiles.itemMap(profiles.worn(user.id, Profiles.ACCESSORIES), false));
        m.put("subjoinMap", subjoin);
        return m;
    }

    /** The personal level as PersonalExprInfo reads it (as text in the dress card). */
    static Map<String, Object> exprInfo(User user, boolean text) {
        Map<String, Object> level = Profiles.levelInfo(user);
        int lv = (Integer) level.get("personalLevel");
        long exp = Profiles.experience(user);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("personLevel", text ? (Object) String.valueOf(lv) : lv);
        e.put("personTitle", "Lv." + lv);
        e.put("personInnerLevel", text ? "0" : (Object) 0);
        e.put("personalNum", text ? (Object) String.valueOf(exp) : (int) Math.min(Integer.MAX_VALUE, exp));
        return e;
    }

    /** The gifts the user received in every room, newest first: {gsId, GiftRecord}. */
    private static List<Object[]> received(Rooms rooms, User user) {
        List<Object[]> list = new ArrayList<>();
        synchronized (rooms) {
            for (Rooms.Room room : rooms.rooms()) {
                for (int i = 0; i < room.gifts.size(); i++) {
                    Rooms.GiftRecord g = room.gifts.get(i);
                    if (g.toId.equals(user.id)) {
                        list.add(new Object[]{room.id + "_" + i, g});
                    }
                }
            }
        }
        list.sort((a, b) -> Long.compare(((Rooms.GiftRecord) b[1]).time, ((Rooms.GiftRecord) a[1]).time));
        return list;
    }

    private static List<Map<String, Object>> photoList(Profiles profiles, User user, boolean other) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Profiles.Photo p : profiles.photos(user.id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (!other) {
                m.put("id", p.id);
            }
            m.put("imgUrl", p.url);
            list.add(m);
        }
        return list;
    }

    /** What the user owns, by kind, as Dress reads it. */
    private static Map<String, Object> owned(Profiles profiles, User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> mabox = new ArrayList<>();
        List<Map<String, Object>> mount = new ArrayList<>();
        List<Map<String, Object>> accessories = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : profiles.owned(user.id).entrySet()) {
            Profiles.DressItem item = profiles.dressItem(e.getKey());
            Map<String, Object> i = Profiles.itemMap(item, true);
            i.put("useTime", e.getValue());
            (Profiles.MABOX.equals(item.kind) ? mabox : Profiles.MOUNT.equals(item.kind) ? mount : accessories).add(i);
        }
        m.put("maboxList", mabox);
        m.put("mountList", mount);
        m.put("accessoriesList", accessories);
        return m;
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "jpg" : filename.substring(dot + 1);
    }

    private static byte[] thumbnail(int seed) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x808080 | (seed & 0x7F7F7F)));
        g.fillRoundRect(8, 8, 80, 80, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A 2.x SVGA movie (zlib-compressed MovieEntity): 200x200, 20 fps, 20 frames, no sprites. */
    private static byte[] svgaMovie() {
        byte[] params = {0x0D, 0, 0, 0x48, 0x43, 0x15, 0, 0, 0x48, 0x43, 0x18, 20, 0x20, 20};
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        movie.write(0x0A);
        movie.write(3);
        movie.write('2');
        movie.write('.');
        movie.write('0');
        movie.write(0x12);
        movie.write(params.length);
        movie.write(params, 0, params.length);
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(movie.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[256];
        int n = deflater.deflate(buffer);
        deflater.end();
        byte[] out = new byte[n];
        System.arraycopy(buffer, 0, out, 0, n);
        return out;
    }
}
