// Part of the stand-in for the app's REST server (see BackendServer): WeChat's and QQ's open
// platforms, which cannot be had. The app reaches their OAuth and graph endpoints through its one
// server address setting (Constant.HOST: WXEntryActivity's sns/ API, the QQ SDK stand-in's
// GraphRequest), so they are answered here, in their own plain JSON (no envelope, no signature).
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The WeChat and QQ accounts (what the WeChat or QQ app on a device is signed in with), the codes
 * and tokens those apps hand to this app when the user allows its sign-in request, and the
 * endpoints that turn them into the user's profile:
 * <ul>
 * <li>WeChat: sns/oauth2/access_token (appid, secret, code: a code works once, 10 minutes) and
 * sns/userinfo (access_token, openid: the token lives 7200 s); errors as {"errcode","errmsg"}.</li>
 * <li>QQ: oauth2.0/me (access_token, unionid=1) and user/get_user_info (access_token,
 * oauth_consumer_key, openid); errors as {"error","error_description"} and {"ret","msg"}.</li>
 * </ul>
 */
public final class OpenPlatforms {
    /** The app as registered on WeChat's open platform (the id and secret WXEntryActivity sends). */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /** The app as registered on QQ's open platform (App's Tencent.createInstance). */
    static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final long WX_CODE_TTL = 10 * 60 * 1000L;
    private static final long WX_TOKEN_TTL = 7200 * 1000L;
    private static final long QQ_TOKEN_TTL = 7776000 * 1000L;

    private static final Map<BackendServer, OpenPlatforms> ALL = new ConcurrentHashMap<>();

    /** A WeChat or QQ user: openid (for this app), unionid and the profile the platform gives. */
    public static final class Account {
        public final String openId;
        public final String unionId;
        public final String nickname;
        public final boolean male;
        public final String headUrl;

        Account(String openId, String unionId, String nickname, boolean male, String headUrl) {
            this.openId = openId;
            this.unionId = unionId;
            this.nickname = nickname;
            this.male = male;
            this.headUrl = headUrl;
        }
    }

    private static final class Grant {
        final Account account;
        final long expires;

        Grant(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }

        boolean valid() {
            return expires >= System.currentTimeMillis();
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> wxCodes = new HashMap<>();
    private final Map<String, Grant> wxTokens = new HashMap<>();
    private final Map<String, Grant> qqTokens = new HashMap<>();
    private int accounts;

    private OpenPlatforms(BackendServer server) {
        this.server = server;
    }

    /** The open platforms of this server. */
    public static OpenPlatforms of(BackendServer server) {
        return ALL.get(server);
    }

    static void install(BackendServer server) {
        OpenPlatforms platforms = new OpenPlatforms(server);
        ALL.put(server, platforms);
        server.routeRaw("sns/oauth2/access_token", platforms::wxAccessToken);
        server.routeRaw("sns/userinfo", platforms::wxUserInfo);
        server.routeRaw("oauth2.0/me", platforms::qqMe);
        server.routeRaw("user/get_user_info", platforms::qqUserInfo);
    }

    /** A new WeChat or QQ user with a head image of its own. */
    public synchronized Account newAccount(String nickname, boolean male) {
        int n = ++accounts;
        String head = server.putFile("open/head" + n + ".png", SessionApi.headImage(n), "image/png");
        return new Account(token(14), token(14), nickname, male, head);
    }

    /**
     * What WeChat hands this app (SendAuth.Resp.code) when the user of the device's WeChat allows
     * its sign-in request.
     */
    public synchronized String wechatAuthorize(Account account) {
        String code = token(16);
        wxCodes.put(code, new Grant(account, System.currentTimeMillis() + WX_CODE_TTL));
        return code;
    }

    /**
     * What the QQ app hands this app's login (Tencent's key_response) when the user of the device's
     * QQ allows it: openid, access_token and expires_in, as JSON text.
     */
    public synchronized String qqAuthorize(Account account) {
        String accessToken = token(16).toUpperCase();
        qqTokens.put(accessToken, new Grant(account, System.currentTimeMillis() + QQ_TOKEN_TTL));
        return "{\"ret\":0,\"openid\":\"" + account.openId + "\",\"access_token\":\"" + accessToken
                + "\",\"expires_in\":\"" + QQ_TOKEN_TTL / 1000 + "\",\"msg\":\"\"}";
    }

    // ------------------------------------------------------------------ WeChat

    private synchronized Object wxAccessToken(Call call) {
        if (!WX_APP_ID.equals(call.param("appid"))) {
            return wxError(40013, "invalid appid");
        }
        if (!WX_APP_SECRET.equals(call.param("secret"))) {
            return wxError(40125, "invalid appsecret");
        }
        Grant code = call.param("code") == null ? null : wxCodes.remove(call.param("code"));
        if (code == null || !code.valid()) {
            return wxError(40029, "invalid code");
        }
        String accessToken = token(24);
        wxTokens.put(accessToken, new Grant(code.account, System.currentTimeMillis() + WX_TOKEN_TTL));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", accessToken);
        m.put("expires_in", WX_TOKEN_TTL / 1000);
        m.put("refresh_token", token(24));
        m.put("openid", code.account.openId);
        m.put("scope", "snsapi_userinfo");
        m.put("unionid", code.account.unionId);
        return m;
    }

    private synchronized Object wxUserInfo(Call call) {
        Grant grant = call.param("access_token") == null ? null : wxTokens.get(call.param("access_token"));
        if (grant == null) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!grant.valid()) {
            return wxError(42001, "access_token expired");
        }
        Account a = grant.account;
        if (!a.openId.equals(call.param("openid"))) {
            return wxError(40003, "invalid openid");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("openid", a.openId);
        m.put("nickname", a.nickname);
        m.put("sex", a.male ? 1 : 2);
        m.put("province", "");
        m.put("city", "");
        m.put("country", "");
        m.put("headimgurl", a.headUrl);
        m.put("privilege", new ArrayList<String>());
        m.put("unionid", a.unionId);
        return m;
    }

    private static Map<String, Object> wxError(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return m;
    }

    // ------------------------------------------------------------------ QQ

    private synchronized Object qqMe(Call call) {
        Grant grant = call.param("access_token") == null ? null : qqTokens.get(call.param("access_token"));
        Map<String, Object> m = new LinkedHashMap<>();
        if (grant == null || !grant.valid()) {
            m.put("error", 100016);
            m.put("error_description", "access token check failed");
            return m;
        }
        m.put("client_id", QQ_APP_ID);
        m.put("openid", grant.account.openId);
        if ("1".equals(call.param("unionid"))) {
            m.put("unionid", grant.account.unionId);
        }
        return m;
    }

    private synchronized Object qqUserInfo(Call call) {
        Grant grant = call.param("access_token") == null ? null : qqTokens.get(call.param("access_token"));
        Map<String, Object> m = new LinkedHashMap<>();
        if (grant == null || !grant.valid()) {
            m.put("ret", 100016);
            m.put("msg", "access token check failed");
            return m;
        }
        if (!QQ_APP_ID.equals(call.param("oauth_consumer_key")) || !grant.account.openId.equals(call.param("openid"))) {
            m.put("ret", -1);
            m.put("msg", "client request's parameters are invalid, invalid openid");
            return m;
        }
        Account a = grant.account;
        m.put("ret", 0);
        m.put("msg", "");
        m.put("nickname", a.nickname);
        m.put("gender", a.male ? "男" : "女");
        m.put("figureurl_qq_1", a.headUrl);
        m.put("figureurl_qq", a.headUrl);
        return m;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
