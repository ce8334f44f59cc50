/*
 * A read-only folder summary: id, name, remarks and a song count. count reads 0 when absent, so 0
 * can mean an empty folder or a missing value.
 */
package com.zt.niy.retrofit.entity;

public class MusicFolder {
    private String id;
    private String mineMusicName;
    private int count;
    private String remarks;

    public String getId() {
        return id;
    }

    public String getMineMusicName() {
        return mineMusicName;
    }

    public int getCount() {
        return count;
    }

    public String getRemarks() {
        return remarks;
    }
}
