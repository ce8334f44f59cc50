// Stand-in for the NetEase IM SDK (NIM), which is not served (only a 2016 build that needs NetEase's
// servers and native libraries). This class is the stand-in's server side.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The IM server of the NIM stand-in: one in-memory server per JVM, shared by every client.
 * <p>
 * It keeps the users (account, token, profile), friend relations, each account's P2P sessions,
 * conversations (recent contacts with unread counts) and offline messages, and the chat rooms with
 * their members and queue. The SDK side (NIMClient and its services) is the one client
 * of this JVM: the account it logged in with is the online account, it gets what is sent to that
 * account at once and, at login, what was sent while it was away.
 * <p>
 * The public static methods are the server API, the part of NIM's server that the app's backend
 * calls: the backend stand-in registers users and their profiles, makes friends on a mutual follow,
 * creates chat rooms and sends system messages (e.g. a forced logout) through them.
 */
public final class ImServer {
    private static final Object LOCK = new Object();

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, UserInfoImpl> users = new HashMap<>();
    /** account -> (friend account -> alias) */
    private static final Map<String, Map<String, String>> friends = new HashMap<>();
    /** account -> (peer account -> messages, oldest first) */
    private static final Map<String, Map<String, List<Msg>>> sessions = new HashMap<>();
    /** account -> (peer account -> conversation) */
    private static final Map<String, Map<String, Recent>> recents = new HashMap<>();
    /** account -> messages that arrived while it was not online */
    private static final Map<String, List<Msg>> offline = new HashMap<>();
    private static final Map<String, Room> rooms = new HashMap<>();
    /** The account logged in on this JVM's client, or null. */
    private static String online;
    /** The account the online client is chatting with (its messages do not count as unread). */
    private static String chatting;

    private ImServer() {
    }

    // ------------------------------------------------------------------ server API (backend)

    /** Creates the IM account, or gives it a new token. */
    public static void registerUser(String account, String token) {
        synchronized (LOCK) {
            tokens.put(account, token);
            if (!users.containsKey(account)) {
                users.put(account, new UserInfoImpl(account, null, null, null));
            }
        }
    }

    /** Sets the account's profile; a null argument keeps the value it had. */
    public static void updateUserInfo(String account, String name, String avatar, String extension) {
        UserInfoImpl info;
        synchronized (LOCK) {
            UserInfoImpl old = users.get(account);
            if (old == null) {
                return;
            }
            info = new UserInfoImpl(account,
                    name != null ? name : old.getName(),
                    avatar != null ? avatar : old.getAvatar(),
                    extension != null ? extension : old.getExtension());
            users.put(account, info);
        }
        ImClient.onUserInfoUpdated(info);
    }

    /** Makes the two accounts friends of each other. */
    public static void addFriend(String account, String friend) {
        synchronized (LOCK) {
            if (!users.containsKey(account) || !users.containsKey(friend)) {
                return;
            }
            friendsOf(account).put(friend, friendsOf(account).get(friend));
            friendsOf(friend).put(account, friendsOf(friend).get(account));
        }
        friendsChanged(account, friend);
    }

    /** Ends the friend relation both ways. */
    public static void deleteFriend(String account, String friend) {
        synchronized (LOCK) {
            friendsOf(account).remove(friend);
            friendsOf(friend).remove(account);
        }
        friendsChanged(account, friend);
    }

    /** The name the account gives its friend (a remark). */
    public static void setFriendAlias(String account, String friend, String alias) {
        synchronized (LOCK) {
            if (!friendsOf(account).containsKey(friend)) {
                return;
            }
            friendsOf(account).put(friend, alias);
        }
        friendsChanged(account, null);
    }

    /** A P2P text message from one account to another (e.g. a service account's notice). */
    public static void sendTextMessage(String from, String to, String text) {
        sendP2P(from, to, MsgTypeEnum.text, text, null, null);
    }

    /**
     * A P2P custom message; attachJson is the attachment text as MsgAttachment.toJson gives it,
     * which the addressee's registered MsgAttachmentParser reads.
     */
    public static void sendCustomMessage(String from, String to, String attachJson) {
        sendP2P(from, to, MsgTypeEnum.custom, null, attachJson, null);
    }

    /** A custom notification; it reaches the addressee only while online, and is not stored. */
    public static void sendCustomNotification(String to, Map<String, Object> pushPayload) {
        synchronized (LOCK) {
            if (!to.equals(online)) {
                return;
            }
        }
        ImClient.onCustomNotification(pushPayload);
    }

    /** Creates the chat room (the app's backend does this for each voice room); no-op if it exists. */
    public static void createChatRoom(String roomId) {
        synchronized (LOCK) {
            if (!rooms.containsKey(roomId)) {
                rooms.put(roomId, new Room());
            }
        }
    }

    /** Puts an account into a room as from another device (it receives nothing in this JVM). */
    public static boolean enterChatRoom(String roomId, String account, Map<String, Object> extension) {
        return enterRoom(roomId, account, extension) == ResponseCode.RES_SUCCESS;
    }

    public static void exitChatRoom(String roomId, String account) {
        exitRoom(roomId, account);
    }

    /** A room text message sent by a member (e.g. another device's user). */
    public static boolean sendChatRoomTextMessage(String roomId, String from, String text, Map<String, Object> remoteExtension) {
        return sendRoom(roomId, from, MsgTypeEnum.text, text, null, remoteExtension) != null;
    }

    /** A room custom message sent by a member or, with a null sender, by the server. */
    public static boolean sendChatRoomCustomMessage(String roomId, String from, String attachJson) {
        return sendRoom(roomId, from, MsgTypeEnum.custom, null, attachJson, null) != null;
    }

    public static void updateChatRoomQueue(String roomId, String key, String value) {
        updateQueue(roomId, null, key, value);
    }

    public static Entry<String, String> pollChatRoomQueue(String roomId, String key) {
        return pollQueue(roomId, null, key);
    }

    /** The room's queue, or null if there is no such room. */
    public static List<Entry<String, String>> chatRoomQueue(String roomId) {
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room == null) {
                return null;
            }
            List<Entry<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : room.queue.entrySet()) {
                list.add(new Entry<>(e.getKey(), e.getValue()));
            }
            return list;
        }
    }

    /**
     * The messages sent in the room, oldest first, as another member's device receives them:
     * each with "from" (null for the server), "type" (text/custom/...), "content" and "attach".
     */
    public static List<Map<String, Object>> chatRoomMessages(String roomId) {
        synchronized (LOCK) {
            List<Map<String, Object>> list = new ArrayList<>();
            Room room = rooms.get(roomId);
            for (Msg m : room == null ? Collections.<Msg>emptyList() : room.messages) {
                Map<String, Object> map = new HashMap<>();
                map.put("from", m.from);
                map.put("type", m.msgType.name());
                map.put("content", m.content);
                map.put("attach", m.attach);
                list.add(map);
            }
            return list;
        }
    }

    /** The accounts in the room, in the order they entered. */
    public static List<String> chatRoomMembers(String roomId) {
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            return room == null ? Collections.<String>emptyList() : new ArrayList<>(room.members.keySet());
        }
    }

    /** Forgets everything and logs the client out (a fresh server). */
    public static void reset() {
        ImClient.onServerReset();
        synchronized (LOCK) {
            tokens.clear();
            users.clear();
            friends.clear();
            sessions.clear();
            recents.clear();
            offline.clear();
            rooms.clear();
            online = null;
            chatting = null;
        }
    }

    // ------------------------------------------------------------------ client side (the SDK)

    /** Checks the account and token; on success the account is the online one. */
    static boolean login(String account, String token) {
        synchronized (LOCK) {
            if (account == null || token == null || !token.equals(tokens.get(account))) {
                return false;
            }
            online = account;
            chatting = null;
            return true;
        }
    }

    /** The messages kept for the account while it was away; they are handed out once. */
    static List<Msg> takeOffline(String account) {
        synchronized (LOCK) {
            List<Msg> list = offline.remove(account);
            return list == null ? new ArrayList<Msg>() : list;
        }
    }

    /** The account goes offline and leaves every chat room. */
    static void logout(String account) {
        List<String> left = new ArrayList<>();
        synchronized (LOCK) {
            if (account != null && account.equals(online)) {
                online = null;
                chatting = null;
            }
            for (Map.Entry<String, Room> e : rooms.entrySet()) {
                if (e.getValue().members.containsKey(account)) {
                    left.add(e.getKey());
                }
            }
        }
        for (String roomId : left) {
            exitRoom(roomId, account);
        }
    }

    static boolean hasUser(String account) {
        synchronized (LOCK) {
            return users.containsKey(account);
        }
    }

    static NimUserInfo user(String account) {
        synchronized (LOCK) {
            return users.get(account);
        }
    }

    static List<String> friendAccounts(String account) {
        synchronized (LOCK) {
            return new ArrayList<>(friendsOf(account).keySet());
        }
    }

    static Friend friend(String account, String friend) {
        synchronized (LOCK) {
            Map<String, String> map = friendsOf(account);
            return map.containsKey(friend) ? new FriendImpl(map.get(friend)) : null;
        }
    }

    /** Stores a P2P message in both sessions, updates both conversations and delivers it. */
    static Msg sendP2P(String from, String to, MsgTypeEnum msgType, String content, String attach, Map<String, Object> remoteExtension) {
        Msg msg = new Msg(from, to, SessionTypeEnum.P2P, msgType, content, attach, null, remoteExtension, null);
        Recent senderSide;
        Recent receiverSide;
        boolean receiverOnline;
        boolean senderOnline;
        synchronized (LOCK) {
            session(from, to).add(msg);
            if (!from.equals(to)) {
                session(to, from).add(msg);
            }
            senderSide = recent(from, to);
            senderSide.last = msg;
            receiverSide = recent(to, from);
            receiverSide.last = msg;
            receiverOnline = to.equals(online);
            senderOnline = from.equals(online);
            if (!(receiverOnline && from.equals(chatting))) {
                receiverSide.unread++;
            }
            if (!receiverOnline) {
                List<Msg> box = offline.get(to);
                if (box == null) {
                    box = new ArrayList<>();
                    offline.put(to, box);
                }
                box.add(msg);
            }
            senderSide = senderSide.copy();
            receiverSide = receiverSide.copy();
        }
        if (receiverOnline) {
            ImClient.onMessages(Collections.singletonList(msg));
            ImClient.onRecentContacts(Collections.singletonList(receiverSide));
        } else if (senderOnline) {
            ImClient.onRecentContacts(Collections.singletonList(senderSide));
        }
        return msg;
    }

    /** The account's conversations, newest first. */
    static List<Recent> recentContacts(String account) {
        synchronized (LOCK) {
            List<Recent> list = new ArrayList<>();
            Map<String, Recent> map = recents.get(account);
            if (map != null) {
                for (Recent r : map.values()) {
                    list.add(r.copy());
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(b.last.time, a.last.time));
            return list;
        }
    }

    static void deleteRecentContact(String account, String contactId) {
        synchronized (LOCK) {
            Map<String, Recent> map = recents.get(account);
            if (map != null) {
                map.remove(contactId);
            }
        }
    }

    /** Zeroes the unread count of one conversation, or of all for a null contact; returns those changed. */
    static List<Recent> clearUnread(String account, String contactId) {
        List<Recent> changed = new ArrayList<>();
        synchronized (LOCK) {
            Map<String, Recent> map = recents.get(account);
            if (map != null) {
                for (Recent r : map.values()) {
                    if (r.unread > 0 && (contactId == null || contactId.equals(r.contactId))) {
                        r.unread = 0;
                        changed.add(r.copy());
                    }
                }
            }
        }
        return changed;
    }

    static void setChatting(String account) {
        synchronized (LOCK) {
            chatting = account;
        }
    }

    static List<Msg> history(String account, String peer) {
        synchronized (LOCK) {
            return new ArrayList<>(session(account, peer));
        }
    }

    /** Adds the member and tells the room; 404 if the room does not exist. */
    static int enterRoom(String roomId, String account, Map<String, Object> extension) {
        Msg notice;
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room == null) {
                return ResponseCode.RES_ENONEXIST;
            }
            room.members.put(account, extension);
            notice = new Msg(account, roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.notification, null, null,
                    new NotificationAttachment(NotificationType.ChatRoomMemberIn), null, extension);
        }
        broadcast(roomId, notice);
        return ResponseCode.RES_SUCCESS;
    }

    static void exitRoom(String roomId, String account) {
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room != null) {
                room.members.remove(account);
            }
        }
    }

    /** A member's (or, with a null sender, the server's) room message; null if it may not be sent. */
    static Msg sendRoom(String roomId, String from, MsgTypeEnum msgType, String content, String attach, Map<String, Object> remoteExtension) {
        Msg msg;
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room == null || (from != null && !room.members.containsKey(from))) {
                return null;
            }
            msg = new Msg(from, roomId, SessionTypeEnum.ChatRoom, msgType, content, attach, null, remoteExtension,
                    from == null ? null : room.members.get(from));
            room.messages.add(msg);
        }
        broadcast(roomId, msg);
        return msg;
    }

    static boolean isRoomMember(String roomId, String account) {
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            return room != null && room.members.containsKey(account);
        }
    }

    /** Adds or replaces a queue element and tells the room; 404 if there is no such room. */
    static int updateQueue(String roomId, String operator, String key, String value) {
        Msg notice;
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room == null) {
                return ResponseCode.RES_ENONEXIST;
            }
            room.queue.put(key, value);
            notice = queueNotice(room, roomId, operator, key, value);
        }
        broadcast(roomId, notice);
        return ResponseCode.RES_SUCCESS;
    }

    /** Takes a queue element out (the first for a null key) and tells the room; null if none. */
    static Entry<String, String> pollQueue(String roomId, String operator, String key) {
        Msg notice;
        Entry<String, String> entry;
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room == null || room.queue.isEmpty()) {
                return null;
            }
            if (key == null) {
                Iterator<String> it = room.queue.keySet().iterator();
                key = it.next();
            }
            if (!room.queue.containsKey(key)) {
                return null;
            }
            String value = room.queue.remove(key);
            entry = new Entry<>(key, value);
            notice = queueNotice(room, roomId, operator, key, value);
        }
        broadcast(roomId, notice);
        return entry;
    }

    // ------------------------------------------------------------------ internals

    private static Msg queueNotice(Room room, String roomId, String operator, String key, String value) {
        Msg notice = new Msg(operator, roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.notification, null, null,
                new ChatRoomQueueChangeAttachment(key, value), null,
                operator == null ? null : room.members.get(operator));
        return notice;
    }

    /** Hands a room message to the client if its account is in the room (a sender does not get its own). */
    private static void broadcast(String roomId, Msg msg) {
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (online == null || room == null || !room.members.containsKey(online)) {
                return;
            }
            if (msg.msgType != MsgTypeEnum.notification && online.equals(msg.from)) {
                return;
            }
        }
        ImClient.onChatRoomMessage(msg);
    }

    private static void friendsChanged(String account, String friend) {
        String who;
        synchronized (LOCK) {
            who = online;
        }
        if (who != null && (who.equals(account) || who.equals(friend))) {
            ImClient.onFriendsChanged();
        }
    }

    private static Map<String, String> friendsOf(String account) {
        Map<String, String> map = friends.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            friends.put(account, map);
        }
        return map;
    }

    private static List<Msg> session(String account, String peer) {
        Map<String, List<Msg>> map = sessions.get(account);
        if (map == null) {
            map = new HashMap<>();
            sessions.put(account, map);
        }
        List<Msg> list = map.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            map.put(peer, list);
        }
        return list;
    }

    private static Recent recent(String account, String peer) {
        Map<String, Recent> map = recents.get(account);
        if (map == null) {
            map = new HashMap<>();
            recents.put(account, map);
        }
        Recent r = map.get(peer);
        if (r == null) {
            r = new Recent(peer);
            map.put(peer, r);
        }
        return r;
    }

    /** A message as the server keeps it; the attachment travels as its text. */
    static final class Msg {
        final String from;
        /** the addressee's account (P2P) or the room id */
        final String to;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum msgType;
        final String content;
        final String attach;
        final NotificationAttachment notification;
        final Map<String, Object> remoteExtension;
        final Map<String, Object> senderExtension;
        final long time = System.currentTimeMillis();
        final String uuid = UUID.randomUUID().toString();

        Msg(String from, String to, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, String attach,
            NotificationAttachment notification, Map<String, Object> remoteExtension, Map<String, Object> senderExtension) {
            this.from = from;
            this.to = to;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attach = attach;
            this.notification = notification;
            this.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            this.senderExtension = senderExtension == null ? null : new HashMap<>(senderExtension);
        }
    }

    /** One conversation: the peer, the last message and the unread count. */
    static final class Recent {
        final String contactId;
        Msg last;
        int unread;

        Recent(String contactId) {
            this.contactId = contactId;
        }

        Recent copy() {
            Recent r = new Recent(contactId);
            r.last = last;
            r.unread = unread;
            return r;
        }
    }

    private static final class Room {
        /** account -> the extension it gave when entering */
        final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
        final List<Msg> messages = new ArrayList<>();
    }

    static final class UserInfoImpl implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;
        private final String extension;

        UserInfoImpl(String account, String name, String avatar, String extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getExtension() {
            return extension;
        }
    }

    static final class FriendImpl implements Friend {
        private final String alias;

        FriendImpl(String alias) {
            this.alias = alias;
        }

        @Override
        public String getAlias() {
            return alias;
        }
    }
}
