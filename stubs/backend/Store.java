// Part of the stand-in for the app's REST server (see BackendServer): the state it keeps.
package backend;

import com.netease.nimlib.sdk.ImServer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The state of the stand-in server, in memory: users, sign-in sessions (access and refresh tokens
 * per device) and the verification codes sent by SMS. Every method locks the store, so handlers
 * running on the server's threads and a test reading the state see one consistent state.
 * <p>
 * A sign-in gives the device a session; signing in on another device ends the sessions of the
 * user's other devices (their next request is answered {@link ApiError#KICKED}). An access token
 * lives {@link #accessTtlMillis} and is then answered {@link ApiError#TOKEN_EXPIRED}, which makes
 * the app refresh it with its refresh token.
 */
public final class Store {
    private static final class Session {
        final User user;
        final String deviceId;
        String accessToken;
        String refreshToken;
        long accessExpires;
        long refreshExpires;
        boolean kicked;

        Session(User user, String deviceId) {
            this.user = user;
            this.deviceId = deviceId;
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new LinkedHashMap<>();
    private final Map<String, Session> byRefresh = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, String> sms = new LinkedHashMap<>();
    private final List<String> defaultHeads = new ArrayList<>();
    private int nextId = 1;

    public long accessTtlMillis = 2 * 60 * 60 * 1000L;
    public long refreshTtlMillis = 30L * 24 * 60 * 60 * 1000L;
    public long codeTtlMillis = 5 * 60 * 1000L;

    Store() {
    }

    /** The images a new user is offered as a default head (registerNyApi/randomDefaultHeadImage). */
    public synchronized void addDefaultHead(String url) {
        defaultHeads.add(url);
    }

    synchronized String randomDefaultHead() {
        return defaultHeads.isEmpty() ? null : defaultHeads.get(random.nextInt(defaultHeads.size()));
    }

    // ------------------------------------------------------------------ verification codes (SMS)

    /** Makes a new 6-digit code for the phone, valid codeTtlMillis; it replaces the earlier one. */
    synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + codeTtlMillis));
        sms.put(phone, code);
        return code;
    }

    /** The last code sent to the phone (what its owner reads in the SMS), or null. */
    public synchronized String lastCode(String phone) {
        return sms.get(phone);
    }

    /** Every phone's last code, as the SMS inbox of the world. */
    public synchronized Map<String, String> sms() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sms));
    }

    /** Checks the phone's code; a used code is gone, so it works once. */
    synchronized void checkCode(String phone, String code, boolean use) throws ApiError {
        Code sent = codes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code.trim()) || sent.expires < System.currentTimeMillis()) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误或已过期");
        }
        if (use) {
            codes.remove(phone);
        }
    }

    // ------------------------------------------------------------------ users

    synchronized User createUser(String phone, String uniqueId, String password) {
        int n = nextId++;
        String id = String.valueOf(10000 + n);
        String loginName = String.valueOf(100000 + n);
        String inviteCode = Integer.toString(36 * 36 * 36 + random.nextInt(36 * 36 * 36 * 35), 36).toUpperCase();
        User user = new User(id, loginName, inviteCode, "ny" + id, System.currentTimeMillis());
        user.phone = phone;
        user.uniqueId = uniqueId;
        if (password != null) {
            setPassword(user, password);
        }
        user.imToken = UUID.randomUUID().toString().replace("-", "");
        users.put(id, user);
        ImServer.registerUser(user.accid, user.imToken);
        return user;
    }

    synchronized void setPassword(User user, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        user.passwordSalt = hex(salt);
        user.passwordHash = hash(user.passwordSalt, password);
    }

    synchronized boolean passwordMatches(User user, String password) {
        return user.passwordHash != null && password != null && user.passwordHash.equals(hash(user.passwordSalt, password));
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose phone or 6-digit loginName this is. */
    public synchronized User userByAccount(String account) {
        for (User u : users.values()) {
            if (account != null && (account.equals(u.phone) || account.equals(u.loginName))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByUniqueId(String uniqueId) {
        for (User u : users.values()) {
            if (uniqueId != null && uniqueId.equals(u.uniqueId)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (code != null && code.equalsIgnoreCase(u.inviteCode)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Locks or unlocks the account: a locked user's requests are answered {@link ApiError#LOCKED}. */
    public synchronized void setLocked(String userId, boolean locked) {
        User u = users.get(userId);
        if (u != null) {
            u.locked = locked;
        }
    }

    // ------------------------------------------------------------------ sessions

    /** Signs the user in on the device: a new session; the user's other devices are signed out. */
    synchronized Map<String, Object> signIn(User user, String deviceId) {
        Iterator<Session> it = byAccess.values().iterator();
        while (it.hasNext()) {
            Session s = it.next();
            if (s.user == user) {
                if (deviceId != null && deviceId.equals(s.deviceId)) {
                    it.remove();
                    byRefresh.remove(s.refreshToken);
                } else {
                    s.kicked = true;
                }
            }
        }
        Session session = new Session(user, deviceId);
        session.refreshToken = newToken();
        session.refreshExpires = System.currentTimeMillis() + refreshTtlMillis;
        byRefresh.put(session.refreshToken, session);
        return issueAccess(session);
    }

    /** A new access token for the session of this refresh token. */
    synchronized Map<String, Object> refresh(String refreshToken) throws ApiError {
        Session session = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (session == null || session.refreshExpires < System.currentTimeMillis()) {
            throw new ApiError(ApiError.REFRESH_INVALID, "登录已失效，请重新登录");
        }
        if (session.kicked) {
            throw new ApiError(ApiError.KICKED, "您的账号已在其他设备登录");
        }
        if (session.user.locked) {
            throw new ApiError(ApiError.LOCKED, "您的账号已被封禁");
        }
        byAccess.remove(session.accessToken);
        return issueAccess(session);
    }

    private Map<String, Object> issueAccess(Session session) {
        session.accessToken = newToken();
        session.accessExpires = System.currentTimeMillis() + accessTtlMillis;
        byAccess.put(session.accessToken, session);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accessToken", session.accessToken);
        info.put("refreshToken", session.refreshToken);
        info.put("userAndRoomInfo", session.user.userAndRoomInfo());
        info.put("userExtension", session.user.userExtension());
        return info;
    }

    /** The user of this access token, or the error the app's request gets. */
    synchronized User authenticate(String accessToken) throws ApiError {
        Session session = accessToken == null ? null : byAccess.get(accessToken);
        if (session == null || session.accessExpires < System.currentTimeMillis()) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期");
        }
        if (session.kicked) {
            throw new ApiError(ApiError.KICKED, "您的账号已在其他设备登录");
        }
        if (session.user.locked) {
            throw new ApiError(ApiError.LOCKED, "您的账号已被封禁");
        }
        return session.user;
    }

    /** Ends the session of this access token (the app's logout). */
    synchronized void signOut(String accessToken) {
        Session session = byAccess.remove(accessToken);
        if (session != null) {
            byRefresh.remove(session.refreshToken);
        }
    }

    /** Ends every session of the user (an administrator's forced sign-out). */
    public synchronized void endSessions(String userId) {
        Iterator<Session> it = byAccess.values().iterator();
        while (it.hasNext()) {
            Session s = it.next();
            if (s.user.id.equals(userId)) {
                it.remove();
                byRefresh.remove(s.refreshToken);
            }
        }
    }

    /** Lets every access token run out now, as time would (refresh tokens stay valid). */
    public synchronized void expireAccessTokens() {
        for (Session s : byAccess.values()) {
            s.accessExpires = 0;
        }
    }

    /** The access tokens that are valid now, per user id (a user signed in on two devices has two). */
    public synchronized List<String> accessTokens(String userId) {
        List<String> tokens = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Session s : byAccess.values()) {
            if (s.user.id.equals(userId) && !s.kicked && s.accessExpires >= now) {
                tokens.add(s.accessToken);
            }
        }
        return tokens;
    }

    /** Forgets everything: users, sessions and codes. */
    public synchronized void reset() {
        users.clear();
        byAccess.clear();
        byRefresh.clear();
        codes.clear();
        sms.clear();
        nextId = 1;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    static String md5Hex(String text) {
        return hex(digest("MD5", text));
    }

    private static String hash(String salt, String password) {
        return hex(digest("SHA-256", salt + password));
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
