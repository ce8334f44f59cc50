package com.zt.niy.im.value;

/**
 * What is shared (shareType 0 a moment, 1 a user card, 2 a room) and its card text. It travels to
 * ShareContactActivity as fastjson text, so each field has a getter and a setter.
 */
public class ShareBean {

    private int type;
    private int shareType;
    private String title;
    private String summary;
    private String imgUrl;
    private String targetUrl;
    private String targetDynamicId;
    private String targetUserId;
    private String targetRoomId;

    public ShareBean() {
    }

    /**
     * type is the message type key the bean is sent under (MsgType.SHARE).
     */
    public ShareBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetDynamicId() {
        return targetDynamicId;
    }

    public void setTargetDynamicId(String targetDynamicId) {
        this.targetDynamicId = targetDynamicId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetRoomId() {
        return targetRoomId;
    }

    public void setTargetRoomId(String targetRoomId) {
        this.targetRoomId = targetRoomId;
    }
}
