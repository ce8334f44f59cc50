package com.zt.niy.room;

/**
 * The user sitting on a mic, as stored in the room's mic queue.
 */
public class QueueUserInfo {

    private String userId;
    /**
     * The user's IM account.
     */
    private String accId;
    private String nickName;
    private String headImageUrl;
    /**
     * Role value of UserRole, as a string.
     */
    private String userRole;
    /**
     * The user's id in the voice channel, matched against volume reports.
     */
    private int agoraUID;
    private String maboxUrl;
    private String maboxId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public int getAgoraUID() {
        return agoraUID;
    }

    public void setAgoraUID(int agoraUID) {
        this.agoraUID = agoraUID;
    }

    public String getMaboxUrl() {
        return maboxUrl;
    }

    public void setMaboxUrl(String maboxUrl) {
        this.maboxUrl = maboxUrl;
    }

    public String getMaboxId() {
        return maboxId;
    }

    public void setMaboxId(String maboxId) {
        this.maboxId = maboxId;
    }
}
