/*
 * Holds count and pageSize as strings plus one DynamicInfo; the strings need parsing before
 * arithmetic, and all three read null until set.
 */
package com.zt.niy.retrofit.entity;

public class MyDynamicBean {
    private String count;
    private String pageSize;

    public void setCount(String count) {
        this.count = count;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setDynamic(DynamicInfo dynamic) {
        this.dynamic = dynamic;
    }

    public String getCount() {
        return count;
    }

    public String getPageSize() {
        return pageSize;
    }

    public DynamicInfo getDynamic() {
        return dynamic;
    }

    private DynamicInfo dynamic;
}
