/*
 * Each reply holds ids for itself, its comment and recommentId, plus its text and two user
 * records: the writer in userInfo and beUserInfo. Every field is read-only.
 */
package com.zt.niy.retrofit.entity;

/**
 * A reply to a comment; beUserInfo is the user replied to.
 */
public class DynamicRecomment {
    private String id;
    private String commentId;
    private String recommentId;
    private String replayContent;
    private DynamicSourceUserInfo userInfo;
    private DynamicSourceUserInfo beUserInfo;

    public String getId() {
        return id;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getRecommentId() {
        return recommentId;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public DynamicSourceUserInfo getUserInfo() {
        return userInfo;
    }

    public DynamicSourceUserInfo getBeUserInfo() {
        return beUserInfo;
    }
}
