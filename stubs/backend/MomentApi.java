// Part of the stand-in for the app's REST server (see BackendServer): moments: feeds, posts, comments, likes, notifications.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dynamicApi/* endpoints on the state in {@link Moments}. Where the app sends a field under an
 * empty name (its name is hidden in the app's code), that field is the one the request cannot do
 * without: the moment's id for the detail, the id of the last item shown for a next page.
 * The attention feed shows one's own moments and those of the users one follows ({@link Follows}).
 */
final class MomentApi {
    private static final int PAGE_SIZE = 10;

    private MomentApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        Moments moments = Moments.of(store);
        Follows follows = Follows.of(store);

        // 发布动态: text and pictures (multipart parts dynamicImages).
        server.route("dynamicApi/insertDynamicInfo", call -> {
            User user = call.user();
            String content = call.param("dynamicContent", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入分享内容才可以发布哦！");
            }
            List<String> pictures = new ArrayList<>();
            for (Call.FilePart part : call.files("dynamicImages")) {
                if (part.bytes.length > 0) {
                    pictures.add(server.saveFile(part.bytes, part.contentType, extension(part.filename)));
                }
            }
            Moments.Moment m = moments.post(user, content, pictures);
            synchronized (store) {
                user.counters.merge("myDynamicNum", 1L, Long::sum);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("count", String.valueOf(moments.by(user.id).size()));
            bean.put("dynamic", info(m, user, store, follows));
            return bean;
        });

        // 关注的动态: mine and those of the users I follow; next page after the id sent under "".
        server.route("dynamicApi/queryDynamicBeConcerInfo", call -> {
            User user = call.user();
            List<Moments.Moment> feed = new ArrayList<>();
            for (Moments.Moment m : moments.all()) {
                if (m.author == user || follows.follows(user.id, m.author.id)) {
                    feed.add(m);
                }
            }
            return page(Moments.after(feed, m -> m.id, cursor(call), pageSize(call)), user, store, follows);
        });

        // 推荐动态: every user's moments, newest first, by page number.
        server.route("dynamicApi/queryBeTopDynamicInfo", call ->
                page(Moments.page(moments.all(), call.intParam("pageNo", 1), pageSize(call)), call.user(), store, follows));

        // 我的动态, by page number.
        server.route("dynamicApi/queryOwnDynamicInfo", call ->
                page(Moments.page(moments.by(call.user().id), call.intParam("pageNo", 1), pageSize(call)), call.user(), store, follows));

        // 他人动态: userId's moments after the id sent under "".
        server.route("dynamicApi/queryOtherPersonDynamicInfo", call -> {
            User other = store.user(call.required("userId"));
            if (other == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            return page(Moments.after(moments.by(other.id), m -> m.id, cursor(call), pageSize(call)), call.user(), store, follows);
        });

        // 动态详情: the moment (id sent under "") and a page of its comments after commentId.
        server.route("dynamicApi/queryDynamicDetailInfo", call -> {
            User user = call.user();
            Moments.Moment m = moments.require(call.param("", call.param("dynamicId")));
            List<Map<String, Object>> comments = new ArrayList<>();
            synchronized (moments) {
                for (Moments.Comment c : Moments.after(m.comments, c -> c.id, call.param("commentId"), pageSize(call))) {
                    comments.add(comment(c, user, store, follows));
                }
            }
            Map<String, Object> dynamic = new LinkedHashMap<>();
            dynamic.put("dynamic", info(m, user, store, follows));
            dynamic.put("dynamicCommentList", comments);
            return dynamic;
        });

        // 点赞 (type 1) / 取消点赞 (type 2); answers the like state now (1 liked, 0 not).
        server.route("dynamicApi/dynamicPoint", call -> {
            Moments.Moment m = moments.require(call.required("dynamicId"));
            String type = call.required("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ApiError(ApiError.BAD_PARAM, "参数错误: type");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("type", moments.like(m, call.user(), type.equals("1")) ? 1 : 0);
            return bean;
        });

        // 动态的点赞用户: after the id of the last like sent under "".
        server.route("dynamicApi/queryDynamicPointDetailInfo", call -> {
            User user = call.user();
            Moments.Moment m = moments.require(call.required("dynamicId"));
            List<Map<String, Object>> records = new ArrayList<>();
            synchronized (moments) {
                List<Moments.Like> likes = new ArrayList<>(m.likes.values());
                java.util.Collections.reverse(likes);
                for (Moments.Like like : Moments.after(likes, l -> l.id, cursor(call), pageSize(call))) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("id", like.id);
                    p.put("userId", like.user.id);
                    p.put("updateDate", Moments.format(like.time));
                    p.put("userInfo", userInfo(like.user, user, store, follows));
                    records.add(p);
                }
            }
            return records(records);
        });

        // 评论动态
        server.route("dynamicApi/insertDynamicComment", call -> {
            User user = call.user();
            Moments.Moment m = moments.require(call.required("dynamicId"));
            String content = call.param("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入评论内容！");
            }
            Moments.Comment c = moments.comment(m, user, content);
            synchronized (moments) {
                return comment(c, user, store, follows);
            }
        });

        // 回复评论 (commentId), or a reply in it (recommentId); beUserId is the user replied to.
        server.route("dynamicApi/insertDynamicReComment", call -> {
            User user = call.user();
            Moments.Comment c = moments.findComment(call.required("commentId"));
            if (c == null) {
                throw new ApiError(ApiError.NOT_FOUND, "该评论已被删除");
            }
            User to = store.user(call.required("beUserId"));
            if (to == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            String content = call.param("replayContent", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入评论内容！");
            }
            String recommentId = call.param("recommentId", null);
            if (recommentId != null) {
                boolean found = false;
                synchronized (moments) {
                    for (Moments.Reply r : c.replies) {
                        found |= r.id.equals(recommentId);
                    }
                }
                if (!found) {
                    throw new ApiError(ApiError.NOT_FOUND, "该回复已被删除");
                }
            }
            return reply(moments.reply(c, user, to, recommentId, content), user, store, follows);
        });

        // 评论点赞 (type 1) / 取消 (type 2)
        server.route("dynamicApi/dynamicCommentPoint", call -> {
            Moments.Comment c = moments.findComment(call.required("dynamicCommentId"));
            if (c == null) {
                throw new ApiError(ApiError.NOT_FOUND, "该评论已被删除");
            }
            String type = call.required("type");
            synchronized (moments) {
                if (type.equals("1")) {
                    c.likers.add(call.user().id);
                } else if (type.equals("2")) {
                    c.likers.remove(call.user().id);
                } else {
                    throw new ApiError(ApiError.BAD_PARAM, "参数错误: type");
                }
            }
            return null;
        });

        // 删除动态: only its author may.
        server.route("dynamicApi/delDynamic", call -> {
            User user = call.user();
            Moments.Moment m = moments.require(call.required("dynamicId"));
            if (m.author != user) {
                throw new ApiError(ApiError.BAD_PARAM, "只能删除自己的动态");
            }
            moments.delete(m);
            synchronized (store) {
                user.counters.merge("myDynamicNum", -1L, Long::sum);
            }
            call.reply("删除成功");
            return null;
        });

        // 动态通知: likes, comments and replies others made; the next pageSize of them.
        server.route("dynamicApi/queryUserDynamicNotify", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Moments.Notice n : moments.noticePage(call.user().id, pageSize(call))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commentId", n.commentId);
                m.put("userId", n.from.id);
                m.put("headImageDefaultPic", n.from.headImage);
                m.put("nickName", n.from.nickName);
                m.put("createDate", Moments.format(n.time));
                m.put("dynamicContent", n.moment.content);
                m.put("notifyType", n.type);
                m.put("commentContent", n.content);
                list.add(m);
            }
            Map<String, Object> dynamic = new LinkedHashMap<>();
            dynamic.put("dynamicNotify", list);
            return dynamic;
        });
    }

    private static int pageSize(Call call) throws ApiError {
        int size = call.intParam("pageSize", PAGE_SIZE);
        return size > 0 ? size : PAGE_SIZE;
    }

    /** The id of the last item the app shows, sent under the empty name; null for the first page. */
    private static String cursor(Call call) throws ApiError {
        String id = call.param("", null);
        if (id != null && !id.matches("\\d{1,18}")) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误");
        }
        return id;
    }

    private static Map<String, Object> page(List<Moments.Moment> list, User viewer, Store store, Follows follows) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Moments.Moment m : list) {
            records.add(info(m, viewer, store, follows));
        }
        return records(records);
    }

    private static Map<String, Object> records(List<Map<String, Object>> records) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        return page;
    }

    /** A moment as DynamicInfo, seen by the viewer. */
    private static Map<String, Object> info(Moments.Moment m, User viewer, Store store, Follows follows) {
        Map<String, Object> d = new LinkedHashMap<>();
        synchronized (Moments.of(store)) {
            d.put("id", m.id);
            d.put("userId", m.author.id);
            d.put("dynamicContent", m.content);
            List<Map<String, Object>> sources = new ArrayList<>();
            for (String url : m.pictures) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("sourceUrl", url);
                sources.add(s);
            }
            d.put("dynamicSourceList", sources);
            d.put("pointNum", m.likes.size());
            d.put("isPoint", m.likes.containsKey(viewer.id) ? 1 : 0);
            d.put("commentNum", String.valueOf(m.comments.size()));
            d.put("publishTime", Moments.format(m.time));
        }
        d.put("userInfo", userInfo(m.author, viewer, store, follows));
        return d;
    }

    private static Map<String, Object> comment(Moments.Comment c, User viewer, Store store, Follows follows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", c.id);
        d.put("userId", c.author.id);
        d.put("content", c.content);
        d.put("commentTime", Moments.format(c.time));
        d.put("pointNum", c.likers.size());
        d.put("isPoint", c.likers.contains(viewer.id) ? 1 : 0);
        d.put("userInfo", userInfo(c.author, viewer, store, follows));
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Moments.Reply r : c.replies) {
            replies.add(reply(r, viewer, store, follows));
        }
        d.put("dynamicReplaycommentList", replies);
        return d;
    }

    private static Map<String, Object> reply(Moments.Reply r, User viewer, Store store, Follows follows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", r.id);
        d.put("commentId", r.comment.id);
        d.put("recommentId", r.recommentId);
        d.put("replayContent", r.content);
        d.put("userInfo", userInfo(r.author, viewer, store, follows));
        d.put("beUserInfo", userInfo(r.to, viewer, store, follows));
        return d;
    }

    /** The user shown with a moment, comment, reply or like (DynamicSourceUserInfo). */
    private static Map<String, Object> userInfo(User u, User viewer, Store store, Follows follows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("nickName", u.nickName);
        d.put("userHead", u.headImage);
        // beConcers 0: the viewer follows this user already.
        d.put("beConcers", follows.follows(viewer.id, u.id) ? 0 : 1);
        Rooms.Room room = Rooms.of(store).roomWith(u.id);
        d.put("isStayRoom", room != null);
        if (room != null) {
            d.put("roomId", room.id);
        }
        return d;
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "jpg" : filename.substring(dot + 1);
    }
}
