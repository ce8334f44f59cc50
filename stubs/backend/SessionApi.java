// Part of the stand-in for the app's REST server (see BackendServer): the session endpoints.
package backend;

import com.netease.nimlib.sdk.ImServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Verification codes, register, sign-in (password, WeChat/QQ union id, one-click), token refresh,
 * password reset, logout, the signed-in user's own info, phone binding and real-name
 * certification. A registered user gets an IM account on the NIM stand-in (ImServer), as the real
 * server would create it. WeChat's and QQ's own endpoints: OpenPlatforms.
 */
final class SessionApi {
    /** The app as registered with the one-click login service (its id and key, Constant.appId/appKey). */
    static final String SHANYAN_APP_ID = "shanyan_app_id";
    static final String SHANYAN_APP_KEY = "shanyan_app_key";
    /** How long a number checked by one-click login may be registered without an SMS code. */
    static final long FLASH_TTL_MILLIS = 10 * 60 * 1000L;
    /** Failed real-name attempts a user has before certification is refused. */
    static final int REAL_NAME_ATTEMPTS = 3;

    private SessionApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
        OpenPlatforms.install(server);
        // numbers the one-click service vouched for that have no account yet: phone -> until
        Map<String, Long> flashChecked = new HashMap<>();
        // failed real-name attempts per user id
        Map<String, Integer> realNameFailures = new HashMap<>();
        for (int i = 1; i <= 4; i++) {
            store.addDefaultHead(server.putFile("head/default" + i + ".png", headImage(i), "image/png"));
        }

        // 获取验证码: the code goes out by SMS; the phone's owner reads it with lastCode(phone).
        server.routePublic("commonApi/getPhoneVcode", call -> {
            String phone = call.required("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(ApiError.BAD_PARAM, "手机号码格式错误");
            }
            String code = store.sendCode(phone);
            System.out.println("[backend stand-in] SMS to " + phone + ": " + code);
            call.reply("验证码已发送");
            return null;
        });

        // 注册前校验手机号和验证码 (the code stays valid for the register call).
        server.routePublic("certificationBaseApi/registerValidPhoneCode", call -> {
            String phone = call.required("phone");
            if (store.userByPhone(phone) != null) {
                throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
            }
            store.checkCode(phone, call.required("vcode"), false);
            return null;
        });

        // 校验手机号码和短信验证码是否一致
        server.routePublic("certificationBaseApi/validPhoneCode", call -> {
            store.checkCode(call.required("phone"), call.required("vcode"), false);
            return null;
        });

        // 注册: by phone with a code and a password, by a phone that one-click login checked (no
        // code, the phone as uniqueId), or by a WeChat/QQ union id.
        server.routePublic("registerNyApi/registerUser", call -> {
            String nickName = call.required("nickName");
            String code = call.param("code");
            String inviteCode = call.param("inviteCode", null);
            User inviter = null;
            if (inviteCode != null) {
                inviter = store.userByInviteCode(inviteCode);
                if (inviter == null) {
                    throw new ApiError(ApiError.BAD_PARAM, "邀请码无效");
                }
            }
            User user;
            synchronized (store) {
                if (code != null) {
                    String phone = call.required("phone");
                    String password = call.required("loginPassword");
                    if (store.userByPhone(phone) != null) {
                        throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
                    }
                    store.checkCode(phone, code, true);
                    user = store.createUser(phone, phone, password);
                } else if (call.param("phone", null) != null) {
                    String phone = call.param("phone", null);
                    Long until;
                    synchronized (flashChecked) {
                        until = flashChecked.remove(phone);
                    }
                    if (until == null || until < System.currentTimeMillis()) {
                        throw new ApiError(ApiError.WRONG_CODE, "手机号未验证，请重新登录");
                    }
                    if (store.userByPhone(phone) != null) {
                        throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
                    }
                    user = store.createUser(phone, phone, null);
                } else {
                    String uniqueId = call.required("uniqueId");
                    if (store.userByUniqueId(uniqueId) != null) {
                        throw new ApiError(ApiError.ALREADY_REGISTERED, "该账号已注册");
                    }
                    user = store.createUser(call.param("phone", null), uniqueId, null);
                    user.platformType = call.param("platformType", null);
                }
                user.nickName = nickName;
                user.sex = call.param("sex", null);
                user.invitedBy = inviter != null ? inviter.id : null;
                Call.FilePart head = call.file("headImage");
                if (head != null && head.bytes.length > 0) {
                    user.headImage = server.saveFile(head.bytes, head.contentType, extension(head.filename));
                } else {
                    user.headImage = call.param("headImageDefaultPic", null);
                }
            }
            ImServer.updateUserInfo(user.accid, user.nickName, user.headImage, null);
            return store.signIn(user, deviceId(call));
        });

        // 随机默认头像
        server.routePublic("registerNyApi/randomDefaultHeadImage", call -> {
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("defaultHeadImageURL", store.randomDefaultHead());
            return head;
        });

        // 校验邀请码
        server.routePublic("registerNyApi/checkInviteCode", call -> {
            if (store.userByInviteCode(call.required("inviteCode")) == null) {
                throw new ApiError(ApiError.BAD_PARAM, "邀请码无效");
            }
            return null;
        });

        // 密码登录: loginName is the phone or the 6-digit account number.
        server.routePublic("loginApi/login", call -> {
            User user = store.userByAccount(call.required("loginName"));
            if (user == null) {
                throw new ApiError(ApiError.NOT_REGISTERED, "该账号未注册");
            }
            if (user.locked) {
                throw new ApiError(ApiError.LOCKED, "您的账号已被封禁");
            }
            if (!store.passwordMatches(user, call.required("passWord"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "账号或密码错误");
            }
            return store.signIn(user, deviceId(call));
        });

        // 第三方 (WeChat/QQ) 登录: -1002 sends the app to the register screen.
        server.routePublic("registerNyApi/registerValidQQOrWeixin", call -> {
            User user = store.userByUniqueId(call.required("uniqueId"));
            if (user == null) {
                throw new ApiError(ApiError.NOT_REGISTERED, "账号未注册");
            }
            if (user.locked) {
                throw new ApiError(ApiError.LOCKED, "您的账号已被封禁");
            }
            return store.signIn(user, deviceId(call));
        });

        // 一键登录: the one-click service's token for the device's number, signed with the app key.
        // An unregistered number is answered -1002 with the number, which the app registers next.
        server.routePublic("flashValidApi/flashValidPhone", call -> {
            String accessToken = call.required("accessToken");
            if (!SHANYAN_APP_ID.equals(call.required("appId"))) {
                throw new ApiError(ApiError.BAD_PARAM, "一键登录应用不存在");
            }
            String signed = call.param("appId") + accessToken + call.param("telecom", "") + call.param("timestamp", "")
                    + call.param("randoms", "") + call.param("device", "") + call.param("version", "");
            if (!hmacSha256(SHANYAN_APP_KEY, signed).equals(call.required("sign"))) {
                throw new ApiError(ApiError.BAD_SIGNATURE, "一键登录签名校验失败");
            }
            String phone = com.chuanglan.shanyan_sdk.privacy.i.phoneForToken(accessToken);
            if (phone == null) {
                throw new ApiError(ApiError.BAD_PARAM, "一键登录验证失败，请使用其它登录方式");
            }
            User user = store.userByPhone(phone);
            if (user == null) {
                synchronized (flashChecked) {
                    flashChecked.put(phone, System.currentTimeMillis() + FLASH_TTL_MILLIS);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                Map<String, Object> userInfo = new LinkedHashMap<>();
                userInfo.put("phone", phone);
                info.put("userAndRoomInfo", userInfo);
                throw new ApiError(ApiError.NOT_REGISTERED, "该手机号未注册", info);
            }
            if (user.locked) {
                throw new ApiError(ApiError.LOCKED, "您的账号已被封禁");
            }
            return store.signIn(user, deviceId(call));
        });

        // 刷新token
        server.routePublic("loginApi/refreshToken", call -> store.refresh(call.required("refreshToken")));

        // 重置密码
        server.routePublic("forgetPswApi/reSetPsw", call -> {
            String phone = call.required("phone");
            String password = call.required("pswNewOne");
            if (!password.equals(call.required("pswNewTwo"))) {
                throw new ApiError(ApiError.BAD_PARAM, "两次输入的密码不一致");
            }
            User user = store.userByPhone(phone);
            if (user == null) {
                throw new ApiError(ApiError.NOT_REGISTERED, "该手机号未注册");
            }
            store.checkCode(phone, call.required("vcode"), true);
            store.setPassword(user, password);
            call.reply("密码修改成功");
            return null;
        });

        // 退出登录
        server.route("exitApi/exitApp", call -> {
            store.signOut(call.header("accessToken"));
            return null;
        });

        // 绑定手机号 / 更换手机号: the new number's code; a number has one account.
        server.route("mineApi/bindphone", call -> {
            String phone = call.required("phone");
            synchronized (store) {
                User owner = store.userByPhone(phone);
                if (owner != null && owner != call.user()) {
                    throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已被其他账号绑定");
                }
                store.checkCode(phone, call.required("vcode"), true);
                call.user().phone = phone;
            }
            call.reply("绑定成功");
            return null;
        });

        // 实名认证: a valid resident id number, not used by another account; a wrong one costs one
        // of the user's attempts (leftCountMore 1 while some are left, refused when none are).
        server.route("certificationApi/realNameCertification", call -> {
            User user = call.user();
            String name = call.required("name").trim();
            String idNum = call.required("idNum").trim().toUpperCase();
            synchronized (store) {
                if (user.idNum != null) {
                    throw new ApiError(ApiError.BAD_PARAM, "您已完成实名认证");
                }
                if (user.phone == null) {
                    throw new ApiError(ApiError.BAD_PARAM, "请先绑定手机");
                }
                int failures = realNameFailures.getOrDefault(user.id, 0);
                if (failures >= REAL_NAME_ATTEMPTS) {
                    throw new ApiError(ApiError.BAD_PARAM, "认证次数已用完，请联系客服");
                }
                for (User u : store.users()) {
                    if (idNum.equals(u.idNum)) {
                        throw new ApiError(ApiError.BAD_PARAM, "该身份证号已被认证");
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}") || !validIdNumber(idNum)) {
                    realNameFailures.put(user.id, failures + 1);
                    result.put("leftCountMore", 1);
                    result.put("status", 0);
                    result.put("resultExplain", "姓名与身份证号不符");
                    return result;
                }
                user.realName = name;
                user.idNum = idNum;
                result.put("leftCountMore", 0);
                result.put("status", 1);
                result.put("realName", name);
                result.put("idNum", idNum);
                return result;
            }
        });

        // 我的信息 (userId empty: the signed-in user)
        server.route("mineApi/getMyInfomation", call -> {
            String userId = call.param("userId", call.user().id);
            User user = store.user(userId);
            if (user == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            Map<String, Object> info = user.userInfo();
            // 房主: an owner of a room has the room owner's service (earnings, WalletApi) in Mine.
            info.put("houserFlag", Rooms.of(store).roomsOwnedBy(user).isEmpty() ? 0 : 1);
            return info;
        });
    }

    /** The device the request comes from: the deviceId field, else SignInterceptor's header. */
    private static String deviceId(Call call) {
        return call.param("deviceId", call.header("deviceId"));
    }

    /** A resident id number: 18 characters, a real birth date and the ISO 7064 check character. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return false;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar c = Calendar.getInstance();
        c.setLenient(false);
        c.clear();
        try {
            c.set(year, month - 1, day);
            c.getTime();
        } catch (IllegalArgumentException e) {
            return false;
        }
        return year >= 1900 && c.getTimeInMillis() <= System.currentTimeMillis();
    }

    static String hmacSha256(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "jpg" : filename.substring(dot + 1);
    }

    /** A plain coloured square, one of the server's default heads. */
    static byte[] headImage(int n) {
        Color[] colors = {new Color(0xF4A6B8), new Color(0x9FD3F0), new Color(0xB8E0A8), new Color(0xF6D38B)};
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colors[(n - 1) % colors.length]);
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 16, 40, 40);
        g.fillOval(16, 60, 64, 56);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
