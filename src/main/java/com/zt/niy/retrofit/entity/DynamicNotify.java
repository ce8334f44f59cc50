/*
 * One entry of the moment notice list: who acted (user id, nick name, head picture), when, the
 * moment's text and the comment text. notifyType is an int; every other field is a read-only
 * string.
 */
package com.zt.niy.retrofit.entity;

/**
 * A notice about a like or comment on one of the user's moments.
 */
public class DynamicNotify {
    private String commentId;
    private String userId;
    private String headImageDefaultPic;
    private String nickName;
    private String createDate;
    private String dynamicContent;
    /**
     * notifyType stays a raw int; this class maps none of its values.
     */
    private int notifyType;
    private String commentContent;

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
