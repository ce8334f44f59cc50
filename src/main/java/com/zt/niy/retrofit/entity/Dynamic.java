package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * A moment with its comments, or the notices about moments.
 */
public class Dynamic {
    private DynamicInfo dynamic;
    private List<DynamicComment> dynamicCommentList;
    private List<DynamicNotify> dynamicNotify;

    public DynamicInfo getDynamic() {
        return dynamic;
    }

    public List<DynamicComment> getDynamicCommentList() {
        return dynamicCommentList;
    }

    public List<DynamicNotify> getDynamicNotify() {
        return dynamicNotify;
    }
}
