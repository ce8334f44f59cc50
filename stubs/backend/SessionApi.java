// Part of the stand-in for the app's REST server (see BackendServer): the session endpoints.
package backend;

import com.netease.nimlib.sdk.ImServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Verification codes, register, sign-in (password, WeChat/QQ union id), token refresh, password
 * reset, logout and the signed-in user's own info. A registered user gets an IM account on the
 * NIM stand-in (ImServer), as the real server would create it.
 */
final class SessionApi {
    private SessionApi() {
    }

    static void install(BackendServer server) {
        Store store = server.store();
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

        // 注册: by phone with a code and a password, or (no code) by a WeChat/QQ union id.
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
                } else {
                    String uniqueId = call.required("uniqueId");
                    if (store.userByUniqueId(uniqueId) != null) {
                        throw new ApiError(ApiError.ALREADY_REGISTERED, "该账号已注册");
                    }
                    user = store.createUser(call.param("phone", null), uniqueId, null);
                    user.platformType = call.param("platformType", null);
                }
                user.nickName = nickName;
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

        // 我的信息 (userId empty: the signed-in user)
        server.route("mineApi/getMyInfomation", call -> {
            String userId = call.param("userId", call.user().id);
            User user = store.user(userId);
            if (user == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            return user.userInfo();
        });
    }

    /** The device the request comes from: the deviceId field, else SignInterceptor's header. */
    private static String deviceId(Call call) {
        return call.param("deviceId", call.header("deviceId"));
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "jpg" : filename.substring(dot + 1);
    }

    /** A plain coloured square, one of the server's default heads. */
    private static byte[] headImage(int n) {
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
