// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client side of the NIM stand-in: the SDK state of this process (login, observers, parser,
 * user info cache) and the services NIMClient.getService hands out. Calls go to ImServer in
 * process; results and observer events are delivered on the main thread (at once when the caller
 * is on it).
 */
final class ImClient {
    private static Context context;
    private static boolean notificationOn;
    private static StatusBarNotificationConfig notificationConfig;
    private static String account;
    private static String chattingAccount;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static MsgAttachmentParser parser;
    private static final Map<String, NimUserInfo> userCache = Collections.synchronizedMap(new HashMap<String, NimUserInfo>());

    private static final Observers<StatusCode> onlineStatus = new Observers<>();
    private static final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    private static final Observers<List<RecentContact>> recentContact = new Observers<>();
    private static final Observers<CustomNotification> customNotification = new Observers<>();
    private static final Observers<FriendChangedNotify> friendChanged = new Observers<>();
    private static final Observers<List<NimUserInfo>> userInfoUpdate = new Observers<>();
    private static final Observers<List<ChatRoomMessage>> chatRoomMessage = new Observers<>();

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserver());
        services.put(MsgService.class, new Msgs());
        services.put(MsgServiceObserve.class, new MsgsObserve());
        services.put(FriendService.class, new Friends());
        services.put(FriendServiceObserve.class, new FriendsObserve());
        services.put(UserService.class, new Users());
        services.put(UserServiceObserve.class, new UsersObserve());
        services.put(ChatRoomService.class, new ChatRooms());
        services.put(ChatRoomServiceObserver.class, new ChatRoomsObserver());
        services.put(MixPushService.class, new MixPush());
    }

    private ImClient() {
    }

    /** The SDK's start in a new process: the client starts signed out, with no observers. */
    static void init(Context appContext) {
        if (context != null && context != appContext) {
            if (account != null) {
                logout();
            }
            chattingAccount = null;
            status = StatusCode.UNLOGIN;
            parser = null;
            userCache.clear();
            for (Observers<?> observers : new Observers<?>[]{onlineStatus, receiveMessage, recentContact,
                    customNotification, friendChanged, userInfoUpdate, chatRoomMessage}) {
                observers.list.clear();
            }
        }
        context = appContext;
    }

    @SuppressWarnings("unchecked")
    static <T> T service(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    static StatusCode status() {
        return status;
    }

    static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    static void updateNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    /** Runs on the main thread: at once if already there, else posted to the main looper. */
    static void post(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    // ------------------------------------------------------------------ login

    static InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (account != null) {
            logout();
        }
        if (!ImServer.login(info.getAccount(), info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return Result.failed(ResponseCode.RES_EUIDPASS);
        }
        account = info.getAccount();
        chattingAccount = null;
        cacheUser(account);
        for (String friend : ImServer.friendAccounts(account)) {
            cacheUser(friend);
        }
        setStatus(StatusCode.LOGINED);
        List<ImServer.Msg> pending = ImServer.takeOffline(account);
        if (!pending.isEmpty()) {
            onMessages(pending);
        }
        return Result.success(info);
    }

    static void logout() {
        if (account == null) {
            return;
        }
        ImServer.logout(account);
        account = null;
        chattingAccount = null;
        userCache.clear();
        setStatus(StatusCode.UNLOGIN);
    }

    private static void setStatus(final StatusCode code) {
        status = code;
        onlineStatus.fire(code);
    }

    private static void cacheUser(String who) {
        NimUserInfo info = ImServer.user(who);
        if (info != null) {
            userCache.put(who, info);
        }
    }

    // ------------------------------------------------------------------ from the server

    static void onServerReset() {
        if (account != null) {
            account = null;
            chattingAccount = null;
            userCache.clear();
            setStatus(StatusCode.UNLOGIN);
        }
    }

    static void onMessages(final List<ImServer.Msg> msgs) {
        post(() -> {
            if (account == null) {
                return;
            }
            List<IMMessage> list = new ArrayList<>();
            for (ImServer.Msg m : msgs) {
                list.add(toMessage(m));
                notifyStatusBar(m);
            }
            receiveMessage.fire(list);
        });
    }

    static void onRecentContacts(final List<ImServer.Recent> recents) {
        post(() -> {
            if (account == null) {
                return;
            }
            recentContact.fire(toRecentContacts(recents));
        });
    }

    static void onChatRoomMessage(final ImServer.Msg msg) {
        post(() -> chatRoomMessage.fire(Collections.<ChatRoomMessage>singletonList(toMessage(msg))));
    }

    static void onCustomNotification(final Map<String, Object> pushPayload) {
        post(() -> customNotification.fire(new CustomNotification(pushPayload)));
    }

    static void onFriendsChanged() {
        post(() -> {
            if (account == null) {
                return;
            }
            for (String friend : ImServer.friendAccounts(account)) {
                cacheUser(friend);
            }
            friendChanged.fire(new FriendChangedNotify());
        });
    }

    static void onUserInfoUpdated(final NimUserInfo info) {
        post(() -> {
            if (account == null || !userCache.containsKey(info.getAccount())) {
                return;
            }
            userCache.put(info.getAccount(), info);
            userInfoUpdate.fire(Collections.singletonList(info));
        });
    }

    /** The server's record as this client sees it; the custom attachment goes through the parser. */
    private static MessageImpl toMessage(ImServer.Msg m) {
        MsgAttachment attachment = m.notification;
        if (m.attach != null && parser != null) {
            attachment = parser.parse(m.attach);
        }
        String sessionId = m.to;
        if (m.sessionType == SessionTypeEnum.P2P && m.to.equals(account)) {
            sessionId = m.from;
        }
        MessageImpl message = new MessageImpl(sessionId, m.sessionType, m.msgType, m.content, attachment);
        message.setSent(m.from, m.time);
        message.setRemoteExtension(m.remoteExtension);
        if (m.sessionType == SessionTypeEnum.ChatRoom) {
            message.setChatRoomMessageExtension(new ChatRoomMessageExtension(m.senderExtension));
        }
        return message;
    }

    private static List<RecentContact> toRecentContacts(List<ImServer.Recent> recents) {
        List<RecentContact> list = new ArrayList<>();
        for (ImServer.Recent r : recents) {
            list.add(new RecentContactImpl(r.contactId, toMessage(r.last), r.unread));
        }
        return list;
    }

    /**
     * Shows an incoming P2P message in the status bar as the app configured it: notifications
     * on, not from the account being chatted with, outside the do-not-disturb time.
     */
    private static void notifyStatusBar(ImServer.Msg m) {
        StatusBarNotificationConfig config = notificationConfig;
        if (!notificationOn || config == null || context == null || m.from.equals(chattingAccount) || inDownTime(config)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("nim_message");
        }
        NimUserInfo sender = userCache.get(m.from);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(sender != null && sender.getName() != null ? sender.getName() : m.from)
                .setContentText(m.msgType == MsgTypeEnum.text ? m.content : "[custom]")
                .setAutoCancel(true);
        int defaults = 0;
        if (config.ring && config.notificationSound == null) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (config.vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        if (config.ring && config.notificationSound != null) {
            builder.setSound(android.net.Uri.parse(config.notificationSound));
        }
        if (config.notificationEntrance != null) {
            Intent intent = new Intent(context, config.notificationEntrance);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(m.from.hashCode(), builder.build());
    }

    private static boolean inDownTime(StatusBarNotificationConfig config) {
        if (!config.downTimeToggle || config.downTimeBegin == null || config.downTimeEnd == null) {
            return false;
        }
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        if (config.downTimeBegin.compareTo(config.downTimeEnd) <= 0) {
            return now.compareTo(config.downTimeBegin) >= 0 && now.compareTo(config.downTimeEnd) < 0;
        }
        return now.compareTo(config.downTimeBegin) >= 0 || now.compareTo(config.downTimeEnd) < 0;
    }

    // ------------------------------------------------------------------ services

    private static final class Auth implements AuthService {
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            return ImClient.login(info);
        }

        @Override
        public void logout() {
            ImClient.logout();
        }
    }

    private static final class AuthObserver implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            onlineStatus.set(observer, register);
        }
    }

    private static final class Msgs implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            // Only P2P sessions can be sent in this stub. A team message fails with RES_EXCEPTION,
            // unlike the SDK, which also sends to team sessions.
            if (account == null || message.getSessionType() != SessionTypeEnum.P2P) {
                return Result.failed(ResponseCode.RES_EXCEPTION);
            }
            if (!ImServer.hasUser(message.getSessionId())) {
                return Result.failed(ResponseCode.RES_ENONEXIST);
            }
            String attach = message.getAttachment() != null ? message.getAttachment().toJson(false) : null;
            ImServer.Msg sent = ImServer.sendP2P(account, message.getSessionId(), message.getMsgType(),
                    message.getContent(), attach, message.getRemoteExtension());
            if (message instanceof MessageImpl) {
                ((MessageImpl) message).setSent(account, sent.time);
            }
            return Result.success(null);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            if (account == null) {
                return Result.success(new ArrayList<RecentContact>());
            }
            return Result.success(toRecentContacts(ImServer.recentContacts(account)));
        }

        /**
         * sessionType is ignored. The entry is deleted by contact id alone.
         */
        @Override
        public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
            if (account != null) {
                ImServer.deleteRecentContact(account, contactId);
            }
        }

        @Override
        public int getTotalUnreadCount() {
            if (account == null) {
                return 0;
            }
            int total = 0;
            for (ImServer.Recent r : ImServer.recentContacts(account)) {
                total += r.unread;
            }
            return total;
        }

        @Override
        public void clearAllUnreadCount() {
            if (account == null) {
                return;
            }
            List<ImServer.Recent> changed = ImServer.clearUnread(account, null);
            if (!changed.isEmpty()) {
                onRecentContacts(changed);
            }
        }

        /**
         * sessionType is ignored here. Only the account is recorded, and it is also what
         * notifyStatusBar compares senders against.
         */
        @Override
        public void setChattingAccount(String chatting, SessionTypeEnum sessionType) {
            chattingAccount = chatting;
            if (account == null) {
                return;
            }
            ImServer.setChatting(chatting);
            if (chatting != null) {
                List<ImServer.Recent> changed = ImServer.clearUnread(account, chatting);
                if (!changed.isEmpty()) {
                    onRecentContacts(changed);
                }
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
            parser = attachmentParser;
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageList(String peer, SessionTypeEnum sessionType) {
            List<IMMessage> list = new ArrayList<>();
            if (account != null) {
                for (ImServer.Msg m : ImServer.history(account, peer)) {
                    list.add(toMessage(m));
                }
            }
            return Result.success(list);
        }
    }

    private static final class MsgsObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            receiveMessage.set(observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            recentContact.set(observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            customNotification.set(observer, register);
        }
    }

    private static final class Friends implements FriendService {
        @Override
        public List<String> getFriendAccounts() {
            return account == null ? new ArrayList<String>() : ImServer.friendAccounts(account);
        }

        @Override
        public Friend getFriendByAccount(String friend) {
            return account == null ? null : ImServer.friend(account, friend);
        }

        @Override
        public boolean isMyFriend(String friend) {
            return getFriendByAccount(friend) != null;
        }
    }

    private static final class FriendsObserve implements FriendServiceObserve {
        @Override
        public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
            friendChanged.set(observer, register);
        }
    }

    private static final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String who) {
            return who == null ? null : userCache.get(who);
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            for (String who : accounts) {
                NimUserInfo info = getUserInfo(who);
                if (info != null) {
                    list.add(info);
                }
            }
            return list;
        }

        /**
         * Profiles are read from ImServer synchronously, and accounts it does not know are left
         * out. Through Result, the callback then fires at once on the main thread instead of after
         * a network request.
         */
        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            for (String who : accounts) {
                NimUserInfo info = ImServer.user(who);
                if (info != null) {
                    userCache.put(who, info);
                    list.add(info);
                }
            }
            return Result.success(list);
        }
    }

    private static final class UsersObserve implements UserServiceObserve {
        @Override
        public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
            userInfoUpdate.set(observer, register);
        }
    }

    private static final class ChatRooms implements ChatRoomService {
        /**
         * retryCount is ignored. One attempt is made, and its ImServer code is returned as is.
         */
        @Override
        public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            if (account == null) {
                return Result.failed(ResponseCode.RES_EXCEPTION);
            }
            int code = ImServer.enterRoom(data.getRoomId(), account, data.getExtension());
            if (code != ResponseCode.RES_SUCCESS) {
                return Result.failed(code);
            }
            return Result.success(new EnterChatRoomResultData());
        }

        @Override
        public void exitChatRoom(String roomId) {
            if (account != null) {
                ImServer.exitRoom(roomId, account);
            }
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            if (account == null) {
                return Result.failed(ResponseCode.RES_EXCEPTION);
            }
            String attach = message.getAttachment() != null ? message.getAttachment().toJson(false) : null;
            ImServer.Msg sent = ImServer.sendRoom(message.getSessionId(), account, message.getMsgType(),
                    message.getContent(), attach, message.getRemoteExtension());
            if (sent == null) {
                return Result.failed(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            if (message instanceof MessageImpl) {
                ((MessageImpl) message).setSent(account, sent.time);
            }
            return Result.success(null);
        }

        @Override
        public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
            List<Entry<String, String>> queue = ImServer.chatRoomQueue(roomId);
            return queue == null ? Result.<List<Entry<String, String>>>failed(ResponseCode.RES_ENONEXIST) : Result.success(queue);
        }

        @Override
        public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
            if (account == null || !ImServer.isRoomMember(roomId, account)) {
                return Result.failed(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            int code = ImServer.updateQueue(roomId, account, key, value);
            return code == ResponseCode.RES_SUCCESS ? Result.<Void>success(null) : Result.<Void>failed(code);
        }

        @Override
        public InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
            if (account == null || !ImServer.isRoomMember(roomId, account)) {
                return Result.failed(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            Entry<String, String> entry = ImServer.pollQueue(roomId, account, key);
            return entry == null ? Result.<Entry<String, String>>failed(ResponseCode.RES_ENONEXIST) : Result.success(entry);
        }
    }

    private static final class ChatRoomsObserver implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            chatRoomMessage.set(observer, register);
        }
    }

    private static final class MixPush implements MixPushService {
        @Override
        public InvocationFuture<Void> enable(boolean enable) {
            // No vendor push service exists in process; turning it on or off always succeeds.
            return Result.success(null);
        }
    }

    // ------------------------------------------------------------------ plumbing

    /** Registered observers of one kind; registering the same observer twice keeps one. */
    private static final class Observers<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        void set(Observer<T> observer, boolean register) {
            if (register) {
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list.remove(observer);
            }
        }

        void fire(final T event) {
            post(() -> {
                for (Observer<T> observer : list) {
                    observer.onEvent(event);
                }
            });
        }
    }

    /** An outcome known when the call returns, reported to the callback on the main thread. */
    private static final class Result<T> implements InvocationFuture<T> {
        private final T value;
        private final int code;

        private Result(T value, int code) {
            this.value = value;
            this.code = code;
        }

        static <T> Result<T> success(T value) {
            return new Result<>(value, ResponseCode.RES_SUCCESS);
        }

        static <T> Result<T> failed(int code) {
            return new Result<>(null, code);
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            // On the main thread the callback runs before setCallback returns. onException is
            // never called: every outcome is either onSuccess or onFailed.
            post(() -> {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            });
        }
    }

    private static final class RecentContactImpl implements RecentContact {
        private final String contactId;
        private final IMMessage last;
        private final int unreadCount;

        RecentContactImpl(String contactId, IMMessage last, int unreadCount) {
            this.contactId = contactId;
            this.last = last;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return last.getFromAccount();
        }

        /**
         * The session type is always P2P in this stub, whatever the last message was. The SDK
         * reports each contact's own session type.
         */
        @Override
        public SessionTypeEnum getSessionType() {
            return SessionTypeEnum.P2P;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.getMsgType();
        }

        @Override
        public String getContent() {
            return last.getContent();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.getAttachment();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
