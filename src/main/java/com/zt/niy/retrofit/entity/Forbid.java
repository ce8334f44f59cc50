/*
 * A user entry with an id, nick name and default head picture, all read-only strings.
 */
package com.zt.niy.retrofit.entity;

public class Forbid {
    private String id;
    private String headImageDefaultPic;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public String getNickName() {
        return nickName;
    }
}
