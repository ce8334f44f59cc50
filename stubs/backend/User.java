// Part of the stand-in for the app's REST server (see BackendServer): a registered user.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user of the stand-in server. id is the internal user id the app passes around as userId;
 * loginName is the 6-digit account number a user can also log in with; accid/imToken are the
 * user's IM (NIM stand-in) account. Area endpoints add the fields their jobs keep.
 */
public final class User {
    public final String id;
    public final String loginName;
    public String phone;
    /** The id SignInterceptor sends as uniqueId: the phone, or the WeChat/QQ union id. */
    public String uniqueId;
    public String platformType;
    String passwordSalt;
    String passwordHash;
    public String nickName;
    public String sex;
    public String headImage;
    public String signText;
    public String coverImageUrl;
    public final String inviteCode;
    public String invitedBy;
    public final String accid;
    public String imToken;
    public boolean locked;
    public final long createdAt;
    /**
     * The user's counters and balances as UserInfo shows them (myFunsNum, myConcernNum,
     * myDynamicNum, nyNb, integralSum); a new account starts at 0, the areas keep them.
     */
    public final Map<String, Long> counters = new LinkedHashMap<>();
    /** Charm received and riches spent through gifts (RoomApi), from which the levels follow. */
    public long charm, riches;
    /** The gifts in the user's bag: gift id -> count (sent from the bag in rooms, RoomApi). */
    public final Map<String, Long> bag = new LinkedHashMap<>();
    /** The verified real name and ID number (certificationApi/realNameCertification); null until verified. */
    public String realName, idNum;

    User(String id, String loginName, String inviteCode, String accid, long createdAt) {
        this.id = id;
        this.loginName = loginName;
        this.inviteCode = inviteCode;
        this.accid = accid;
        this.createdAt = createdAt;
        for (String key : new String[]{"myFunsNum", "myConcernNum", "myDynamicNum", "nyNb", "integralSum"}) {
            counters.put(key, 0L);
        }
    }

    /** The user as the app's UserAndRoomInfo reads it. */
    public Map<String, Object> userAndRoomInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("nickName", nickName);
        m.put("headImageDefaultPic", headImage);
        m.put("accid", accid);
        m.put("token", imToken);
        m.put("sex", sex);
        m.put("signText", signText);
        m.put("loginName", loginName);
        m.put("coverImageUrl", coverImageUrl);
        m.put("phone", phone);
        return m;
    }

    /** The user as the app's UserInfo (mineApi/getMyInfomation) reads it. */
    public Map<String, Object> userInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("loginName", loginName);
        m.put("nickName", nickName);
        m.put("headImageDefaultPic", headImage);
        m.put("userInRoomPic", headImage);
        m.put("sex", sex);
        m.put("signText", signText);
        m.put("token", imToken);
        for (Map.Entry<String, Long> e : counters.entrySet()) {
            m.put(e.getKey(), String.valueOf(e.getValue()));
        }
        m.putAll(Profiles.levelInfo(this));
        return m;
    }

    /** The user's own data in a chat room's member extension (AccessTokenInfo.userExtension). */
    public Map<String, Object> userExtension() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", id);
        m.put("loginName", loginName);
        m.put("nickName", nickName);
        m.put("headImageUrl", headImage);
        m.put("sex", sex);
        m.put("imId", accid);
        return m;
    }
}
