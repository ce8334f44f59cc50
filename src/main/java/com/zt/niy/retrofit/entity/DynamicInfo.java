/*
 * The moment's like count, like flag and comment count each have a setter, so a loaded record can
 * be changed in place. The text, pictures, author, publish time and share count are read-only.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * A moment (dynamic) with its pictures, likes and comment count.
 */
public class DynamicInfo {
    private String id;
    private String userId;
    private String dynamicContent;
    private List<DynamicSource> dynamicSourceList;
    private int pointNum;
    private int isPoint;
    /**
     * commentNum and shareNum are strings while pointNum is an int, so setCommentNum takes the new
     * count already as text.
     */
    private String commentNum;
    private DynamicSourceUserInfo userInfo;
    private String publishTime;
    private String shareNum;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public List<DynamicSource> getDynamicSourceList() {
        return dynamicSourceList;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * This getter returns the raw int, unlike DynamicComment's boolean getter, so callers must
     * compare it to a value themselves.
     */
    public int getIsPoint() {
        return isPoint;
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public DynamicSourceUserInfo getUserInfo() {
        return userInfo;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShareNum() {
        return shareNum;
    }
}
