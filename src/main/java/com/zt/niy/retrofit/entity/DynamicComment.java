/*
 * The comment's like state is held as two values, pointNum and isPoint, and each has its own
 * setter. The replies list can be replaced wholesale. The author, comment time and content are
 * read-only.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * A comment on a moment with its replies. isPoint is 1 when the user liked it.
 */
public class DynamicComment {
    private String id;
    private String userId;
    private int pointNum;
    private int isPoint;
    private List<DynamicRecomment> dynamicReplaycommentList;
    private DynamicSourceUserInfo userInfo;
    private String commentTime;
    private String content;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getPointNum() {
        return pointNum;
    }

    /**
     * pointNum and isPoint are set separately, and nothing in this class keeps them in step.
     */
    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
    }

    /**
     * Returns true only for 1; 0 or any other value reads as false. The setter still takes the raw
     * int, so marking a like is setIsPoint(1).
     */
    public boolean getIsPoint() {
        return isPoint == 1;
    }

    public List<DynamicRecomment> getDynamicReplaycommentList() {
        return dynamicReplaycommentList;
    }

    /**
     * The passed list itself is kept, not copied, so later changes to it show through
     * getDynamicReplaycommentList.
     */
    public void setDynamicReplaycommentList(List<DynamicRecomment> dynamicReplaycommentList) {
        this.dynamicReplaycommentList = dynamicReplaycommentList;
    }

    public DynamicSourceUserInfo getUserInfo() {
        return userInfo;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }
}
