/*
 * Keeps the logged-in session in SPUtils preferences: saveLoginInfo stores the whole
 * AccessTokenInfo as Gson JSON under access_token_info, plus separate keys for the login flag, the
 * access and refresh tokens and the login name. updateUserInfo later reads that JSON back, merges
 * profile fields into its embedded UserAndRoomInfo and writes the result under the same key.
 * updateUserInfo therefore depends on saveLoginInfo having run first.
 */
package com.zt.niy.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;

public final class LoginInfoUtils {

    public static void updateUserInfo(UserAndRoomInfo userAndRoomInfo) {
        if (userAndRoomInfo == null) {
            return;
        }
        // Requires that saveLoginInfo has already stored access_token_info, because the parsed
        // object and its embedded user info are used directly with no null check.
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().
                getString("access_token_info"), AccessTokenInfo.class);
        UserAndRoomInfo userInfo = accessTokenInfo.getUserAndRoomInfo();
        // Only non-null fields overwrite the stored profile, so an update carrying only a new nick
        // name keeps the saved sex, signature, login name and images.
        if (userAndRoomInfo.getHeadImageDefaultPic() != null) {
            userInfo.setHeadImageDefaultPic(userAndRoomInfo.getHeadImageDefaultPic());
        }
        if (userAndRoomInfo.getNickName() != null) {
            userInfo.setNickName(userAndRoomInfo.getNickName());
        }
        if (userAndRoomInfo.getSex() != null) {
            userInfo.setSex(userAndRoomInfo.getSex());
        }
        if (userAndRoomInfo.getSignText() != null) {
            userInfo.setSignText(userAndRoomInfo.getSignText());
        }
        if (userAndRoomInfo.getLoginName() != null) {
            userInfo.setLoginName(userAndRoomInfo.getLoginName());
        }
        if (userAndRoomInfo.getCoverImageUrl() != null) {
            userInfo.setCoverImageUrl(userAndRoomInfo.getCoverImageUrl());
        }
        accessTokenInfo.setUserAndRoomInfo(userInfo);
        String json = GsonUtils.toJson(accessTokenInfo);
        SPUtils.getInstance().put("access_token_info", json);
    }

    public static void saveLoginInfo(String loginName, AccessTokenInfo accessTokenInfo) {
        if (accessTokenInfo == null) {
            return;
        }
        String json = GsonUtils.toJson(accessTokenInfo);
        // The false argument makes SPUtils apply the change asynchronously instead of committing
        // it synchronously, and the five keys are written one by one rather than as a single
        // transaction.
        SPUtils.getInstance().put("access_token_info", json, false);
        SPUtils.getInstance().put("is_login", true, false);
        SPUtils.getInstance().put("access_token", accessTokenInfo.getAccessToken(), false);
        SPUtils.getInstance().put("unionid", loginName, false);
        SPUtils.getInstance().put("refresh_token", accessTokenInfo.getRefreshToken(), false);
    }
}
