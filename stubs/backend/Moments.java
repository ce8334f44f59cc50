// Part of the stand-in for the app's REST server (see BackendServer): the moments and what users did with them.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The moments (dynamics) of the stand-in server, one registry per Store: each moment with its
 * pictures, likes and comments, each comment with its likes and replies, and the notices a user
 * gets when others like or comment on their moments or reply to them. MomentApi answers the
 * app's dynamicApi/* requests from here; tests read it through the public members.
 */
public final class Moments {
    private static final Map<Store, Moments> ALL = new java.util.WeakHashMap<>();

    public static final int NOTICE_LIKE = 0, NOTICE_COMMENT = 1, NOTICE_REPLY = 2;

    public static final class Moment {
        public final String id;
        public final User author;
        public final String content;
        public final List<String> pictures;
        public final long time = System.currentTimeMillis();
        /** userId -> the like, in the order liked. */
        public final Map<String, Like> likes = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();

        Moment(String id, User author, String content, List<String> pictures) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.pictures = pictures;
        }
    }

    public static final class Like {
        public final String id;
        public final User user;
        public final long time = System.currentTimeMillis();

        Like(String id, User user) {
            this.id = id;
            this.user = user;
        }
    }

    public static final class Comment {
        public final String id;
        public final Moment moment;
        public final User author;
        public final String content;
        public final long time = System.currentTimeMillis();
        /** The ids of the users who like the comment. */
        public final java.util.Set<String> likers = new java.util.LinkedHashSet<>();
        public final List<Reply> replies = new ArrayList<>();

        Comment(String id, Moment moment, User author, String content) {
            this.id = id;
            this.moment = moment;
            this.author = author;
            this.content = content;
        }
    }

    public static final class Reply {
        public final String id;
        public final Comment comment;
        public final User author;
        /** The user replied to. */
        public final User to;
        /** The reply this one answers, or null when it answers the comment. */
        public final String recommentId;
        public final String content;

        Reply(String id, Comment comment, User author, User to, String recommentId, String content) {
            this.id = id;
            this.comment = comment;
            this.author = author;
            this.to = to;
            this.recommentId = recommentId;
            this.content = content;
        }
    }

    /** What one user did that another is told of: a like, a comment or a reply. */
    public static final class Notice {
        public final User to;
        public final User from;
        public final Moment moment;
        public final int type;
        /** The comment (thread) to reply in from the notice; null for a like. */
        public final String commentId;
        public final String content;
        public final long time = System.currentTimeMillis();
        /** Whether noticePage has handed it out. */
        boolean sent;

        Notice(User to, User from, Moment moment, int type, String commentId, String content) {
            this.to = to;
            this.from = from;
            this.moment = moment;
            this.type = type;
            this.commentId = commentId;
            this.content = content;
        }
    }

    /** All moments, newest first. */
    private final List<Moment> moments = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private int nextId = 1;

    private Moments() {
    }

    public static synchronized Moments of(Store store) {
        return ALL.computeIfAbsent(store, s -> new Moments());
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public synchronized Moment post(User author, String content, List<String> pictures) {
        Moment m = new Moment(newId(), author, content, pictures);
        moments.add(0, m);
        return m;
    }

    public synchronized Moment moment(String id) {
        for (Moment m : moments) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    synchronized Moment require(String id) throws ApiError {
        Moment m = id == null ? null : moment(id);
        if (m == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该动态已被删除");
        }
        return m;
    }

    /** All moments, newest first. */
    public synchronized List<Moment> all() {
        return new ArrayList<>(moments);
    }

    /** The moments of this user, newest first. */
    public synchronized List<Moment> by(String userId) {
        List<Moment> out = new ArrayList<>();
        for (Moment m : moments) {
            if (m.author.id.equals(userId)) {
                out.add(m);
            }
        }
        return out;
    }

    public synchronized void delete(Moment m) {
        moments.remove(m);
        notices.removeIf(n -> n.moment == m);
    }

    /** Likes (true) or takes back the like (false); returns whether the user now likes it. */
    public synchronized boolean like(Moment m, User user, boolean like) {
        if (like) {
            if (!m.likes.containsKey(user.id)) {
                m.likes.put(user.id, new Like(newId(), user));
                notify(m.author, user, m, NOTICE_LIKE, null, null);
            }
            return true;
        }
        m.likes.remove(user.id);
        notices.removeIf(n -> n.moment == m && n.type == NOTICE_LIKE && n.from == user);
        return false;
    }

    public synchronized Comment comment(Moment m, User user, String content) {
        Comment c = new Comment(newId(), m, user, content);
        m.comments.add(0, c);
        notify(m.author, user, m, NOTICE_COMMENT, c.id, content);
        return c;
    }

    /** The comment of this id on any moment, or null. */
    public synchronized Comment findComment(String id) {
        for (Moment m : moments) {
            for (Comment c : m.comments) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    public synchronized Reply reply(Comment c, User user, User to, String recommentId, String content) {
        Reply r = new Reply(newId(), c, user, to, recommentId, content);
        c.replies.add(r);
        notify(to, user, c.moment, NOTICE_REPLY, c.id, content);
        return r;
    }

    private void notify(User to, User from, Moment m, int type, String commentId, String content) {
        if (to != from) {
            notices.add(0, new Notice(to, from, m, type, commentId, content));
        }
    }

    /** The notices of this user, newest first. */
    public synchronized List<Notice> notices(String userId) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.to.id.equals(userId)) {
                out.add(n);
            }
        }
        return out;
    }

    /**
     * A page of the user's notices. The request carries only a page size, the same to open the
     * list, to pull it down and to load more, so each notice is handed out once: the call answers,
     * newest first and at most pageSize, the notices not sent yet and marks them sent; with none
     * left it answers an empty page.
     */
    synchronized List<Notice> noticePage(String userId, int pageSize) {
        List<Notice> page = new ArrayList<>();
        for (Notice n : notices(userId)) {
            if (!n.sent && page.size() < pageSize) {
                n.sent = true;
                page.add(n);
            }
        }
        return page;
    }

    /**
     * The items (newest first, so with falling ids) that come after the one with this id, at most
     * size; all from the start when the id is empty. Ids are numbers given out in order, so the
     * cursor still works when its item was deleted.
     */
    static <T> List<T> after(List<T> items, java.util.function.Function<T, String> id, String lastId, int size) {
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (out.size() >= size) {
                break;
            }
            if (lastId == null || lastId.isEmpty() || Long.parseLong(id.apply(item)) < Long.parseLong(lastId)) {
                out.add(item);
            }
        }
        return out;
    }

    /** Page pageNo (1-based) of the items, pageSize each. */
    static <T> List<T> page(List<T> items, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(items.size(), from + pageSize)));
    }
}
