/*
 * Holds the signed-in user's profile and IM account values and turns them into a QueueUserInfo on
 * demand. id, accid, token and phone have only getters, so they keep what was parsed, while the
 * profile texts can be edited through setters. packQueueUserInfo builds a new object from the
 * current values on each call, so edits made after a call do not reach an earlier result.
 */
package com.zt.niy.retrofit.entity;

import com.zt.niy.room.QueueUserInfo;

/**
 * The signed-in user with the IM account.
 */
public class UserAndRoomInfo {
    private String id;
    private String nickName;
    private String headImageDefaultPic;
    private String accid;
    private String token;
    /**
     * sex is text here but an int in OnlineStaff, so comparing the two needs a conversion.
     */
    private String sex;
    private String signText;
    private String loginName;
    private String coverImageUrl;
    private String phone;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignText() {
        return signText;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The user as shown on a mic: id, name, head image and IM account.
     */
    public QueueUserInfo packQueueUserInfo() {
        // A fresh QueueUserInfo is built on each call, so a caller can change the result without
        // touching this object or earlier results.
        QueueUserInfo userInfo = new QueueUserInfo();
        userInfo.setUserId(id);
        userInfo.setNickName(nickName);
        // headImageDefaultPic fills the head image URL, and any field still null here is passed on
        // as null.
        userInfo.setHeadImageUrl(headImageDefaultPic);
        userInfo.setAccId(accid);
        return userInfo;
    }
}
